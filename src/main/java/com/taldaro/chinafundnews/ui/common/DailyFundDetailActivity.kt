/*
 * Shows one fund notice or fund list article as HTML in a WebView created at run time. The article
 * either arrives whole in the launch intent or is fetched by doc id in refreshData. loadData then
 * fetches the HTML at its contentUrl, loadJsCss prepends the saved or freshly downloaded style
 * text, and loadWeb puts the result into a new WebView. An empty contentUrl or a failed fetch of
 * the article or its HTML calls loadFinish(true), while the WebView's page-finished callback calls
 * loadFinish(false). mWebView is shared by the back handling and by onDestroy, which tears it
 * down.
 */
package com.taldaro.chinafundnews.ui.common

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.taldaro.chinafundnews.databinding.ActivityDailyFundDetailBinding
import com.taldaro.chinafundnews.entity.HtmlBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ChannelManager
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.chinafundnews.utils.getJsCss
import com.taldaro.chinafundnews.utils.getStyleUrl
import com.taldaro.chinafundnews.utils.saveJsCss
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.StatusBarUtil

import okhttp3.ResponseBody

/**
 * 每日基金公告、基金榜单详情：公告（gonggao）和榜单（bangdan）频道的稿件，正文在网页中展示
 */
class DailyFundDetailActivity : BaseActivity<ActivityDailyFundDetailBinding>() {

    /**
     * These start as the intent's values; a passed InfoBean overrides mDocId and mChnlId in
     * handleView.
     */
    private var mDocId = ""
    private var mChnlId = ""
    private var mTitle = ""
    private var mInfoBean: InfoBean? = null
    private var mWebView: WebView? = null

    override fun initBar() {
        mTitleBar?.let {
            StatusBarUtil.darkModeAndPadding(this, it)
            it.setOnLeftClickListener {
                // Back steps through WebView history first and closes the page only when there is
                // none.
                if (mWebView?.canGoBack() == true) mWebView?.goBack() else finish()
            }
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        mDocId = intent.getStringExtra(EXTRA_DOC_ID) ?: ""
        mChnlId = intent.getStringExtra(EXTRA_CHNL_ID) ?: ""
        mTitle = intent.getStringExtra(EXTRA_TITLE) ?: ""
        mInfoBean = intent.getSerializableExtra(EXTRA_INFO_BEAN) as? InfoBean
        mInfoBean?.let {
            // docId prefers the bean's own string and falls back to metaInfo's number, while
            // chnlId prefers metaInfo's number and falls back to the bean's string. For example, a
            // bean with a null docId and a metaInfo.docId of 42 gives mDocId "42".
            mDocId = it.docId ?: it.metaInfo?.docId?.toString() ?: ""
            mChnlId = it.metaInfo?.chnlId?.toString() ?: it.chnlId ?: ""
        }
        // Without a given title the channel decides it: billboard docs are fund lists, the rest
        // fund notices.
        if (mTitle.isEmpty()) {
            mTitle = if (ChannelManager.isBangdan(mChnlId)) "基金榜单详情" else "每日基金公告"
        }
        mTitleBar?.titleText = mTitle
        setPageName(mTitle)
    }

    override fun initListener() {
    }

    override fun getViewBinding(): ActivityDailyFundDetailBinding =
        ActivityDailyFundDetailBinding.inflate(layoutInflater)

    override fun refreshData() {
        showLoadingLayout()
        // A bean from the intent is shown without a network call; the copy in a local val keeps
        // the smart cast.
        val bean = mInfoBean
        if (bean != null) {
            loadData(bean)
            return
        }
        ApiHelper.getDocDetail(mDocId).subscribe(object : CustomObserver<InfoBean>(this, false) {
            override fun onSuccess(response: InfoBean) {
                // The fetched bean is kept in mInfoBean, so a later refresh skips the request.
                mInfoBean = response
                loadData(response)
            }

            override fun onFailure(view: IBaseView?, message: String) {
                super.onFailure(view, message)
                LogUtil.e(TAG, "获取稿件数据失败,$message")
                loadFinish(true)
            }
        })
    }

    private fun loadData(bean: InfoBean) {
        mTitleBar?.run {
            rightText = "分享"
            // Share appears only once a bean is at hand, and it shares that bean.
            setOnRightClickListener {
                ShareManager.share(this@DailyFundDetailActivity, supportFragmentManager, bean)
            }
        }
        // Reported with mDocId as handleView or the intent supplied it, not with the bean's own
        // field.
        StatisUtil.readArticle(this, mDocId)
        val contentUrl = bean.contentUrl
        if (contentUrl.isNullOrEmpty()) {
            loadFinish(true)
            return
        }
        ApiHelper.accessHtml(GlideUtil.replaceLANUrl(contentUrl))
            .subscribe(object : CustomObserver<HtmlBean>(this, false) {
                override fun onSuccess(response: HtmlBean) {
                    loadJsCss(response.htmlContent)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                    LogUtil.e(TAG, "获取稿件内容失败,$message")
                    loadFinish(true)
                }
            })
    }

    /**
     * The article styles are fetched once and saved; without them the bare content is shown.
     */
    private fun loadJsCss(htmlContent: String) {
        val jsCss = getJsCss()
        if (jsCss.isEmpty()) {
            ApiHelper.accessUrl(getStyleUrl())
                .subscribe(object : CustomObserver<ResponseBody>(this, false) {
                    override fun onSuccess(response: ResponseBody) {
                        // string() reads the whole body. The text is saved before use, so later
                        // pages take the getJsCss branch and skip the download.
                        val css = response.string()
                        saveJsCss(css)
                        loadWeb(wrapContent(css, htmlContent))
                    }

                    override fun onFailure(view: IBaseView?, message: String) {
                        // A failed style download still shows the content, only without the style
                        // text and the con_txt wrapper.
                        loadWeb(htmlContent)
                    }
                })
        } else {
            loadWeb(wrapContent(jsCss, htmlContent))
        }
    }

    /**
     * For example, a css of "<style>p{}</style>" and a content of "<p>a</p>" give
     * "<style>p{}</style><div class='con_txt' id='ctrlfscont'><p>a</p></div>".
     */
    private fun wrapContent(css: String, htmlContent: String) =
        "$css<div class='con_txt' id='ctrlfscont'>$htmlContent</div>"

    private fun loadWeb(data: String) {
        // A fresh WebView is built on each call and replaces any earlier one in webFl, and
        // mWebView always points at the newest. It is built on the application context, not the
        // activity.
        val webView = WebView(applicationContext).also { mWebView = it }
        webView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        binding.webFl.removeAllViews()
        binding.webFl.addView(webView)

        webView.settings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above WebView blocks http resources in an https page by default; this
            // lets the page load them.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webView.settings.domStorageEnabled = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        // Wide viewport together with overview mode fits the page to the screen width when it
        // loads.
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Loading ends here, once the HTML has rendered, not when the data is handed over.
                loadFinish(false)
            }
        }
        // With a null base URL, relative links in the HTML are not resolved against any server.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key follows the same history-first rule as the title bar's left
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView?.canGoBack() == true) {
            mWebView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        mWebView?.run {
            // The page is blanked and its history cleared, and the WebView is detached from its
            // parent before destroy, as WebView requires.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        mWebView = null
        super.onDestroy()
    }

    companion object {
        private const val TAG = "DailyFundDetailActivity"
        private const val EXTRA_DOC_ID = "EXTRA_DOC_ID"
        private const val EXTRA_CHNL_ID = "EXTRA_CHNL_ID"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_INFO_BEAN = "EXTRA_INFO_BEAN"

        fun start(context: Context, bean: InfoBean, requestCode: Int? = null) {
            // Passes the whole bean, so the page opens without fetching the doc.
            start(context, Intent(context, DailyFundDetailActivity::class.java).putExtra(EXTRA_INFO_BEAN, bean), requestCode)
        }

        /**
         * Passes only ids, so refreshData fetches the doc by docId, and an empty title lets the
         * channel pick one.
         */
        fun start(context: Context, docId: String, chnlId: String, requestCode: Int? = null, title: String = "") {
            val intent = Intent(context, DailyFundDetailActivity::class.java)
                .putExtra(EXTRA_DOC_ID, docId)
                .putExtra(EXTRA_CHNL_ID, chnlId)
                .putExtra(EXTRA_TITLE, title)
            start(context, intent, requestCode)
        }

        private fun start(context: Context, intent: Intent, requestCode: Int?) {
            // A result is only requested when the caller is an AppCompatActivity and a requestCode
            // is given.
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                // Otherwise the page is started without waiting for a result.
                context.startActivity(intent)
            }
        }
    }
}
