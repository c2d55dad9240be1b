/*
 * Sends stored behavior records to the server in batches of up to 50 and deletes them once the
 * upload is confirmed. uploadAnalysisData checks the upload switch, the context and the in-flight
 * flag before calling startUploadData. startUploadData reads a batch, maps each row to a
 * BaseDataCollect and uploads the list with a listener. hasExistUploadingData is shared by both
 * methods and the listener, so a call made while a batch is pending returns at once.
 */
package com.zensanex.datacollect

import com.zensanex.datacollect.model.bean.BaseDataCollect
import com.zensanex.datacollect.model.manager.IUploadDataAnalysis
import com.zensanex.datacollect.model.manager.UploadDataAnalysis
import com.zensanex.datacollect.room.DataCollectManager
import com.zensanex.datacollect.room.database.UserBehaviorLog
import com.zensanex.datacollect.util.LogUtils
import com.zensanex.datacollect.util.SubPropertyUtil

/**
 *@description : 上传数据分析处理类
 */
object UploadAnalysisDataManager {
    private const val TAG = "UploadAnalysisDataManager"
    /**
     * Raised only in uploadAnalysisData and lowered when a batch ends, in startUploadData or its
     * listener; it is public, so other code can also read or change it.
     */
    var hasExistUploadingData = false // 是否存在正在上传数据

    /**
     * 上传数据分析操作
     */
    @Synchronized
    fun uploadAnalysisData() {
        // Both the upload switch and a non-null application context are needed; otherwise the call
        // logs the switch value and returns without touching the flag.
        try {

            // 判断是否行为日志上传开关：false表示不上传，true表示上传
            if (!BuildConfigApk.isUploadBehaviorLog || DataAnalysisSdk.getApplicationContext() == null) {
                LogUtils.d(
                    TAG, "行为日志上传开关状态为："
                            + BuildConfigApk.isUploadBehaviorLog
                )
                return
            }
            if (hasExistUploadingData) {
                LogUtils.d(
                    TAG, "hasExistUploadingData："
                            + "正在上传数据，请等待)}"
                )
                return
            }
            // Set before the batch starts, so a call arriving before the listener has answered is
            // turned away by the check above.
            hasExistUploadingData = true
            startUploadData()
        } catch (e: Exception) {
            LogUtils.d(
                TAG, "uploadAnalysisData接口请求失败："
                        + e.message + "}"
            )
            // Clearing the flag here stops an exception thrown out of startUploadData from
            // blocking every later call.
            hasExistUploadingData = false
        }
    }

    /**
     * 上传数据分析操作
     */
    @Synchronized
    private fun startUploadData() {
        var mUserBehaviorLog: MutableList<UserBehaviorLog> = ArrayList()
        // If the query throws, the list stays empty and the check below ends the batch.
        try {
            // 查询上传50条数据
            mUserBehaviorLog = DataCollectManager.queryDataForNumber(50)
        } catch (e: Exception) {
            LogUtils.i(TAG, "捕获异常_40代码")
        }
        // No rows means no upload and no listener reply, so the flag must be cleared here.
        if (mUserBehaviorLog.isNullOrEmpty()) {
            hasExistUploadingData = false
            return
        }
        val dataAnalysis = UploadDataAnalysis()
        val dataRequestBeanList: MutableList<BaseDataCollect> = ArrayList()
        // The largest id of the batch: delete removes every row up to it, which are exactly the
        // rows sent, since the query returns the oldest rows first.
        var maxId: Long = 0

        // Example: rows with ids 7, 12 and 9 give maxId 12, the value later passed to delete.
        mUserBehaviorLog.forEach { userBehaviorLog ->
            maxId = maxOf(maxId, userBehaviorLog.id)
            val dataRequestBean = BaseDataCollect()
            // A row whose mapping throws is logged and left out of the list, while the other rows
            // are still sent.
            val result = runCatching {
                dataRequestBean.apply {
                    properties = SubPropertyUtil.getPropertyEntity(userBehaviorLog)
                    userid = userBehaviorLog.userid
                    time = userBehaviorLog.time
                    type = userBehaviorLog.type
                    event = userBehaviorLog.event
                    source = userBehaviorLog.source
                    dataRequestBeanList?.add(dataRequestBean)
                }
                LogUtils.i(
                    TAG,
                    "DataAnalysisData----$userBehaviorLog"
                )
                LogUtils.i(TAG, "Id----" + userBehaviorLog.id)
                LogUtils.i(TAG, "maxId----$maxId")
            }
            result.exceptionOrNull()?.let {
                LogUtils.i(TAG, "dataRequestBeanList异常----116代码")
            }
        }

        LogUtils.i(TAG, "dataRequestBeanList----$dataRequestBeanList")
        try {
            // If no row mapped, nothing is sent and the else branch clears the flag.
            if (dataRequestBeanList.isNotEmpty()) {
                dataAnalysis.uploadData(
                    dataRequestBeanList,
                    object : IUploadDataAnalysis.OnVerifyBankAccountListener {
                        override fun onUploadDataAnalysisSuccess(isSuccess: Boolean) {
                            LogUtils.i(
                                TAG,
                                "上传行为日志数据成功---$maxId"
                            )
                            // Rows are deleted only when the reply reports success; otherwise they
                            // stay stored for a later call to pick up again.
                            if (isSuccess) {
                                try {
                                    // 根据maxId删除已上传数据
                                    DataCollectManager.delete(maxId)
                                    hasExistUploadingData = false
                                    LogUtils.i(
                                        TAG,
                                        "删除已上传完成数据成功---$maxId"
                                    )
                                } catch (e: Exception) {
                                    LogUtils.i(
                                        TAG,
                                        "删除已上传完成数据失败---" + e.message
                                    )
                                    hasExistUploadingData = false
                                }
                            } else {
                                hasExistUploadingData = false
                            }
                        }

                        // Nothing is deleted on failure, so the same rows can be sent on the next
                        // call.
                        override fun onUploadDataAnalysisFailed(errorStatus: String, msg: String) {
                            hasExistUploadingData = false
                            LogUtils.i(
                                TAG,
                                "上传行为日志数据失败---$msg"
                            )
                        }
                    })
            } else {
                hasExistUploadingData = false
            }
        } catch (e: Exception) {
            // A throw from uploadData itself lands here, and the flag is cleared so later calls
            // are not blocked.
            LogUtils.i(TAG, "上传行为日志数据失败---" + e.message)
            hasExistUploadingData = false
        }
    }


}
