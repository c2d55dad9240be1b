package com.taldaro.chinafundnews.ui.common

import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil

/**
 * Fills the article's play queue with the audio articles of its first audio label. The current
 * article stays the first entry, so it is not added a second time when the label holds it too.
 */
class InitPlayerBarObserver(
    private val activity: ArticleDetailActivity,
    view: IBaseView,
    private val bean: InfoBean
) : CustomObserver<List<InfoBean>>(view, false, false) {

    override fun onSuccess(response: List<InfoBean>) {
        val list = response.toMutableList()
        if (activity.containAudio(list, bean)) {
            list.removeAll { it.metaInfo?.docId == bean.metaInfo?.docId }
        }
        activity.mAudioList.addAll(list)
    }

    override fun onFailure(view: IBaseView?, message: String) {
        LogUtil.i("ArticleDetailActivity", "initPlayerBar failure,$message")
    }
}
