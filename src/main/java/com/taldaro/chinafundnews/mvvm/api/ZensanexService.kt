/*
 * Retrofit interface for content-verification endpoints that scan text and images. Each call
 * returns an RxJava Observable of a BaseResponse wrapper. Paths are relative, so they resolve
 * against the Retrofit base URL.
 */
package com.taldaro.chinafundnews.mvvm.api

import com.taldaro.chinafundnews.mvvm.base.BaseResponse
import com.taldaro.chinafundnews.mvvm.bean.ImageScanResponse
import com.taldaro.chinafundnews.mvvm.bean.TextScanResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ZensanexService {
    //文本扫描
    @POST("content-security-api/api/content-verification/text-scan")
    fun textScan(@Body requestBody: RequestBody): Observable<BaseResponse<TextScanResponse>>
    //应用信息文本扫描
    @POST("content-security-api/api/content-verification/app-info-text-scan")
    fun textScanManyArgs(@Body requestBody: RequestBody): Observable<BaseResponse<TextScanResponse>>
    //图片扫描
    @Multipart
    @POST("content-security-api/api/content-verification/image-scan")
    fun imageScanScan(
        @Part("binaryId") binaryId: RequestBody,
        @Part file: MultipartBody.Part
    ): Observable<BaseResponse<ImageScanResponse>>
}
