package com.taldaro.common.http

import android.content.Context
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.utils.CommonConstant
import com.taldaro.common.utils.LogUtil
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class RetrofitFactory {

    fun <T> createService(
        clazz: Class<T>,
        baseUrl: String,
        factory: Converter.Factory = GsonConverterFactory.create(),
        interceptor: Interceptor? = null,
        timeout: Long = CommonConstant.REQUEST_TIME_OUT_TIME,
        cache: Boolean = false
    ): T {
        val builder = getOkHttpBuilder(timeout, cache)
        if (interceptor != null) {
            builder.addInterceptor(interceptor)
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(factory)
            .build()
            .create(clazz)
    }

    private fun getOkHttpBuilder(timeout: Long, cache: Boolean): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
        if (Config.DEBUG) {
            builder.addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { LogUtil.d("OkHttp", it) })
                .setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        if (cache) {
            builder.cache(Cache(File(BaseApplication.instance.cacheDir, "httpCache"), 1024L * 1024 * 10))
        }
        return builder
    }

    /**
     * Sends the stored token as the uploads do: "Authorization: Bearer <token>" and the siteId header.
     * The user token wins over the visitor token (both kept in the "user_info" preferences).
     */
    private val headerInterceptor = Interceptor { chain ->
        val request = chain.request().newBuilder()
        val prefs = BaseApplication.instance.getSharedPreferences("user_info", Context.MODE_PRIVATE)
        val token = prefs.getString("KEY_USER_TOKEN", "").takeUnless { it.isNullOrEmpty() }
            ?: prefs.getString("KEY_VISITOR_TOKEN", "")
        if (!token.isNullOrEmpty()) {
            request.header("Authorization", "Bearer $token")
        }
        request.header("siteId", Config.SITE_ID)
        chain.proceed(request.build())
    }

    private object SingleTonHolder {
        val holder = RetrofitFactory()
    }

    companion object {
        val instance: RetrofitFactory
            get() = SingleTonHolder.holder
    }
}
