/*
 * Sends a batch of behaviour records to the upload URL through a Retrofit service and maps the
 * reply onto the listener. The call is enqueued, so uploadData returns at once and the listener is
 * called later from Retrofit's callback.
 */
package com.zensanex.datacollect.model.manager

import com.zensanex.datacollect.BuildConfigApk
import com.zensanex.datacollect.http.Api
import com.zensanex.datacollect.http.RetrofitFactory
import com.zensanex.datacollect.model.bean.BaseDataCollect
import com.zensanex.datacollect.model.bean.BaseResponse
import com.zensanex.datacollect.util.LogUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 通用上传用户行为日志数据接口
 */
class UploadDataAnalysis : IUploadDataAnalysis {

    override fun uploadData(
        dataRequestBean: List<BaseDataCollect>?,
        onVerifyBankAccountListener: IUploadDataAnalysis.OnVerifyBankAccountListener
    ) {
        // A new service is created on every call, bound to the base URL from BuildConfigApk.
        val service = RetrofitFactory.instance.createService(
            Api::class.java,
            BuildConfigApk.getUploadUrl()
        )
        val apiResult = service.uploadUserBehaviorData(dataRequestBean)
        apiResult.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(
                call: Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                try {
                    // Success needs an HTTP 2xx reply, a body, and the body's success flag set to
                    // true; a false or missing flag gives code -2.
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()?.success == true) {
                            onVerifyBankAccountListener.onUploadDataAnalysisSuccess(true)
                        } else {
                            onVerifyBankAccountListener.onUploadDataAnalysisFailed("-2", "上传行为日志接口请求失败")
                        }
                    } else {
                        onVerifyBankAccountListener.onUploadDataAnalysisFailed("-2", "上传行为日志接口请求失败")
                    }
                } catch (e: Exception) {
                    LogUtils.d("", "")
                    // Any exception in this block is reported as failure -2, including one thrown
                    // by the listener's own success callback, so a listener can receive both
                    // callbacks.
                    onVerifyBankAccountListener.onUploadDataAnalysisFailed("-2", "上传行为日志接口请求失败")
                }
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                // Transport errors, such as having no network, use code -3 with the throwable's
                // message when it has one.
                onVerifyBankAccountListener.onUploadDataAnalysisFailed("-3", t.message ?: "上传行为日志接口请求失败")
            }
        })
    }
}
