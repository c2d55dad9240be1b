package com.zensanex.datacollect.http.interceptor

import com.zensanex.datacollect.util.LogUtils
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Where HttpLoggingInterceptor writes each request and response line.
 */
class HttpLogInterceptor : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        LogUtils.d("DataCollectHttp", message)
    }
}
