/*
 * Stores each collected behaviour event in the Room table and starts an upload on a worker thread
 * once the row count reaches the configured limit. The other methods read the oldest rows and
 * delete rows after they are uploaded.
 */
package com.zensanex.datacollect.room

import com.zensanex.datacollect.BuildConfigApk
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.UploadAnalysisDataManager
import com.zensanex.datacollect.room.dao.UserBehaviorLogDao
import com.zensanex.datacollect.room.database.DataCollectBase
import com.zensanex.datacollect.room.database.UserBehaviorLog
import com.zensanex.datacollect.util.JsonUtil
import com.zensanex.datacollect.util.LogUtils
import com.zensanex.datacollect.util.ThreadPoolUtil

object DataCollectManager {

    const val TAG = "DataCollectManager"

    /**
     * Looked up through the database singleton on every access rather than cached.
     */
    private val userBehaviorLogDao: UserBehaviorLogDao
        get() = DataCollectBase.instance.getUserBehaviorLogDao()

    fun insert(eventData: UserBehaviorLog) {
        // Not built (no privacy consent yet): nothing is collected.
        if (DataAnalysisSdk.getApplicationContext() == null) return
        userBehaviorLogDao.insert(eventData)
        val total = userBehaviorLogDao.queryAllData()
        LogUtils.d(TAG, "行为日志库数据总条数为:$total")
        LogUtils.d(TAG, "当前插入行为日志数据为:${JsonUtil.convertBeanToJson(eventData)}")
        // With a limit of 50, the 50th row schedules an upload, and every later insert schedules
        // another while the count stays at or above 50.
        if (total >= BuildConfigApk.getUploadSizeLimit()) {
            ThreadPoolUtil.getInstance().execute(
                Runnable
                { UploadAnalysisDataManager.uploadAnalysisData() })
        }
    }

    fun queryDataForNumber(needUploadCount: Int): MutableList<UserBehaviorLog> {
        return userBehaviorLogDao.queryDataForLimit(needUploadCount)
    }

    fun delete(lastDataIndex: Long) {
        userBehaviorLogDao.deleteDataForIndex(lastDataIndex)
    }

    fun deleteAll() {
        userBehaviorLogDao.deleteDataTotal()
    }

}
