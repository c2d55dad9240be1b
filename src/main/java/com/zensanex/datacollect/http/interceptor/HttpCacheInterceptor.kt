package com.zensanex.datacollect.http.interceptor

import android.content.Context
import android.net.ConnectivityManager
import com.zensanex.datacollect.DataAnalysisSdk
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Used with RetrofitFactory's cache option: without a network the request is answered from the
 * OkHttp cache only.
 */
class HttpCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val cm = DataAnalysisSdk.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (cm.activeNetworkInfo?.isConnected != true) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        return chain.proceed(request)
    }
}
