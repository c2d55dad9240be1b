/*
 * Hosts an H5 fund data page in a WebView under a native title bar, and connects the page and the
 * app in both directions. The static start method packs the title, URL and title bar background
 * into intent extras. getIntentData reads them back; only initBar calls it, and initData then uses
 * the title. The page calls the appNativeApi bridge to change the title, the bar colour and the
 * right button text, to open other screens, and to register a JS function name. Tapping the right
 * button later calls that function. mCallJsMethod is shared state: bridge calls write it and
 * UI-thread clicks read it.
 */
package com.taldaro.chinafundnews.ui.funddata

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.common.http.Config
import com.taldaro.common.utils.AndroidBug5497Workaround
import com.taldaro.common.utils.KeyboardUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.immersionbar.BarConfig

/**
 * @description 基金数据H5页面
 */
class FundDataH5Activity  : FundBaseActivity() {
    /**
     * Holds the intent extra keys, which must match what getIntentData reads, and start, the entry
     * point that builds the intent.
     */
    companion object {
        private const val TAG = "FundDataH5Activity"/*-基金数据H5-*/
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_URL = "EXTRA_URL"
        const val TITLE_BG = "TITLE_BG"

        /*** 跳转网页 */
        fun start(context : Context, title : String, url : String, bg: Int = -1) {
            // Builds an explicit intent; bg defaults to -1, the same default getIntentData uses,
            // so leaving the colour out and passing -1 give the same result.
            Intent().apply {
                setClass(context, FundDataH5Activity::class.java)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_URL, url)
                putExtra(TITLE_BG, bg)
            }.run(context::startActivity)
        }
    }

    /**
     * Title bar background from the TITLE_BG extra, -1 when the caller gave none.
     */
    var mTitleBarBg = -1
    /**
     * Name of the H5 function registered through setAppJsCallBack; while it is empty, the right
     * button does nothing.
     */
    private var mCallJsMethod = ""

    override fun handleView(savedInstanceState: Bundle?) {
        super.handleView(savedInstanceState)

        AndroidBug5497Workaround.assistActivity(this)
        // initData sets the title bar text from mTitle, which only getIntentData (called from
        // initBar) fills in.
        initData()
        setTitleFixed(true)// 设置标题栏固定不随滚动移走
        //设置埋点
        setPageName(mTitle)
        showBarPadding()
    }


    override fun initBar() {
        // Reads the extras first so that mTitle, mUrl and mTitleBarBg hold the intent values
        // before the bar is configured.
        getIntentData()
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        mTitleBar?.let {
            StatusBarUtil.darkModeAndPadding(this, it, dark = false)
            it.setShowDividerLine(false)

            // Back steps through the WebView history first; for example, after two in-page
            // navigations, the first two taps go back and the third finishes the activity; without
            // a WebView, the tap finishes at once.
            it.setOnLeftClickListener {
                val wv= mWebView
                if(wv!=null){
                    if(wv.canGoBack())wv.goBack()
                    else finish()
                } else finish()
            }

            // Debug builds only: a long press copies the current URL; with no WebView, toString
            // yields the text "null".
            if (Config.DEBUG) {
                it.setOnLongClickListener {
                    val url = mWebView?.url.toString()
                    KeyboardUtil.copyToClipboard(applicationContext, url)
                    showToast(url + "\n已复制到剪切板！")
                    true
                }
            }
        }

    }

    override fun addJsInterface() {
        // The page reaches these methods through the global object appNativeApi, for example
        // appNativeApi.setAppTitle("...").
        mWebView?.addJavascriptInterface(BaseJavaScriptMethods(), "appNativeApi")
    }


    private fun initData() {
        // The !! throws if the title bar is absent, so this needs a layout that provides one.
        mTitleBar!!.apply {
            setTitleText(mTitle)
            setShowRightIcon(true)
            setRightIcon(ContextCompat.getDrawable(applicationContext, R.drawable.ic_close))
            this.setOnRightIconClickListener {
                this@FundDataH5Activity.finish()
            }
            // 点击通用按钮时调用H5注册的方法
            setOnFundDataRightClickListener {
                if (!mCallJsMethod.isNullOrEmpty()){
                    // Posts to the WebView so that evaluateJavascript runs on its thread after any
                    // pending work.
                    mWebView!!.post {
                        // Calls the registered function with no arguments, so "refresh" becomes
                        // "refresh()"; the returned value is ignored.
                        var js = "$mCallJsMethod()"
                        mWebView!!.evaluateJavascript(js, ValueCallback<String> { s: String? ->
                            Log.d("","")
                        })
                    }
                }

            }

        }
    }

    private fun getIntentData() {
        mTitle = intent.getStringExtra(EXTRA_TITLE) ?: ""
        mUrl = intent.getStringExtra(EXTRA_URL) ?: ""
        // Falls back to -1 when the extra is missing, matching the default in start.
        mTitleBarBg = intent.getIntExtra(TITLE_BG,-1)
    }

    /**
     * 根据是否显示导航栏控制底部padding
     */
    private fun showBarPadding(){
        try {
            val barConfig = BarConfig(this)
            // Only when a virtual navigation bar exists does the web container get a bottom margin
            // equal to that bar's height, which keeps the content above it.
            if (barConfig.hasNavBar(this)){
                val navigationBarHeight = barConfig.mNavigationBarHeight

                // These new params replace the container's existing ones, so only full width, full
                // height and this margin remain.
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                layoutParams.bottomMargin = navigationBarHeight
                findViewById<LinearLayout>(R.id.web_ll).layoutParams = layoutParams
            }else{
                LogUtil.d(TAG, "未开启虚拟导航栏")
            }
        } catch (ex: Exception) {
            // Any failure is only logged, and the layout stays as the XML defines it.
            LogUtil.d(TAG, "showBarPadding exception:" + ex.message)

        }
    }

    /**
     * JS调用原生交互接口
     */
    inner class BaseJavaScriptMethods{

        /** 设置标题 */
        @JavascriptInterface
        fun setAppTitle(appTitle: String?){
            // Bridge calls arrive off the main thread, so the title change is posted with
            // runOnUiThread; a null title is ignored.
            LogUtil.d(TAG, "基金数据H5-设置标题：${appTitle.toString()}")
            try {
                runOnUiThread {
                    appTitle?.let {
                        mTitleBar?.setTitleText(it)
                    }
                }
            } catch (ex: java.lang.Exception) {
                // Only errors raised while posting land here; an exception inside the posted block
                // would occur later on the UI thread, outside this catch.
                ex.message?.let { LogUtil.i(TAG, "${it}设置页面标题出错") }
                DataAnalysisSdk.SystemLogEvent(
                    SystemLogErrorEvent(msg = ex.message, stack = ExceptionParseUtil.getExceptionStackString(ex))
                )
            }
        }

        /** 设置标题栏、状态栏背景色 */
        @JavascriptInterface
        fun setAppBarBg(appBarBg:String?){
            try {
                LogUtil.d(TAG, "基金数据H5-设置标题栏背景色：${appBarBg.toString()}");
                appBarBg?.let {
                    // Parsing happens on the bridge thread before anything is posted, so a string
                    // such as "#FF3366" works, while an unparseable one throws and is reported
                    // below without touching the UI.
                    val color = Color.parseColor(it)
                    runOnUiThread{
                        setTitleStatusBarBg(color)
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.message?.let { LogUtil.i(TAG, "${it}设置标题栏、状态栏背景色出错") }
                DataAnalysisSdk.SystemLogEvent(
                    SystemLogErrorEvent(msg = ex.message, stack = ExceptionParseUtil.getExceptionStackString(ex))
                )
            }
        }

        @JavascriptInterface
        fun gotoPersonLabelPage(personalCode : String?){
            try {
                // personalCode is passed on unchanged, even when it is null.
                PersonLabelActivity.start(this@FundDataH5Activity, personalCode)
            } catch (ex: java.lang.Exception) {
                ex.message?.let { LogUtil.i(TAG, "${it}跳转人物专属页面出错") }
                DataAnalysisSdk.SystemLogEvent(
                    SystemLogErrorEvent(msg = ex.message, stack = ExceptionParseUtil.getExceptionStackString(ex))
                )
            }
        }

        @JavascriptInterface
        fun browseFundNotice(noticeSourceUrl: String?){
            try {
                // A null or empty URL is skipped silently, so no PDF screen opens.
                if (!noticeSourceUrl.isNullOrEmpty()){
                    PdfViewActivity.start(this@FundDataH5Activity, noticeSourceUrl)
                }
            }catch (ex: java.lang.Exception) {
                ex.message?.let { LogUtil.i(TAG, "${it}打开基金公告pdf出错") }
                DataAnalysisSdk.SystemLogEvent(
                    SystemLogErrorEvent(msg = ex.message, stack = ExceptionParseUtil.getExceptionStackString(ex))
                )
            }
        }

        /**
         * 设置通用按钮标题 空字符串则隐藏
         *
         * @param title 标题
         */
        @JavascriptInterface
        fun setAppCommonBtnTitle(title : String?){
            try {
                runOnUiThread {
                    // Null and empty titles both set the text to an empty string, which the doc
                    // comment says hides the button.
                    if (!title.isNullOrEmpty()){
                        mTitleBar?.setFundDataRightText(title)
                    }else{
                        mTitleBar?.setFundDataRightText("")
                    }
                }
            }catch (ex: java.lang.Exception) {
                ex.message?.let { LogUtil.i(TAG, "${it}setAppCommonBtnTitle出错") }
                DataAnalysisSdk.SystemLogEvent(
                    SystemLogErrorEvent(msg = ex.message, stack = ExceptionParseUtil.getExceptionStackString(ex))
                )
            }
        }

        /**
         * 设置H5方法
         *
         * @param callJsMethod H5方法
         */
        @JavascriptInterface
        fun setAppJsCallBack(callJsMethod:String?){
            try {
                // Null or empty names are ignored and the previous function stays registered, so
                // the page cannot clear it through this call.
                if (!callJsMethod.isNullOrEmpty()){
                    mCallJsMethod = callJsMethod
                }
            }catch (ex: java.lang.Exception) {
                ex.message?.let { LogUtil.i(TAG, "${it}setAppJsCallBack出错") }
                DataAnalysisSdk.SystemLogEvent(
                    SystemLogErrorEvent(msg = ex.message, stack = ExceptionParseUtil.getExceptionStackString(ex))
                )
            }
        }

    }

}
