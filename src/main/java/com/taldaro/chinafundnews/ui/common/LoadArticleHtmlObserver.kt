package com.taldaro.chinafundnews.ui.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.taldaro.chinafundnews.entity.HtmlBean
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil

/**
 * Receives the article body. On success the styles are loaded next and the page is built from
 * both; on failure the page shows its fail state. Nothing is done once the page is destroyed,
 * because its WebView is gone by then.
 */
class LoadArticleHtmlObserver(
    private val activity: ArticleDetailActivity,
    view: IBaseView,
    private val owner: LifecycleOwner
) : CustomObserver<HtmlBean>(view, false, false) {

    override fun onSuccess(response: HtmlBean) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        LogUtil.i("ArticleDetailActivity", "loadArticleHtml success")
        activity.loadJsCss(response)
    }

    override fun onFailure(view: IBaseView?, message: String) {
        super.onFailure(view, message)
        LogUtil.e("ArticleDetailActivity", "loadArticleHtml failure,$message")
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        activity.hasReceivedError = true
        activity.showWebViewResult()
    }
}
