/*
 * Sends text and image content-scan requests to a scan service whose address is derived from the
 * main gateway address. The two text calls serialize their map into a JSON body, and the image
 * call builds a multipart request from a local file. Each public call creates the Retrofit service
 * on the spot and composes SchedulerUtil.ioToMain onto the result, so callers receive the
 * Observable ready to subscribe on the main thread.
 */
package com.taldaro.chinafundnews.mvvm.api

import com.google.gson.Gson
import com.taldaro.chinafundnews.mvvm.base.BaseResponse
import com.taldaro.chinafundnews.mvvm.bean.ImageScanResponse
import com.taldaro.chinafundnews.mvvm.bean.TextScanResponse
import com.taldaro.common.http.Config
import com.taldaro.common.http.RetrofitFactory
import com.taldaro.common.http.SchedulerUtil
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * 内容安全扫描（文本、图片）接口，经 ZensanexService 发出，结果回到主线程。
 */
object ZensanexApiHelper {

    /**
     * 内容安全服务地址：与 BASE_URL 同一服务端设置下的 "scan/"
     */
    private val scanBaseUrl: String
        get() = Config.BASE_URL.removeSuffix("gateway/") + "scan/"

    //文本扫描 {content}
    fun textScan(map: Map<String, Any>): Observable<BaseResponse<TextScanResponse>> {
        // Same body format as textScanManyArgs; the two differ only in the service method, and so
        // the endpoint, they reach.
        return createService().textScan(getBody(map)).compose(SchedulerUtil.ioToMain())
    }

    //应用信息文本扫描 {email,nickname}
    fun textScanManyArgs(map: Map<String, Any>): Observable<BaseResponse<TextScanResponse>> {
        return createService().textScanManyArgs(getBody(map)).compose(SchedulerUtil.ioToMain())
    }

    //图片扫描：本地图片以 file 上传，binaryId 为文件名
    fun imageScan(imagePath: String): Observable<BaseResponse<ImageScanResponse>> {
        val file = File(imagePath)
        // The file name doubles as the binaryId field, sent as a plain-text part beside the image
        // part named "file".
        val binaryId = RequestBody.create(MediaType.parse("text/plain"), file.name)
        val part = MultipartBody.Part.createFormData(
            "file", file.name, RequestBody.create(MediaType.parse("image/*"), file)
        )
        return createService().imageScanScan(binaryId, part).compose(SchedulerUtil.ioToMain())
    }

    private fun createService(): ZensanexService {
        // scanBaseUrl is recomputed on each access. A BASE_URL ending in "gateway/" has that
        // suffix swapped for "scan/", so ".../gateway/" becomes ".../scan/"; any other BASE_URL
        // just gets "scan/" appended.
        return RetrofitFactory.instance.createService(ZensanexService::class.java, scanBaseUrl)
    }

    private fun getBody(map: Map<String, Any>): RequestBody {
        // The map becomes one JSON object, e.g. mapOf("content" to "hi") is sent as
        // {"content":"hi"}.
        return RequestBody.create(MediaType.parse("application/json"), Gson().toJson(map))
    }
}
