/*
 * Shows one topic: a header with its title and a blurred cover image, an HTML body rendered in a
 * WebView built at runtime, and a comment list driven by BaseListActivity. A caller starts it with
 * either a doc id or an InfoBean, and handleView resolves mDocId from whichever was given.
 * refreshData either reuses the bean or fetches it, then loadTitle fills the header and passes the
 * HTML to loadJsCss, which prepends cached or downloaded style markup before createWebView renders
 * it. A successful return from the comment screen (request code 120) runs refreshData again, and
 * the WebView is torn down in destroyWebView on rebuild and in onDestroy.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.appbar.AppBarLayout
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.TopicDetailAdapter
import com.taldaro.chinafundnews.databinding.ActivityTopicDetailBinding
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.chinafundnews.utils.getJsCss
import com.taldaro.chinafundnews.utils.getStyleUrl
import com.taldaro.chinafundnews.utils.saveJsCss
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.KeyboardUtil
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.OnAppBarStateChangeListener
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.ToastUtil
import io.reactivex.Observable
import jp.wasabeef.glide.transformations.BlurTransformation
import okhttp3.ResponseBody

/**
 * 话题详情页
 */
class TopicDetailActivity :
    BaseListActivity<CommentBean, ActivityTopicDetailBinding>() {

    companion object {
        private const val TAG = "TopicDetailActivity"
        private const val EXTRA_DOC_ID = "EXTRA_DOC_ID"
        private const val EXTRA_INFO_BEAN = "EXTRA_INFO_BEAN"
        /**
         * Starts for a result only when the context is an AppCompatActivity and a requestCode is
         * given; in every other case it falls back to startActivity and no result comes back.
         */
        fun start(context: Context, docId: String, requestCode: Int? = null) {
            val intent = Intent(context, TopicDetailActivity::class.java)
            intent.putExtra(EXTRA_DOC_ID, docId)
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else context.startActivity(intent)
        }
        /**
         * handleView reads this extra back with getSerializableExtra and a safe cast, so a bean
         * that does not arrive as a Serializable leaves mInfoBean null.
         */
        fun start(context: Context, bean: InfoBean, requestCode: Int? = null) {
            val intent = Intent(context, TopicDetailActivity::class.java)
            intent.putExtra(EXTRA_INFO_BEAN, bean)
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else context.startActivity(intent)
        }
    }

    /**
     * Null until it comes from the intent or from getDocDetail; until then the share icon does
     * nothing.
     */
    var mInfoBean: InfoBean?=null
    /**
     * Starts empty and is used as-is for stats, the comment list and login, even when no id could
     * be resolved.
     */
    private var mDocId = ""
    /**
     * Holds at most one WebView at a time; null when none is attached.
     */
    private var mWebView: WebView? = null

    override fun getAdapter(): TopicDetailAdapter {
        return TopicDetailAdapter()
    }

    override fun initBar() {
        // Relies on the base class having bound mTitleBar before initBar runs.
        StatusBarUtil.darkModeAndPadding(this, mTitleBar!!, 0)
        mTitleBar?.run {
            setOnLeftClickListener { finish() }
            setOnRightIconClickListener {
                mInfoBean?.run {
                    ShareManager.share(this@TopicDetailActivity, supportFragmentManager,this)
                }
            }
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        binding.headerFl.headerTitleTv.text = "最新"

        mDocId = intent.getStringExtra(EXTRA_DOC_ID) ?: ""
        mInfoBean = intent.getSerializableExtra(EXTRA_INFO_BEAN) as? InfoBean
        mInfoBean?.run {
            binding.titleBarTv.text = metaInfo?.topicDoc?.docTitle ?: metaInfo?.listTitle
            binding.nameTv.text = metaInfo?.topicDoc?.docTitle ?: metaInfo?.listTitle
            // When a bean is present it overrides the doc id extra: bean.docId first, then
            // metaInfo.docId as text, else "". For example, docId null and metaInfo.docId 1234567
            // gives "1234567".
            mDocId = docId ?: metaInfo?.docId?.toString() ?: ""
        }

        StatisUtil.readArticle(this, mDocId)

        // Pushes the loading layout 30dp down and sets the empty state shown when there are no
        // comments.
        mLoadingLayout!!.run {
            LayoutParamsUtil.setMarginTop(this, SizeUtil.dp2pxInt(30f))
            setEmptySrc(resources.getDrawable(R.drawable.ic_empty_comment))
            setEmptyDescText("暂无评论")
            setEmptySubDescText(""+"还没有评论，赶紧抢沙发吧～")
        }
    }

    override fun initListener() {
        binding.appBarLayout.addOnOffsetChangedListener(object : OnAppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: OnAppBarStateChangeListener.State) {
                // The toolbar title appears only once the app bar is fully collapsed, because the
                // expanded header already shows nameTv.
                binding.titleBarTv.visibility = if (state == OnAppBarStateChangeListener.State.COLLAPSED) View.VISIBLE else View.GONE
            }
        })
        binding.nameTv.setOnLongClickListener { v: View? ->
            KeyboardUtil.copyToClipboard(applicationContext, binding.nameTv.text.toString())
            showToast("复制成功")
            true
        }
        binding.commentBtn.setOnClickListener {
            if (!UserDataManager.getInstance().isLogined()) {
                ToastUtil.showToast("请先登录后再评论", true)
                // The "comment|id" tag is handed to gotoLogin so the comment action can be tied to
                // this doc.
                gotoLogin("comment|$mDocId")
                return@setOnClickListener
            }
            // The request code 120 must match the check in onActivityResult.
            TopicCommentActivity.start(this, mDocId, 120)
        }
    }

    override fun refreshData() {
        showLoadingLayout()

        // The elvis branch runs only when mInfoBean is null, since run returns a non-null Unit
        // otherwise.
        mInfoBean?.run {
            loadTitle()
        } ?:run {
            ApiHelper.getDocDetail(mDocId)
                    .subscribe(object : CustomObserver<InfoBean>(this, false) {
                        override fun onSuccess(response: InfoBean) {
                            mInfoBean = response
                            loadTitle()
                        }

                        override fun onFailure(view: IBaseView?, message: String) {
                            super.onFailure(view, message)
                            LogUtil.e(TAG, "获取文章数据失败,$message")
                            // On failure the loading state ends with loadFinish(true), and the
                            // header and body stay empty.
                            loadFinish(true)
                        }
                    })
        }

        // Runs straight away rather than after the detail request, so comments load in parallel
        // with it.
        super.refreshData()
    }

    /**
     * Title falls back to listTitle when topicDoc or docTitle is missing. With no pic there is no
     * image, and with no htmlContent no WebView is created.
     */
    fun loadTitle() {
        mInfoBean?.run {
            binding.titleBarTv.text = metaInfo?.topicDoc?.docTitle ?: metaInfo?.listTitle
            binding.nameTv.text = metaInfo?.topicDoc?.docTitle ?: metaInfo?.listTitle
            metaInfo?.topicDoc?.run {
                pic?.run {
                    // The same picture is used twice: blurred as the background with its URL
                    // passed through replaceLANUrl, and as a rounded thumbnail.
                    GlideUtil.loadUrl(binding.blurTopBg, GlideUtil.replaceLANUrl(this), BlurTransformation(250))
                    binding.headIv.showImageByCenterCrop(this, RoundedCorners(SizeUtil.dp2pxInt(6f)))
                }
            }
            mInfoBean?.metaInfo?.topicDoc?.htmlContent?.run {
                loadJsCss(this)
            }
        }
    }

    private fun loadJsCss(htmlContent: String) {
        // An empty value means nothing is cached yet, so the style markup is downloaded once,
        // saved and reused on later calls.
        var jsCss = getJsCss()
        if (jsCss.isEmpty()) {
            ApiHelper.accessUrl(getStyleUrl())
                    .subscribe(object : CustomObserver<ResponseBody>(this, false) {
                        override fun onSuccess(response: ResponseBody) {
                            jsCss = response.string()
                            saveJsCss(jsCss)
                            // Example: cached "S" with content "<p>a</p>" renders "S<div
                            // class='con_txt' id='ctrlfscont'><p>a</p></div>".
                            createWebView(jsCss + "<div class='con_txt' id='ctrlfscont'>" + htmlContent + "</div>")
                        }

                        override fun onFailure(view: IBaseView?, message: String) {
                            // Without styles the raw HTML is shown without the wrapping div.
                            createWebView(htmlContent)
                        }
                    })
        } else {
            createWebView(jsCss + "<div class='con_txt' id='ctrlfscont'>" + htmlContent + "</div>")
        }
    }

    fun createWebView(data: String) {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Removes any earlier WebView first, so repeated refreshes do not stack views inside
        // webLl.
        destroyWebView()
        mWebView = WebView(applicationContext)
        mWebView!!.layoutParams = params
        mWebView!!.overScrollMode = View.OVER_SCROLL_NEVER
        //禁止滚动条
        mWebView!!.isVerticalScrollBarEnabled = false
        mWebView!!.isHorizontalScrollBarEnabled = false
        binding.webLl.addView(mWebView)

        //支持javascript
        val webSettings = mWebView!!.settings
        webSettings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only set on API 21 and above, where the setting exists.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // 启用DOM存储
        webSettings.domStorageEnabled = true
        // 设置缓存
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // 设置出现缩放工具
        webSettings.setSupportZoom(true)
        // 启用内置缩放，隐藏缩放控件
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // 自适应屏幕
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        mWebView!!.setWebViewClient(object : WebViewClient() {

            // 链接中带有docId时打开对应的详情页，其余链接不跳转
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Always returns true, so the WebView itself never navigates. For
                // "x?docId=1234567&docType=3", substring(6) gives 1234567 and substring(8) gives
                // 3. A missing docType defaults to 1, and only the first seven digits after
                // "docId=" are matched.
                url?.run {
                    val docIdStr: String? = Regex("""docId=[0-9]{7}""").find(this@run)?.value
                    val docTypeStr = Regex("""docType=[0-9]""").find(this@run)?.value
                    docIdStr?.substring(6)?.toIntOrNull()?.run {
                        startDetailActivity(this@TopicDetailActivity, docTypeStr?.substring(8)?.toIntOrNull() ?: 1, this)
                    }
                }
                return true
            }

        })
        mWebView!!.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
    }

    override fun loadDataFromServer(page: Int): Observable<List<CommentBean>>? {
        // page is not passed on, so every request fetches the same comment list for mDocId.
        return ApiHelper.getCommentList(mDocId)
    }

    override fun getViewBinding(): ActivityTopicDetailBinding {
        return ActivityTopicDetailBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a comment is posted, refreshData reloads the comments, and the detail too when no
        // bean is held.
        if (requestCode == 120 && resultCode == RESULT_OK) {
            refreshData()
        }
    }

    override fun onDestroy() {
        // Releases the WebView before the base class finishes destroying the activity.
        destroyWebView()
        super.onDestroy()
    }

    private fun destroyWebView() {
        mWebView?.run {
            // Blanks the page and history before detaching and destroying. Clearing mWebView makes
            // a second call do nothing, and the parent cast holds because createWebView adds the
            // view to webLl right after creating it.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            (parent as ViewGroup).removeView(this)
            destroy()
            mWebView = null
        }
    }

}
