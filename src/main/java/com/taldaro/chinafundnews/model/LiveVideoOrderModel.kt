/*
 * Records which live videos the user has reserved and reports one video's reserved state as a
 * Boolean on the PROCESS_DOC_IS_ORDER LiveEventBus channel. Both methods run on ThreadPoolUtil's
 * pool, so callers get results only as posted events. Saving appends an entry marked true to
 * UserInfo's list, keeps at most three entries, and writes the list back. Checking posts true only
 * when the first entry with the same key holds a true value. Every other path, including an
 * exception, posts false.
 */
package com.taldaro.chinafundnews.model

import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.entity.LiveVideoOrderStatus
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.ThreadPoolUtil

object LiveVideoOrderModel {

    //存储直播视频是否已预约信息
    fun saveLiveVideoOrderInfo(liveKy: String?) {
        ThreadPoolUtil.getInstance().execute {
            try {
                // Existing keys are not checked, so saving the same key twice stores two entries.
                val liveInfo = LiveVideoOrderStatus(liveKy, true)
                var liveVideoOrderList = UserInfo.instance.liveVideoOrderList
                if (liveVideoOrderList == null) {
                    liveVideoOrderList = mutableListOf()
                }
                //最多保留3条，满了则移除最早的一条
                if (!liveVideoOrderList.isNullOrEmpty()) {
                    // Only a size of exactly 3 drops the oldest entry: with [a, b, c], saving d
                    // gives [b, c, d].
                    if (liveVideoOrderList.size == 3) {
                        liveVideoOrderList.removeAt(0)
                        liveVideoOrderList.add(liveInfo)
                    } else {
                        liveVideoOrderList.add(liveInfo)
                    }
                } else {
                    liveVideoOrderList.add(liveInfo)
                }

                // The write-back is needed because the list may be a new one created above when
                // UserInfo held null.
                UserInfo.instance.liveVideoOrderList = liveVideoOrderList
            } catch (e: Exception) {
                // A failed save tells observers the video is not reserved.
                LiveEventBus.get<Boolean>("PROCESS_DOC_IS_ORDER").post(false)
            }
        }

    }

    //判断直播视频是否已预约,更改按钮样式
    fun judgeLiveOrderBtnStatus(liveKy: String?) {
        ThreadPoolUtil.getInstance().execute {
            try {
                val liveVideoOrderList = UserInfo.instance.liveVideoOrderList
                if (!liveVideoOrderList.isNullOrEmpty() && !liveKy.isNullOrEmpty()) {
                    val liveVideoStatusList2: MutableList<LiveVideoOrderStatus> = mutableListOf()
                    liveVideoOrderList.forEach {
                        if (liveKy == it.liveKey) {
                            liveVideoStatusList2.add(it)
                        }
                    }

                    if (liveVideoStatusList2.isEmpty()) {
                        LiveEventBus.get<Boolean>("PROCESS_DOC_IS_ORDER").post(false)
                        return@execute
                    }

                    // Only the first matching entry decides, even if later duplicates exist.
                    val ifOrdered = liveVideoStatusList2[0].liveValue
                    if (ifOrdered) {
                        LiveEventBus.get<Boolean>("PROCESS_DOC_IS_ORDER").post(true)
                    } else {
                        LiveEventBus.get<Boolean>("PROCESS_DOC_IS_ORDER").post(false)
                    }

                } else {
                    LiveEventBus.get<Boolean>("PROCESS_DOC_IS_ORDER").post(false)
                    LogUtil.d("LiveVideoOrderModel", "liveVideoStatusList2 is null")
                }
            } catch (e: Exception) {
                LiveEventBus.get<Boolean>("PROCESS_DOC_IS_ORDER").post(false)
            }
        }
    }

}
