package com.taldaro.chinafundnews.ui.common

import com.taldaro.chinafundnews.entity.HtmlBean
import com.taldaro.chinafundnews.utils.saveJsCss
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody

class ArticleDetailActivityLoadJsCssObserver(
    private val activity: ArticleDetailActivity,
    private val css: Ref.ObjectRef<String?>,
    private val htmlBean: HtmlBean,
    view: IBaseView,
    showLoading: Boolean,
    showError: Boolean
) : CustomObserver<ResponseBody>(
    view,
    showLoading,
    errorToast = showError
) {

    override fun onSuccess(response: ResponseBody) {
        // string() reads the whole body and closes it, so it is read once and kept in the shared
        // Ref for the caller.
        css.element = response.string()
        saveJsCss(css.element!!)
        activity.loadingWebView(htmlBean, css.element!!)
    }

    override fun onFailure(view: IBaseView?, message: String) {
        LogUtil.e("ArticleDetailActivity", "loadJsCss failure,$message")
        // If the styles can't be fetched, the page still loads through the overload that takes no
        // CSS text.
        activity.loadingWebView(htmlBean)
    }

}
