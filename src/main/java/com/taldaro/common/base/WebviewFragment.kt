/*
 * Hosts a WebView in the shared web layout with the title bar hidden; handleView builds the view
 * and refreshData loads mUrl. The WebView lives only as long as the fragment's view: onDestroyView
 * detaches and destroys it, and a recreated view gets a new one.
 */
package com.taldaro.common.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.taldaro.common.databinding.ActivityWebviewBinding
import com.taldaro.common.utils.CommonConstant

/**
 * 通用网页 Fragment：地址取自 arguments 的 EXTRA_URL，首次显示时加载
 */
open class WebviewFragment : BaseFragment<ActivityWebviewBinding>() {

    protected var mWebView: WebView? = null
    protected var mUrl: String = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityWebviewBinding =
        ActivityWebviewBinding.inflate(inflater, container, false)

    override fun handleView(savedInstanceState: Bundle?) {
        binding.titleBar.visibility = View.GONE
        mUrl = arguments?.getString("EXTRA_URL") ?: ""
        createWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected open fun createWebView() {
        mWebView = WebView(mContext).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.userAgentString = settings.userAgentString + " " + CommonConstant.COMMON_WEB_USER_AGENT
            webViewClient = WebViewClient()
        }
        binding.webLl.addView(mWebView)
    }

    override fun initListener() {
    }

    override fun refreshData() {
        // With a missing or empty argument, nothing loads.
        if (mUrl.isNotEmpty()) {
            mWebView?.loadUrl(mUrl)
        }
    }

    override fun onDestroyView() {
        mWebView?.let {
            binding.webLl.removeView(it)
            it.destroy()
        }
        // Cleared so that refreshData does nothing once the view is gone.
        mWebView = null
        super.onDestroyView()
    }
}
