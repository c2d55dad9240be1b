/*
 * Hosts a WebView that is created in code, added to web_ll and set up for JavaScript and DOM
 * storage, then loads mUrl at the end of handleView, so mUrl must already hold the address by
 * then. Subclasses hook in through addJsInterface, which runs just before the load. While the page
 * is scrolled, the title bar slides up with it unless setTitleFixed(true) was called. The back key
 * walks the WebView's history before it closes the page, and onDestroy detaches and destroys the
 * WebView.
 */
package com.taldaro.chinafundnews.ui.funddata

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.taldaro.chinafundnews.databinding.ActivityFundBaseWebBinding
import com.taldaro.common.base.BaseActivity

/**
 * 基金数据网页基类：在 web_ll 中创建 WebView 并加载 mUrl；子类在 initBar 中设置 mTitle、mUrl，并通过
 * addJsInterface 注册自己的 JS 接口
 */
open class FundBaseActivity : BaseActivity<ActivityFundBaseWebBinding>() {

    var mWebView: WebView? = null
    var mTitle: String = ""
    var mUrl: String = ""

    /** A fixed title bar stays in place; otherwise it moves up with the page as it scrolls. */
    private var mTitleFixed = false

    override fun getViewBinding(): ActivityFundBaseWebBinding {
        return ActivityFundBaseWebBinding.inflate(layoutInflater)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        // The local stays non-null for the setup below, while mWebView keeps the same instance for
        // onKeyDown and onDestroy.
        val webView = WebView(this).also { mWebView = it }
        webView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.webLl.addView(webView)

        val settings = webView.settings
        settings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Pages of the fund tools navigate inside this WebView.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                mTitleBar?.let {
                    // The bar moves up by the scroll distance, capped at its own height: with a
                    // 120 px bar, scrollY 50 gives -50 and scrollY 300 gives -120, so the bar
                    // stays fully moved out.
                    if (!mTitleFixed) it.translationY = -minOf(scrollY, it.height).toFloat()
                }
            }
        }
        // This runs before loadUrl, so the page's scripts can reach the interfaces from the first
        // load.
        addJsInterface()
        webView.loadUrl(mUrl)
    }

    override fun initListener() {
    }

    /**
     * 子类在此注册JS接口
     */
    open fun addJsInterface() {
    }

    /**
     * 设置标题栏是否固定，不随页面滚动移走
     */
    fun setTitleFixed(fixed: Boolean) {
        mTitleFixed = fixed
        // While the bar is fixed the scroll listener stops moving it, so without this reset it
        // would stay at its last offset.
        if (fixed) mTitleBar?.translationY = 0f
    }

    /**
     * 设置标题栏和状态栏背景色：标题栏延伸到状态栏下，两者同色
     */
    fun setTitleStatusBarBg(color: Int) {
        mTitleBar?.setBackgroundColor(color)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The WebView's own history is used up first, and only then does the key reach the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView?.canGoBack() == true) {
            mWebView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        mWebView?.run {
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        mWebView = null
        super.onDestroy()
    }
}
