/*
 * Reports whether the device currently has a connected active network, using the application
 * context by default.
 */
package com.taldaro.common.utils

import android.content.Context
import android.net.ConnectivityManager
import com.taldaro.common.base.BaseApplication

object NetworkUtil {

    /**
     * 网络是否连接
     */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context = BaseApplication.instance): Boolean {
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing connectivity service or no active network gives false rather than null.
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
