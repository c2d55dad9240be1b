/*
 * Shows one web page in a full-size WebView under the title bar, with title, address, mourning and
 * tracking flags passed as intent extras by start. handleView reads the extras and builds the
 * WebView, and refreshData loads the address. Back presses step through page history first, and
 * onDestroy detaches and destroys the view.
 */
package com.taldaro.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.taldaro.common.databinding.ActivityWebviewBinding
import com.taldaro.common.utils.CommonConstant

/**
 * 通用网页页面：标题栏 + WebView
 */
open class WebviewActivity : BaseActivity<ActivityWebviewBinding>() {

    protected var mTitle: String = ""
    protected var mUrl: String = ""
    protected var mWebView: WebView? = null

    /** 是否跟随哀悼模式（置灰） */
    private var mOpenMourn = true

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_URL = "EXTRA_URL"

        /**
         * @param isOpenMourn 是否跟随哀悼模式
         * @param isUploadBehaviorLog 是否做页面埋点（页面名为标题）
         */
        fun start(context: Context, title: String?, url: String?, isOpenMourn: Boolean, isUploadBehaviorLog: Boolean) {
            // The class is named directly, so start opens this class and never a subclass.
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(CommonConstant.IS_OPEN_MOURN_KEY, isOpenMourn)
            intent.putExtra(CommonConstant.IS_UPLOAD_BEHAVIOR_KEY, isUploadBehaviorLog)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityWebviewBinding = ActivityWebviewBinding.inflate(layoutInflater)

    override fun handleView(savedInstanceState: Bundle?) {
        mTitle = intent.getStringExtra(EXTRA_TITLE) ?: ""
        mUrl = intent.getStringExtra(EXTRA_URL) ?: ""
        // Defaults to true when the extra is absent, so the mourning grey applies unless it is
        // turned off.
        mOpenMourn = intent.getBooleanExtra(CommonConstant.IS_OPEN_MOURN_KEY, true)
        if (intent.getBooleanExtra(CommonConstant.IS_UPLOAD_BEHAVIOR_KEY, false)) {
            // The tracking page name is the title, which is empty if none was passed.
            setPageName(mTitle)
        }
        mTitleBar?.setTitleText(mTitle)
        createWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView() {
        mWebView = WebView(this).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Appends the common agent marker to the default string instead of replacing it.
            settings.userAgentString = settings.userAgentString + " " + CommonConstant.COMMON_WEB_USER_AGENT
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webViewClient = WebViewClient()
        }
        binding.webLl.addView(mWebView)
    }

    override fun initListener() {
    }

    /**
     * 加载（子类可在 handleView 中改 mUrl）
     */
    override fun refreshData() {
        if (mUrl.isNotEmpty()) {
            mWebView?.loadUrl(mUrl)
        }
    }

    override fun judgeIsOpenMournModel() {
        if (mOpenMourn) {
            super.judgeIsOpenMournModel()
        }
    }

    override fun onBackPressed() {
        // Back first walks the WebView's history, and the activity closes only from its first
        // page.
        if (mWebView?.canGoBack() == true) {
            mWebView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        mWebView?.let {
            // The view is removed from its parent before it is destroyed, and the field is cleared
            // so the destroyed view is not used again.
            binding.webLl.removeView(it)
            it.destroy()
        }
        mWebView = null
        super.onDestroy()
    }
}
