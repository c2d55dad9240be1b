/*
 * Declares the Retrofit call that POSTs a list of BaseDataCollect records to DC_URL. DC_URL is a
 * relative path, resolved against the base URL the service is built with.
 */
package com.zensanex.datacollect.http

import com.zensanex.datacollect.model.bean.BaseDataCollect
import com.zensanex.datacollect.model.bean.BaseResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface Api {
    /**
     * 批量上传日志
     * @param dataRequestBean 数据集合实体类参数
     */
    @POST(DC_URL)
    fun uploadUserBehaviorData(@Body dataRequestBean: List<BaseDataCollect>?): Call<BaseResponse>

    companion object {
        const val DC_URL = "logs/multiple-log"
    }
}
