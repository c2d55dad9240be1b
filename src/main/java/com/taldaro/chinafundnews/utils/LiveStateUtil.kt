/*
 * Works out which of four live states an item is in. A replay or ended state comes straight from
 * liveDoc status 2, and every other case is decided by comparing the current time with the item's
 * start and end times.
 */
package com.taldaro.chinafundnews.utils

import com.taldaro.chinafundnews.entity.InfoBean
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @Description: 播放状态util
 */
object LiveStateUtil {

    //    回看：3 结束：4 进行中：2 未开始：1
    const val STATE_BACK = 3
    const val STATE_END = 4
    const val STATE_ING = 2
    const val STATE_NOT_BEGIN = 1


    fun getLiveState(infoBean: InfoBean): Int{
        val liveDoc = infoBean.metaInfo?.liveDoc
        if (null != liveDoc) {
            //给定直播状态
            if (liveDoc.status == 2) {//回看
                // Status 2 counts as a replay only when a play URL exists; without one, the item
                // is reported as ended.
                return if(liveDoc.livePlayUrl.isNullOrEmpty()){
                    STATE_END
                }else{
                    STATE_BACK
                }
            }
        }
        val startDate: String?
        val endDate: String?
        if (null != liveDoc) {
            startDate = liveDoc.startTime
            endDate = liveDoc.endTime
        } else {
            startDate = infoBean.metaInfo?.startTime
            endDate = infoBean.metaInfo?.endTime
        }

        // The pattern expects milliseconds and a numeric zone offset. A null or unparseable start
        // or end time makes the item count as ended.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        val startTime: Long
        val endTime: Long
        val currentTime: Long
        try {
            val startTimeDate = format.parse(startDate)
            startTime = startTimeDate.time
            val endTimeDate = format.parse(endDate)
            endTime = endTimeDate.time
            currentTime = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
            return STATE_END
        }
        // An item stays in progress for up to one hour after its end time. Ending 30 minutes ago
        // gives afterTime 1,800,000 ms, which is within 3,600,000, so the result is STATE_ING; two
        // hours after the end gives STATE_END.
        val afterTime = currentTime - endTime
        return when {
            currentTime < startTime -> {
                STATE_NOT_BEGIN
            }
            currentTime >= startTime && afterTime <= 1 * 60 * 60 * 1000 -> {
                STATE_ING
            }
            else -> STATE_END
        }
    }
}
