/*
 * Hosts a single WebView page opened through start, which packs the URL, title, share fields and
 * cache flag into intent extras that handleView reads back before building and configuring the
 * WebView. The web view client and chrome client feed page events back into shared fields: the
 * current page URL, an error flag, and the first page title, which fills in any title or share
 * text the caller left empty. The title bar's share button reads those share fields at tap time,
 * so values the page sets later through the JavaScript bridge take effect. When the starting URL's
 * host passes isZensanexUrl, BaseJavaScriptMethods is exposed to page script to set the title,
 * colors and share data, read login data, and close or redirect the page. File picks, load errors
 * and login-status events go to a picker dialog, the analytics SDK and page script respectively.
 */
package com.taldaro.chinafundnews.ui.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.depthlink.DepthLinkManager
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.databinding.ActivityWebviewBinding
import com.taldaro.common.ext.invisible
import com.taldaro.common.ext.visible
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.widget.picGetterDialog.OnPicGetterListener
import com.taldaro.common.widget.picGetterDialog.PicGetterDialog

import java.io.File

/**
 * Open so subclasses can override the protected hooks such as goPageBack, initWebView and the
 * client setup methods; the binding type ties the layout to one that holds the webLl container.
 */
open class UniversalWebViewActivity : BaseActivity<ActivityWebviewBinding>() {

    /**
     * Keys shared by start and handleView; a key renamed in one place but not the other makes
     * handleView silently fall back to its defaults.
     */
    companion object {
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_IS_TITLE_FIXED = "EXTRA_IS_TITLE_FIXED"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_SUPPORT_SHARE = "EXTRA_SUPPORT_SHARE"
        private const val EXTRA_SHARE_TITLE_KEY = "EXTRA_SHARE_TITLE_KEY"
        private const val EXTRA_SHARE_URL_KEY = "EXTRA_SHARE_URL_KEY"
        private const val EXTRA_SHARE_IMAGE_KEY = "EXTRA_SHARE_IMAGE_KEY"
        private const val EXTRA_SHARE_DESC_KEY = "EXTRA_SHARE_DESC_KEY"
        private const val EXTRA_SUPPORT_CACHE = "EXTRA_SUPPORT_CACHE"

        private const val TAG = "UniversalWebViewActivity"
        /**
         * directLoadUrl is what the WebView loads, while url is only the share link, which
         * initData replaces with directLoadUrl when it arrives empty. A result is requested only
         * when requestCode is non-null and context is an AppCompatActivity; any other context gets
         * a plain startActivity and the request code is dropped.
         */
        fun start(
            context: Context,
            directLoadUrl: String,
            isSupportShare: Boolean = true,
            title: String = "",
            url: String? = "",
            shareTitle: String? = "",
            shareImageUrl: String? = null,
            shareDesc: String? = null,
            isSupportCache: Boolean = true,
            requestCode: Int? = null
        ) {
            val intent = Intent()
            intent.setClass(context, UniversalWebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, directLoadUrl)
            intent.putExtra(EXTRA_SUPPORT_SHARE, isSupportShare)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_SHARE_URL_KEY, url)
            intent.putExtra(EXTRA_SHARE_TITLE_KEY, shareTitle)
            intent.putExtra(EXTRA_SHARE_IMAGE_KEY, shareImageUrl)
            intent.putExtra(EXTRA_SHARE_DESC_KEY, shareDesc)
            intent.putExtra(EXTRA_SUPPORT_CACHE, isSupportCache)
            if (context is AppCompatActivity && requestCode != null) context.startActivityForResult(
                intent,
                requestCode
            )
            else context.startActivity(intent)
        }
    }

    /**
     * 是否接收过错误信息
     */
    private var hasReceivedError = false

    /**
     * Defaults to false when the intent lacks EXTRA_IS_TITLE_FIXED; in this class it is only read
     * for logging in onReceivedTitle.
     */
    protected var isTitleFixed: Boolean = false

    /**
     * Created in createWebView and nulled in destroyWebView; several methods use !! on it, so they
     * must only run between those two calls.
     */
    private var mWebView: WebView? = null
    /**
     * Single-Uri callback from the older openFileChooser path; like the field below it is answered
     * once and then set to null so a later pick cannot reach a stale request.
     */
    private var mUploadMsg: ValueCallback<Uri>? = null
    /**
     * Multi-Uri callback stored by onShowFileChooser; showImageChooseDialog prefers it over the
     * single-Uri one when both are set.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    // 标题
    protected var mTitle = ""

    // 链接地址
    private var mUrl = ""

    // 分享标题
    private var mShareTitle = ""

    // 分享图标
    private var mShareIcon = ""

    // 分享描述
    private var mShareDesc = ""

    // 分享链接地址
    private var mShareLink = ""

    // 当前加载页面地址
    @Volatile
    private var mCurrentPageUrl = ""

    // 是否第一次设置网页标题
    private var isFirstSetWebTitle = true

    // 是否支持分享
    private var isSupportShare = true

    // 是否支持页面缓存
    private var isSupportCache = true

    /**
     * The back icon goes through goPageBack while the close icon finishes at once; the right
     * button shares the mShare* fields as they are when tapped, not as they are when this runs.
     */
    override fun initBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        mTitleBar?.let {
            it.setShowDividerLine(false)
            StatusBarUtil.darkModeAndPadding(this, it)
            it.setOnLeftIconListener { goPageBack() }
            it.setOnLeftCloseListener { finish() }
            it.setOnRightClickListener {
                ShareManager.share(
                    supportFragmentManager,
                    mShareLink,
                    mShareTitle,
                    mShareIcon,
                    mShareDesc
                )
            }
            it.setLeftCloseIcon(
                ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.ic_close
                )
            )
            // Starts hidden and is only made visible by goPageBack after the WebView steps back in
            // its history.
            it.mLeftCloseIv.visibility = View.INVISIBLE
        }
    }

    /**
     * With history, steps back and keeps the page open, revealing the close icon so the user can
     * still leave in one tap; with none, hides the icon and finishes. Shared by the title bar back
     * icon and the hardware back key.
     */
    protected open fun goPageBack() {
        if (mWebView != null && mWebView!!.canGoBack()) {
            mWebView!!.goBack()
            // 已有返回记录，显示左关闭按钮
            mTitleBar?.mLeftCloseIv?.visibility = View.VISIBLE
            return
        }
        mTitleBar?.mLeftCloseIv?.visibility = View.GONE
        finish()
    }

    /**
     * Every extra is read before setup because the steps below depend on them: initWebView picks
     * the cache mode from isSupportCache, registerJsInterface checks mUrl, and initData falls back
     * to mUrl for the share link. createWebView must run first, since the init methods reach
     * mWebView through safe calls that would quietly do nothing on null.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("通用webview")
        mTitle = intent.getStringExtra(EXTRA_TITLE) ?: ""
        mUrl = intent.getStringExtra(EXTRA_URL) ?: ""
        isTitleFixed = intent.getBooleanExtra(EXTRA_IS_TITLE_FIXED, false)
        isSupportShare = intent.getBooleanExtra(EXTRA_SUPPORT_SHARE, true)
        mShareTitle = intent.getStringExtra(EXTRA_SHARE_TITLE_KEY) ?: ""
        mShareLink = intent.getStringExtra(EXTRA_SHARE_URL_KEY) ?: ""
        mShareIcon = intent.getStringExtra(EXTRA_SHARE_IMAGE_KEY) ?: ""
        mShareDesc = intent.getStringExtra(EXTRA_SHARE_DESC_KEY) ?: ""
        isSupportCache = intent.getBooleanExtra(EXTRA_SUPPORT_CACHE, true)

        createWebView()
        initWebView()
        registerJsInterface()
        initWebViewClient()
        initWebChromeClient()

        initData()
        setWebViewLoginStatusCall()
    }

    /**
     * An empty mUrl loads nothing and leaves the container hidden. Otherwise the user-agent marker
     * is added before loadUrl so the first request already carries it; the !! on mWebView means
     * this must not run after onDestroy.
     */
    override fun refreshData() {
        if (TextUtils.isEmpty(mUrl).not()) {
            showLoadingLayout()
            LogUtil.d(TAG, "webview加载url：$mUrl")
            setUserAgent()
            mWebView!!.loadUrl(mUrl)
        }
    }

    /**
     * A caller title is shown at once and passed to setCollectTitleData; with none,
     * onReceivedTitle supplies one when the page reports it.
     */
    private fun initData() {
        if (mTitle.isNotEmpty()) {
            mTitleBar?.setTitleText(mTitle)
            setCollectTitleData(mTitle)
        }
        if (isSupportShare) mTitleBar?.setRightText("分享")
        // Sharing without an explicit link shares the loaded URL: start with directLoadUrl X and
        // url left empty shares X.
        if (mShareLink.isEmpty()) mShareLink = mUrl
    }

    private fun createWebView() {
        // Built in code with the application context rather than the activity, filling webLl;
        // destroyWebView later detaches and destroys it.
        mWebView = WebView(applicationContext)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mWebView?.let {
            it.layoutParams = layoutParams
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.isVerticalScrollBarEnabled = false
            it.isHorizontalScrollBarEnabled = false
        }
        binding.webLl.addView(mWebView)
        // 页面加载完成前先隐藏
        binding.webLl.invisible()
    }

    /**
     * JavaScript and DOM storage are on because page script and the bridge need them; text zoom is
     * pinned to 100 percent so the system font scale does not resize page text, and pinch zoom
     * works with the on-screen zoom buttons hidden.
     */
    protected open fun initWebView() {
        mWebView?.let {
            val wsm: WebSettings = it.settings
            wsm.javaScriptEnabled = true
            // mixedContentMode exists only from API 21, hence the version guard.
            if (Build.VERSION.SDK_INT >= 21) {
                wsm.mixedContentMode = 0
            }
            wsm.textZoom = 100
            wsm.domStorageEnabled = true
            if (isSupportCache) wsm.cacheMode = WebSettings.LOAD_DEFAULT // 默认缓存策略
            else wsm.cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存，只从网络获取数据
            wsm.setSupportZoom(true)
            wsm.builtInZoomControls = true
            wsm.displayZoomControls = false
            // Wide viewport together with overview mode opens the page zoomed out so its declared
            // width fits the screen.
            wsm.useWideViewPort = true
            wsm.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            wsm.loadWithOverviewMode = true
            it.requestFocus()
        }
    }

    /**
     * 打开浏览器
     * @param targetUrl
     */
    private fun openBrowser(targetUrl: String) {
        // Hands the URL to another app through a chooser; resolveActivity first checks that some
        // installed app handles a VIEW of this URI, otherwise only a toast is shown.
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        //这里设置外部浏览器访问的地址
        intent.data = Uri.parse(targetUrl)
        if (intent.resolveActivity(packageManager) != null) {
            LogUtil.d(TAG, intent.resolveActivity(packageManager).className)
            //系统中有可以打开这个超链接的app
            startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            //系统中没有可以打开这个超链接的app
            ToastUtil.showToast("链接错误或无浏览器")
        }
    }

    private fun isNeedOpenBrowser(url: String): Boolean {
        // Matches an extension anywhere in the URL, not only at its end, so a query such as
        // ?file=a.pdf also counts. Only the .pdf and .xlsl checks ignore case: a URL ending in
        // .PDF matches, one ending in .TXT does not.
        return url.contains(".pdf", true) || url.contains(
            ".xlsl",
            true
        ) || url.contains(".xls") || url.contains(".doc") || url.contains(
            ".docx"
        ) || url.contains(".txt") || url.contains(".ppt") || url.contains(".pptx")
    }

    protected open fun initWebViewClient() {
        mWebView?.webViewClient = object : WebViewClient() {
            // Every non-empty link is handled here and true is returned so the WebView does not
            // load it a second time: document links go to openBrowser and this page stays as it
            // is, all others load in the same view. A null view or empty URL falls back to the
            // default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // H5页面链接跳转控制
                if (url.isNullOrEmpty().not() && view != null) {
                    if (isNeedOpenBrowser(url!!)) openBrowser(url!!)
                    else view.loadUrl(url!!)
                    return true
                } else {
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

            // Each new load records its URL for getNativeToken and clears the error flag, so an
            // error on the previous page does not mark this one as failed.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogUtil.i(TAG, "onPageStarted,url:${url}")
                mCurrentPageUrl = url ?: ""
                hasReceivedError = false
            }

            // Only main-document HTTP errors are reported, with their reason phrase; this path
            // leaves hasReceivedError unchanged, so onPageFinished still treats such a page as
            // loaded.
            override fun onReceivedHttpError(
                view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                request?.let {
                    if (it.isForMainFrame)
                        onReceivedErrorCall(errorResponse?.reasonPhrase.toString())
                }
            }

            // The flag is set for any failed request, subresources included, but only main-frame
            // failures are reported to analytics.
            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                LogUtil.i(TAG, "onReceivedError,error:" + error)
                hasReceivedError = true
                request?.let {
                    if (it.isForMainFrame)
                        onReceivedErrorCall(error?.description.toString())
                }
            }

            // Passes the flag gathered since onPageStarted to loadFinish and reveals the container
            // hidden in createWebView; this runs even after an error.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogUtil.i(TAG, "onPageFinished,url:${url}")
                loadFinish(hasReceivedError)
                binding.webLl.visible()
            }
        }
    }

    protected open fun initWebChromeClient() {
        mWebView?.webChromeClient = object : WebChromeClient() {
            // The one- and two-argument forms pass on to the three-argument form with empty
            // strings, which stores the single-Uri callback; the accept type and capture values
            // are never used.
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                openFileChooser(uploadMsg, "")
            }

            fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
                openFileChooser(uploadMsg, acceptType, "")
            }

            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri>,
                acceptType: String,
                capture: String
            ) {
                mUploadMsg = uploadMsg
                showImageChooseDialog()
            }

            // Returning true means this class has taken the callback and must answer it once,
            // which the picker dialog does on success, failure or cancel.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                mFilePathCallback = filePathCallback
                showImageChooseDialog()
                return true
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                // Grants the requesting origin location access without asking the user; the final
                // false means the grant is not retained for later requests.
                callback.invoke(origin, true, false)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                LogUtil.i(TAG, "newProgress：$newProgress")
            }

            // Only the first non-empty title is used, since isFirstSetWebTitle stays false after
            // it; titles of later pages are ignored. It becomes the bar title only when the caller
            // gave none, and the share title and description only when those are still empty, so
            // earlier values from the caller or the bridge win.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                LogUtil.i(TAG, "title：$title，isTitleFixed：$isTitleFixed")
                if (title.isNullOrEmpty().not() && isFirstSetWebTitle) {
                    isFirstSetWebTitle = false
                    //默认未设置前，设置WEB标题为APP标题
                    if (mTitle.isEmpty()) {
                        mTitleBar?.setTitleText(title)
                        setCollectTitleData(title!!)
                    }
                    //默认未定则设置为该值
                    if (mShareTitle.isEmpty()) mShareTitle = title!!
                    if (mShareDesc.isEmpty()) mShareDesc = title!!
                }
            }
        }
    }

    /**
     * A new dialog is built for each request and its listener answers whichever callback is
     * pending when the result arrives.
     */
    private fun showImageChooseDialog() {
        val pgDialog = PicGetterDialog()
        pgDialog.setOnPicGetterListener(object : OnPicGetterListener {
            override fun onSuccess(bitmap: Bitmap?, picPath: String?) {
                // An empty path counts as no pick: the multi-Uri callback gets an empty array, the
                // single-Uri one gets null.
                if (picPath.isNullOrEmpty()) {
                    if (mFilePathCallback != null) {
                        mFilePathCallback!!.onReceiveValue(arrayOf())
                        mFilePathCallback = null
                    } else if (mUploadMsg != null) {
                        mUploadMsg!!.onReceiveValue(null)
                        mUploadMsg = null
                    }
                } else {
                    // A path P becomes a file Uri for P, wrapped in a one-element array for the
                    // multi-Uri callback or passed alone to the single-Uri one.
                    val result = Uri.fromFile(File(picPath))
                    if (mFilePathCallback != null) {
                        mFilePathCallback!!.onReceiveValue(arrayOf(result))
                        mFilePathCallback = null
                    } else {
                        mUploadMsg!!.onReceiveValue(result)
                        mUploadMsg = null
                    }
                }
            }

            // On failure the dialog is dismissed here, the message or a fallback text is shown,
            // and both callbacks are answered with null.
            override fun onFailure(errorMsg: String?) {
                pgDialog.dismiss()
                showToast(errorMsg ?: "发生异常了")
                releaseUploadMessage()
            }

            override fun onCancel() {
                releaseUploadMessage()
            }
        })
        pgDialog.show(supportFragmentManager)
    }


    /**
     * 释放文件选择回调
     */
    private fun releaseUploadMessage() {
        // Answers each pending callback with null and clears it, so the page can start a new file
        // request later.
        if (mFilePathCallback != null) {
            mFilePathCallback!!.onReceiveValue(null)
            mFilePathCallback = null
        }
        if (mUploadMsg != null) {
            mUploadMsg!!.onReceiveValue(null)
            mUploadMsg = null
        }
    }

    override fun getViewBinding(): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    override fun initListener() {
    }

    override fun onDestroy() {
        // The WebView is torn down before super.onDestroy runs.
        destroyWebView()
        super.onDestroy()

    }

    /**
     * Blanks the page with empty HTML and clears its history, then detaches the view from its
     * parent before destroy; nulling the field turns later safe calls into no-ops.
     */
    private fun destroyWebView() {
        mWebView?.let {
            it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            it.clearHistory()
            (it.parent as ViewGroup).removeView(it)
            it.destroy()
            mWebView = null
        }
    }

    /**
     * @param keyCode 监听手机返回键
     * @param event
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 是按下
        if (event?.action == KeyEvent.ACTION_DOWN) {
            // 是back键
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is intercepted only while the WebView has history, reusing goPageBack and
                // its close-icon handling; otherwise the key goes to the default handling.
                if (mWebView?.canGoBack() == true) {
                    goPageBack()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onReceivedErrorCall(errorMsg: String) {
        // Reports with the caller title and the starting URL, not the page URL at the time of the
        // failure; nothing is sent when mUrl is empty.
        if (mUrl.isNotEmpty()) {
            val systemLogErrorEvent =
                SystemLogErrorEvent(title = mTitle, url = mUrl, msg = errorMsg)
            DataAnalysisSdk.SystemLogEvent(systemLogErrorEvent)
        }
    }

    private fun isRegisterJsInterface(): Boolean {
        // Decided once from the starting URL, so the bridge stays attached for every later page in
        // this WebView, even after navigating to another host.
        return isZensanexUrl(mUrl)
    }

    /**
     * Compares the last two dot-separated host labels with a fixed domain and needs at least three
     * labels: host a.b.c splits into [a, b, c] and yields b.c, while a two-label host b.c is
     * rejected. Empty or host-less URLs return false.
     */
    private fun isZensanexUrl(url: String): Boolean {
        if (url.isNotEmpty()) {
            val uri = Uri.parse(url)
            val host = uri.host
            val juststr = host?.split(".")
            if (!juststr.isNullOrEmpty() && juststr.size >= 3) {
                val domain = juststr!![juststr!!.size - 2] + "." + juststr!![juststr!!.size - 1]
                if (domain.isNotEmpty() && domain == "zensanex.com") {
                    return true
                }
            }
        }
        return false
    }

    private fun registerJsInterface() {
        if (isRegisterJsInterface()) {
            // Exposed to page script as androidNativeApi; the interface only reaches pages loaded
            // after this call, so it must come before any loadUrl.
            mWebView?.addJavascriptInterface(BaseJavaScriptMethods(), "androidNativeApi")
        }
    }

    /**
     * WebView calls these from a background thread, so view changes go through runOnUiThread; each
     * catch logs the failure and reports it to the analytics SDK instead of letting it reach the
     * bridge.
     */
    inner class BaseJavaScriptMethods {

        /**
         * The title is posted to the UI thread; a null title changes nothing.
         */
        @android.webkit.JavascriptInterface
        fun setAppTitle(appTitle: String?) {
            LogUtil.d(TAG, "基金数据H5-设置标题：${appTitle}")
            try {
                runOnUiThread {
                    if (appTitle != null) mTitleBar?.setTitleText(appTitle)
                }
            } catch (e: Exception) {
                if (e.message != null) {
                    LogUtil.i(TAG, e.message + "设置页面标题出错")
                }
                val systemLogErrorEvent =
                    SystemLogErrorEvent(
                        msg = e.message,
                        stack = ExceptionParseUtil.getExceptionStackString(e)
                    )
                DataAnalysisSdk.SystemLogEvent(
                    systemLogErrorEvent
                )
            }
        }

        /**
         * The color is parsed on the bridge thread, so a bad string, such as one without the
         * leading #, throws here and is reported; only a parsed color reaches the bars.
         */
        @android.webkit.JavascriptInterface
        fun setAppBarBg(bg: String?) {
            try {
                LogUtil.d(TAG, "基金数据H5-设置标题栏背景色：${bg}")
                bg?.let { val color = Color.parseColor(it); runOnUiThread { setTitleStatusBarBg(color) } }
            } catch (e: Exception) {
                if (e.message != null) {
                    LogUtil.i(TAG, e.message + "设置标题栏、状态栏背景色出错")
                }
                val systemLogErrorEvent =
                    SystemLogErrorEvent(
                        msg = e.message,
                        stack = ExceptionParseUtil.getExceptionStackString(e)
                    )
                DataAnalysisSdk.SystemLogEvent(
                    systemLogErrorEvent
                )
            }
        }

        /**
         * finish is called directly from the bridge thread.
         */
        @android.webkit.JavascriptInterface
        fun closeNativePage() {
            try {
                finish()
            } catch (e: Exception) {
                if (e.message != null) {
                    LogUtil.i(TAG, e.message + "closeNativePage")
                }
                val systemLogErrorEvent =
                    SystemLogErrorEvent(
                        msg = e.message,
                        stack = ExceptionParseUtil.getExceptionStackString(e)
                    )
                DataAnalysisSdk.SystemLogEvent(
                    systemLogErrorEvent
                )
            }
        }

        /**
         * mCurrentPageUrl is volatile because onPageStarted writes it on the UI thread and this
         * reads it on the bridge thread; the token is returned only while the current page passes
         * isZensanexUrl, otherwise an empty string.
         */
        @android.webkit.JavascriptInterface
        fun getNativeToken(): String {
            return try {
                if (isZensanexUrl(mCurrentPageUrl)) UserDataManager.getInstance().token else ""
            } catch (e: Exception) {
                if (e.message != null) {
                    LogUtil.i(TAG, e.message + "getNativeToken")
                }
                val systemLogErrorEvent =
                    SystemLogErrorEvent(
                        msg = e.message,
                        stack = ExceptionParseUtil.getExceptionStackString(e)
                    )
                DataAnalysisSdk.SystemLogEvent(
                    systemLogErrorEvent
                )
                ""
            }
        }

        /**
         * Unlike getNativeToken there is no host check; false is returned if the lookup throws.
         */
        @android.webkit.JavascriptInterface
        fun getNativeLoginStatus(): Boolean {
            return try {
                UserDataManager.getInstance().isLogined()
            } catch (e: Exception) {
                if (e.message != null) {
                    LogUtil.i(TAG, e.message + "getNativeLoginStatus")
                }
                val systemLogErrorEvent =
                    SystemLogErrorEvent(
                        msg = e.message,
                        stack = ExceptionParseUtil.getExceptionStackString(e)
                    )
                DataAnalysisSdk.SystemLogEvent(
                    systemLogErrorEvent
                )
                false
            }
        }

        /**
         * Null or empty targets are ignored; any other string opens through DepthLinkManager with
         * the universal_entry_page label.
         */
        @android.webkit.JavascriptInterface
        fun redirectNativePage(uls: String?) {
            try {
                if (uls.isNullOrEmpty()) return
                tartDepthLinkDetail(uls)
            } catch (e: Exception) {
                if (e.message != null) {
                    LogUtil.i(TAG, e.message + "redirectNativePage")
                }
                val systemLogErrorEvent =
                    SystemLogErrorEvent(
                        msg = e.message,
                        stack = ExceptionParseUtil.getExceptionStackString(e)
                    )
                DataAnalysisSdk.SystemLogEvent(
                    systemLogErrorEvent
                )
            }
        }

        /**
         * This setter and the three after it overwrite their share field only with non-empty
         * values, so the page cannot clear one; the share button picks up the latest value.
         */
        @android.webkit.JavascriptInterface
        fun setShareTitle(shareTitle: String?) {
            try {
                if (shareTitle.isNullOrEmpty().not()) mShareTitle = shareTitle!!
            } catch (e: Exception) {
                if (e.message != null) {
                    LogUtil.i(TAG, e.message + "setShareTitle")
                }
                val systemLogErrorEvent =
                    SystemLogErrorEvent(
                        msg = e.message,
                        stack = ExceptionParseUtil.getExceptionStackString(e)
                    )
                DataAnalysisSdk.SystemLogEvent(
                    systemLogErrorEvent
                )
            }
        }

        @android.webkit.JavascriptInterface
        fun setShareIcon(shareIcon: String?) {
            try {
                if (shareIcon.isNullOrEmpty().not()) mShareIcon = shareIcon!!
            } catch (e: Exception) {
                if (e.message != null) {
                    LogUtil.i(TAG, e.message + "setShareIcon")
                }
                val systemLogErrorEvent =
                    SystemLogErrorEvent(
                        msg = e.message,
                        stack = ExceptionParseUtil.getExceptionStackString(e)
                    )
                DataAnalysisSdk.SystemLogEvent(
                    systemLogErrorEvent
                )
            }
        }

        @android.webkit.JavascriptInterface
        fun setShareDesc(shareDesc: String?) {
            try {
                if (shareDesc.isNullOrEmpty().not()) mShareDesc = shareDesc!!
            } catch (e: Exception) {
                if (e.message != null) {
                    LogUtil.i(TAG, e.message + "setShareDesc")
                }
                val systemLogErrorEvent =
                    SystemLogErrorEvent(
                        msg = e.message,
                        stack = ExceptionParseUtil.getExceptionStackString(e)
                    )
                DataAnalysisSdk.SystemLogEvent(
                    systemLogErrorEvent
                )
            }
        }

        @android.webkit.JavascriptInterface
        fun setShareLink(shareLink: String?) {
            try {
                if (shareLink.isNullOrEmpty().not()) mShareLink = shareLink!!
            } catch (e: Exception) {
                if (e.message != null) {
                    LogUtil.i(TAG, e.message + "setShareLink")
                }
                val systemLogErrorEvent =
                    SystemLogErrorEvent(
                        msg = e.message,
                        stack = ExceptionParseUtil.getExceptionStackString(e)
                    )
                DataAnalysisSdk.SystemLogEvent(
                    systemLogErrorEvent
                )
            }
        }
    }

    /**
     * 设置标题及状态栏背景色
     * @param bg Int?
     */
    private fun setTitleStatusBarBg(bg: Int?) {
        // A null color changes nothing; otherwise the status bar is styled only when a title bar
        // exists, and then the bar background is set.
        if (bg != null) {
            mTitleBar?.let { StatusBarUtil.darkMode(this, bg, 1f, true) }
            mTitleBar?.setTitleBarBg(bg)
        }
    }

    /**
     * 设置UA
     */
    private fun setUserAgent() {
        val wSetting = mWebView?.settings
        val ua = wSetting?.userAgentString
        // The contains check stops repeated refreshData calls from stacking the marker: a user
        // agent X becomes X, a space and the marker once.
        if (ua.isNullOrEmpty().not() && ua!!.contains("zensanex").not())
            wSetting?.setUserAgentString("$ua zensanex")
    }

    /**
     * 跳转页面
     * @param ulsUrl String
     */
    private fun tartDepthLinkDetail(ulsUrl: String) {
        // Opens the native page for the link, tagging it with universal_entry_page as the entry
        // page.
        if (ulsUrl.isNotEmpty()) {
            DepthLinkManager.startDepthLinkDetailActivity(
                this@UniversalWebViewActivity, ulsUrl, "universal_entry_page"
            )
        }
    }

    /**
     * 设置WebView登录状态监听
     */
    private fun setWebViewLoginStatusCall() {
        // The observer is tied to this activity's lifecycle, so events stop after it is destroyed;
        // each Boolean posted under the key is forwarded to the page.
        LiveEventBus
            .get("UPDATE_WEB_LOIN_STATUS", Boolean::class.java)
            .observe(this@UniversalWebViewActivity, Observer {
                updateWebViewLoginStatus(it)
            })
    }

    /**
     * 登录状态更新时回调给WebView
     * @param isLoginSuccess 登录状态
     */
    private fun updateWebViewLoginStatus(isLoginSuccess: Boolean) {
        // Posting to the WebView runs the script on its thread and calls a page-defined global
        // function, so true becomes loginCallBack(true); the script's result is not used.
        mWebView!!.post {
            mWebView!!.evaluateJavascript("loginCallBack($isLoginSuccess)") {
                Log.d("", "")
            }
        }
    }

}
