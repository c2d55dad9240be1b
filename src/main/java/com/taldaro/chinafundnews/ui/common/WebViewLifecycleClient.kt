package com.taldaro.chinafundnews.ui.common

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.taldaro.common.utils.LogUtil

/**
 * Follows the article WebView's page load: an error marks the load as failed, the end of the load
 * shows the WebView or the fail state, and a page shown without error counts as read. Links in the
 * article open in a browser instead of inside the WebView.
 */
class WebViewLifecycleClient(
    private val activity: ArticleDetailActivity
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        LogUtil.i("ArticleDetailActivity", "shouldOverrideUrlLoading,url:" + request?.url)
        activity.openBrowser(request?.url.toString())
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        LogUtil.i("ArticleDetailActivity", "onPageStarted")
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        LogUtil.i("ArticleDetailActivity", "onReceivedError,error:$error")
        if (request?.isForMainFrame != false) {
            activity.hasReceivedError = true
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        LogUtil.i("ArticleDetailActivity", "onPageFinished")
        activity.showWebViewResult()
        if (!activity.hasReceivedError) {
            activity.uploadReadRecord()
        }
    }
}
