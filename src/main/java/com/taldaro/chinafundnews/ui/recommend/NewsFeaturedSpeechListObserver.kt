/*
 * Takes an article list from a request and hands it to the speech player as its queue; a failure
 * is only logged.
 */
package com.taldaro.chinafundnews.ui.recommend

import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil

class NewsFeaturedSpeechListObserver(
    view: IBaseView,
    showloading: Boolean,
    showErrorHint: Boolean,
    private val fragment: FeaturedFragment
) :
    CustomObserver<List<InfoBean>>(view, showloading, false, loadingText = null, false, showErrorHint) {
    override fun onSuccess(response: List<InfoBean>) {
        LogUtil.i("NewsFeatureAdapter", "设置播放列表，稿件数：${response.size}")
        // The whole list goes to the queue in one call, with SpeechHelper.nowSpeech passed as the
        // second argument.
        SpeechHelper.setQueue(response, SpeechHelper.nowSpeech)
    }

    /**
     * Only logs the message; nothing is retried and the queue is not touched here.
     */
    override fun onFailure(view: IBaseView?, message: String) {
        LogUtil.i("NewsFeatureAdapter", "获取专辑播放列表失败，$message")
    }
}
