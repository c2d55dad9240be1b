/*
 * Shows a single article: it takes a document id or a serialized InfoBean from the launching
 * intent, fetches the article's details, and then loadData starts every section of the page. The
 * body takes its own path: loadArticleHtml fetches the HTML, LoadArticleHtmlObserver hands it on,
 * and loadJsCss and loadingWebView wrap it in styling before loadUrl puts it into the WebView. The
 * flag hasReceivedError is shared between loadUrl, the WebViewLifecycleClient and
 * showWebViewResult, and it decides whether the WebView or the loading/failure layout is shown.
 * The font size is stored in UserDataManager and is applied to both the WebView's textZoom and the
 * native title and date text. Comment sending goes through TextScanModel, whose result is observed
 * by TextScanObserver.
 */
package com.taldaro.chinafundnews.ui.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.google.android.flexbox.FlexboxLayout
import com.iflytek.cloud.SpeechError
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.ArticleCommentAdapter
import com.taldaro.chinafundnews.adapter.NewsAdapter
import com.taldaro.chinafundnews.adapter.RelatedPeopleAdapter
import com.taldaro.chinafundnews.databinding.ActivityArticleDetailBinding
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.entity.HtmlBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ChannelManager
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.mvvm.viewmodel.TextScanModel
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.ui.audio.AudioPlayDialog
import com.taldaro.chinafundnews.utils.ReadCountStaticUtil
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.chinafundnews.utils.getFirstAudioLabel
import com.taldaro.chinafundnews.utils.getJsCss
import com.taldaro.chinafundnews.utils.getStyleUrl
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.initDetailLabel
import com.taldaro.chinafundnews.utils.isExclusiveAudioLabel
import com.taldaro.chinafundnews.utils.startLabelDetailActivity
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.DrawableUtil
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.KeyboardUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NetworkUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.utils.getDayNightColor
import com.umeng.socialize.UMShareAPI

/**
 * 文章详情
 */
open class ArticleDetailActivity : BaseActivity<ActivityArticleDetailBinding>() {
    /**
     * The article being shown. It is first read from the intent, then replaced by the detail
     * response, and set to null when loading fails; loadDataBitmapCallback compares object
     * identity against this field.
     */
    var mInfoBean: InfoBean? = null
    /**
     * Assigned only in loadingWebView, so reading it before the HTML has arrived throws.
     */
    private lateinit var htmlBean: HtmlBean
    /**
     * The final markup that loadUrl hands to the WebView; null until loadingWebView runs. A retry
     * from the failure layout reloads this stored string rather than fetching the HTML again.
     */
    private var htmlContent: String? = null
    private var htmlCss: String? = null
    /**
     * Internal so that WebViewLifecycleClient, which receives this activity, can set it; loadUrl
     * resets it to false before each load.
     */
    internal var hasReceivedError = false
    /**
     * An empty value means there is no article to load: refreshData shows the failure state and
     * uploadReadRecord does nothing.
     */
    private var mDocId: String = ""
    private var mType = CHANNEL_TYPE_NORMAL
    private var mLabelId: String = ""
    /**
     * The queue handed to SpeechHelper on play. The current article is added first and
     * InitPlayerBarObserver may add more; the list is cleared at the start of each initPlayerBar
     * call.
     */
    internal var mAudioList = mutableListOf<InfoBean>()
    /**
     * Created in handleView; initOperationBar's send listener calls textScan on it, so it must
     * exist before a comment is sent.
     */
    private lateinit var textScanModel: TextScanModel


    /**
     * The title bar's back button steps back through the WebView's history first and only closes
     * the page when there is no history left.
     */
    override fun initBar() {

        mTitleBar?.apply {
            StatusBarUtil.darkModeAndPadding(this@ArticleDetailActivity, this)
            setTitleText("中国基金报")
            setOnLeftClickListener {
                if (binding.acticleDetailWebview.canGoBack()) {
                    binding.acticleDetailWebview.goBack()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Resolves which article to show. An InfoBean extra takes precedence over EXTRA_DOC_ID. For
     * example, a bean whose docId is null and whose metaInfo.docId is 123 gives mDocId "123"; a
     * bean with neither id set gives "".
     */
    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("文章稿件")
        mDocId = intent.getStringExtra(EXTRA_DOC_ID) ?: ""
        mType = intent.getIntExtra(EXTRA_INFO_CHANNEL, CHANNEL_TYPE_NORMAL)
        mInfoBean = intent.getSerializableExtra(EXTRA_INFO_BEAN) as? InfoBean
        mLabelId = intent.getStringExtra(EXTRA_LABEL_ID) ?: ""
        // An article from the channel that ChannelManager maps to "flash" switches the page into
        // flash mode, whatever type the intent carried.
        if (mInfoBean != null && mInfoBean?.chnlId == ChannelManager.getChannelId("flash")) {
            mType = CHANNEL_TYPE_FLASH
        }
        mInfoBean?.let {
            mDocId = it.docId ?: it.metaInfo?.docId?.toString() ?: ""
        }
        // The WebView is configured before any content can be loaded into it.
        initWebView()
        textScanModel = TextScanModel(this)
        initTextScanModelData()

    }

    private fun initTextScanModelData() {
        // The observer is tied to this activity's lifecycle, so scan results stop arriving once
        // the activity is destroyed.
        textScanModel.textScanResult.observe(this, TextScanObserver(this))
    }

    /**
     * Set by the comment dialog's send listener just before the scan request is made.
     */
    var commentContent: String = ""
    override fun initListener() {
        //复制标题
        binding.docTitleTv.setOnLongClickListener {
            KeyboardUtil.copyToClipboard(applicationContext, binding.docTitleTv.text.toString())
            showToast("复制成功")
            return@setOnLongClickListener true
        }
        //切换字体
        binding.fontTv.setOnClickListener {
            // The setting toggles between two values: 140 becomes 100, and any other value becomes
            // 140. For example, 100 becomes 140, and so does 110.
            UserDataManager.getInstance().fontSize =
                if (UserDataManager.getInstance().fontSize == 140) 100 else 140
            // The new size is applied to the page at once, without reloading it.
            setFontSize(binding.acticleDetailWebview)
        }

        //分享到微信好友
        binding.shareWxIv.setOnClickListener {

            // An exception thrown by tracking is swallowed so that the share itself still happens.
            try {
                EventTrackManager.click(
                    "文章稿件",
                    "分享微信",
                    mInfoBean?.docId,
                    mInfoBean?.docType?.toString(),
                    mInfoBean?.chnlId,
                    pageTitle
                )
            } catch (e: Exception) {

            }

            // Without an article nothing is shared. mShareImage is still null if the thumbnail has
            // not finished loading.
            mInfoBean?.let {
                ShareManager.shareLinkToWX(this, it, mShareImage)
            }
        }
        //分享到微信朋友圈
        binding.shareCircleIv.setOnClickListener {

            try {
                EventTrackManager.click(
                    "文章稿件",
                    "分享朋友圈",
                    mInfoBean?.docId,
                    mInfoBean?.docType?.toString(),
                    mInfoBean?.chnlId,
                    pageTitle
                )
            } catch (e: Exception) {

            }

            mInfoBean?.let {
                ShareManager.shareLinkToCircle(this, it, mShareImage)
            }
        }

        //分享到QQ好友
        binding.shareQqIv.setOnClickListener {

            try {
                EventTrackManager.click(
                    "文章稿件",
                    "分享QQ",
                    mInfoBean?.docId,
                    mInfoBean?.docType?.toString(),
                    mInfoBean?.chnlId,
                    pageTitle
                )
            } catch (e: Exception) {

            }

            mInfoBean?.let {
                ShareManager.shareLinkToQQ(this, it, mShareImage)
            }
        }
        //分享到微博
        binding.shareWbIv.setOnClickListener {

            try {
                EventTrackManager.click(
                    "文章稿件",
                    "分享微博",
                    mInfoBean?.docId,
                    mInfoBean?.docType?.toString(),
                    mInfoBean?.chnlId,
                    pageTitle
                )
            } catch (e: Exception) {

            }

            mInfoBean?.let {
                ShareManager.shareLinkToWB(this, it, mShareImage)
            }
        }

        // The retry button shows the loading animation and reloads the markup already held in
        // htmlContent; it does not request the article again.
        binding.acticleDetailLoadingLayout.setOnFailListener {
            startLoadWebViewAnima()
            loadUrl()
        }
    }

    override fun getViewBinding(): ActivityArticleDetailBinding {

        return ActivityArticleDetailBinding.inflate(layoutInflater)
    }

    /**
     * Fetches the article details for mDocId. On success the result fills the page; on failure the
     * page shows its failed state.
     */
    override fun refreshData() {
        // There is no id to request, so the page goes straight to its failed state.
        if (mDocId.isEmpty()) {
            mInfoBean = null
            LogUtil.e(TAG, "获取文章数据失败")
            loadFinish(true)
            return
        }
        ApiHelper.getDocDetail(
            mDocId
        )
            .subscribe(
                object : CustomObserver<InfoBean>(this, false, false, null, false, false) {
                    override fun onSuccess(response: InfoBean) {
                        // The server's copy replaces any bean that came in through the intent.
                        mInfoBean = response
                        setDocReadCount(response)
                        loadData()
                        // Called after loadData has started its requests; those requests finish
                        // later and on their own.
                        loadFinish(false)
                    }

                    override fun onFailure(view: IBaseView?, message: String) {
                        super.onFailure(view, message)
                        // Clearing the article means later share clicks do nothing.
                        mInfoBean = null
                        LogUtil.e(TAG, "获取文章数据失败,$message")
                        loadFinish(true)
                    }
                }
            )
    }

    /**
     * Builds one line from source, byline, publish time formatted as yyyy-MM-dd HH:mm, and the
     * formatted read count, all separated by spaces. A missing part becomes an empty string, which
     * leaves two spaces next to each other.
     */
    private fun setDocReadCount(infoBean: InfoBean) {
        val readCount = ReadCountStaticUtil.getReadCountFormatForNumber(infoBean.readCount)
        binding.dateTv.text =
            "${infoBean.metaInfo?.source ?: ""} ${infoBean.metaInfo?.byliner ?: ""} ${DateUtil.getDateTime(
                infoBean.metaInfo?.docPubTime ?: "",
                "yyyy-MM-dd HH:mm"
            )} $readCount"
    }

    /**
     * Filled in by initDataCollect at the end of loadData; tracking events sent before that point
     * carry null.
     */
    private var pageTitle: String? = null
    /**
     * Starts every section of the page from mInfoBean. Each request completes on its own, so the
     * sections fill in independently of one another.
     */
    private fun loadData() {
        val bean = mInfoBean ?: return
        binding.docTitleTv.text = bean.metaInfo?.listTitle ?: ""
        initDetailLabel(this, bean, mLabelId, this.collectPageName)
        initPlayerBar(bean)
        initRelatedLabels(bean)
        // A read-history entry is inserted each time the details load successfully.
        ReadHistoryManager.insert(bean)
        // The loading animation is shown before the HTML is requested, and only when a contentUrl
        // exists to request.
        if (bean.contentUrl != null) startLoadWebViewAnima()
        // Does nothing when contentUrl is null, in which case the WebView stays as it was.
        loadArticleHtml(bean)
        loadRelatedPeople()
        loadRelatedArticles()
        loadCommentList()
        initOperationBar(bean)
        // runCatching keeps a failure in the thumbnail step from skipping initDataCollect below.
        runCatching {
            // Only the first thumbnail is used, and only when the list is non-empty.
            bean.metaInfo?.thumbnails?.takeUnless { list -> list.isNullOrEmpty() }?.get(0)?.let {
                GlideUtil.loadUrlAsBitmap(
                    this, it,
                    loadDataBitmapCallback(bean, this),
                    loadDataFailCallback()
                )
            }
        }
        initDataCollect(bean)
    }

    /**
     * Sets up the listen-to-article bar: its visibility, the audio queue, the subtitle, the
     * play/pause icon, and the speech event observers.
     */
    private fun initPlayerBar(bean: InfoBean) {
        runCatching {
            // Clearing first keeps a repeated load from leaving old entries in the queue.
            mAudioList.clear()
            // The bar is shown only for articles that SpeechHelper can read aloud; for those, more
            // articles from the first audio label are fetched into the queue.
            if (SpeechHelper.isSpeech(bean)) {
                binding.barFl.isVisible = true
                mAudioList.add(bean)
                getFirstAudioLabel(mInfoBean?.metaInfo?.classify)?.id?.let {
                    ApiHelper.getVoiceArticleListByTagId(it).subscribe(
                        InitPlayerBarObserver(this, this, bean)
                    )
                }
            } else {
                binding.barFl.isVisible = false
            }
            binding.subTitleTv.text = getTitle(bean)
            // Sets the initial icon from the global speech state; showPlayView then also checks
            // whether that speech is this article.
            if (SpeechHelper.isStart()) {
                showPlayView()
            } else {
                showPauseView()
            }
            binding.playIv.setOnClickListener {
                // The label name becomes the audio dialog's list name before playback starts.
                getFirstAudioLabel(mInfoBean?.metaInfo?.classify)?.let {
                    AudioPlayDialog.setListDialogName(it.labelName)
                }
                // Replaces SpeechHelper's queue with mAudioList and plays or pauses from this
                // article.
                SpeechHelper.resetQueueAndPlayOrPause(mAudioList, bean)
            }
            // Speech start, pause and error broadcasts keep the icon and subtitle scrolling in
            // step with playback.
            LiveEventBus.get("SPEECH_START", String::class.java)
                .observe(this, { showPlayView() })
            LiveEventBus.get("SPEECH_PAUSE", String::class.java)
                .observe(this, { showPauseView() })
            LiveEventBus.get("SPEECH_ERROR", SpeechError::class.java)
                .observe(this, { showPauseView() })
        }

    }

    /**
     * Matches entries by metaInfo.docId. Entries with null metaInfo or a docId of 0 are skipped.
     * For example, a list with docIds 0 and 5 contains an article whose docId is 5, but never one
     * whose docId is 0.
     */
    fun containAudio(list: MutableList<InfoBean>, bean: InfoBean): Boolean {
        list.forEach { innerBean ->
            if (innerBean.metaInfo != null) {
                //当音频docId为0时,不判断
                if (innerBean.metaInfo?.docId == 0) {
                } else if (innerBean.metaInfo?.docId == bean.metaInfo?.docId) {
                    LogUtil.i(TAG, "当前稿件包含在音频列表中")
                    return true
                }
            }
        }
        LogUtil.i(TAG, "当前稿件不包含在音频列表中")
        return false
    }


    /**
     * Speech has started, but the playing state is shown only when the current audio is this
     * article; otherwise the paused look is kept.
     */
    private fun showPlayView() {
        if (SpeechHelper.isCurrentAudio(mInfoBean)) {
            binding.playIv.setImageResource(R.drawable.ic_audio_play)
            binding.subTitleTv.startScroll()
        } else {
            binding.playIv.setImageResource(R.drawable.ic_audio_pause)
            binding.subTitleTv.stopScroll()
        }
    }

    private fun showPauseView() {
        binding.playIv.setImageResource(R.drawable.ic_audio_pause)
        binding.subTitleTv.stopScroll()
    }

    /**
     * The label row is hidden when there are no labels. Existing chips are removed first so a
     * repeated load does not stack them.
     */
    private fun initRelatedLabels(bean: InfoBean) {
        val labels = bean.metaInfo?.classify
        binding.labelFbl.isVisible = !labels.isNullOrEmpty()
        binding.labelFbl.removeAllViews()
        labels?.forEach {
            addLabel(binding.labelFbl, it)
        }
    }

    /**
     * 添加一个主题
     */
    private fun addLabel(flexboxLayout: FlexboxLayout, label: InfoBean.MetaInfo.Label) {
        // A label with a blank name gets no chip. The row stays visible even when every label is
        // blank.
        if (label.labelName.isNullOrBlank()) {
            return
        }

        // Exclusive audio labels use a different colour pair from the others; getDayNightColor
        // picks the light or dark variant of each pair.
        val isExclusive = isExclusiveAudioLabel(label)
        TextView(this).apply {
            // The chip is added first so that its layoutParams are FlexboxLayout.LayoutParams,
            // which the cast at the end of this block relies on.
            flexboxLayout.addView(this)
            text = label.labelName
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            if (isExclusive) {
                setTextColor(getDayNightColor("#4089B4", "#C3E6FB"))
                background = DrawableUtil.createSolidShape(
                    SizeUtil.dp2px(4f),
                    getDayNightColor("#D5E6FF", "#4A5361")
                )
            } else {
                setTextColor(getDayNightColor("#B47A40", "#C5BEB7"))
                background = DrawableUtil.createSolidShape(
                    SizeUtil.dp2px(4f),
                    getDayNightColor("#FFEBD5", "#604D38")
                )
            }
            setPadding(
                SizeUtil.dp2pxInt(8f),
                SizeUtil.dp2pxInt(2f),
                SizeUtil.dp2pxInt(8f),
                SizeUtil.dp2pxInt(2f)
            )

            setOnClickListener(addLabelClickListener(this, label))

            (layoutParams as FlexboxLayout.LayoutParams).apply {
                rightMargin = SizeUtil.dp2pxInt(15f)
                bottomMargin = SizeUtil.dp2pxInt(10f)
            }
        }
    }

    /**
     * 获取文章内容
     */
    private fun loadArticleHtml(bean: InfoBean) {
        // The content URL is rewritten by GlideUtil.replaceLANUrl before the request.
        // LoadArticleHtmlObserver carries the chain on towards loadJsCss.
        bean.contentUrl?.let {
            LogUtil.i(TAG, "loadArticleHtml start")
            ApiHelper.accessHtml(
                GlideUtil.replaceLANUrl(it)
            )
                .subscribe(LoadArticleHtmlObserver(this, this, this))
        }
    }

    /**
     * Records a read only when an article id is known.
     */
    fun uploadReadRecord() {
        if (mDocId.isNotEmpty()) {
            StatisUtil.readArticle(this, mDocId)
        }
    }


    /**
     * Uses the cached JS/CSS prefix when there is one. Otherwise it requests the style URL, and
     * JsCssObserver receives the empty cache value together with htmlBean to finish the load.
     */
    fun loadJsCss(htmlBean: HtmlBean) {
        val cssJSAsset = getJsCss()

        if (cssJSAsset.isEmpty()) {
            //js css 未缓存时请求样式地址
            ApiHelper.accessUrl(
                getStyleUrl()
            )
                .subscribe(
                    JsCssObserver(this, cssJSAsset, htmlBean, this, false)
                )

        } else {
            loadingWebView(htmlBean, cssJSAsset)
        }
    }


    private fun initWebView() {
        binding.acticleDetailWebview.apply {
            // A WRAP_CONTENT height lets the WebView's height follow its content.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
        }

        // JavaScript and DOM storage are turned on for the article markup.
        binding.acticleDetailWebview.settings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.acticleDetailWebview.settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // textZoom is set before any content loads, so the first render already uses the stored
        // size.
        setFontSize(binding.acticleDetailWebview)
        binding.acticleDetailWebview.settings.domStorageEnabled = true
        binding.acticleDetailWebview.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.acticleDetailWebview.settings.setSupportZoom(true)
        //启用缩放,不显示缩放按钮
        binding.acticleDetailWebview.settings.builtInZoomControls = true
        binding.acticleDetailWebview.settings.displayZoomControls = false
        // Wide viewport together with overview mode and the single-column layout scales the page
        // to the screen width.
        binding.acticleDetailWebview.settings.useWideViewPort = true //将图片调整到适合webview的大小
        binding.acticleDetailWebview.settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        binding.acticleDetailWebview.settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        // The client receives this activity, which is how load errors reach hasReceivedError and
        // showWebViewResult.
        binding.acticleDetailWebview.webViewClient = WebViewLifecycleClient(this)
        binding.acticleDetailWebview.webChromeClient = WebChromeClient()
    }


    /**
     * Wraps the body after the styling prefix. For example, css "<style>…</style>" and body
     * "<p>x</p>" give "<style>…</style><div class='con_txt' id='ctrlfscont'><p>x</p></div>". A
     * null css uses the bare body.
     */
    fun loadingWebView(htmlBean: HtmlBean, css: String? = null) {
        this.htmlBean = htmlBean
        this.htmlCss = css
        this.htmlContent = css?.let { htmlCss ->
            "${htmlCss}<div class='con_txt' id='ctrlfscont'>${htmlBean.htmlContent}</div>"
        } ?: htmlBean.htmlContent
        loadUrl()

    }


    /**
     * Each load starts with the error flag reset and the WebView visible. The null base URL means
     * the page loads with a base of about:blank, so relative links in the markup are not resolved
     * against any site.
     */
    private fun loadUrl() {
        hasReceivedError = false
        showWebViewResult()
        binding.acticleDetailWebview.loadDataWithBaseURL(
            null,
            htmlContent ?: "",
            "text/html",
            "utf-8",
            null
        )
    }

    /**
     * Hides the WebView and runs the loading animation until showWebViewResult swaps the two back.
     */
    private fun startLoadWebViewAnima() {
        binding.acticleDetailWebview.isVisible = false
        binding.acticleDetailLoadingLayout.isVisible = true
        binding.acticleDetailLoadingLayout.setLoadingSrc(R.drawable.ic_load_loading_new)
        binding.acticleDetailLoadingLayout.loadStart()
    }

    /**
     * 展示webView状态
     */
    fun showWebViewResult() {
        if (hasReceivedError) {
            binding.acticleDetailWebview.isVisible = false
            binding.acticleDetailLoadingLayout.isVisible = true
            binding.acticleDetailLoadingLayout.setFailActionText("重新链接")
            if (NetworkUtil.isConnected()) {
                binding.acticleDetailLoadingLayout.setFailDescText("哎呀，别紧张，刷新页面试试吧～")
            } else {
                binding.acticleDetailLoadingLayout.setFailDescText("糟糕，页面数据丢了哦～")
            }
            binding.acticleDetailLoadingLayout.loadFail()
        } else {
            binding.acticleDetailWebview.isVisible = true
            binding.acticleDetailLoadingLayout.isVisible = false
        }
    }

    /**
     * Opens the URL through a chooser. When no activity can handle the URL, a toast is shown
     * instead.
     */
    fun openBrowser(url: String) {
        Intent().apply {
            action = "android.intent.action.VIEW"
            data = Uri.parse(url)
            if (resolveActivity(packageManager) != null) {
                LogUtil.d(TAG, resolveActivity(packageManager).className)
                startActivity(Intent.createChooser(this, "请选择浏览器"))
            } else {
                ToastUtil.showToast("链接错误或无浏览器")
            }
        }
    }

    /**
     * Set by loadDataBitmapCallback and passed to every ShareManager call.
     */
    var mShareImage: Bitmap? = null

    /**
     * 获取相关人物
     */
    private fun loadRelatedPeople() {
        LogUtil.i(TAG, "loadRelatedPeople start")
        ApiHelper.getArticlePersons(mDocId)
            .subscribe(
                LoadRelatedPeopleObserver(this, this, false)
            )
    }

    /**
     * The adapters are created by their provider objects on first access.
     */
    val mRelatedPeopleAdapter: RelatedPeopleAdapter by lazy(ArticleDetailActivityRelatedPeopleAdapterProvider)

    val mRecommendAdapter: NewsAdapter by lazy(ArticleDetailActivityRecommendAdapterProvider)

    private val mCommentAdapter: ArticleCommentAdapter by lazy(ArticleDetailActivityCommentAdapterProvider)

    /**
     * Requests the first page of five articles from the same channel as the article. When the
     * channel name is null, toString passes the string "null".
     */
    private fun loadRelatedArticles() {
        ApiHelper.getDocListByChannel(
            page = 0,
            size = 5,
            channelName = ChannelManager.getChannelName(mInfoBean?.chnlId).toString()
        ).subscribe(
            LoadRelatedArticlesObserver(this, this, false)
        )
    }

    /**
     * An empty list hides the whole comment section. A non-empty list attaches the adapter and
     * replaces its data with the new list.
     */
    fun loadCommentList() {
        LogUtil.i(TAG, "loadCommentList start")
        ApiHelper.getCommentList(mDocId).subscribe(
            object : CustomObserver<List<CommentBean>>(this, false, false, null, false, false) {
                override fun onSuccess(response: List<CommentBean>) {
                    LogUtil.i(TAG, "loadCommentList success,comment size:${response.size}")
                    if (response.isEmpty()) {
                        binding.commentLl.isVisible = false
                    } else {
                        binding.commentLl.isVisible = true
                        binding.commentRv.adapter = mCommentAdapter.apply {
                            setNewInstance(response.toMutableList())
                        }
                    }
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                    LogUtil.e(TAG, "loadCommentList failure,$message")
                }
            }
        )
    }

    /**
     * Builds one comment dialog per call and wires up the comment, collect, share and more buttons
     * for this article.
     */
    private fun initOperationBar(bean: InfoBean) {
        //底部输入框
        val commentDialog =
            CommentDialog.newInstance(mDocId).apply {
                setOnSendListener {
                    commentContent = it
                    val map = HashMap<String, String>()
                    map["content"] = it
                    // Sent text goes through the text scan request rather than being posted
                    // directly.
                    textScanModel.textScan(map)
                }
            }
        binding.commentTv.setOnClickListener {
            try {
                EventTrackManager.click(
                    this.collectPageName,
                    "评论",
                    collectDocId,
                    collectDocType,
                    collectChnId,
                    pageTitle
                )
            } catch (e: Exception) {

            }
            // The login check comes before the commentEnabled check, so a logged-out user is sent
            // to login even for an article that does not accept comments.
            if (!UserDataManager.getInstance().isLogined) {
                ToastUtil.showToast("请先登录后再评论", true)
                // The login tag has the form "comment|" followed by the article's docId.
                gotoLogin("comment|${bean.docId}")
                return@setOnClickListener
            }
            if (bean.commentEnabled) {
                commentDialog.show(supportFragmentManager)
            } else {
                showToast("此文章暂不支持评论")
            }


        }

        // The collect button is bound to this article and to the page name used for tracking.
        binding.collectCsv.bind(bean)
        binding.collectCsv.setPageName(this.collectPageName)

        //分享
        binding.moreTv.setOnClickListener {
            try {
                EventTrackManager.click(
                    this.collectPageName,
                    "分享",
                    collectDocId,
                    collectDocType,
                    collectChnId,
                    pageTitle
                )
            } catch (e: Exception) {

            }
            ShareManager.share(this, supportFragmentManager, bean)
        }

        //更多
        binding.docDetailMoreIv.setOnClickListener {
            try {
                EventTrackManager.click(
                    this.collectPageName,
                    "更多",
                    collectDocId,
                    collectDocType,
                    collectChnId,
                    pageTitle
                )
            } catch (e: Exception) {

            }
            DocDetailMoreDialog.newInstance("文章稿件", mInfoBean).show(supportFragmentManager)
        }
    }

    /**
     * Brings an out-of-range stored size back to a value that can be toggled: 160 becomes 140, and
     * anything below 100 becomes 110. The result is then applied as the WebView's textZoom
     * percentage and scales the title from 18dp and the date from 12dp. For example, 140 gives
     * 25.2dp and 16.8dp.
     */
    fun setFontSize(view: WebView) {
        //字号超出切换范围时先调整回可切换的值
        if (UserDataManager.getInstance().fontSize == 160) {
            UserDataManager.getInstance().fontSize = 140
        } else if (UserDataManager.getInstance().fontSize < 100) {
            UserDataManager.getInstance().fontSize = 110
        }
        val fontSize = UserDataManager.getInstance().fontSize
        view.settings.textZoom = fontSize
        binding.docTitleTv.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            fontSize * 18 / 100f
        )
        binding.dateTv.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            fontSize * 12 / 100f
        )
    }

    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    /**
     * Blanks the page, clears its history, detaches the WebView from its parent and destroys it.
     * The cast requires the WebView to still have a parent at this point.
     */
    private fun destroyWebView() {
        val webView = binding.acticleDetailWebview
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        val parent = webView.parent as ViewGroup
        parent.removeView(webView)
        webView.destroy()

    }

    /**
     * The hardware back key steps back through WebView history while there is any; otherwise the
     * default back handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && binding.acticleDetailWebview.canGoBack()) {
            binding.acticleDetailWebview.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 分享回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Sharing results are forwarded to UMShareAPI so that it can complete its share callbacks.
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        /**
         * Consumes every touch so that nothing beneath the holder receives it.
         */
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }

        init {
            setBackgroundColor(ctx.resources.getColor(android.R.color.black))
        }
    }

    /**
     * The extra keys are private, so callers go through the two start methods.
     */
    companion object {
        private const val TAG = "ArticleDetailActivity"
        private const val EXTRA_DOC_ID = "EXTRA_DOC_ID"
        private const val EXTRA_INFO_CHANNEL = "EXTRA_INFO_CHANNEL"
        private const val EXTRA_INFO_BEAN = "EXTRA_INFO_BEAN"
        private const val EXTRA_LABEL_ID = "EXTRA_LABEL_ID"
        const val CHANNEL_TYPE_NORMAL = 1
        const val CHANNEL_TYPE_FLASH = 2
        /**
         * Opens an article by id. A fast repeated click is ignored. A request code is used only
         * when the context is an AppCompatActivity; otherwise the activity is started normally.
         */
        fun start(
            context: Context,
            docId: String,
            type: Int = CHANNEL_TYPE_NORMAL,
            requestCode: Int? = null
        ) {
            if (CheckFastClickUtil.isFastClick()) return
            Intent(context, ArticleDetailActivity::class.java).apply {
                putExtra(EXTRA_DOC_ID, docId)
                putExtra(EXTRA_INFO_CHANNEL, type)
                if (context is AppCompatActivity && requestCode != null) {
                    context.startActivityForResult(this, requestCode)
                } else {
                    context.startActivity(this)
                }
            }
        }

        /**
         * Opens an article from a bean. handleView then takes the id from the bean and does not
         * use EXTRA_DOC_ID.
         */
        fun start(
            context: Context,
            bean: InfoBean,
            labelId: String = "",
            requestCode: Int? = null
        ) {
            if (CheckFastClickUtil.isFastClick()) return
            Intent(context, ArticleDetailActivity::class.java).apply {
                putExtra(EXTRA_INFO_BEAN, bean)
                putExtra(EXTRA_LABEL_ID, labelId)
                if (context is AppCompatActivity && requestCode != null) {
                    context.startActivityForResult(this, requestCode)
                } else {
                    context.startActivity(this)
                }
            }
        }
    }

    /**
     * The thumbnail becomes the share image only while the bean it was loaded for is still the
     * page's article.
     */
    private fun loadDataBitmapCallback(bean: InfoBean, activity: ArticleDetailActivity): (Bitmap) -> Unit = {
        if (activity.mInfoBean === bean) activity.mShareImage = it
    }

    /**
     * Without a thumbnail mShareImage stays null, and the share falls back to loading the image
     * itself.
     */
    private fun loadDataFailCallback(): () -> Unit = {
        LogUtil.e(TAG, "loadDataBitmap failure")
    }

    /**
     * A tapped label opens its album or 英华号 page.
     */
    private fun addLabelClickListener(view: TextView, label: InfoBean.MetaInfo.Label) =
        View.OnClickListener { startLabelDetailActivity(view.context, label) }

    /**
     * Feeds the tracking fields and pageTitle, and any exception is swallowed. A null listTitle
     * becomes the string "null" through toString.
     */
    private fun initDataCollect(mInfoBean: InfoBean?) {
        mInfoBean?.let {
            try {
                this.setDocIdData(it.docId ?: "")
                this.setDocTypeData(it.docType.toString())
                this.setChannelIdData(it.chnlId ?: "")
                this.setCollectTitleData(it.metaInfo?.listTitle.toString())
                this.pageTitle = it.metaInfo?.listTitle.toString()
            } catch (e: Exception) {

            }
        }

    }

}
