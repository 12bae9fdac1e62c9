/*
 * Base address and relative version path for the HTTP service.
 */
package com.gardedor.remote_unlock.network

object Api {

    const val BASE_URL = "http://unlock-service.example/"
    const val VERSION_URL = "app/version"
}
