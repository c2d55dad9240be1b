/*
 * Logs whether the channel load succeeded or failed; subscription and completion are ignored.
 */
package com.taldaro.chinafundnews.ui.recommend

import com.taldaro.common.utils.LogUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LoadChannelsObserver : Observer<Boolean> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    /**
     * Logs success for any emitted value, whether true or false.
     */
    override fun onNext(t: Boolean) {
        LogUtil.d("FeatureCacheSaveManager", "loadChannels success")
    }

    override fun onError(e: Throwable) {
        LogUtil.d("FeatureCacheSaveManager", "loadChannels failed")
    }
}
