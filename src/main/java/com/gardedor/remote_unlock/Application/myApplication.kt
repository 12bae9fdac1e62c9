/*
 * Runs at each process start: it sets up QMUI swipe-back tracking, then makes sure the
 * connect-mode preference exists, writing "0" when it is absent and rewriting the stored value
 * otherwise.
 */
package com.gardedor.remote_unlock.Application

import android.app.Application
import com.gardedor.remote_unlock.R
import com.gardedor.remote_unlock.network.ApiService
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager
import retrofit2.Retrofit

class myApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        QMUISwipeBackActivityManager.init(this);

        // 确保连接模式已写入配置，缺省为"0"
        val sharedPreferences = getSharedPreferences(getString(R.string.shardpreferences_device), MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val connect_mode = sharedPreferences.getString(getString(R.string.connect_mode),"0")
        editor.putString(getString(R.string.connect_mode),connect_mode);
        editor.apply();
    }

    companion object{
        /**
         * Both slots are lateinit, so reading either one before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var networkService: ApiService
        lateinit var retrofit:Retrofit
    }


}
