/*
 * Defines the upload of a list of collected behaviour records, with the outcome reported back
 * through a listener's success or failure callback.
 */
package com.zensanex.datacollect.model.manager

import com.zensanex.datacollect.model.bean.BaseDataCollect

/**
 *通用上传行为日志接口
 */
interface IUploadDataAnalysis {
    fun uploadData(
        dataRequestBean: List<BaseDataCollect>?,
        onVerifyBankAccountListener: OnVerifyBankAccountListener
    )


    interface OnVerifyBankAccountListener {
        fun onUploadDataAnalysisSuccess(isSuccess: Boolean)
        fun onUploadDataAnalysisFailed(errorStatus: String, msg: String)
    }

}
