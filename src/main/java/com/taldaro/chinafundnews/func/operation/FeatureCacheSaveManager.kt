/*
 * Hands home-page feature data to the shared MainFeatureCacheInfo cache without blocking the
 * caller. Each save method posts one task to the ThreadPoolUtil pool. That task passes the data to
 * the matching MainFeatureCacheInfo setter and then logs it. Because the write runs later on a
 * pool thread, the method returns before the cache holds the new value. Callers must not expect to
 * read it straight back.
 */
package com.taldaro.chinafundnews.func.operation

import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.MainOutstandingPersonCache
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.MainFeatureCacheInfo
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.ThreadPoolUtil

/**
 * A stateless singleton object: every method only schedules work and keeps nothing itself, so it
 * can be called from any thread.
 */
object FeatureCacheSaveManager {
    /**
     * Log tag shared by every save method's debug line.
     */
    const val TAG = "FeatureCacheSaveManager"

    /**保存banner数据*/
    fun saveBannerList(response: List<InfoBean>) {
        // The setter runs on a pool thread, not the calling thread; the log line follows only
        // after the setter returns without throwing.
        ThreadPoolUtil.getInstance().execute {
            MainFeatureCacheInfo.instance.setBannerListListInfo(response)
            // The message embeds the whole list through its toString, so large lists give long log
            // lines.
            LogUtil.d(TAG, "保存banner数据:$response")
        }
    }

    /**保存快讯数据*/
    fun saveFastNewsList(response: List<InfoBean>) {
        ThreadPoolUtil.getInstance().execute {
            MainFeatureCacheInfo.instance.setFastNewsListInfo(response)
            LogUtil.d(TAG, "保存快讯数据:$response")
        }
    }

    /**保存直播数据*/
    fun saveLiveVideoList(response: List<InfoBean>) {
        ThreadPoolUtil.getInstance().execute {
            MainFeatureCacheInfo.instance.setLiveVideoListInfo(response)
            LogUtil.d(TAG, "保存直播数据:$response")
        }
    }

    /**保存深度精选数据*/
    fun saveDepthFeatureList(response: List<InfoBean>) {
        ThreadPoolUtil.getInstance().execute {
            MainFeatureCacheInfo.instance.setDepthFeatureListInfo(response)
            LogUtil.d(TAG, "保存深度精选数据:$response")
        }
    }

    /**保存英华人物数据*/
    fun saveOutstandingPersonList(response: List<PersonBean>) {
        // Unlike most neighbours this takes PersonBean items, and they go to the person-list slot
        // of the cache.
        ThreadPoolUtil.getInstance().execute {
            MainFeatureCacheInfo.instance.setPersonListInfo(response)
            LogUtil.d(TAG, "保存英华人物数据:$response")
        }
    }

    /**保存视频精选数据*/
    fun saveVideoFeatureList(response: List<InfoBean>) {
        ThreadPoolUtil.getInstance().execute {
            MainFeatureCacheInfo.instance.setVideoFeatureListInfo(response)
            LogUtil.d(TAG, "保存视频精选数据:$response")
        }
    }

    /**保存热门话题的数据*/
    fun saveHotTopTitleList(response: List<InfoBean>) {
        ThreadPoolUtil.getInstance().execute {
            MainFeatureCacheInfo.instance.setHotTopTitleListInfo(response)
            LogUtil.d(TAG, "保存热门话题数据:$response")
        }
    }

    /**保存首页-精选-音频精选*/
    fun saveAudioFeatureList(response: List<TagsBean>) {
        // Audio items are TagsBean rather than InfoBean, matching setAudioFeatureListInfo's
        // parameter.
        ThreadPoolUtil.getInstance().execute {
            MainFeatureCacheInfo.instance.setAudioFeatureListInfo(response)
            LogUtil.d(TAG, "保存音频精选数据:$response")
        }
    }

    /**保存首页-专栏数据*/
    fun saveSpecialColumnList(response: List<InfoBean>) {
        ThreadPoolUtil.getInstance().execute {
            MainFeatureCacheInfo.instance.setColumnListInfo(response)
            LogUtil.d(TAG, "保存首页-专栏数据:$response")
        }
    }

    /**保存首页-精选-快讯/粉丝会路演/专题数据*/
    fun saveFirstPageFansAndNewsList(response: List<InfoBean>) {
        ThreadPoolUtil.getInstance().execute {
            // Only this method guards its task: an exception from the setter or the log call is
            // caught and dropped, so the log line is skipped and nothing is reported.
            try {
                MainFeatureCacheInfo.instance.setFirstPageNewsListInfo(response)
                LogUtil.d(TAG, "保存精选首页-快讯/粉丝会路演/专题数据:$response")
            } catch (e: Exception) {
            }
        }
    }

    /**保存首页-精选-英华人物数据*/
    fun saveFirstPersonInfo(response: MainOutstandingPersonCache) {
        // Saves one MainOutstandingPersonCache object rather than a list.
        ThreadPoolUtil.getInstance().execute {
            MainFeatureCacheInfo.instance.setFirstPersonInfo(response)
            LogUtil.d(TAG, "保存首页-精选-英华人物数据:$response")
        }
    }
}
