package com.taldaro.chinafundnews.ui.common

import com.taldaro.chinafundnews.entity.HtmlBean
import com.taldaro.chinafundnews.utils.saveJsCss
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil
import okhttp3.ResponseBody

class JsCssObserver(
    private val activity: ArticleDetailActivity,
    private var css: String?,
    private val htmlBean: HtmlBean,
    view: IBaseView,
    showLoading: Boolean,
    showError: Boolean = false
) : CustomObserver<ResponseBody>(
    view,
    showLoading,
    errorToast = showError
) {

    override fun onSuccess(response: ResponseBody) {
        // string() reads the whole body and closes it, so it is read once and kept in css.
        css = response.string()
        saveJsCss(css!!)
        activity.loadingWebView(htmlBean, css!!)
    }

    override fun onFailure(view: IBaseView?, message: String) {
        LogUtil.e("ArticleDetailActivity", "loadJsCss failure,$message")
        // If the styles can't be fetched, the page still loads through the overload that takes no
        // CSS text.
        activity.loadingWebView(htmlBean)
    }

}
