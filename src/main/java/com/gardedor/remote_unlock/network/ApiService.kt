/*
 * Retrofit interface whose call issues a GET on the version path, with the response typed as
 * VersionBean.
 */
package com.gardedor.remote_unlock.network

import com.gardedor.remote_unlock.network.model.VersionBean
import retrofit2.Call
import retrofit2.http.GET

interface ApiService {

    @GET(Api.VERSION_URL)
    fun getCurrentAppVersion(): Call<VersionBean>
}
