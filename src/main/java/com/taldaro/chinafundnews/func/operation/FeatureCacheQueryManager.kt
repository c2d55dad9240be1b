/*
 * Reads each home-page feature section from the MainFeatureCacheInfo singleton and hands it to a
 * callback supplied by the caller. Every method follows the same path: an Observable.create wraps
 * one cache getter, replaces a null result with an empty list or a default
 * MainOutstandingPersonCache, and emits it once before completing. An Observer then logs the
 * outcome and invokes the listener. When the getter throws, the observer still calls the listener
 * with an empty list or a default object, so callers never receive null. All methods except
 * getBannerList pass through SchedulerUtil.ioToMain() before subscribing.
 */
package com.taldaro.chinafundnews.func.operation

import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.MainOutstandingPersonCache
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.MainFeatureCacheInfo
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.LogUtil

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * des   :首页所需特色内容相关缓存数据整合类
 */
object FeatureCacheQueryManager {

    const val TAG = "FeatureCacheQueryManager"
    /**
     * 获取banner图数据列表数据
     */
    fun getBannerList(listener: (result: List<InfoBean>) -> Unit) {
        // No scheduler or transformer is applied here, so subscribing runs this block on the
        // calling thread. The cache read, the log and the listener all finish before getBannerList
        // returns.
        Observable.create<List<InfoBean>> { emitter ->
            try {
                val list = MainFeatureCacheInfo.instance.getBannerListListInfo()
                // RxJava 2 rejects null items passed to onNext, so a null from the cache getter
                // becomes an empty list. As a result, the listener cannot tell a missing cache
                // from an empty one.
                emitter.onNext(list ?: mutableListOf())
                emitter.onComplete()
            } catch (e: Exception) {
                // Only Exception subclasses are caught here. The error is routed to the observer's
                // onError, which turns it into an empty-list callback instead of rethrowing.
                emitter.onError(e)
            }
        }.subscribe(object : Observer<List<InfoBean>> {
            // The Disposable is dropped, so a caller has no handle to cancel a read once it
            // starts. The observer, and the listener it captures, stay referenced until the stream
            // ends.
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(list: List<InfoBean>) {
                LogUtil.d("FeatureCacheSaveManager", "获取banner数据success:" + list)
                listener.invoke(list)
            }

            override fun onError(e: Throwable) {
                LogUtil.d("FeatureCacheSaveManager", "获取banner数据failed:" + e.message)
                // A fresh empty list stands in for the failure, so the listener has the same shape
                // on both paths. The exception itself is only logged, and only by its message.
                listener.invoke(mutableListOf())
            }

            override fun onComplete() {}

        })
    }
    /**
     * 获取快讯新闻列表
     */
    fun getFastNewsList(listener: (result: List<InfoBean>) -> Unit) {
        // Unlike getBannerList, this stream goes through SchedulerUtil.ioToMain() before
        // subscribing. The threads for the cache read and the listener therefore come from that
        // transformer rather than from the caller.
        Observable.create<List<InfoBean>> { emitter ->
            try {
                val list = MainFeatureCacheInfo.instance.getFastNewsListInfo()
                // onNext must come before onComplete, because the emitter drops any item sent
                // after completion. Swapping these two lines would leave the listener uncalled.
                emitter.onNext(list ?: mutableListOf())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain()).subscribe(object : Observer<List<InfoBean>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(list: List<InfoBean>) {
                LogUtil.d("FeatureCacheSaveManager", "getFastNewsList数据success:" + list)
                listener.invoke(list)
            }

            override fun onError(e: Throwable) {
                LogUtil.d("FeatureCacheSaveManager", "getFastNewsListfailed:" + e.message)
                // The listener receives an empty list here rather than nothing. Any caller that
                // clears its view on an empty result will also clear it on a failed read.
                listener.invoke(mutableListOf())
            }

            override fun onComplete() {}

        })
    }
    /**
     * 获取首页直播和视频列表
     */
    fun getLiveVideoList(listener: (result: List<InfoBean>) -> Unit) {
        Observable.create<List<InfoBean>> { emitter ->
            try {
                val list = MainFeatureCacheInfo.instance.getLiveVideoListInfo()
                // Worked case: if getLiveVideoListInfo() returns null, the emitted value is an
                // empty list and the listener is invoked with a list of size 0. If it throws, the
                // listener gets the same empty list through onError.
                emitter.onNext(list ?: mutableListOf())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain()).subscribe(object : Observer<List<InfoBean>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(list: List<InfoBean>) {
                LogUtil.d("FeatureCacheSaveManager", "getLiveVideoList数据-success:" + list)
                listener.invoke(list)
            }

            override fun onError(e: Throwable) {
                LogUtil.d("FeatureCacheSaveManager", "getLiveVideoList-failed:" + e.message)
                listener.invoke(mutableListOf())
            }

            override fun onComplete() {}

        })
    }
    /**
     * 获取首页深度专栏列表
     */
    fun getDepthFeatureList(listener: (result: List<InfoBean>) -> Unit) {
        // Each call builds a new Observable and a new anonymous Observer, so every call reads the
        // cache afresh. Nothing is memoised in this object between calls.
        Observable.create<List<InfoBean>> { emitter ->
            try {
                val list = MainFeatureCacheInfo.instance.getDepthFeatureListInfo()
                emitter.onNext(list ?: mutableListOf())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain()).subscribe(object : Observer<List<InfoBean>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(list: List<InfoBean>) {
                LogUtil.d("FeatureCacheSaveManager", "getDepthFeatureList数据-success:" + list)
                listener.invoke(list)
            }

            override fun onError(e: Throwable) {
                LogUtil.d("FeatureCacheSaveManager", "getDepthFeatureList-failed:" + e.message)
                // Calling getDepthFeatureList twice in a row queues two independent reads and two
                // listener invocations. Their order depends on the scheduling done by ioToMain.
                listener.invoke(mutableListOf())
            }

            override fun onComplete() {}

        })
    }
    /**
     * 获取首页视频特色数据列表
     */
    fun getVideoFeatureList(listener: (result: List<InfoBean>) -> Unit) {
        Observable.create<List<InfoBean>> { emitter ->
            try {
                // The value is read once, when the Observable is subscribed. Later changes to the
                // cache are not pushed to this listener; a new call is needed.
                val list = MainFeatureCacheInfo.instance.getVideoFeatureListInfo()
                emitter.onNext(list ?: mutableListOf())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain()).subscribe(object : Observer<List<InfoBean>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(list: List<InfoBean>) {
                LogUtil.d("FeatureCacheSaveManager", "getVideoFeatureList数据success:" + list)
                listener.invoke(list)
            }

            override fun onError(e: Throwable) {
                LogUtil.d("FeatureCacheSaveManager", "getVideoFeatureList-failed:" + e.message)
                listener.invoke(mutableListOf())
            }

            override fun onComplete() {}

        })
    }
    /**
     * 获取首页杰出人物列表
     */
    fun getOutstandingPersonList(listener: (result: List<PersonBean>) -> Unit) {
        // The flow is the same as the InfoBean readers, but with PersonBean elements. The rules
        // for turning null and failure into an empty list still apply.
        Observable.create<List<PersonBean>> { emitter ->
            try {
                val list = MainFeatureCacheInfo.instance.getPersonListInfo()
                emitter.onNext(list ?: mutableListOf())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain()).subscribe(object : Observer<List<PersonBean>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(list: List<PersonBean>) {
                LogUtil.d("FeatureCacheSaveManager", "getOutstandingPersonList数据-success:" + list)
                listener.invoke(list)
            }

            override fun onError(e: Throwable) {
                LogUtil.d("FeatureCacheSaveManager", "getOutstandingPersonList-failed:" + e.message)
                listener.invoke(mutableListOf())
            }

            override fun onComplete() {}

        })
    }
    /**
     * 获取首页热点看点数据列表
     */
    fun getHotTopTitleList(listener: (result: List<InfoBean>) -> Unit) {
        // The listener sees only the list. Whether the hot-topic cache was empty, absent or
        // unreadable is visible only in the debug log written by the observer.
        Observable.create<List<InfoBean>> { emitter ->
            try {
                val list = MainFeatureCacheInfo.instance.getHotTopTitleListInfo()
                emitter.onNext(list ?: mutableListOf())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain()).subscribe(object : Observer<List<InfoBean>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(list: List<InfoBean>) {
                LogUtil.d("FeatureCacheSaveManager", "getHotTopTitleList数据-success:" + list)
                listener.invoke(list)
            }

            override fun onError(e: Throwable) {
                LogUtil.d("FeatureCacheSaveManager", "getHotTopTitleList-failed:" + e.message)
                listener.invoke(mutableListOf())
            }

            override fun onComplete() {}

        })
    }
    /**
     * 获取音频特色数据列表数据
     */
    fun getAudioFeatureList(listener: (result: List<TagsBean>) -> Unit) {
        // The elements here are TagsBean rather than InfoBean, so the listener's list type differs
        // from the other feature readers even though the flow is the same.
        Observable.create<List<TagsBean>> { emitter ->
            try {
                val list = MainFeatureCacheInfo.instance.getAudioFeatureListInfo()
                emitter.onNext(list ?: mutableListOf())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain()).subscribe(object : Observer<List<TagsBean>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(list: List<TagsBean>) {
                LogUtil.d("FeatureCacheSaveManager", "getAudioFeatureList数据-success:" + list)
                listener.invoke(list)
            }

            override fun onError(e: Throwable) {
                LogUtil.d("FeatureCacheSaveManager", "getAudioFeatureList-failed:" + e.message)
                listener.invoke(mutableListOf())
            }

            override fun onComplete() {}

        })
    }
    /**
     * 获取当前专栏特色专栏数据列表数据
     */
    fun getSpecialColumnList(listener: (result: List<InfoBean>) -> Unit) {
        // The data comes from getColumnListInfo on the cache holder. An empty result and a failure
        // both surface to the listener as an empty list.
        Observable.create<List<InfoBean>> { emitter ->
            try {
                val list = MainFeatureCacheInfo.instance.getColumnListInfo()
                emitter.onNext(list ?: mutableListOf())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain()).subscribe(object : Observer<List<InfoBean>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(list: List<InfoBean>) {
                LogUtil.d("FeatureCacheSaveManager", "getSpecialColumnList数据-success:" + list)
                listener.invoke(list)
            }

            override fun onError(e: Throwable) {
                LogUtil.d("FeatureCacheSaveManager", "getSpecialColumnList-failed:" + e.message)
                listener.invoke(mutableListOf())
            }

            override fun onComplete() {}

        })
    }
    /**
     * 获取首页粉丝&新闻数据列表数据
     */
    fun getFirstPageFansAndNewsList(
        listener: (result: List<InfoBean>) -> Unit
    ) {
        // The data comes only from getFirstPageNewsListInfo, whose result is passed through
        // unchanged apart from replacing null with an empty list.
        Observable.create<List<InfoBean>> { emitter ->
            try {
                val list = MainFeatureCacheInfo.instance.getFirstPageNewsListInfo()
                emitter.onNext(list ?: mutableListOf())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain()).subscribe(object : Observer<List<InfoBean>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(list: List<InfoBean>) {
                LogUtil.d("FeatureCacheSaveManager", "getFirstPageFansAndNewsList数据-success:" + list)
                listener.invoke(list)
            }

            override fun onError(e: Throwable) {
                LogUtil.d("FeatureCacheSaveManager", "getFirstPageFansAndNewsList-failed:" + e.message)
                listener.invoke(mutableListOf())
            }

            override fun onComplete() {}

        })
    }
    /**
     * 获取首页英华人物信息数据
     */
    fun getFirstYingHuaPersonInfo(listener: (result: MainOutstandingPersonCache) -> Unit) {
        Observable.create<MainOutstandingPersonCache> { emitter ->
            try {
                val cache = MainFeatureCacheInfo.instance.getFirstPersonInfo()
                // A single object is emitted instead of a list. A null cache is replaced by an
                // instance built with the no-arg constructor, so the listener always gets a
                // non-null MainOutstandingPersonCache.
                emitter.onNext(cache ?: MainOutstandingPersonCache())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain())
            .subscribe(object : Observer<MainOutstandingPersonCache> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(personCache: MainOutstandingPersonCache) {
                    LogUtil.d("FeatureCacheSaveManager", "getFirstYingHuaPersonInfo-success:" + personCache)
                    listener.invoke(personCache)
                }

                override fun onError(e: Throwable) {
                    LogUtil.d("FeatureCacheSaveManager", "getFirstYingHuaPersonInfo-failed:" + e.message)
                    // On failure, the listener gets another default-constructed instance, which
                    // cannot be told apart from the null-cache case. Callers that need to detect
                    // missing data must check the object's contents, not its nullness.
                    listener.invoke(MainOutstandingPersonCache())
                }

                override fun onComplete() {}

            })
    }
}
