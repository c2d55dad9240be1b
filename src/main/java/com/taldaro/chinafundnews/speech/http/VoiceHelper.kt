/*
 * Builds a Retrofit client on every call, with a Gson converter and an OkHttp client whose connect
 * and read timeouts are both 30 seconds, and uses it to create a VoiceService. getVoiceContent
 * returns an unexecuted Call for a VoiceBean, so the caller chooses whether to execute or enqueue
 * it. The url argument is resolved against Config.BASE_URL.
 */
package com.taldaro.chinafundnews.speech.http

import com.taldaro.chinafundnews.speech.entity.VoiceBean
import com.taldaro.common.http.Config
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object VoiceHelper {
    fun getVoiceContent(url: String): Call<VoiceBean> {
        val retrofit: Retrofit = Retrofit.Builder().apply {
            baseUrl(Config.BASE_URL)
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            // The 30 is in seconds, because getOkHttpBuilder applies TimeUnit.SECONDS to both
            // timeouts.
            client(getOkHttpBuilder(30).build())
        }.build()
        val web: VoiceService = retrofit.create(VoiceService::class.java)
        return web.getVoiceContent(url)
    }

    private fun getOkHttpBuilder(timeout: Long): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            connectTimeout(timeout, TimeUnit.SECONDS)
            readTimeout(timeout, TimeUnit.SECONDS)
        }
    }
}
