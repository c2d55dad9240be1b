/*
 * Shows a web page inside the app for an ad, an article bean, or an article fetched by doc id,
 * chosen from the intent extras that the companion start methods set. handleView copies those
 * extras into the fields and sets the title. refreshData then picks the source, wires the share
 * button, and calls either loadWeb or loadFinish(true) when there is nothing to show. loadWeb
 * builds a fresh WebView, keeps it in mWebView and reports the page outcome through
 * hasReceivedError. Links tapped inside the page go through a confirm dialog to openBrowser, back
 * navigation walks the WebView history before closing, and onDestroy tears the WebView down.
 */
package com.taldaro.chinafundnews.ui.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.taldaro.chinafundnews.databinding.ActivityDailyFundDetailBinding
import com.taldaro.chinafundnews.entity.AdvBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.AlertDialogUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.ToastUtil

/**
 * 链接类的Activity
 */
class LinkActivity : BaseActivity<ActivityDailyFundDetailBinding>() {

    /**
     * Set only from EXTRA_ADV_BEAN; when non-null it takes priority over both article paths in
     * refreshData and supplies the title.
     */
    private var mAdvBean: AdvBean? = null
    /**
     * Empty string when the extra is missing; read only by the getDocDetail fallback, which runs
     * when neither bean was passed.
     */
    private var mDocId = ""
    /**
     * Reassigned in onSuccess, and the share listeners read mInfoBean when clicked, so they see
     * the fetched article.
     */
    internal var mInfoBean: InfoBean? = null
    /**
     * The WebView most recently created by loadWeb; null before any load and after destroyWebView,
     * which is why every caller checks it.
     */
    private var mWebView: WebView? = null

    /**
     * 模式：finish若有webview无法返回上一级时，销毁当前界面
     */
    override fun initBar() {
        /***
         * 1.沉浸式状态栏
         * 2.标题栏
         */
        mTitleBar?.let {
            StatusBarUtil.darkModeAndPadding(this@LinkActivity, it)
            // Mirrors onKeyDown: step back in the page history if there is any, otherwise close
            // the activity.
            it.setOnLeftClickListener {
                if (mWebView != null && mWebView!!.canGoBack()) mWebView!!.goBack() else {
                    finish()
                }
            }
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {

        // A missing docId becomes "", and a missing or differently typed bean becomes null through
        // the safe cast, so refreshData falls through to the next source.
        mDocId = intent.getStringExtra(EXTRA_DOC_ID) ?: ""
        mInfoBean = intent.getSerializableExtra(EXTRA_INFO_BEAN) as? InfoBean
        mAdvBean = intent.getSerializableExtra(EXTRA_ADV_BEAN) as? AdvBean

        mTitleBar?.run {
            // The ad title is used whenever an ad was passed, even if that title is null;
            // otherwise the fixed app name text.
            setTitleText(if (mAdvBean != null) mAdvBean?.title else "中国基金报")
        }
    }

    override fun initListener() {
    }

    override fun getViewBinding(): ActivityDailyFundDetailBinding = ActivityDailyFundDetailBinding.inflate(layoutInflater)

    override fun refreshData() {

        // Each branch below ends either in loadWeb, whose onPageFinished calls loadFinish, or in a
        // direct loadFinish(true) when there is no link or the request fails.
        showLoadingLayout()
        // 1. 从广告点进来的链接界面
        if (mAdvBean != null) {
            // Ads get a share button only when shareLink is present and not blank, while articles
            // always get one.
            mAdvBean?.shareLink?.let { shareLink ->
                if (shareLink.isNotBlank()) {
                    mTitleBar?.run {
                        setRightText("分享")
                        setOnRightClickListener {
                            ShareManager.share(supportFragmentManager, mAdvBean!!)
                        }
                    }
                }
            }
            // A null clickLink leaves nothing to display, so the loading state is ended with true,
            // the same value passed after a page error.
            mAdvBean!!.clickLink?.let { clickLink ->
                loadWeb(clickLink)
            } ?: run {
                loadFinish(true)
            }
        }

        // 2. 从文章里进来的信息
        else {
            if (mInfoBean != null) {
                mTitleBar?.run {
                    setRightText("分享")
                    setOnRightClickListener {
                        ShareManager.share(this@LinkActivity, supportFragmentManager, mInfoBean!!)
                    }
                }
                // Article path: metaInfo.linkDoc is the page to load, and the read is recorded
                // whether or not a link exists.
                mInfoBean?.metaInfo?.linkDoc?.let { linkDoc ->
                    loadWeb(linkDoc)
                } ?: run {
                    loadFinish(true)
                }
                // record!!
                StatisUtil.readArticle(this@LinkActivity, mInfoBean?.docId)
            } else {
                // Neither bean was supplied, so the article is fetched by mDocId; the response
                // fills mInfoBean and then follows the same share, record and load steps as the
                // article path.
                ApiHelper.getDocDetail(mDocId).subscribe(object : CustomObserver<InfoBean>(this@LinkActivity, false) {
                    override fun onSuccess(response: InfoBean) {
                        mInfoBean = response
                        // record!!
                        StatisUtil.readArticle(this@LinkActivity, mInfoBean?.docId)
                        mInfoBean?.let { infoBean ->
                            mTitleBar?.run {
                                setRightText("分享")
                                setOnRightClickListener {
                                    ShareManager.share(this@LinkActivity, supportFragmentManager, mInfoBean!!)
                                }
                            }
                        }
                        mInfoBean?.metaInfo?.linkDoc?.let { linkDoc ->
                            loadWeb(linkDoc)
                        } ?: run {
                            loadFinish(true)
                        }
                    }

                    // The base handler runs first, then loading ends with true because there is no
                    // page to load.
                    override fun onFailure(view: IBaseView?, message: String) {
                        super.onFailure(view, message)
                        LogUtil.e(TAG, "获取文章数据失败")
                        loadFinish(true)
                    }
                })
            }
        }
    }

    /**
     * Reset in onPageStarted and set in onReceivedError, so onPageFinished reports whether any
     * error arrived during the current load; for example start, error, finish gives
     * loadFinish(true).
     */
    internal var hasReceivedError = false
    fun loadWeb(url: String) {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // Built with the application context; every call adds a new WebView to webFl and repoints
        // mWebView to it.
        val webView = WebView(applicationContext).also {
            mWebView = it
        }
        webView.layoutParams = params
        webView.overScrollMode = View.OVER_SCROLL_NEVER //去除拖动到最底部时的阴影
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        binding.webFl.addView(webView)

        //支持js支援
        webView.settings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= 21) {
            // Guarded because mixedContentMode is available only from API 21.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        //设置应用缓存
        webView.settings.domStorageEnabled = true
        //设置缓存模式
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //支持zoom
        webView.settings.setSupportZoom(true) //是否支持放大缩小
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false //不显示webview缩放按钮

        // The client never lets the WebView follow a link itself: each navigation is answered with
        // a dialog, and the method returns true.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                LogUtil.i(TAG, "shouldOverrideUrlLoading,url:" + request?.url)
                // When request is null, toString on the null URI yields the text "null", which is
                // what the dialog would pass to openBrowser.
                val urlStr = request?.url.toString()
                try {
                    // Anything thrown while showing the dialog is caught and ignored, so the
                    // method still returns true and the page stays where it was.
                    AlertDialogUtil.showDialog(
                        this@LinkActivity,
                        "温馨提示",
                        "即将跳转到浏览器加载,该服务由第三方提供。",
                        false,
                        null,
                        null,
                        0,
                        0,
                        { dialog, _ ->
                            openBrowser(urlStr)
                            dialog.dismiss()
                        },
                        { dialog, _ ->
                            dialog.dismiss()
                        })
                } catch (e: Throwable) {
                }
                // Returning true stops the WebView from loading the URL, so the confirm button is
                // the only way the link opens, and it opens in an external app.
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogUtil.i(TAG, "onPageStarted,url:$url")
                hasReceivedError = false
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                LogUtil.i(TAG, "onReceivedError,error:$error")
                hasReceivedError = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogUtil.i(TAG, "onPageFinished,url:$url")
                // The only place where a started page load hands its result to loadFinish.
                loadFinish(hasReceivedError)
            }
        }

        webView.loadUrl(url)
    }

    /**
     * 调用浏览器打开
     * @param url html url
     */
    fun openBrowser(url: String?) {
        // ACTION_VIEW with the parsed URI lets any app that handles that scheme open it; the
        // chooser asks the user to pick one.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)

        // resolveActivity returns null when no installed app can handle the URI; then only a toast
        // is shown and nothing is started.
        if (intent.resolveActivity(packageManager) != null) { //可能会出现没有打开任何浏览器以及没有可以打开该网页的浏览器
            val componentName = intent.resolveActivity(packageManager)
            LogUtil.d(TAG, componentName.className)
            startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            ToastUtil.showToast("链接错误或无浏览器")
        }
    }

    /**
     * The WebView is torn down before the base class's onDestroy runs.
     */
    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    /**
     * 销毁webview
     */
    private fun destroyWebView() {
        if (mWebView != null) {
            // A blank page is loaded first. Then the history is cleared and the view is detached
            // from its parent before destroy. Finally the field is nulled, so later back presses
            // find no WebView.
            mWebView!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            mWebView!!.clearHistory()

            (mWebView!!.parent as ViewGroup).removeView(mWebView)
            mWebView!!.destroy()
            mWebView = null
        }
    }

    //点击返回上一页面而不是退出浏览器
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only a back key-down with existing page history is consumed; every other key or state
        // goes to the default handling.
        if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView?.canGoBack() == true) {
                mWebView?.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {

        /**
         * All three overloads share one rule: startActivityForResult is used only when the context
         * is an AppCompatActivity and a requestCode is given; otherwise startActivity is used and
         * any requestCode is ignored.
         */
        fun start(context: Context, docId: String, requestCode: Int? = null) {
            val intent = Intent(context, LinkActivity::class.java)
            intent.putExtra(EXTRA_DOC_ID, docId)
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        fun start(context: Context, bean: InfoBean, requestCode: Int? = null) {
            val intent = Intent(context, LinkActivity::class.java)
            intent.putExtra(EXTRA_INFO_BEAN, bean)
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        fun start(context: Context, bean: AdvBean, requestCode: Int? = null) {
            //包含链接
            bean.clickLink?.let { linkStr ->
                val docId = Regex("docId=[0-9]{7}").find(linkStr)?.value?.substring(6)?.toIntOrNull()
                // Ads whose link carries an article id skip this screen. Example: for
                // "...docId=1234567&docType=2", substring(6) of "docId=1234567" gives 1234567 and
                // substring(8) of "docType=2" gives 2, so startDetailActivity runs with type 2.
                // Without docType the type defaults to 1. Only the first seven digits of docId and
                // one digit of docType are read, and an id shorter than seven digits does not
                // match, so that ad opens here.
                val docType = Regex("docType=[0-9]").find(linkStr)?.value?.substring(8)?.toIntOrNull()
                if (docId != null) {
                    startDetailActivity(context, docType ?: 1, docId, requestCode)
                    return
                }
            }
            val intent = Intent(context, LinkActivity::class.java)
            intent.putExtra(EXTRA_ADV_BEAN, bean)
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        //Region Variable
        private const val TAG = "LinkActivity"
        /**
         * Extra keys written by the start overloads and read back in handleView.
         */
        private const val EXTRA_DOC_ID = "EXTRA_DOC_ID"
        private const val EXTRA_INFO_BEAN = "EXTRA_INFO_BEAN"
        private const val EXTRA_ADV_BEAN = "EXTRA_ADV_BEAN"
        //EndRegion
    }
}
