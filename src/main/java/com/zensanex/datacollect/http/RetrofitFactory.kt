/*
 * Builds Retrofit service proxies, each on a newly built OkHttp client, with an RxJava2 call
 * adapter, a converter that defaults to Gson, and optional caching. createService sets up the
 * Retrofit builder and asks getOkHttpBuilder for a client. That client has the timeouts, the
 * shared CookieJarManage jar and body-level logging, and the caller's interceptor is added if one
 * is given. A single RetrofitFactory is shared through instance.
 */
package com.zensanex.datacollect.http

import com.zensanex.datacollect.Constant
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.http.interceptor.HttpCacheInterceptor
import com.zensanex.datacollect.http.interceptor.HttpLogInterceptor

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory {

    /**
     * timeout is in seconds and is used for both connect and read; the default of 15 gives 15
     * seconds each.
     */
    fun <T> createService(
        clazz: Class<T>,
        baseUrl: String,
        factory: Converter.Factory = GsonConverterFactory.create(),
        interceptor: Interceptor? = null,
        timeout: Long = Constant.REQUEST_TIME_OUT_TIME,
        cache: Boolean = false
    ): T {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(factory)
        // The caller's interceptor is added after the logging and cache interceptors. It therefore
        // sees the request after them and the response before them.
        if (interceptor != null) {
            retrofitBuilder.client(
                getOkHttpBuilder(timeout, cache).addInterceptor(interceptor).build()
            )
        } else {
            retrofitBuilder.client(getOkHttpBuilder(timeout, cache).build())
        }
        return retrofitBuilder.build().create(clazz)
    }

    private fun getOkHttpBuilder(
        timeout: Long,
        cache: Boolean
    ): OkHttpClient.Builder {
        val logInterceptor = HttpLoggingInterceptor(HttpLogInterceptor())
        logInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(timeout, TimeUnit.SECONDS)
            readTimeout(timeout, TimeUnit.SECONDS)
            cookieJar(CookieJarManage.instance)
            addInterceptor(logInterceptor)
        }
        // When cache is true, responses are kept under httpCache in the app cache directory,
        // capped at 1024 * 1024 * 10 = 10,485,760 bytes, and HttpCacheInterceptor is added.
        if (cache) {
            val context = DataAnalysisSdk.getApplicationContext()
            val cacheDir = File(context.cacheDir, "httpCache")
            builder.cache(Cache(cacheDir, 1024L * 1024 * 10))
                .addInterceptor(HttpCacheInterceptor())
        }
        return builder
    }

    /**
     * 单例进行管理：申明一个饿汉式单例
     */
    private object SingleTonHolder {
        val holder = RetrofitFactory()
    }

    companion object {
        val instance: RetrofitFactory
            get() = SingleTonHolder.holder
    }
}
