/*
 * Drives a long-video detail page that loads one document, plays its video with a Jzvd player, and
 * shows its text, comments, related videos and share, collect and more buttons. The document id or
 * InfoBean arrives as an intent extra; requestNet fetches the full document, and its success
 * handler chains player setup, text and comment binding, and the related-video request in that
 * order. Comments pass a text scan before they are posted, with the draft kept in commentContent
 * between the two steps. Picture-in-picture, a MediaSession created in onStart and released in
 * onStop, and LiveEventBus close events work together so that at most one instance in
 * picture-in-picture survives. The openNextActivity and mIsPipMode flags decide how onResume,
 * onStop and onDestroy treat the shared Jzvd.CURRENT_JZVD player.
 */
package com.taldaro.chinafundnews.ui.video

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Rational
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityVideoDetailBinding
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ChannelManager
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.TinyWindowManager
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.mvvm.base.BaseResponse
import com.taldaro.chinafundnews.mvvm.bean.TextScanResponse
import com.taldaro.chinafundnews.mvvm.viewmodel.TextScanModel
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.common.CommentDialog
import com.taldaro.chinafundnews.ui.common.DocCommentListFragment
import com.taldaro.chinafundnews.ui.common.DocDetailMoreDialog
import com.taldaro.chinafundnews.utils.PipUtils
import com.taldaro.chinafundnews.utils.ReadCountStaticUtil
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.chinafundnews.utils.initDetailLabel
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.chinafundnews.video.JZMediaExo
import com.taldaro.chinafundnews.video.JzvdStdLongRv
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.base.DontSwipeBack
import com.taldaro.common.base.IBaseView
import com.taldaro.common.ext.click
import com.taldaro.common.utils.postDelayed
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.KeyboardUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.video.IFullScreen

/**
 * Also acts as the player's review listeners, so loading failures, play and pause changes, the
 * picture-in-picture, share, start and speed buttons, and playback completion all call back into
 * this page.
 */
class VideoDetailActivity : BaseActivity<ActivityVideoDetailBinding>(), DontSwipeBack, IFullScreen,
        JzvdStdLongRv.ReviewVideoListener, JzvdStdLongRv.ReviewPlayVideoListener {

    /**
     * Set just before another detail page is started from here, so that onResume rebuilds the
     * player once instead of resuming the old one.
     */
    private var openNextActivity = false
    private var videoRootWidth = 0
    private var videoRootHeight = 0

    /**
     * Starts as the extra from the list page and is replaced by the full server copy in
     * requestNet; most later steps force-unwrap it, so they must run after that fetch succeeds.
     */
    var mInfoBean: InfoBean? = null
    private var mDocId: String? = null
    private var pageTitle: String? = null
    private var mLabelId = ""

    private lateinit var textScanModel: TextScanModel
    /**
     * Holds the text of the last sent comment between the scan request in initOperationBar and the
     * send in the scan observer.
     */
    var commentContent = ""

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("长视频稿件")

        videoRootWidth = binding.clVideoRoot.width
        videoRootHeight = binding.clVideoRoot.height

        // Either the doc id or the InfoBean extra is set, depending on which start overload was
        // used; requestNet tries the doc id first.
        mDocId = intent.getStringExtra(EXTRA_DOC_ID)
        mInfoBean = intent.getSerializableExtra(EXTRA_INFO_BEAN) as? InfoBean
        mLabelId = intent.getStringExtra(EXTRA_LABEL_ID) ?: ""

        // 打开详情页
        LiveEventBus.get("event_open_another_hot_spot_detail", InfoBean.MetaInfo.RelatedDoc::class.java).observe(
            this
        ) { relatedDoc ->
            openNextActivity = true
            // Marking openNextActivity here makes onResume call reCreateRV when the user comes
            // back from the opened page.
            startDetailActivity(this, relatedDoc.docType, relatedDoc.docId)
        }

        val closeVideoMidActivityLiveEventBus = LiveEventBus
            .get<String>("CLOSE_VIDEO_MIDLE_NO_PIP_ACTIVITY", String::class.java)
        // Posted by enterPipMode on any page that enters picture-in-picture; every instance not in
        // picture-in-picture closes, so only the floating one stays alive.
        closeVideoMidActivityLiveEventBus.observe(this) {
            if (!mIsPipMode) {
                finish()
            }
        }

        val closeVideoHasPipActivityLiveEventBus = LiveEventBus
            .get<String>("CLOSE_VIDEO_HAS_PIP_ACTIVITY", String::class.java)
        // Posted by start, onStop in picture-in-picture and playFinish; it closes the instance
        // currently in picture-in-picture.
        closeVideoHasPipActivityLiveEventBus.observe(this) {
            if (mIsPipMode) {
                finish()
            }
        }

        // The model must exist before initOperationBar wires the comment dialog to
        // textScanModel.textScan, which happens only after the detail request succeeds.
        textScanModel = TextScanModel(this)
        initTextScanModelData()
    }

    private fun initTextScanModelData() {
        // Three checks run in order and each shows a toast and stops on failure: the response must
        // succeed, carry data, and have isPass true. Only then is commentContent actually posted.
        textScanModel.textScanResult.observe(this, object : Observer<BaseResponse<TextScanResponse>> {
            override fun onChanged(textScanResponseBaseResponse: BaseResponse<TextScanResponse>) {
                if (!textScanResponseBaseResponse.success) {
                    showToast(textScanResponseBaseResponse.msg)
                    return
                }
                if (textScanResponseBaseResponse.data == null) {
                    val string = getString(R.string.request_security_api_error)
                    showToast(string)
                    return
                }
                if (!textScanResponseBaseResponse.data!!.isPass) {
                    showToast(textScanResponseBaseResponse.data!!.message)
                    return
                }

                // Uses the comment text saved by the send listener, not the scanned payload, so a
                // second send before the scan returns replaces the text that is posted.
                ApiHelper.sendComment(mInfoBean?.docId!!, commentContent)
                    .subscribe(object : CustomObserver<CommentBean>(this@VideoDetailActivity, false, false, null, false, false) {
                        override fun onSuccess(data: CommentBean) {
                            showToast("发表评论成功")
                            // Reloads the list so the new comment appears; commentListFragment is
                            // lateinit and assigned in setData, which has run by the time a
                            // comment can be sent.
                            commentListFragment.refresh()
                        }
                    })
            }
        })
    }

    override fun refreshData() {
        requestNet()
    }

    private fun requestNet() {
        (mDocId ?: mInfoBean?.docId.toString()).let {
            ApiHelper.getDocDetail(it).subscribe(object : CustomObserver<InfoBean>(this) {
                override fun onSuccess(bean: InfoBean) {
                    // Replacing the bean and doc id first matters because initVideoUrl, setData
                    // and relatedDocLogic all read these fields.
                    mInfoBean = bean
                    mDocId = mInfoBean?.docId
                    initVideoUrl()
                    setData()
                    // Runs last because it needs the channel id of the fetched bean and filters
                    // the result by the updated mDocId.
                    requestRelatedDoc()
                }
            })
        }
    }

    private fun requestRelatedDoc() {
        // Asks for the first page of 5 documents of the current channel; 5 leaves at least 4 after
        // the current document is removed.
        ApiHelper.getDocListByChannel(0, 5, ChannelManager.getChannelName(mInfoBean?.chnlId).toString()).subscribe(object :
            CustomObserver<List<InfoBean>>(this) {
            override fun onSuccess(list: List<InfoBean>) {
                // On failure nothing changes, so the related section keeps its layout default
                // visibility.
                relatedDocLogic(list)
            }

            override fun onFailure(iBaseView: IBaseView?, msg: String) {
                // 不做处理
            }
        })
    }

    /**
     * Records the read, wires the operation bar and builds the player, then starts playback and
     * reports the read statistic.
     */
    private fun initVideoUrl() {
        // 稿件阅读记录
        mInfoBean?.let { bean ->
            ReadHistoryManager.insert(bean)
            initOperationBar(bean)
        }

        // Builds a new player only when the video URL is non-empty and otherwise returns early
        // without touching the container.
        reCreateVideoUi()

        // The same non-empty check as in reCreateVideoUi guards startVideo, so CURRENT_JZVD is
        // only started after setUp has given it this URL.
        if (!mInfoBean?.metaInfo?.videoDoc?.url.isNullOrEmpty()) {
            Jzvd.CURRENT_JZVD.startVideo()
        }
        StatisUtil.readArticle(this, mInfoBean!!.docId!!)
    }

    // 创建播放窗口
    private fun reCreateVideoUi() {
        // A null URL skips the block, and an empty one returns; a missing metaInfo or videoDoc
        // throws here instead.
        mInfoBean!!.metaInfo!!.videoDoc!!.url?.let {
            if (it.isEmpty()) {
                return
            }
            // A fresh player per call; setSystemLogArg must run after this assignment because it
            // writes document fields into mJzvdStd.
            mJzvdStd = JzvdStdLongRv(this)
            setSystemLogArg()
            mJzvdStd!!.setReviewVideoListener(this)
            mJzvdStd!!.setReviewPlayVideoListener(this)
            // Jzvd.CURRENT_JZVD is a static slot, so the lifecycle and PiP code elsewhere in this
            // class act on whichever player was set here last.
            Jzvd.setCurrentJzvd(mJzvdStd)

            // Clearing first keeps a single player view in the container even when the player is
            // rebuilt.
            binding.videoPlayerFl.removeAllViews()
            binding.videoPlayerFl.addView(Jzvd.CURRENT_JZVD, FrameLayout.LayoutParams(-1, -1))
            val urlAll = mInfoBean!!.metaInfo!!.thumbnails
            if (urlAll != null) {
                val cover = urlAll.getOrNull(0)
                if (cover != null) {
                    if (!isFinishing && !isDestroyed) {
                        try {
                            // The Activity state is checked first and the load is still wrapped,
                            // so a failing image load is logged and reported as a system log event
                            // instead of stopping setup.
                            GlideUtil.loadUrl(mJzvdStd!!.posterImageView, cover)
                        } catch (e: Exception) {
                            e.message?.let { it1 -> LogUtil.i("VideoDetailActivity_185:", it1) }
                            DataAnalysisSdk.SystemLogEvent(
                                SystemLogErrorEvent(
                                    null, null, null,
                                    null, null, e.message, ExceptionParseUtil.getExceptionStackString(
                                        e
                                    )
                                )
                            )
                        }
                    }
                }
            }
            // setUp runs last, after listeners, view and poster, and is what gives the player its
            // URL and the JZMediaExo engine.
            Jzvd.CURRENT_JZVD.setUp(it, "", 0, JZMediaExo::class.java)
        }
    }

    /**
     * Binds the fetched document to the page: tracking fields and label, play count, title, digest
     * with each full-width ？。： followed by whitespace turned into that mark plus a line break (so
     * "甲。  乙" becomes "甲。\n乙"), formatted publish time, byline and source shown only when
     * non-empty, and a new comment list fragment.
     */
    private fun setData() {

        mInfoBean?.let {
            initDataCollect(it)
            // Passes collectPageName, which is only meaningful after initDataCollect has filled
            // the tracking fields on the line before.
            initDetailLabel(this, it, mLabelId, collectPageName)
            setReadCount(it.readCount) // 阅读量
        }

        // 标题
        showVideoTitle(binding.tvTitle, mInfoBean?.metaInfo?.listTitle, textSize = 16f)
        // 摘要
        binding.tvDigest.text = mInfoBean?.metaInfo?.videoDoc?.content?.replace(Regex("([？。：]{1})\\s+")) { match ->
            "${match.groupValues[1]}\n"
        } ?: ""
        // 时间
        binding.tvTime.text = mInfoBean?.metaInfo?.docPubTime?.let { DateUtil.getDateTime(it, "yyyy-MM-dd HH:mm") }
        // 作者
        if (!TextUtils.isEmpty(mInfoBean?.metaInfo?.byliner)) {
            binding.tvAuthor.visibility = View.VISIBLE
            binding.tvAuthor.text = mInfoBean?.metaInfo?.byliner
        }
        // 来源
        if (!TextUtils.isEmpty(mInfoBean?.metaInfo?.source)) {
            binding.tvSource.visibility = View.VISIBLE
            binding.tvSource.text = mInfoBean?.metaInfo?.source
        }
        // Built on every setData call; the replace below swaps out any earlier fragment in the
        // container.
        commentListFragment = DocCommentListFragment.newInstance(mInfoBean!!.docId!!)
        // The comment section is shown only when the fragment reports one or more comments; a
        // count of 0 hides it.
        commentListFragment.setOnDataCountListener(object : DocCommentListFragment.OnDataCountListener {
            override fun onDataCount(dataCount: Int) {
                if (dataCount > 0) {
                    binding.llCommentContainer.visibility = View.VISIBLE
                } else {
                    binding.llCommentContainer.visibility = View.GONE
                }
            }
        })

        // replace rather than add, so repeated detail loads never stack comment lists.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.flCommentContainer, commentListFragment).commit()
    }

    /**
     * Assigned in setData and read by the text scan observer; reading it earlier throws because it
     * is lateinit.
     */
    lateinit var commentListFragment: DocCommentListFragment

    // 相关视频显示逻辑
    private fun relatedDocLogic(list: List<InfoBean>) {
        // Keeps every related document except the one on screen, compared by exact, case-sensitive
        // doc id.
        val newList = ArrayList<InfoBean>()
        for (infoBean in list) {
            if (!infoBean.docId.equals(mDocId, ignoreCase = false)) {
                newList.add(infoBean)
            }
        }
        // Grid of two columns; with the request size of 5, removing the current doc leaves 4 or 5
        // items.
        if (newList.size > 0) {
            // 展示相关推荐
            val layoutManager = GridLayoutManager(this, 2)
            binding.rvRelated.layoutManager = layoutManager
            binding.rvRelated.addItemDecoration(
                SpacesItemDecoration(SizeUtil.dp2pxInt(6f))
            )
            val adapter = VideoRelatedAdapter()
            binding.rvRelated.adapter = adapter
            binding.llRelated.visibility = View.VISIBLE
            // At most 4 are shown: 5 items become the first 4, while 1 to 4 items are shown in
            // full (size 3 goes through subList(0, 3), which is the whole list).
            if (newList.size > 4) {
                adapter.setNewInstance(newList.subList(0, 4))
            } else if (newList.size == 4 || newList.size == 2 || newList.size == 1) {
                adapter.setNewInstance(newList)
            } else if (newList.size == 3) {
                adapter.setNewInstance(newList.subList(0, 3))
            }
            // Same flag as the hot spot event, so returning from the related video rebuilds this
            // page's player in onResume.
            adapter.setOnItemClickListener { _, _, i ->
                openNextActivity = true
                startDetailActivity(this, adapter.getItem(i) as InfoBean)
            }
        } else {
            binding.llRelated.visibility = View.GONE
        }
    }

    /**
     * Spacing for the two-column grid, keyed on layout position parity.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
        ) {
            // Even positions sit in the left column and get space on the right, odd ones get it on
            // the left, so with 6dp the columns are 12dp apart and no outer margin is added.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0
                outRect.right = space
            } else {
                outRect.right = 0
                outRect.left = space
            }
            // Rows are spaced by twice the space, for example 12dp for 6dp.
            outRect.bottom = space * 2
        }
    }

    /**
     * Wires the comment, collect, share and more controls to the given bean; the click handlers
     * keep that bean, while the more dialog reads mInfoBean at click time.
     */
    private fun initOperationBar(bean: InfoBean) {
        val commentDialog = CommentDialog.newInstance(bean.metaInfo?.docId.toString())
        // Sending only stores the text and starts the scan; the real post happens in the observer
        // set up in initTextScanModelData.
        commentDialog.setOnSendListener {
            commentContent = it
            val hashMap = HashMap<String, String>()
            hashMap["content"] = it
            textScanModel.textScan(hashMap)
        }
        // Tracking is wrapped in an empty catch so a tracking error never blocks the login and
        // comment checks that follow.
        binding.commentTv.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName,"评论",collectDocId,collectDocType,collectChnId , pageTitle )
            } catch (e: Exception) { }
            // Logged-out users get a toast and are sent to login with a "comment|" tag plus the
            // doc id, and the dialog is not shown.
            if (!UserDataManager.getInstance().isLogined) {
                ToastUtil.showToast("请先登录后再评论", true)
                gotoLogin("comment|" + bean.docId)
                return@setOnClickListener
            }
            // The server flag commentEnabled decides between opening the dialog and a toast.
            if (bean.commentEnabled) {
                commentDialog.show(supportFragmentManager)
            } else {
                showToast("此文章暂不支持评论")
            }
        }
        // The collect view gets both the bean and the page name, which is set after
        // initDataCollect has run in setData.
        binding.collectCsv.bind(bean)
        binding.collectCsv.setPageName(collectPageName)
        // The share button shares the bean captured at bind time through ShareManager.
        binding.moreTv.setOnClickListener {
            //增加埋点
            try {
                EventTrackManager.click(collectPageName,"分享",collectDocId,collectDocType,collectChnId , pageTitle)
            } catch (e: Exception){}
            ShareManager.share(this, supportFragmentManager, bean)
        }

        // 更多
        binding.docDetailMoreIv.setOnClickListener {
            // Tracking failures are swallowed so the dialog below always opens.
            try {
                EventTrackManager.click(collectPageName, "更多", collectDocId, collectDocType, collectChnId, pageTitle)
            } catch (e: Exception) { }
            // Passes the current mInfoBean together with this page's name.
            val docDetailMoreDialog = DocDetailMoreDialog.newInstance("长视频稿件", mInfoBean)
            docDetailMoreDialog.show(supportFragmentManager)
        }
    }

    /**
     * Back goes through onBackPressed so full screen is left before the page closes; a long press
     * copies the title text.
     */
    override fun initListener() {
        binding.ivBack.click {
            onBackPressed()
        }
        // Returning true consumes the long press so no normal click follows.
        binding.tvTitle.setOnLongClickListener {
            KeyboardUtil.copyToClipboard(applicationContext, binding.tvTitle.text.toString())
            showToast("复制成功")
            true
        }
    }

    override fun getViewBinding(): ActivityVideoDetailBinding {
        return ActivityVideoDetailBinding.inflate(layoutInflater)
    }

    /**
     * A screen value other than 0 returns the player to normal screen first; only a second back
     * press closes the page.
     */
    override fun onBackPressed() {
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 0) {//退出全屏
            Jzvd.CURRENT_JZVD.gotoNormalScreen()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs after super so base cleanup is done first; the flag fromPipANodeResume is reset on
     * every destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        BaseApplication.instance.fromPipANodeResume = false
        // Unless another page is in picture-in-picture, clears the shared picture-in-picture flag
        // and releases every player when the page goes away.
        if (mIsPipMode || !PipUtils.existPipActivity) {
            PipUtils.existPipActivity = false
            TinyWindowManager.releaseAllVideo()
        }
    }

    /**
     * Either rebuilds the player after another detail page was opened from here, or resumes the
     * existing one and restores full screen system UI.
     */
    override fun onResume() {
        super.onResume()
        // The flag is cleared before rebuilding so a later plain resume takes the normal path.
        if (openNextActivity) {
            openNextActivity = false
            reCreateRV()
        } else {
            if (mJzvdStd != null && mJzvdStd!!.state == Jzvd.STATE_PAUSE) {
                // Resumes only a player left paused when this page was paused.
                if (mJzvdStd!!.state != Jzvd.STATE_AUTO_COMPLETE) {
                    Jzvd.goOnPlayOnResume()
                }
            }
            // When the player is in screen 1 on return, the status bar and system UI are hidden
            // again, since they may reappear while the page is in the background.
            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen == 1) {
                JZUtils.hideStatusBar(this)
                JZUtils.hideSystemUI(this)
            }
        }
    }

    // 画中画模式下，在onPause中屏蔽暂停调用
    override fun onPause() {
        // Returning early while in picture-in-picture keeps the video playing in the floating
        // window.
        super.onPause()
        // isInPictureInPictureMode only exists on API 26 and above, so older devices always reach
        // the pause check.
        if (Build.VERSION.SDK_INT >= 26) {
            if (isInPictureInPictureMode) {
                return
            }
        }
        // Only players neither paused nor completed are paused.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_PAUSE
            && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_AUTO_COMPLETE
        ) {
            Jzvd.goOnPlayOnPause()
        }
    }

    /**
     * Stop tears down the session that onStart built, so a restart always gets a fresh one.
     */
    override fun onStop() {
        super.onStop()
        // Clearing mSession makes later playing and pause callbacks, including their delayed
        // updates, skip the session.
        mSession?.release()
        mSession = null
        BaseApplication.instance.fromPipANodeResume = false
        // A picture-in-picture page that stops, for example when its window is closed, pauses the
        // player and then asks itself to close through the has-PiP event.
        if (mIsPipMode) {
            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_PAUSE
                && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_AUTO_COMPLETE) {
                Jzvd.goOnPlayOnPause()
            }
            // This instance has mIsPipMode true, so its own observer from handleView finishes it.
            LiveEventBus.get<Any>("CLOSE_VIDEO_HAS_PIP_ACTIVITY").post("CLOSE_VIDEO_HAS_PIP_ACTIVITY")
        }
    }

    /**
     * The player this page created; Jzvd.CURRENT_JZVD usually points at it but is shared static
     * state.
     */
    private var mJzvdStd: JzvdStdLongRv? = null
    /**
     * True only while this instance is in picture-in-picture; set in enterPipMode and
     * onPictureInPictureModeChanged, and read by the close observers, onStop and onDestroy.
     */
    private var mIsPipMode = false
    /**
     * Play, pause and play-pause as one bit mask, which setCurrentPlayState hands to the session
     * as its allowed actions.
     */
    val MEDIA_ACTIONS_PLAY_PAUSE = (PlaybackStateCompat.ACTION_PLAY
            or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE)
    /**
     * The play set plus previous and next.
     */
    val MEDIA_ACTIONS_ALL = (MEDIA_ACTIONS_PLAY_PAUSE
            or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SKIP_TO_NEXT)

    /**
     * On a load failure a toast is shown and a new player is built through reCreateRV, which also
     * releases all videos first.
     */
    override fun onReviewLoadingFailed() {
        showToast(resources.getString(R.string.zensanex_video_loading_failed), true)

        reCreateRV()
    }

    /**
     * The session is created on each start and released in onStop, so it only lives while the page
     * is visible.
     */
    override fun onStart() {
        super.onStart()
        initializeMediaSession()
    }

    /**
     * Tracking runs first and failures are swallowed; then permission decides between entering
     * picture-in-picture and opening settings.
     */
    override fun clickPicAndPicBtn() {
        try {
            EventTrackManager.click(collectPageName, "视频小窗", collectDocId, collectDocType, collectChnId , pageTitle)
        } catch (e: Exception) {}
        judgeEnterPipModel(this)
    }

    /**
     * Does nothing below API 26, and any exception inside leaves the page out of
     * picture-in-picture with no message.
     */
    private fun enterPipMode() {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                // From any screen but 1 the player goes straight to the tiny window; from screen 1
                // it first returns to normal screen.
                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                    mJzvdStd?.gotoFullscreenTinyWindow()
                } else {
                    mJzvdStd?.gotoNormalScreen()
                    mJzvdStd?.gotoFullscreenTinyWindow()
                }
                // The tiny window's own controls are hidden and the session state set before the
                // mode change, so the system window starts with the right play or pause action.
                mJzvdStd?.setTinyWindowViewGone()
                setCurrentPlayState()
                val params: PictureInPictureParams = updatePictureInPictureParams()
                enterPictureInPictureMode(params)
                // Both flags are set before the close event is posted, so this instance's own
                // no-PiP observer sees mIsPipMode true and does not finish it.
                mIsPipMode = true
                PipUtils.existPipActivity = true
                // Every other instance of this page that is not in picture-in-picture finishes in
                // response.
                LiveEventBus.get<Any>("CLOSE_VIDEO_MIDLE_NO_PIP_ACTIVITY").post("CLOSE_VIDEO_MIDLE_NO_PIP_ACTIVITY")
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Reports STATE_PAUSED only when a current player exists and is paused; with no player, or in
     * any other state, STATE_PLAYING is reported, always with MEDIA_ACTIONS_PLAY_PAUSE.
     */
    private fun setCurrentPlayState() {
        try {
            // MEDIA_ACTIONS_PLAY_PAUSE is a Long, so this resolves to the four-argument overload
            // with position 0 and media id 0.
            updatePlaybackState(
                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PLAYING
                    || Jzvd.CURRENT_JZVD == null || Jzvd.CURRENT_JZVD.state != Jzvd.STATE_PAUSE) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                MEDIA_ACTIONS_PLAY_PAUSE,
                0,
                0
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Keeps the flags in step when the system enters or leaves picture-in-picture, including
     * changes not started by enterPipMode.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        try {
            // Entering hides the tiny window overlay and clears fromPipANodeResume;
            // PipUtils.existPipActivity tells onDestroy of other pages not to release the players.
            if (isInPictureInPictureMode) {
                mIsPipMode = true
                PipUtils.existPipActivity = true
                BaseApplication.instance.fromPipANodeResume = false
                mJzvdStd?.setTinyWindowViewGone()
            } else {
                // Leaving sets fromPipANodeResume true and restores the tiny window to normal
                // screen with its controls shown.
                mIsPipMode = false
                PipUtils.existPipActivity = false
                BaseApplication.instance.fromPipANodeResume = true
                mJzvdStd?.gotoNormalScreenTinyWindow()
                mJzvdStd?.setTinyWindowViewVisibility()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the picture-in-picture parameters, also stores them on the Activity, and returns them
     * for enterPictureInPictureMode.
     */
    @RequiresApi(api = 26)
    private fun updatePictureInPictureParams(): PictureInPictureParams {
        val aspectRatio = Rational(16, 9)
        val builder = PictureInPictureParams.Builder()
        // An all-zero, empty hint rectangle is passed, so no source area is set for the animation.
        val sourceRectHint = Rect(0, 0, 0, 0)
        builder.setAspectRatio(aspectRatio).setSourceRectHint(sourceRectHint)
        val params = builder.build()
        setPictureInPictureParams(params)
        return params
    }

    /**
     * Maps the session's play and pause commands to the Jzvd resume and pause helpers and keeps
     * the tiny window overlay hidden; skip commands do nothing.
     */
    private inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        override fun onPlay() {
            try {
                Jzvd.goOnPlayOnResume()
                mJzvdStd?.setTinyWindowViewGone()
            } catch (e: Exception) {
            }
        }

        override fun onPause() {
            try {
                Jzvd.goOnPlayOnPause()
                mJzvdStd?.setTinyWindowViewGone()
            } catch (e: Exception) {
            }
        }

        /**
         * Empty, so next and previous actions have no effect.
         */
        override fun onSkipToNext() {

        }

        override fun onSkipToPrevious() {
        }
    }

    /**
     * Keeps whatever actions the session currently has, read through its controller, and changes
     * only state, position and media id; without a session nothing happens.
     */
    private fun updatePlaybackState(state: Int, position: Int, mediaId: Int) {
        try {
            mSession?.let {
                val controller = it.controller
                val stateObj = controller.playbackState
                updatePlaybackState(state, stateObj.actions, position, mediaId)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a playback state at speed 1.0 from the given values and puts it on the session; all
     * failures are swallowed.
     */
    private fun updatePlaybackState(state: Int, playbackActions: Long, position: Int, mediaId: Int) {
        try {
            val builder = PlaybackStateCompat.Builder()
                .setActions(playbackActions)
                .setActiveQueueItemId(mediaId.toLong())
                .setState(state, position.toLong(), 1.0f)
            mSession?.setPlaybackState(builder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * The share button inside the player leads to the same share flow as the bar.
     */
    override fun clickRightShareBtn() {
        rightShareProcess()
    }

    //点击右侧分享的事件处理
    private fun rightShareProcess() {
        // Leaves full screen first so the share UI shows over the normal page.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 0) {//退出全屏
            Jzvd.CURRENT_JZVD.gotoNormalScreen()
        }
        // A local copy lets the null check smart-cast; with no document loaded nothing is shared
        // or tracked.
        val infoBean = mInfoBean
        if (infoBean != null) {
            //增加埋点
            try {
                EventTrackManager.click(
                    collectPageName,
                    "分享",
                    collectDocId,
                    collectDocType,
                    collectChnId,
                    pageTitle
                )
            } catch (e: Exception) {
            }
            ShareManager.share(this, supportFragmentManager, infoBean)
        }
    }

    /**
     * Creates the session, makes it active, links it to this Activity as its media controller,
     * gives it empty metadata and the callback, and then publishes the current play state.
     */
    private fun initializeMediaSession() {
        try {
            mSession = MediaSessionCompat(this, TAG)
            // Media buttons and transport controls are enabled, so picture-in-picture play and
            // pause reach MediaSessionCallback.
            mSession?.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            mSession?.setActive(true)
            // Registering the controller links system media controls for this Activity to this
            // session.
            MediaControllerCompat.setMediaController(this, mSession?.getController())
            val metadata = MediaMetadataCompat.Builder().build()
            mSession?.setMetadata(metadata)
            val mediaSessionCallback = MediaSessionCallback()
            mSession?.setCallback(mediaSessionCallback)
            // Publishes an initial state so the session already has actions before any player
            // callback arrives.
            setCurrentPlayState()
        } catch (e: Exception) {
        }
    }

    /**
     * The update waits 200ms; if the session was released meanwhile, the null-safe update does
     * nothing.
     */
    override fun playing() {
        if (mSession != null) {
            // Position and media id are always sent as 0.
            postDelayed(200) {
                updatePlaybackState(
                        PlaybackStateCompat.STATE_PLAYING,
                        0,
                        0
                )
            }
        }
    }

    override fun pause() {
        if (mSession != null) {
            postDelayed(200) {
                updatePlaybackState(
                        PlaybackStateCompat.STATE_PAUSED,
                        0,
                        0
                )
            }
        }
    }

    /**
     * A finished video posts the has-PiP close event only while a session exists, meaning between
     * onStart and onStop; only an instance in picture-in-picture finishes in response.
     */
    override fun playFinish() {
        //播放完成，通知关闭画中画Activity
        if (mSession != null) {
            LiveEventBus.get<Any>("CLOSE_VIDEO_HAS_PIP_ACTIVITY").post("CLOSE_VIDEO_HAS_PIP_ACTIVITY")
        }
    }

    /**
     * Same steps as reCreateVideoUi, but it also returns when the Activity is finishing or
     * destroyed and first releases all tiny window videos before creating the new player.
     */
    private fun reCreateRV() {
        mInfoBean!!.metaInfo!!.videoDoc!!.url?.let {
            if (it.isEmpty()) {
                return
            }

            if (isFinishing || isDestroyed) {
                return
            }
            // Releasing first keeps the old player from playing alongside the new one.
            TinyWindowManager.releaseAllVideo()
            mJzvdStd = JzvdStdLongRv(this)
            setSystemLogArg()
            mJzvdStd!!.setReviewVideoListener(this)
            mJzvdStd!!.setReviewPlayVideoListener(this)
            Jzvd.setCurrentJzvd(mJzvdStd)
            binding.videoPlayerFl.removeAllViews()
            binding.videoPlayerFl.addView(Jzvd.CURRENT_JZVD, FrameLayout.LayoutParams(-1, -1))
            val urlAll = mInfoBean!!.metaInfo!!.thumbnails
            if (urlAll != null) {
                val cover = urlAll[0]
                if (cover != null) {
                    if (!isFinishing && !isDestroyed) {
                        try {
                            GlideUtil.loadUrl(mJzvdStd!!.posterImageView, cover)
                        } catch (e: Exception) {
                            e.message?.let { it1 ->
                                LogUtil.i(
                                    "VideoDetailActivity_411:",
                                    it1
                                )
                            }
                            DataAnalysisSdk.SystemLogEvent(
                                SystemLogErrorEvent(
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    e.message,
                                    ExceptionParseUtil.getExceptionStackString(e)
                                )
                            )
                        }
                    }
                }
            }
            Jzvd.CURRENT_JZVD.setUp(it, "", 0, JZMediaExo::class.java)
        }
    }

    /**
     * Permission is checked each time, so returning from settings with it granted works on the
     * next tap.
     */
    private fun judgeEnterPipModel(context: Context) {
        if (isOpenPipPermission(context)) {
            enterPipMode()
        } else {
            showNoPIPPermission(context)
        }
    }

    /**
     * Opens the system picture-in-picture settings for this package; the result comes back in
     * onActivityResult under WRITE_PIP, and a failure to start it is only reported as a system log
     * event.
     */
    private fun showNoPIPPermission(content: Context) {
        try {
            val intent = Intent(
                Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS, Uri.parse("package:" + packageName)
            )
            // Started for a result so the permission can be checked again when the user comes
            // back.
            startActivityForResult(intent, WRITE_PIP)
        } catch (e: Exception) {
            DataAnalysisSdk.SystemLogEvent(
                SystemLogErrorEvent(
                    null,
                    null,
                    null,
                    null,
                    null,
                    e.message,
                    ExceptionParseUtil.getExceptionStackString(e)
                )
            )
        }
    }

    /**
     * After settings, only a still-missing permission is reported with a toast; picture-in-picture
     * is not entered automatically.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WRITE_PIP) {
            // The check reruns against this Activity instead of using the result code.
            if (!isOpenPipPermission(this)) {
                showToast(getString(R.string.pip_permission_deny_tip))
            }
        }
    }

    /**
     * Returns true only on API 26 and above, when the device has the picture-in-picture feature
     * and the app op mode is MODE_ALLOWED; anything else, including an exception, gives false.
     */
    private fun isOpenPipPermission(context: Context): Boolean {
        var result = false
        try {
            // 8.0及以上通过AppOpsManager判断画中画权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (context.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_PICTURE_IN_PICTURE
                    )
                ) {
                    val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    // From API 29 the no-throw check is used; earlier versions use checkOp, which
                    // can throw, and that case falls into the catch and returns false.
                    val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        manager.unsafeCheckOpNoThrow(
                            AppOpsManager.OPSTR_PICTURE_IN_PICTURE, context.applicationInfo.uid,
                            context.packageName
                        )
                    } else {
                        manager.checkOp(
                            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                            context.applicationInfo.uid, context.packageName
                        )
                    }
                    // Modes other than MODE_ALLOWED, such as ignored or default, count as no
                    // permission.
                    result = mode == AppOpsManager.MODE_ALLOWED
                }
            }
        } catch (e: Exception) {
            DataAnalysisSdk.SystemLogEvent(
                SystemLogErrorEvent(
                    null,
                    null,
                    null,
                    null,
                    null,
                    e.message,
                    ExceptionParseUtil.getExceptionStackString(e)
                )
            )
        }
        return result
    }

    /**
     * Fills the base tracking fields that every EventTrackManager.click call here reads, and
     * caches the title for those calls.
     */
    private fun initDataCollect(infoBean: InfoBean?) {
        infoBean?.let {
            setDocIdData(it.docId ?: "")
            setDocTypeData(it.docType.toString())
            setChannelIdData(it.chnlId ?: "")
            setCollectTitleData(it.metaInfo?.listTitle.toString())
            // A missing list title becomes the string "null" here, because toString is called on a
            // nullable value.
            pageTitle = it.metaInfo?.listTitle.toString()
        }
    }

    /**
     * The state is read at the moment of the click and tracked as play or pause.
     */
    override fun clickStartBtn() {
        if (Jzvd.CURRENT_JZVD == null) return
        try {
            // Only playing and paused are tracked. Other states record nothing.
            if (Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PLAYING) { //视频播放
                EventTrackManager.click(collectPageName,"视频播放",collectDocId,collectDocType,collectChnId, pageTitle)
            } else if (Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PAUSE) { //视频暂停
                EventTrackManager.click(collectPageName,"视频暂停",collectDocId,collectDocType,collectChnId, pageTitle)
            }
        } catch (e: Exception) {}
    }
    /**
     * Each speed button tap sends one tracking event with the current document fields.
     */
    override fun clickSpeedBtn() {
        try {
            EventTrackManager.click(collectPageName,"视频倍速",collectDocId,collectDocType,collectChnId, pageTitle)
        } catch (e: Exception) {}
    }

    /**
     * Set in initializeMediaSession and cleared in onStop; every session update checks it first.
     */
    private var mSession: MediaSessionCompat? = null
    /**
     * Copies doc id, type, channel, title and video URL into the player's builder chain; it does
     * nothing if either mInfoBean or mJzvdStd is null, so it runs after the player is created.
     */
    private fun setSystemLogArg() {
        mInfoBean?.let {
            mJzvdStd?.setDocId(it.docId)?.setDocType("" + it.docType)?.setChannelId(it.chnlId)?.setDocTitle(it.metaInfo?.listTitle)
                ?.setVideoUrl(it.metaInfo?.videoDoc?.url)
        }
    }

    /**
     * The count is formatted with the play count label by ReadCountStaticUtil and written into the
     * tvReadCount view.
     */
    private fun setReadCount(readCount: Int) {
        findViewById<TextView>(R.id.tvReadCount).text =
            ReadCountStaticUtil.getReadCountFormatForNumber(readCount, "播放量")
    }

    /**
     * Intent extra keys and both entry points; the detail data is fetched again in requestNet
     * whichever extra is passed.
     */
    companion object {

        private const val TAG_ONE = "VideoDetailActivity"
        private const val TAG_TWO = "VideoDetailActivity"

        private const val EXTRA_DOC_ID = "EXTRA_DOC_ID"
        private const val EXTRA_INFO_BEAN = "EXTRA_INFO_BEAN"
        private const val EXTRA_LABEL_ID = "EXTRA_LABEL_ID"

        private const val TAG = "VideoDetailActivity"

        // 画中画权限设置页的请求码
        private const val WRITE_PIP = 11201

        /**
         * Opens the page from a list bean; a fast repeat tap is ignored, and the label id is
         * passed on for initDetailLabel.
         */
        fun start(context: Context, infoBean: InfoBean, labelId: String = "", requestCode: Int? = null) {
            if (CheckFastClickUtil.isFastClick()) return
            // Posted before the new page opens, so any instance already in picture-in-picture
            // closes first.
            LiveEventBus.get<Any>("CLOSE_VIDEO_HAS_PIP_ACTIVITY").post("CLOSE_VIDEO_HAS_PIP_ACTIVITY")
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra(EXTRA_INFO_BEAN, infoBean)
            intent.putExtra(EXTRA_LABEL_ID, labelId)
            // A result is requested only when the caller is an AppCompatActivity and gives a
            // request code; otherwise a plain start is used.
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * Opens the page with only a doc id; the first requestNet call then loads the document by
         * that id.
         */
        fun start(context: Context, docId: String, requestCode: Int? = null) {
            if (CheckFastClickUtil.isFastClick()) return
            LiveEventBus.get<Any>("CLOSE_VIDEO_HAS_PIP_ACTIVITY").post("CLOSE_VIDEO_HAS_PIP_ACTIVITY")
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra(EXTRA_DOC_ID, docId)
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
