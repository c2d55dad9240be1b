/*
 * Remembers how far each video was played, keyed by its URL, in the videoSeekMap held by UserInfo.
 * Reads run on the calling thread, while saves are posted to the SinglePoolUtil executor, so a
 * read right after a save may still return the older value. One shared instance is exposed through
 * getInstance().
 */
package com.taldaro.chinafundnews.utils

import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SinglePoolUtil

/** 视屏播放进度工具类 */
class JZProgressUtils {

    companion object {

        const val TAG = "JZVD"
        const val TAG2 = "JZVD2"
        const val CACHE_SIZE = 200 //进度缓存数量

        private object SingletonHolder {
            val holder = JZProgressUtils()
        }

        private val instance = SingletonHolder.holder

        fun getInstance() = instance
    }

    /**
     * Returns 0 when the map is null, empty or has no entry for targetUrl, and also when reading
     * throws.
     */
    fun getSavedVideoProgress(targetUrl: String): Long {
        LogUtil.d(TAG, "获取视频进度:getSavedVideoProgress，key：$targetUrl")
        var position = 0L
        try {
            val map = UserInfo.getInstance().videoSeekMap
            if (!map.isNullOrEmpty()) {
                position = map[targetUrl] ?: 0L
            }

            LogUtil.d(
                TAG,
                "获取视频进度结束:getSavedVideoProgress，key：$targetUrl，进度：$position"
            )
        } catch (e: Exception) {
        }
        return position
    }

    fun saveVideoProgress(targetUrl: String, progress: Long) {
        LogUtil.d(TAG, "当前插入数据开始1，key：$targetUrl，进度：$progress")
        SinglePoolUtil.getInstance().execute(Runnable {
            LogUtil.d(TAG, "当前插入数据开始2，key：$targetUrl，进度：$progress")
            try {
                // The first key of the LinkedHashMap is taken as the oldest stored URL. When the
                // size is above CACHE_SIZE, that key is removed before the new entry is put, and
                // the map is then handed back through the videoSeekMap setter.
                var ps: LinkedHashMap<String, Long>? = UserInfo.getInstance().videoSeekMap
                if (ps == null) {
                    ps = LinkedHashMap()
                } else {
                    if (ps.size > CACHE_SIZE) {
                        val deleteKey = ps.keys.first()
                        LogUtil.d(TAG, "满足条件，删除最旧的数据，key：$deleteKey")
                        ps.remove(ps.keys.first())//删除第一个最旧的数据
                    }
                }
                ps[targetUrl] = progress
                UserInfo.getInstance().videoSeekMap = ps
            } catch (e: Exception) {
            }
            LogUtil.d(TAG, "当前插入数据结束，key：$targetUrl，进度：$progress")
        })
    }


}
