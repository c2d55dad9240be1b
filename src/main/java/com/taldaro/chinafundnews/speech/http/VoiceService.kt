/*
 * Retrofit declares a GET whose whole address comes from the @Url argument, returning a VoiceBean.
 */
package com.taldaro.chinafundnews.speech.http

import com.taldaro.chinafundnews.speech.entity.VoiceBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface VoiceService {
    @GET
    fun getVoiceContent(@Url url: String): Call<VoiceBean>
}
