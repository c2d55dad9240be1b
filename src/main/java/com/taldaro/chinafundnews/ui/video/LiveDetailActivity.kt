/*
 * Shows one live-stream document: it loads the document's detail and, from its times and live
 * fields, decides whether the stream is upcoming, live, ended or available as a replay, then shows
 * a cover image, the live player or a replay player to match. handleView sets up the comment list
 * and the event-bus observers, and refreshData loads the detail, which drives setData and then the
 * related-documents grid. The lifecycle callbacks pause, resume or rebuild the player based on
 * curState and openNextActivity, through the library's shared Jzvd.CURRENT_JZVD. A
 * MediaSessionCompat mirrors the play/pause state for picture-in-picture controls, and a comment
 * is sent only after a text scan passes. Two event-bus channels decide which instances finish when
 * one enters or leaves picture-in-picture.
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
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Rational
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.databinding.ActivityLiveDetailBinding
import com.taldaro.chinafundnews.func.ChannelManager
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.TinyWindowManager
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.mvvm.base.BaseResponse
import com.taldaro.chinafundnews.mvvm.bean.TextScanResponse
import com.taldaro.chinafundnews.mvvm.viewmodel.TextScanModel
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.ui.common.CommentDialog
import com.taldaro.chinafundnews.ui.common.DocCommentListFragment
import com.taldaro.chinafundnews.ui.common.DocDetailMoreDialog
import com.taldaro.chinafundnews.utils.PipUtils
import com.taldaro.chinafundnews.utils.ReadCountStaticUtil
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.chinafundnews.utils.getLivePicUrl
import com.taldaro.chinafundnews.utils.initDetailLabel
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.chinafundnews.video.JZMediaExo
import com.taldaro.chinafundnews.video.JZMediaIjk
import com.taldaro.chinafundnews.video.JzvdStdLongRv
import com.taldaro.chinafundnews.video.LiveVideoView
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.base.DontSwipeBack
import com.taldaro.common.base.IBaseView
import com.taldaro.common.ext.click
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.KeyboardUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.utils.postDelayed
import com.taldaro.video.IFullScreen
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

/**
 * Implements the listener interfaces of both the live player (LiveVideoView) and the replay player
 * (JzvdStdLongRv), so both kinds of player report their events back to this activity.
 */
class LiveDetailActivity : BaseActivity<ActivityLiveDetailBinding>(), DontSwipeBack, IFullScreen,
    LiveVideoView.LiveVideoListener, JzvdStdLongRv.ReviewVideoListener,
    JzvdStdLongRv.ReviewPlayVideoListener {

    /**
     * Holds one of the STATE_ constants once setData has classified the document. It stays -1
     * before the detail loads or when the time parse fails, and in that case onResume neither
     * resumes nor rebuilds a player.
     */
    var curState = -1

    /**
     * Live source shared by setData, recreateLiveData and onLiveLoadingFailed. liveVideoSetSource
     * and onRefresh read it, so it must be assigned before either of them runs.
     */
    private var mDataSource:JZDataSource ?= null
    /**
     * Replay player created by reCreateReviewVideo. It is null unless the document is in the
     * replay state, so every call on it in the picture-in-picture code is a no-op for live
     * documents.
     */
    private var mJzvdStd:JzvdStdLongRv ?= null;
    /**
     * Assigned only in refreshData's success callback. Any code that reads it before the detail
     * request succeeds throws UninitializedPropertyAccessException.
     */
    private lateinit var mDataBean: InfoBean
    private lateinit var docId: String
    /**
     * Set when a related document is opened from the grid. onResume reads it to rebuild the player
     * instead of simply resuming it, then clears it.
     */
    private var openNextActivity: Boolean = false;

    /**
     * Tracks whether this instance is in picture-in-picture. The event-bus observers, onStop and
     * onDestroy all branch on it.
     */
    private var mIsPipMode:Boolean = false;

    /**
     * Title passed to every EventTrackManager.click call. It is filled by initDataCollect.
     */
    private var pageTitle:String ?= null

    /**
     * Recreated on every onStart and released in onDestroy. It stays null until the first onStart.
     */
    private var mSession: MediaSessionCompat? = null

    /**
     * Created in handleView. Its result LiveData drives the sending of comments.
     */
    private lateinit var textScanModel: TextScanModel
    private var mLabelId: String = ""

    companion object {
        const val STATE_UNSTART = 0;//未开始
        const val STATE_END = 1;//已结束
        const val STATE_REVIEW = 2;//回看
        const val STATE_LIVE = 3;//直播中

        private const val TAG = "LiveDetailActivity"
        private const val MEDIA_ACTIONS_PLAY_PAUSE: Long = 518L
        private const val MEDIA_ACTIONS_ALL: Long = 0x206L or 0x20L or 0x10L

        /**
         * Entry point that other screens use to open a document. It returns without doing anything
         * on a fast repeated click or on a blank docId. A result is requested only when the caller
         * is an AppCompatActivity and requestCode is not null; otherwise a plain startActivity is
         * used.
         */
        fun startActivity(context: Context, docId: String?, labelId: String? = "", requestCode: Int? = null) {
            if (CheckFastClickUtil.isFastClick()) {
                return
            }
            if (docId.isNullOrBlank()) {
                return
            }

            //将之前存在的小窗全部关闭
            LiveEventBus.get<Any>("CLOSE_VIDEO_HAS_PIP_ACTIVITY").post("CLOSE_VIDEO_HAS_PIP_ACTIVITY")
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(Intent(context, LiveDetailActivity::class.java).apply {
                    putExtra("docId", docId);
                    putExtra("labelId", labelId);
                },requestCode)
            } else {
                context.startActivity(Intent(context, LiveDetailActivity::class.java).apply {
                    putExtra("docId", docId);
                    putExtra("labelId",labelId);
            })
            }
        }
    }

    /**
     * Runs before the detail is loaded. It reads the extras (each falls back to an empty string),
     * mounts the comment list and registers the two event-bus observers. The text-scan observer is
     * registered here, so it exists before any comment can be sent.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("长视频稿件")
        docId = intent.getStringExtra("docId") ?: ""
        mLabelId = intent.getStringExtra("labelId") ?: ""
        commentListFragment =  DocCommentListFragment.newInstance(docId)
        // The comment section is shown only while the fragment reports at least one comment. A
        // count of zero hides it.
        commentListFragment.setOnDataCountListener(object : DocCommentListFragment.OnDataCountListener{
            override fun onDataCount(size: Int) {
                if (size > 0) {
                    binding.llCommentContainer.visibility = View.VISIBLE
                } else {
                    binding.llCommentContainer.visibility = View.GONE
                }
            }
        })
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.flCommentContainer, commentListFragment).commit()

        // Posted by another instance when that instance enters picture-in-picture. Only instances
        // that are not in picture-in-picture finish, so the small window keeps playing while
        // full-size detail pages close.
        LiveEventBus.get("CLOSE_VIDEO_MIDLE_NO_PIP_ACTIVITY", String::class.java).observe(this){
            if (!mIsPipMode) {
                finish()
            }
        }
        // Posted when a new detail page opens, when a picture-in-picture window stops, and when
        // playback finishes. Only the instance that is in picture-in-picture finishes on it.
        LiveEventBus.get("CLOSE_VIDEO_HAS_PIP_ACTIVITY", String::class.java)
            .observe(this@LiveDetailActivity) {
                if (mIsPipMode) {
                    finish()
                }
            }
        textScanModel = TextScanModel(this)
        initTextScanModelData()
    }

    /**
     * Second half of sending a comment: the send listener in initOperationBar stores
     * commentContent and starts the scan, and this observer sends the stored text only if the
     * response succeeded, has data, and has isPass set to true. Each failed check shows a message
     * and stops, and a successful send refreshes the comment list.
     */
    private fun initTextScanModelData() {
        textScanModel.getTextScanResult()
            .observe(this) { response: BaseResponse<TextScanResponse> ->
                if (!response.success) {
                    showToast(response.msg)
                    return@observe
                }

                // A successful response without data is treated as an error of the security API
                // and shows the generic message from resources.
                if (response.data == null) {
                    val string = getString(R.string.request_security_api_error)
                    showToast(string)
                    return@observe
                }

                // A null isPass counts as not passed, and the server's message, or an empty
                // string, is shown.
                if (response.data?.isPass != true) {
                    showToast(response.data?.message ?: "")
                    return@observe
                }

                //发表评论
                ApiHelper.sendComment(mDataBean.docId!!, commentContent)
                    .subscribe(object : CustomObserver<CommentBean>(this@LiveDetailActivity,false,false,null,false,false) {
                        override fun onSuccess(response: CommentBean) {
                            showToast("发表评论成功")
                            commentListFragment.refresh()
                        }
                    } )
            }
    }

    /**
     * Loads the document detail. On success it sets mDataBean, and only then runs setData and
     * requestRelatedDoc, because both read mDataBean.
     */
    override fun refreshData() {
        ApiHelper.getDocDetail(docId)
            .subscribe(object : CustomObserver<InfoBean>(this) {
                override fun onSuccess(response: InfoBean) {
                    mDataBean = response;
                    setData();
                    requestRelatedDoc()
                }
            })
    }

    /**
     * Requests page 0 with five items from the document's channel. Five leaves room for four items
     * after the current document is filtered out in relatedDocLogic.
     */
    private fun requestRelatedDoc() {
        ApiHelper.getDocListByChannel(0, 5, ChannelManager.getChannelName(mDataBean.chnlId).toString())
            .subscribe(object : CustomObserver<List<InfoBean>>(this){
                override fun onSuccess(response: List<InfoBean>) {
                    relatedDocLogic(response)
                }

                // Overridden with an empty body, so a failed related request does nothing further
                // here.
                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
    }

    /**
     * Spacing for the two-column related grid. Even positions, the left column, get right padding,
     * and odd positions get left padding. With space = 6dp the two columns end up 12dp apart, and
     * every item gets 12dp below it.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration(){
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            when (parent.getChildLayoutPosition(view) % 2 == 0) {
                true -> {
                    outRect.left = 0
                    outRect.right = space
                }
                else -> {
                    outRect.right = 0
                    outRect.left = space
                }
            }
            outRect.bottom = space * 2
        }

    }


    /**
     * 相关稿件处理
     * @param response
     */
    private fun relatedDocLogic(response: List<InfoBean>) {
        // Drops the current document from the related list. For example, five results that include
        // the current document leave four to show.
        var infoList: MutableList<InfoBean> = mutableListOf();
        for ( infoBean in response) {
            if (infoBean.docId != docId) {
                infoList.add(infoBean);
            }
        }
        // With nothing left after filtering, the whole related section is hidden. Otherwise a new
        // layout manager, decoration and adapter are attached on each call.
        if (infoList.size > 0) {
            val customManager = GridLayoutManager(this, 2)
            binding.rvRelated.layoutManager = customManager;
            binding.rvRelated.addItemDecoration(SpacesItemDecoration(SizeUtil.dp2pxInt(6f)));
            val threeDocAdapter = LiveRelatedAdapter()
            binding.rvRelated.adapter = threeDocAdapter
            binding.llRelated.visibility = View.VISIBLE
            // Shows at most four items. Lists longer than four are cut to the first four, and
            // lists of one to four items are shown whole; the size-three branch takes subList(0,
            // 3), which is the whole list.
            if (infoList.size > 4) {
                threeDocAdapter.setNewInstance(infoList.subList(0, 4))
            } else if (infoList.size == 4 || infoList.size == 2 || infoList.size == 1) {
                threeDocAdapter.setNewInstance(infoList)
            } else if (infoList.size == 3) {
                threeDocAdapter.setNewInstance(infoList.subList(0, 3))
            }
            threeDocAdapter.setOnItemClickListener(object : OnItemClickListener{
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Set before opening the next document, so that when the user comes back
                    // onResume rebuilds this page's player rather than just resuming it.
                    openNextActivity = true;
                    val infoBean = threeDocAdapter.getItem(position) as InfoBean;
                    LiveDetailActivity.startActivity(this@LiveDetailActivity, infoBean.docId.toString())
                }
            })
        } else {
            binding.llRelated.visibility = View.GONE
        }
    }

    /**
     * Wires the bottom bar for the loaded document: the comment dialog, the collect button, share
     * and the "more" dialog. Each tap is reported to EventTrackManager first, and any tracking
     * exception is ignored.
     */
    private fun initOperationBar(newsBean: InfoBean) {
        var commentDialog = CommentDialog.newInstance(newsBean.metaInfo?.docId.toString())
        // Stores the text and starts the content scan. The comment itself is sent later by the
        // observer in initTextScanModelData, once the scan passes.
        commentDialog.setOnSendListener {
            //先做内容安全检测，通过后再发表评论
            commentContent = it
            val map = HashMap<String, String>()
            map["content"] = it
            textScanModel.textScan(map)
        }
        binding.commentTv.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "评论", collectDocId, collectDocType, collectChnId, pageTitle)
            } catch (e: Exception) {

            }
            // Users who are not logged in are sent to login with a tag that combines "comment|"
            // and the document id. The dialog does not open.
            if(!UserDataManager.instance.isLogined()){
                ToastUtil.showToast("请先登录后再评论", true)
                gotoLogin("comment|${newsBean.docId}")
                return@setOnClickListener
            }

            // Documents with commentEnabled false show a message instead of the dialog.
            if(newsBean.commentEnabled){
                commentDialog.show(supportFragmentManager)
            } else {
                showToast("此文章暂不支持评论")
            }
        }

        binding.collectCsv.bind(newsBean)
        binding.collectCsv.setPageName(collectPageName)
        binding.moreTv.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "分享", collectDocId, collectDocType, collectChnId, pageTitle)
            } catch (e: Exception) {

            }
            ShareManager.share(this,supportFragmentManager,newsBean)
        }
        // Uses mDataBean rather than the newsBean parameter. Both refer to the same loaded detail,
        // because setData passes mDataBean in.
        binding.docDetailMoreIv.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "更多", collectDocId, collectDocType, collectChnId, pageTitle)
            } catch (e: Exception) {

            }
            DocDetailMoreDialog.newInstance("长视频稿件", mDataBean).show(supportFragmentManager)
        }
    }

    /**
     * Fills the page from mDataBean: label, read history, bottom bar, statistics and read count.
     * It then picks curState and the player to show from the start and end times, and finally the
     * title, digest, publish time, author and source.
     */
    private fun setData() {
        initDetailLabel(this, mDataBean, mLabelId, collectPageName)
        //记录历史稿件
        ReadHistoryManager.insert(mDataBean);
        initOperationBar(mDataBean)
        mDataBean.docId?.let { StatisUtil.readArticle(this, it) }
        initDataCollect(mDataBean)

        setReadCount(mDataBean.readCount)

        // The times come from liveDoc when it exists, and from metaInfo otherwise.
        var liveDoc = mDataBean.metaInfo?.liveDoc
        var startTime: String? = if (liveDoc != null) liveDoc.startTime else mDataBean.metaInfo?.startTime
        var endTime: String? = if (liveDoc != null) liveDoc.endTime else mDataBean.metaInfo?.endTime

        // The pattern expects a numeric zone offset after milliseconds. A missing time becomes the
        // text "null" through toString, fails the parse, and lands in the catch below, which
        // leaves curState unchanged.
        val format =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        try {
            val startDate = format.parse(startTime.toString())
            val startSeconds = startDate.time

            val endDate = format.parse(endTime.toString())
            val endSeconds = endDate.time

            //距直播结束时间的时长
            val curDate = System.currentTimeMillis()
            // Milliseconds since the end time. The value is negative while the end is still ahead,
            // and the live branch below uses it.
            val liveTimes = curDate - endSeconds

            // For liveType "2" the state follows the clock only, and the cover image is shown in
            // every case without any player.
            if (liveDoc?.liveType == "2") {
                if (curDate >= endSeconds) {
                    //已结束
                    curState = STATE_END
                } else if (curDate < startSeconds) {
                    //未开始
                    curState = STATE_UNSTART
                } else {
                    //直播中
                    curState = STATE_LIVE
                }

                // A liveDoc with status 2 is next: it is the replay case, and it starts the replay
                // player whatever the times say.
                hideLiveVideo();
            } else if (liveDoc != null && liveDoc?.status == 2) {
                //回看
                binding.rlPic.visibility = View.GONE
                binding.liveVideoView.visibility = View.GONE

                showReviewVideo()
                curState = STATE_REVIEW;
            } else if (curDate < startSeconds) {
                //未开始
                curState = STATE_UNSTART
                // The live branch applies from the start time until one hour (3,600,000 ms) after
                // the end time. For example, an end at 10:00 and a current time of 10:30 give
                // liveTimes = 1,800,000, which is still live; at 11:01 the document counts as
                // ended.
                hideLiveVideo()
            } else if (curDate >= startSeconds && liveTimes <= 60*60*1000) {
                //直播中
                binding.liveVideoView.visibility = View.VISIBLE
                binding.liveVideoView.setLiveVideoListener(this)
                binding.rlPic.visibility = View.GONE

                curState = STATE_LIVE

                //直播处理逻辑
                var liveVideoUrl = mDataBean.metaInfo?.liveDoc?.livePlayUrl
                // An empty play URL leaves the live view visible with curState set to STATE_LIVE
                // but without a source. onResume then skips it, because mDataSource stays null.
                if (!liveVideoUrl.isNullOrEmpty()) {

                    // The data source has to exist before liveVideoSetSource, which hands
                    // mDataSource to the player.
                    mDataSource = JZDataSource(liveVideoUrl, "")


                    liveVideoSetSource(liveVideoUrl)
                    binding.liveVideoView
                        .setDocId(mDataBean.docId)
                        .setDocType("${mDataBean.docType}")
                        .setChannelId(mDataBean.chnlId)
                        .setDocTitle(mDataBean.metaInfo?.listTitle)
                        .setVideoUrl(mDataBean.metaInfo?.liveDoc?.livePlayUrl)



                    //暂停当前播放
                    SpeechHelper.pause();

                    // Speech playback is paused just before the live stream starts, so the two do
                    // not play together.
                    binding.liveVideoView.startVideo()
                }
            } else {
                //已结束
                curState = STATE_END
                hideLiveVideo()
            }
        } catch (e: Exception) {
            // Any parse or setup failure is shown as a toast with the exception message. The text
            // fields below are still filled.
            e.printStackTrace()
            ToastUtil.showToast("${e.message}")
        }

        showVideoTitle(binding.tvTitle, mDataBean.title, 0, 16f)
        binding.tvDigest.text = mDataBean.metaInfo?.shareDesc ?: ""

        // When there is no publish time, the time view gets null, which displays as empty.
        val pubTime = mDataBean.metaInfo?.docPubTime
        val pubTimeStr = if (pubTime != null) {
            DateUtil.getDateTime(pubTime, "yyyy-MM-dd HH:mm")
        } else null
        binding.tvTime.text = pubTimeStr

        // The author and source views are only ever made visible here, never hidden again. They
        // keep the visibility from the layout when the field is empty.
        if (!TextUtils.isEmpty(mDataBean.metaInfo?.byliner)) {
            binding.tvAuthor.visibility = View.VISIBLE
            binding.tvAuthor.text = mDataBean.metaInfo?.byliner
        }

        if (!TextUtils.isEmpty(mDataBean.metaInfo?.source)) {
            binding.tvSource.visibility = View.VISIBLE
            binding.tvSource.text = mDataBean.metaInfo?.source
        }
    }

    /**
     * Shows the static cover used for upcoming, ended and liveType "2" documents. The placeholder
     * image covers both loading and a failed load.
     */
    private fun hideLiveVideo() {
        binding.liveVideoView.visibility = View.GONE;
        binding.rlPic.visibility = View.VISIBLE
        GlideUtil.loadUrl(
            binding.ivCover, mDataBean.getLivePicUrl(), null,
            R.drawable.ic_place_holder, R.drawable.ic_place_holder
        )
    }

    /**
     * startVideo acts on whatever player is registered as current, which reCreateReviewVideo has
     * just replaced.
     */
    private fun showReviewVideo() {
        reCreateReviewVideo()

        Jzvd.CURRENT_JZVD.startVideo();
    }

    //重新创建回看新数据
    private fun reCreateReviewVideo() {
        // Returns early on a finishing or destroyed activity, so a late failure callback does not
        // attach views to a dead window.
        if (this.isFinishing || this.isDestroyed) {
            return;
        }

        binding.flVideoContainer.visibility = View.VISIBLE
        // A new player is created on every call and registered as the library's current player.
        // The previous player is removed from the container below.
        mJzvdStd = JzvdStdLongRv(this)
        mJzvdStd!!.setDocId(mDataBean.docId)
            .setDocType("${mDataBean.docType}")
            .setChannelId(mDataBean.chnlId)
            .setDocTitle(mDataBean.metaInfo?.listTitle)
            .setVideoUrl(mDataBean.metaInfo?.videoDoc?.url)
        mJzvdStd!!.setReviewVideoListener(this@LiveDetailActivity)
        mJzvdStd!!.setReviewPlayVideoListener(this@LiveDetailActivity)
        Jzvd.setCurrentJzvd(mJzvdStd)

        // Only one player is kept in the container. It fills the container through -1
        // (MATCH_PARENT) for both width and height.
        binding.flVideoContainer.removeAllViews();
        binding.flVideoContainer.addView(Jzvd.CURRENT_JZVD, FrameLayout.LayoutParams(-1, -1))

        var coverPic = mDataBean.metaInfo?.liveDoc?.coverPic
        if (coverPic != null && !this@LiveDetailActivity.isFinishing && !this@LiveDetailActivity.isDestroyed) {
            try {
                GlideUtil.loadUrl(mJzvdStd!!.posterImageView, coverPic)
            } catch (e: Exception) {
                e.message?.let { LogUtil.i("LiveDetailActivity_358:",it) }
            }
        }

        // The replay player is set up with liveDoc's livePlayUrl and the Exo engine, in normal
        // screen mode. The videoDoc URL given above reaches only setVideoUrl.
        Jzvd.CURRENT_JZVD.setUp(mDataBean.metaInfo?.liveDoc?.livePlayUrl, "", Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
    }

    //重新创建直播数据
    private fun recreateLiveData() {
        binding.liveVideoView.visibility = View.VISIBLE
        binding.liveVideoView.setLiveVideoListener(this)
        binding.rlPic.visibility = View.GONE

        //直播处理逻辑
        val liveVideoUrl = mDataBean.metaInfo?.liveDoc?.livePlayUrl
        if (liveVideoUrl.isNullOrEmpty()) return

        mDataSource = JZDataSource(liveVideoUrl, "")
        val coverPic = mDataBean.metaInfo?.liveDoc?.coverPic
        if (coverPic != null && !this@LiveDetailActivity.isFinishing && !this@LiveDetailActivity.isDestroyed) {
            try {
                GlideUtil.loadUrl(binding.liveVideoView.posterImageView, coverPic)
            } catch (e: Exception) {
                e.message?.let { LogUtil.i("LiveDetailActivity_358:",it) }
            }
        }

        // The poster is loaded before the source is set. On a finishing or destroyed activity,
        // only the poster load is skipped.
        liveVideoSetSource(liveVideoUrl)
    }

    override fun initListener() {
        binding.ivBack.click {
            onBackPressed()
        }
        binding.tvTitle.setOnLongClickListener {
            KeyboardUtil.copyToClipboard(applicationContext, binding.tvTitle.text.toString())
            showToast("复制成功")
            true
        }
    }

    /**
     * Leaves fullscreen or the small window first, so the first back press restores the normal
     * player and a second one closes the page.
     */
    override fun onBackPressed() {
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_NORMAL) {
            Jzvd.CURRENT_JZVD.gotoNormalScreen()
        } else {
            super.onBackPressed()
        }
    }

    override fun getViewBinding(): ActivityLiveDetailBinding {
        return ActivityLiveDetailBinding.inflate(layoutInflater)
    }

    /**
     * A visible picture-in-picture window also pauses the activity, so playback is kept running in
     * that mode on API 26 and later. Players that are already paused or completed are left alone.
     */
    override fun onPause() {
        super.onPause()
        //画中画模式下不暂停播放
        if (!(Build.VERSION.SDK_INT >= 26 && isInPictureInPictureMode)
            && null != Jzvd.CURRENT_JZVD
            && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_PAUSE && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_AUTO_COMPLETE
        ) {
            Jzvd.goOnPlayOnPause();
        }
    }

    /**
     * Stopping while in picture-in-picture (which happens, for example, when the small window is
     * dismissed) pauses playback and posts the close event. This instance's own observer then
     * finishes it, because mIsPipMode is still true.
     */
    override fun onStop() {
        super.onStop()

        BaseApplication.Companion.instance.setFromPipANodeResume(false);
        //是画中画模式
        if (mIsPipMode) {
            if (null != Jzvd.CURRENT_JZVD && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_PAUSE && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_AUTO_COMPLETE) {
                Jzvd.goOnPlayOnPause();
            }

            //发射通知关闭画中画模式
            LiveEventBus.get<Any>("CLOSE_VIDEO_HAS_PIP_ACTIVITY").post("CLOSE_VIDEO_HAS_PIP_ACTIVITY");
        }
    }

    /**
     * All videos are released if this page was the picture-in-picture one, or if no page is in
     * picture-in-picture. This keeps another page's small-window player alive when an ordinary
     * detail page closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        BaseApplication.Companion.instance.setFromPipANodeResume(false);
        // Unless another page is in picture-in-picture.
        if (mIsPipMode || !PipUtils.existPipActivity) {
            PipUtils.setExistPipActivity(false);
            TinyWindowManager.releaseAllVideo()
        }
        // Releases the session created in onStart. Its safe call skips the release when onStart
        // never ran.
        mSession?.release()
    }
    /**
     * In replay mode a paused player is resumed, or rebuilt after a related document was opened,
     * because that page registered its own player as current. In live mode the stream is rebuilt
     * or restarted from the beginning through onRefresh.
     */
    override fun onResume() {
        super.onResume()

        if (curState == STATE_REVIEW
            && mJzvdStd != null
            && mJzvdStd?.state == Jzvd.STATE_PAUSE
            && mJzvdStd?.state != Jzvd.STATE_AUTO_COMPLETE) {
            if (openNextActivity) {
                //打开直播详情页面列表回来后，重新加载视频。
                openNextActivity = false;
                reCreateReviewVideo()
            } else {
                Jzvd.goOnPlayOnResume()
            }
        } else if (curState == STATE_LIVE && mDataSource != null) {
            if (openNextActivity) {
                //打开直播详情页面列表回来后，重新加载视频。
                openNextActivity = false;
                recreateLiveData()
            } else {
                onRefresh()
            }
        }

        // A player that returns in fullscreen needs the status bar and system UI hidden again
        // after the resume.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen == Jzvd.SCREEN_FULLSCREEN) {
            JZUtils.hideStatusBar(this)
            JZUtils.hideSystemUI(this)
        }
    }

    override fun onStartClicked() {
        onRefresh()
    }

    /**
     * Restarts the live view from position 0 with the current mDataSource. It is used for both the
     * start click and a resume.
     */
    override fun onRefresh() {
        binding.liveVideoView.changeUrl(mDataSource, 0L)
    }

    override fun onLiveComplete() {
        
    }

    /**
     * Shows a failure message and rebuilds the live source and poster from mDataBean. It returns
     * on a finishing or destroyed activity, and liveVideoSetSource does nothing when the play URL
     * is empty.
     */
    override fun onLiveLoadingFailed() {
        //视频播放失败后重新创建新的直播数据
        if (this@LiveDetailActivity.isFinishing || this@LiveDetailActivity.isDestroyed) {
            return
        }
        var showToastStr =  resources.getString(R.string.zensanex_video_loading_failed)
        showToast(showToastStr, true)

        //直播处理逻辑
        val liveVideoUrl = mDataBean.metaInfo?.liveDoc?.livePlayUrl

        mDataSource = JZDataSource(liveVideoUrl, "")
        val coverPic = mDataBean.metaInfo?.liveDoc?.coverPic
        if (coverPic != null && !this@LiveDetailActivity.isFinishing && !this@LiveDetailActivity.isDestroyed) {
            try {
                GlideUtil.loadUrl(binding.liveVideoView.posterImageView, coverPic)
            } catch (e: Exception) {
                e.message?.let { LogUtil.i("LiveDetailActivity_464:",it) }
            }
        }

        liveVideoSetSource(liveVideoUrl)
        SpeechHelper.pause()
    }

    /**
     * Replaces the failed replay player with a new one through reCreateReviewVideo. The new one is
     * set up but not started.
     */
    override fun onReviewLoadingFailed() {
        var showToastStr =  resources.getString(R.string.zensanex_video_loading_failed)
        showToast(showToastStr, true)
        reCreateReviewVideo();
    }


    /**
     * A fresh media session is built on every start. initializeMediaSession releases the previous
     * one first.
     */
    override fun onStart() {
        super.onStart()
        initializeMediaSession()
    }


    //点击画中画
    override fun clickPicAndPicBtn() {
        try {
            EventTrackManager.click(collectPageName, "视频小窗", collectDocId, collectDocType, collectChnId, pageTitle)
        } catch (e: Exception) {

        }

        judgeEnterPipModel(this);
    }

    /**
     * Works only on API 26 and later. The player is first switched to its small-window layout,
     * leaving fullscreen before that if needed. Then the session state is published, the activity
     * enters picture-in-picture, and the flags are set. Any exception is ignored.
     */
    private fun enterPipMode() {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                if (Jzvd.CURRENT_JZVD != null
                    && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN
                ) {
                    mJzvdStd?.gotoFullscreenTinyWindow()
                } else {
                    mJzvdStd?.gotoNormalScreen();
                    mJzvdStd?.gotoFullscreenTinyWindow()
                }
                //将悬浮窗相关view关闭;
                mJzvdStd?.setTinyWindowViewGone()
                // The session state is published before entering picture-in-picture, so the
                // window's controls start with the right play or pause action.
                setCurrentPlayState()
                enterPictureInPictureMode(updatePictureInPictureParams())
                // mIsPipMode is set before the close event is posted. Otherwise this instance's
                // own observer, which finishes pages that are not in picture-in-picture, would
                // close it.
                mIsPipMode = true;
                PipUtils.setExistPipActivity(true);
                LiveEventBus.get<Any>("CLOSE_VIDEO_MIDLE_NO_PIP_ACTIVITY").post("CLOSE_VIDEO_MIDLE_NO_PIP_ACTIVITY");
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 设置当前播放的状态
     */
    private fun setCurrentPlayState() {
        // Counts as playing when there is no current player, or when its state is anything other
        // than paused. Only an explicit pause publishes STATE_PAUSED. The library exceptions are
        // swallowed.
        try {
            var isPlaying = (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PLAYING) || (Jzvd.CURRENT_JZVD == null)
                    || (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_PAUSE);

            updatePlaybackState(
                if (isPlaying) {
                    PlaybackStateCompat.STATE_PLAYING
                } else {
                    PlaybackStateCompat.STATE_PAUSED
                },
                MEDIA_ACTIONS_PLAY_PAUSE,
                0,
                0
            )
        } catch (e: Exception)  {
        }
    }

    /**
     * Keeps mIsPipMode and PipUtils in step with the system, including a picture-in-picture
     * entered or left without enterPipMode. Leaving picture-in-picture restores the normal
     * small-window layout and shows the player views that were hidden on entry.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration?
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        try {
            if (isInPictureInPictureMode) {
                mIsPipMode = true;
                PipUtils.setExistPipActivity(true);
                BaseApplication.Companion.instance.setFromPipANodeResume(false);

                mJzvdStd?.setTinyWindowViewGone()
            } else {
                // mIsPipMode is cleared here, so a later onStop after leaving picture-in-picture
                // neither pauses playback nor posts the close event.
                mIsPipMode = false;
                PipUtils.setExistPipActivity(false);
                BaseApplication.Companion.instance.setFromPipANodeResume(true);
                mJzvdStd?.gotoNormalScreenTinyWindow()

                mJzvdStd?.setTinyWindowViewVisibility()
            }
        } catch (e: Exception)  {
        }
    }

    /**
     * 更新画中画的参数
     */
    private fun updatePictureInPictureParams(): PictureInPictureParams {
        // 设置画中画视图的宽高比 16:9
        val ratio = Rational(16, 9)
        // An empty source rectangle is passed as the hint.
        val source = Rect(0, 0, 0, 0)
        val params = PictureInPictureParams.Builder().setAspectRatio(ratio).setSourceRectHint(source).build()
        // The params are applied to the activity and also returned, so enterPictureInPictureMode
        // receives the same 16:9 values.
        setPictureInPictureParams(params)
        return params
    }

    /**
     * Keeps the actions already published on the session. It relies on a playback state having
     * been set before, which initializeMediaSession does through setCurrentPlayState. Any failure,
     * including a missing state, is swallowed.
     */
    private fun updatePlaybackState(state: Int, position: Int, mediaId: Int) {
        try {
            mSession?.apply {
                val playbackState = controller.playbackState
                updatePlaybackState(state, playbackState.actions, position, mediaId)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a fresh state with the given actions, the position in milliseconds and a speed of
     * 1.0. mediaId becomes the active queue item id.
     */
    private fun updatePlaybackState(state: Int, playbackActions: Long, position: Int, mediaId: Int) {
        try {
            val playbackStateBuilder = PlaybackStateCompat.Builder()
                .setActions(playbackActions)
                .setActiveQueueItemId(mediaId.toLong())
                .setState(state, position.toLong(), 1.0f)

            mSession?.setPlaybackState(playbackStateBuilder.build())
        } catch (e: Exception) {
        }
    }

    /**
     * Play, pause and play/pause toggle actions, combined as bit flags.
     */
    val MEDIA_ACTIONS_PLAY_PAUSE: Long = PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_PLAY_PAUSE or
                PlaybackStateCompat.ACTION_PLAY
    /**
     * Adds skip to next and skip to previous to the play/pause actions. The callbacks for those
     * two are empty.
     */
    val MEDIA_ACTIONS_ALL: Long = MEDIA_ACTIONS_PLAY_PAUSE or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS

    /**
     * Replaces any previous session, activates it with media-button and transport-control
     * handling, and links its controller to this activity. It then publishes empty metadata, sets
     * the callback, and sets the first playback state. Any exception is ignored, which can leave
     * mSession null.
     */
    private fun initializeMediaSession() {
        try {
            mSession?.release()
            // 创建 MediaSessionCompat 对象
            mSession = MediaSessionCompat(this, TAG)
            // 设置标志，处理媒体按键与传输控制
            mSession?.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            // 启动 MediaSessionCompat 以便能够与系统或其他应用通信
            mSession?.isActive = true
            // 然后将其与 MediaControllerCompat 关联
            MediaControllerCompat.setMediaController(this,mSession?.controller)

            //将MediaMetadata显示到系统上
            val builderCompat =  MediaMetadataCompat.Builder()
            // The metadata is empty, with no title or artwork.
            val metadataCompat = builderCompat.build()
            mSession?.setMetadata(metadataCompat)

            // 创建 MediaSessionCallback 并设置给 MediaSessionCompat
            val mediaSessionCallback = MediaSessionCallback()
            mSession?.setCallback(mediaSessionCallback)

            // This first playback state also supplies the actions that the three-argument
            // updatePlaybackState later copies.
            setCurrentPlayState()
        } catch (e: Exception) {

        }
    }


    /**
     * Called by the replay player when playback starts. It publishes STATE_PLAYING after 200 ms
     * with position 0, and only when a session exists.
     */
    override fun playing() {
        //将播放状态更新为 PLAYING
        if (mSession != null) {
            postDelayed(200) {
                updatePlaybackState(
                    PlaybackStateCompat.STATE_PLAYING,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Receives play and pause from system media controls, such as the picture-in-picture window's
     * buttons. It drives the shared Jzvd player and keeps the small-window overlay views hidden.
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
                Jzvd.goOnPlayOnPause();
                mJzvdStd?.setTinyWindowViewGone()
            } catch (e: Exception) {

            }
        }

        override fun onSkipToPrevious() {

        }

        override fun onSkipToNext() {
        }
    }

    /**
     * Mirrors a pause from the player to the session after the same 200 ms delay as playing.
     */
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
     * When playback finishes, any page that is in picture-in-picture is told to close. The post
     * happens only while a session exists.
     */
    override fun playFinish() {
        //发射通知关闭画中画模式
        if (mSession != null) {
            LiveEventBus.get<Any>("CLOSE_VIDEO_HAS_PIP_ACTIVITY").post("CLOSE_VIDEO_HAS_PIP_ACTIVITY");

        }
    }


        /**
          * 判断是否进入画中画模式
        */
        private fun judgeEnterPipModel(context: Context) {
            // Enters picture-in-picture only when the app-op allows it. Otherwise it opens the
            // system settings page for this package.
            if (isOpenPipPermission(context)) {
                //进入画中画模式
                enterPipMode()
            } else {
                //没有画中画权限时跳转到设置页
                showNoPIPPermission(context)
            }
        }

        /**
         * 显示没有画中画权限
         */
        private fun showNoPIPPermission(context: Context) {
            try {
                // The settings page is opened for result with request code 11201. onActivityResult
                // checks the permission again when the user returns.
                val intent = Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.parse("package:$packageName"))
                startActivityForResult(intent, 11201)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Only shows a message when the user comes back still without permission. It does not
            // enter picture-in-picture on its own after the permission is granted.
            if (requestCode == 11201 && !isOpenPipPermission(this)) {
                //拒绝画中画权限
                val showString = getString(R.string.pip_permission_deny_tip)
                showToast(showString)
            }
        }

        /**
         * 是否打开画中画权限
         * 8.0以上
         */
        private fun isOpenPipPermission(context: Context): Boolean {
            // Stays false below API 26, on devices without the picture-in-picture feature, and
            // when any exception is thrown. It is true only when the app-op mode is MODE_ALLOWED.
            var isOpenPermission = false
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    val packageManager = context.packageManager
                    if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                        val appOpsManager: AppOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                        //检查画中画权限
                        val code = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            // From API 29 on, unsafeCheckOpNoThrow is used. Older versions use
                            // checkOp.
                            appOpsManager.unsafeCheckOpNoThrow(
                                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                                context.applicationInfo.uid,
                                context.packageName
                            )
                        } else {
                            appOpsManager.checkOp(
                                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                                context.applicationInfo.uid,
                                context.packageName
                            )
                        }
                        isOpenPermission = code == AppOpsManager.MODE_ALLOWED
                    }
                }
            } catch (e: Exception) {

            }
            return isOpenPermission
        }
    /**
     * 待发表的评论内容
     */
    private var commentContent: String = ""

    /**
     * Created in handleView. initTextScanModelData refreshes it after a successful send.
     */
    private lateinit var commentListFragment: DocCommentListFragment

    /**
     * 初始化数据采集参数
     */
    private fun initDataCollect(mInfoBean: InfoBean) {
        // Missing ids become empty strings.
        setDocIdData(mInfoBean.docId?:"")
        setDocTypeData(mInfoBean.docType.toString())
        setChannelIdData(mInfoBean.chnlId?:"")
        // A missing listTitle becomes the text "null" through toString, both in the collect title
        // and in pageTitle.
        setCollectTitleData(mInfoBean?.metaInfo?.listTitle.toString())
        pageTitle = mInfoBean?.metaInfo?.listTitle.toString();
    }

    /**
     * 点击开始播放按钮
     */
    override fun clickStartBtn() {
        // Reports the player's state as it is when the click reaches this method.
        playStateCollect()
    }

    override fun clickSpeedBtn() {
        try {
            EventTrackManager.click(collectPageName, "视频倍速", collectDocId, collectDocType, collectChnId, pageTitle)
        } catch (e: Exception) {

        }
    }


    /**
     * 点击播放/暂停按钮
     */
    override fun clickPlayOrPause() {
        playStateCollect()
    }

    /**
     * Reports a play event when the state is STATE_PLAYING and a pause event when it is
     * STATE_PAUSE. Other states, or no current player, report nothing.
     */
    private fun playStateCollect() {
        if (Jzvd.CURRENT_JZVD == null) {
            return;
        }
        try {
            if (Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PLAYING) {
                EventTrackManager.click(collectPageName, "视频播放", collectDocId, collectDocType, collectChnId, pageTitle)
            } else if (Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PAUSE){
                EventTrackManager.click(collectPageName, "视频暂停", collectDocId, collectDocType, collectChnId, pageTitle)
            }
        } catch (e: Exception) {

        }
    }




    /**
     * 播放次数
     */
    private fun setReadCount(readCount:Int){
        // Formats the count with the play-count label through ReadCountStaticUtil.
        findViewById<TextView>(R.id.tvReadCount).apply {
            text = ReadCountStaticUtil.getReadCountFormatForNumber(readCount,"播放量")
        }
    }

    /**
     * 设置直播地址
     */
    private fun liveVideoSetSource(liveVideoUrl: String?) {
        // Does nothing for a null or empty URL. Otherwise it hands mDataSource, not the URL, to
        // the live view, so mDataSource must already be built from the same URL.
        if (liveVideoUrl.isNullOrEmpty()) {
            LogUtil.d("LiveDetailActivity", "liveVideoSetSource method call failed")
            return
        }
        when {
            liveVideoUrl.startsWith("http", true) ||
                    liveVideoUrl.startsWith("https", true) -> binding.liveVideoView.setUp(
                mDataSource,
                Jzvd.SCREEN_NORMAL,
                JZMediaExo::class.java
            )
            liveVideoUrl.startsWith("rtmp", true) -> binding.liveVideoView.setUp(
            mDataSource,
            Jzvd.SCREEN_NORMAL,
            JZMediaIjk::class.java
        )
            else -> binding.liveVideoView.setUp(
                mDataSource,
                Jzvd.SCREEN_NORMAL,
                JZMediaExo::class.java
            )
        }
    }

    /**
     * Both share entry points from the player lead to the same share flow.
     */
    override fun clickRightShareBtn() {
        rightShareProcess()
    }


    override fun clickShareBtn() {
        rightShareProcess()
    }


    /**
     * 右上角的分享按钮
     */
    private fun rightShareProcess() {
        // Leaves fullscreen or the small window before sharing, so the share dialog opens over the
        // normal page.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_NORMAL) {
            Jzvd.CURRENT_JZVD.gotoNormalScreen();
        }

        try {
            EventTrackManager.click(collectPageName, "分享", collectDocId, collectDocType, collectChnId, pageTitle)
        } catch (e: Exception) {

        }

        // Shares the loaded document, so mDataBean must already be set.
        ShareManager.share(this, supportFragmentManager, mDataBean)

    }



}
