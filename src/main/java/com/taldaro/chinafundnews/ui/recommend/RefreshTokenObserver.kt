/*
 * Reacts to a token refresh result: on true it reloads channels and, 500 ms later, shows the
 * loading layout and restarts the fragment's data requests.
 */
package com.taldaro.chinafundnews.ui.recommend

import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.postDelayed

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RefreshTokenObserver(private val fragment: FeaturedFragment) : Observer<Boolean> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Boolean) {
        // A false result does nothing.
        if (t) {
            fragment.loadChannels()
            // Channels load first; the loading view and data request run only after the 500 ms
            // delay.
            postDelayed(500) {
                fragment.mLoadingLayout?.loadStart()
                fragment.startRequestData()
            }
        }
    }

    /**
     * Errors are only logged.
     */
    override fun onError(e: Throwable) {
        LogUtil.d("FeatureCacheSaveManager", "获取banner数据failed:" + e.message)
    }

}
