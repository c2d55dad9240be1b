/*
 * Shows short videos in a vertical pager, one item per screen, starting at the position passed in
 * the launching Intent. The first list is read from UserInfo on an IO thread and loaded into the
 * adapter. ViewPagerLayoutManager callbacks then drive playback: when layout completes or a new
 * page settles, autoPlayVideo starts that item's player, rebinds the comment, share and praise
 * controls, and records read statistics. Near the end of the list, further pages come from
 * ApiHelper and are appended. mCurrentPosition is shared by the pager callbacks, the
 * praise-animation observer and judgeLoadMoreData, while onPause and onResume pause and resume the
 * current Jzvd player.
 */
package com.taldaro.chinafundnews.ui.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import cn.jzvd.Jzvd
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.ShortVideoListAdapter
import com.taldaro.chinafundnews.databinding.ActivityShortVideoBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.TinyWindowManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.ui.common.CommentListDialog
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.chinafundnews.video.JzvdStdTikTok
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.StatusBarUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * @Describe 短视频稿件
 */
class ShortVideoListActivity :
    BaseActivity<ActivityShortVideoBinding>(), JzvdStdTikTok.ShortVideoListener {

    /**
     * Assigned only in logic(). autoPlayVideo reads it, so calling autoPlayVideo before logic()
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewPagerLayoutManager: ViewPagerLayoutManager

    var mAdapter: ShortVideoListAdapter = ShortVideoListAdapter()
    /**
     * Rebuilt by bindBtn for every page played. The comment button's listener reads this field
     * when clicked, so it always shows the dialog for the most recently bound item.
     */
    private lateinit var mCommentDialog: CommentListDialog
    private var pageTitle = ""
    /**
     * -1 means no item is current yet; the praise observer checks for it. handleView overwrites it
     * with the Intent's position, which defaults to 0.
     */
    var mCurrentPosition: Int = -1

    override fun initBar() {
        mTitleBar?.run {
            StatusBarUtil.darkModeAndPadding(this@ShortVideoListActivity, this, Color.BLACK, 1f, false)
            this.setOnLeftClickListener { finish() }
        }
    }

    /**
     * Integer division of the first list's size by PAGE_SIZE. For example, 45 cached items give 2,
     * so the first load-more requests page 3.
     */
    private var initPage: Int = 0
    /**
     * Pre-incremented before each load-more request and decremented again when that request fails.
     */
    private var mCurrentPage: Int = 0

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("短视频稿件")
        window.navigationBarColor = Color.BLACK
        val docId = intent.getStringExtra("docId")
        mCurrentPosition = intent.getIntExtra("position", 0)

        showShortVideoList()
    }

    /**
     * A null cached list is emitted as an empty list. onSuccess ignores empty lists, so in that
     * case no adapter or layout manager is ever set. Errors reach the empty onError and are
     * dropped.
     */
    private fun showShortVideoList() {
        Observable
            .create { emitter: ObservableEmitter<List<InfoBean>> ->
                try {
                    val list = UserInfo.getInstance().getShortVideoListInfo()
                    if (list == null) {
                        emitter.onNext(ArrayList<InfoBean>())
                    } else {
                        emitter.onNext(list)
                    }
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
            .compose(SchedulerUtil.ioToMain())
            .subscribe(object :
                CustomObserver<List<InfoBean>>(this@ShortVideoListActivity, false, true) {
                override fun onSuccess(response: List<InfoBean>) {
                    if (response.isNotEmpty()) {
                        logic(response)
                    }
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * The order matters: set the adapter data, attach the layout manager, register the pager
     * listener, then scroll. autoPlayVideo finds the player through findViewByPosition, so it only
     * works once this position has been laid out.
     */
    private fun logic(response: List<InfoBean>) {
        mAdapter.setNewInstance(response.toMutableList())
        initPage = response.size / PAGE_SIZE
        mCurrentPage = initPage
        mViewPagerLayoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL)
        binding.recyclerView.layoutManager = mViewPagerLayoutManager
        binding.recyclerView.adapter = mAdapter
        SpeechHelper.pause()
        mViewPagerLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                // Posted so playback starts after the RecyclerView finishes its current layout
                // pass, when the view at mCurrentPosition can be found.
                binding.recyclerView.post {
                    autoPlayVideo(mCurrentPosition)
                }
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // Players are released only when the page leaving the screen is the one currently
                // playing.
                if (mCurrentPosition == position) {
                    TinyWindowManager.releaseAllVideo()
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // Re-selecting the same page would restart its player and record duplicate
                // statistics, so it returns early. mCurrentPosition is updated only after
                // autoPlayVideo has used the new position.
                if (mCurrentPosition == position) {
                    return
                }
                autoPlayVideo(position)
                mCurrentPosition = position
                try {
                    // 判断预加载
                    judgeLoadMoreData(position)
                } catch (e: Exception) {
                }
            }
        })
        binding.recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

                val jzvd = view.findViewById<Jzvd>(R.id.videoplayer)
                // When an attached child's data source contains the URL of the current global
                // player, and that player's screen value is not 1, every video is released.
                if (Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null) {
                    if (jzvd.jzDataSource.containsTheUrl(
                            Jzvd.CURRENT_JZVD.jzDataSource.currentUrl
                        )
                    ) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                            TinyWindowManager.releaseAllVideo()
                        }
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
        mViewPagerLayoutManager.scrollToPosition(mCurrentPosition)
    }

    fun autoPlayVideo(position: Int) {
        // Returns silently if the item at this position has no view laid out yet, so nothing plays
        // and no statistics are recorded.
        val viewRoot = mViewPagerLayoutManager.findViewByPosition(position) ?: return


        val videoPlayer = viewRoot.findViewById<JzvdStdTikTok>(R.id.videoplayer)
        // The document metadata is set on the player before playback starts, so the player already
        // holds it when the video begins.
        setSystemLogArg(videoPlayer, mAdapter.getItem(position))
        videoPlayer
            .startVideoAfterPreloading()
        // Registering this activity routes the player's start-button events to clickStartBtn.
        videoPlayer.setShortVideoListener(this@ShortVideoListActivity)
        bindBtn(position)
        val docId = mAdapter.getItem(position).docId
        if (docId != null) {
            StatisUtil.readArticle(this@ShortVideoListActivity, docId)
        }
        initDataCollect(mAdapter.getItem(position));
    }

    private fun setSystemLogArg(videoPlayer: JzvdStdTikTok, mInfoBean: InfoBean?) {
        // The setter chain runs only for a non-null item. docType is turned into text by
        // concatenating it with an empty string.
        if (mInfoBean != null) {
            videoPlayer.setDocId(mInfoBean.docId)
                .setDocType(mInfoBean.docType.toString() + "")
                .setChannelId(mInfoBean.chnlId)
                .setDocTitle(mInfoBean.metaInfo?.listTitle)
                .setVideoUrl(mInfoBean.metaInfo?.videoDoc?.url)
        }
    }

    override fun initListener() {
        // Each event carries a docId. The one-shot praise animation plays only when that docId
        // matches the item at mCurrentPosition.
        LiveEventBus.get("lebPriseTemporary", String::class.java)
            .observe(this, object : Observer<String> {
                override fun onChanged(t: String?) {
                    if (mCurrentPosition == -1) {
                        return
                    }
                    if (mAdapter.getItem(mCurrentPosition).docId == t) {
                        binding.ivPrise.visibility = View.VISIBLE
                        val assetStreamLoader = AssetStreamLoader(
                            this@ShortVideoListActivity,
                            "ic_praise_anim.png"
                        )
                        val drawable = APNGDrawable(assetStreamLoader)
                        // With a loop limit of 1, onAnimationEnd fires after a single pass and
                        // hides the overlay again.
                        drawable.setLoopLimit(1)
                        drawable.registerAnimationCallback(object :
                            Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                super.onAnimationEnd(drawable)
                                binding.ivPrise.visibility = View.GONE
                            }
                        })
                        binding.ivPrise.setImageDrawable(drawable)
                    }
                }
            })

    }

    override fun getViewBinding(): ActivityShortVideoBinding {
        return ActivityShortVideoBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        TinyWindowManager.releaseAllVideo()
    }

    /**
     * Set only by onPause when it actually paused a player, so onResume never resumes a video that
     * the user paused.
     */
    private var pausedOnLeave = false

    override fun onResume() {
        super.onResume()
        // Only a player paused by onPause is resumed. Other states are left as they are.
        if (pausedOnLeave && Jzvd.CURRENT_JZVD != null &&
            Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PAUSE
        ) {
            Jzvd.goOnPlayOnResume()
        }
        // Cleared on every resume, so a later resume cannot restart playback on the basis of an
        // old pause.
        pausedOnLeave = false
    }

    override fun onPause() {
        super.onPause()
        // A player that is already paused or auto-completed is left alone and pausedOnLeave stays
        // false.
        if (Jzvd.CURRENT_JZVD != null &&
            Jzvd.CURRENT_JZVD.state != Jzvd.STATE_PAUSE &&
            Jzvd.CURRENT_JZVD.state != Jzvd.STATE_AUTO_COMPLETE
        ) {
            Jzvd.goOnPlayOnPause()
            pausedOnLeave = true
        }
    }

    private fun bindBtn(position: Int) {
        // Runs each time a page starts playing, so the read history gets an entry every time an
        // item is shown, including repeat visits.
        val infoBean = mAdapter.getItem(position)
        ReadHistoryManager.insert(infoBean)
        // A missing title becomes the text "null", because toString is called on a nullable value.
        pageTitle = infoBean?.metaInfo?.listTitle.toString()
        // The !! throws a NullPointerException if the item has no docId.
        mCommentDialog = CommentListDialog.newInstance(infoBean.docId!!, infoBean.commentEnabled)
        binding.itvComment.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "评论", collectDocId, collectDocType, collectChnId, pageTitle)
            } catch (_: Exception) {
            }

            mCommentDialog.show(supportFragmentManager)
        }
        binding.itvComment.setImageText(R.drawable.icon_comment_video, "评论")
        binding.itvShare.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "分享", collectDocId, collectDocType, collectChnId, pageTitle)
            } catch (_: Exception) {
            }
            ShareManager.share(this, supportFragmentManager, infoBean)
        }
        binding.itvShare.setImageText(R.drawable.icon_share_video, "分享")
        binding.priseView.setCurPageName("短视频稿件")
        binding.priseView.visibility = View.VISIBLE
        binding.priseView.bind(infoBean)
    }

    override fun clickStartBtn() {
        if (Jzvd.CURRENT_JZVD == null) {
            return
        }
        try {
            // The event name depends on the player's state when this callback runs: playing
            // reports one event, paused reports the other, and any other state reports nothing.
            if (Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PLAYING) {
                EventTrackManager.click(collectPageName, "视频播放", collectDocId, collectDocType, collectChnId, pageTitle)
            } else if (Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PAUSE) {
                EventTrackManager.click(collectPageName, "视频暂停", collectDocId, collectDocType, collectChnId, pageTitle)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 初始化收集数据
     */
    private fun initDataCollect(mInfoBean: InfoBean?){
        if (mInfoBean != null){
            // A null docId or chnlId is recorded as an empty string. A null title becomes the text
            // "null" through toString.
            setDocIdData(mInfoBean.docId ?: "")
            setDocTypeData(mInfoBean.docType.toString())
            setChannelIdData(mInfoBean.chnlId ?: "")
            setCollectTitleData(mInfoBean?.metaInfo?.listTitle.toString())
        }
    }

    //是否预加载更多数据
    fun judgeLoadMoreData(position: Int) {
        try {
            val totalCount = mAdapter.data.size
            LogUtil.d("ShortVideoListActivity", "打印预加载条件数据,总数:${totalCount}--当前位置：${position}")
            // Worked example with 20 loaded items: position 17 gives 20 - 17 = 3, which meets the
            // condition and triggers a load. Position 16 gives 4, which does not.
            if (totalCount - position <= 3 || position == totalCount - 1) {
                // The flag stops a second request from starting while one is still pending.
                if (!isLoadingData) {
                    LogUtil.d("ShortVideoListActivity", "满足条件，开始预加载下一页数据,总数:${totalCount}--当前位置：${position}")
                    loadMoreData()
                }
            }
        } catch (e: Exception) {
        }
    }

    private var isLoadingData = false
    //加载更多数据
    private fun loadMoreData() {
        isLoadingData = true
        // The page is incremented before the request. For example, initPage 1 requests page 2.
        ApiHelper.getDocListByChannel(++mCurrentPage, PAGE_SIZE, "dsp")
            .subscribe(object : CustomObserver<List<InfoBean>>(this@ShortVideoListActivity, false) {
                override fun onSuccess(response: List<InfoBean>) {
                    try {
                        // The flag is cleared even when the response is empty. In that case
                        // nothing is appended and mCurrentPage stays advanced.
                        isLoadingData = false
                        if (response.size > 0) {
                            LogUtil.d("ShortVideoListActivity", "预加载成功")
                            mAdapter.addData(response)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    try {
                        LogUtil.d("ShortVideoListActivity", "预加载失败")
                        isLoadingData = false
                        // The page counter is rolled back so the next attempt requests the same
                        // page again.
                        mCurrentPage--
                    } catch (e: Exception) {
                    }
                }

            })

    }

    companion object {
        const val PAGE_SIZE = 20
        const val TAG = "ShortVideoListActivity"


        /**
         * Posts a close event for any picture-in-picture video before launching. position selects
         * the first item shown, and docId is only passed along as an extra.
         */
        fun startActivity(context: Context, docId: String? = null, position: Int = 0) {
            // 关闭视频小窗口
            LiveEventBus.get<Any>("CLOSE_VIDEO_HAS_PIP_ACTIVITY")
                .post("CLOSE_VIDEO_HAS_PIP_ACTIVITY")
            val i = Intent(context, ShortVideoListActivity::class.java)
            i.putExtra("docId", docId)
            i.putExtra("position", position)
            context.startActivity(i)
        }
    }
}
