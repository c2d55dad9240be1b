/*
 * Shows short videos as full-screen pages that scroll vertically one at a time, taken either from
 * a list and start index passed in the intent or from a single document fetched by its id.
 * handleView picks the source and hands the list to logic. logic wires the adapter, the paging
 * layout manager and its listener. That listener calls autoPlayVideo, which starts the visible
 * page's player, rebinds the shared comment, share and praise controls through bindBtn, and
 * records read and tracking data. mCurrentPosition holds the playing page and is shared by every
 * callback. Playback state is read from the global Jzvd.CURRENT_JZVD in the lifecycle methods.
 */
package com.taldaro.chinafundnews.ui.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import cn.jzvd.Jzvd
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityShortVideoBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.TinyWindowManager
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.ui.common.CommentListDialog
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.chinafundnews.video.JzvdStdTikTok
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.StatusBarUtil
import java.io.Serializable

class ShortVideoActivity : BaseActivity<ActivityShortVideoBinding>(), JzvdStdTikTok.ShortVideoListener {

    companion object {
        /**
         * Posts CLOSE_VIDEO_HAS_PIP_ACTIVITY on the bus before launching. A result-returning
         * launch is used only when a request code is given and the context is an
         * AppCompatActivity. The cast needs the runtime list to implement Serializable, otherwise
         * it throws ClassCastException.
         */
        fun startActivity(context: Context, data: List<InfoBean>, position: Int, requestCode: Int? = null) {
            LiveEventBus.get<String>("CLOSE_VIDEO_HAS_PIP_ACTIVITY").post("CLOSE_VIDEO_HAS_PIP_ACTIVITY")
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(Intent(context, ShortVideoActivity::class.java).apply {
                    putExtra("position", position)
                    putExtra("list", data as Serializable)
                }, requestCode)
            } else {
                context.startActivity(Intent(context, ShortVideoActivity::class.java).apply {
                    putExtra("position", position)
                    putExtra("list", data as Serializable)
                })
            }
        }

        /**
         * Same launch rules as the list overload, but only the id is sent and handleView fetches
         * the document.
         */
        fun startActivity(context: Context, docId: String, requestCode: Int? = null) {
            LiveEventBus.get<String>("CLOSE_VIDEO_HAS_PIP_ACTIVITY").post("CLOSE_VIDEO_HAS_PIP_ACTIVITY")
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(Intent(context, ShortVideoActivity::class.java).apply {
                    putExtra("docId", docId)
                }, requestCode)
            } else {
                context.startActivity(Intent(context, ShortVideoActivity::class.java).apply {
                    putExtra("docId", docId)
                })
            }
        }

    }

    /**
     * Index of the page now playing; -1 until a list has been loaded and the first page started.
     */
    var mCurrentPosition = -1

    private lateinit var mViewPagerLayoutManager: ViewPagerLayoutManager

    /**
     * Set from the current document in bindBtn and passed with every tracked click.
     */
    private var pageTitle: String? = null

    private lateinit var mAdapter: TikTokRecyclerViewAdapter

    /**
     * Replaced in each bindBtn call, so the comment button always opens the dialog for the latest
     * bound document.
     */
    private lateinit var mCommentDialog: CommentListDialog

    override fun initBar() {
        mTitleBar?.let {
            StatusBarUtil.darkModeAndPadding(this, it, Color.BLACK, 1.0f, false)
            it.setOnLeftClickListener { finish() }
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("短视频稿件")
        window.navigationBarColor = Color.BLACK
        // A non-empty docId wins: the list and position extras are then ignored, and the fetched
        // detail becomes a one-page list starting at index 0.
        var docId = intent.getStringExtra("docId")
        if (!docId.isNullOrEmpty()) {
            ApiHelper.getDocDetail(docId).subscribe(object : CustomObserver<InfoBean>(this) {
                override fun onSuccess(response: InfoBean) {
                    val l = mutableListOf<InfoBean>()
                    l.add(response)
                    mCurrentPosition = 0
                    logic(l)
                }
            })
        } else {
            // The safe cast only checks that the extra is a List; element types are not checked at
            // runtime. A missing or empty list leaves the screen without an adapter.
            var list = intent.getSerializableExtra("list") as? List<InfoBean>
            mCurrentPosition = intent.getIntExtra("position", 0)
            if (!list.isNullOrEmpty()) {
                logic(list)
            }
        }
    }

    private fun logic(list: List<InfoBean>) {
        // The listener is registered before the scroll at the end, so the first page's
        // onInitComplete is not missed.
        mAdapter = TikTokRecyclerViewAdapter(this, list)
        mViewPagerLayoutManager = ViewPagerLayoutManager(this, RecyclerView.VERTICAL)
        binding.recyclerView.layoutManager = mViewPagerLayoutManager
        binding.recyclerView.adapter = mAdapter
        // 语音暂停
        SpeechHelper.pause()

        mViewPagerLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {

            override fun onInitComplete() {
                // Posted so autoPlayVideo runs after the pending layout, when findViewByPosition
                // can return the page; if the page is still absent, autoPlayVideo just returns.
                binding.recyclerView.post(Runnable { autoPlayVideo(mCurrentPosition) })
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // Only a page that was playing releases the player; releasing a neighbour leaves
                // playback running.
                if (mCurrentPosition == position) {
                    TinyWindowManager.releaseAllVideo()
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // Reselecting the playing page does nothing. mCurrentPosition is updated after
                // autoPlayVideo, so it still holds the old index during that call.
                if (mCurrentPosition == position) return
                autoPlayVideo(position)
                mCurrentPosition = position
            }
        })

        binding.recyclerView.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val jzvdStd = view.findViewById<Jzvd>(R.id.videoplayer)
                // When a page being attached carries the URL the global player is playing, all
                // video is released, unless that player is fullscreen.
                if (Jzvd.CURRENT_JZVD != null && jzvdStd.jzDataSource != null) {
                    if (jzvdStd.jzDataSource
                            .containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)
                    ) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            TinyWindowManager.releaseAllVideo()
                        }
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        // Opens on the requested index; for example, position 3 in a list of ten shows the fourth
        // video.
        mViewPagerLayoutManager.scrollToPosition(mCurrentPosition);
    }

    fun autoPlayVideo(position: Int) {
        val itemView = mViewPagerLayoutManager.findViewByPosition(position) ?: return
        val player = itemView.findViewById<JzvdStdTikTok>(R.id.videoplayer)
        // Document details are handed to the player before it starts, so its own logging has them
        // from the first frame.
        setSystemLogArg(player, mAdapter.getItem(position))
        player.startVideoAfterPreloading()
        bindBtn(position)
        // 阅读统计
        mAdapter.getItem(position).docId?.let { StatisUtil.readArticle(this, it) }
        initDataCollect(mAdapter.getItem(position))
    }

    private fun setSystemLogArg(player: JzvdStdTikTok, mInfoBean: InfoBean?) {
        // A null bean leaves the player unchanged. The template turns a null docType into the text
        // "null".
        mInfoBean?.apply {
            player.setDocId(docId)
            player.setDocType("$docType")
            player.setChannelId(chnlId)
            player.setDocTitle(metaInfo?.listTitle)
            player.setVideoUrl(metaInfo?.videoDoc?.url)
        }
    }

    override fun initListener() {
        // The event carries a document id; the animation plays only when it matches the document
        // on the current page.
        LiveEventBus.get("lebPriseTemporary", String::class.java).observe(this) {
            if (mCurrentPosition == -1) return@observe
            if (mAdapter.getItem(mCurrentPosition).docId == it) {
                binding.ivPrise.isVisible = true
                val loader = AssetStreamLoader(
                    this,
                    "ic_praise_anim.png"
                )

                val drawable = APNGDrawable(loader)
                // With a loop limit of 1, the animation runs once, and onAnimationEnd then hides
                // the view again.
                drawable.setLoopLimit(1)
                drawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        super.onAnimationEnd(drawable)
                        binding.ivPrise.isVisible = false
                    }
                })
                binding.ivPrise.setImageDrawable(drawable)
            }
        }
    }

    override fun getViewBinding(): ActivityShortVideoBinding {
        return ActivityShortVideoBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown and stops whatever player is still active.
        TinyWindowManager.releaseAllVideo()
    }

    override fun onResume() {
        super.onResume()
        // Only a paused player is resumed.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PAUSE) Jzvd.goOnPlayOnResume()
    }

    override fun onPause() {
        super.onPause()
        // A player that is already paused or has finished is left alone; any other state is
        // paused.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_PAUSE
            && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_AUTO_COMPLETE
        ) Jzvd.goOnPlayOnPause()
    }

    private fun bindBtn(position: Int) {
        val bean = mAdapter.getItem(position)
        // Called on every page selection, so revisiting a page inserts its document again.
        ReadHistoryManager.insert(bean)
        // A missing title becomes the text "null". The next line throws if docId is null.
        pageTitle = bean.metaInfo?.listTitle.toString()
        mCommentDialog = CommentListDialog.newInstance(bean.docId!!, bean.commentEnabled)
        binding.itvComment.setOnClickListener {
            // Tracking errors are swallowed so the dialog still opens.
            try {
                EventTrackManager.click(
                    collectPageName,
                    "评论",
                    collectDocId,
                    collectDocType,
                    collectChnId,
                    pageTitle,
                )
            } catch (e: Exception) {
            }
            mCommentDialog.show(supportFragmentManager)
        }
        binding.itvComment.setImageText(R.drawable.icon_comment_video, "评论")
        binding.itvShare.setOnClickListener {
            // Same guard as the comment click, so sharing still runs if tracking throws.
            try {
                EventTrackManager.click(
                    collectPageName,
                    "分享",
                    collectDocId,
                    collectDocType,
                    collectChnId,
                    pageTitle,
                )
            } catch (e: Exception) {
            }
            ShareManager.share(this, supportFragmentManager, bean)
        }
        binding.itvShare.setImageText(R.drawable.icon_share_video, "分享")
        binding.priseView.isVisible = true
        binding.priseView.setCurPageName("短视频稿件")
        // The praise view is shown and bound to the current document each time a page is selected.
        binding.priseView.bind(bean)
    }

    /**
     * Logs play or pause from the global player's state at the time of the click; any other state
     * logs nothing.
     */
    override fun clickStartBtn() {
        if (Jzvd.CURRENT_JZVD == null) return
        try {
            if (Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PLAYING) EventTrackManager.click(
                collectPageName,
                "视频播放",
                collectDocId,
                collectDocType,
                collectChnId,
                pageTitle,
            )
            else if (Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PAUSE) EventTrackManager.click(
                collectPageName,
                "视频暂停",
                collectDocId,
                collectDocType,
                collectChnId,
                pageTitle,
            )
        } catch (e: Exception) {
        }
    }

    //数据采集
    private fun initDataCollect(mInfoBean: InfoBean?) {
        // Null docId or chnlId becomes an empty string, but docType and a null title become the
        // text "null" through toString.
        mInfoBean?.let { info ->
            setDocIdData(info.docId ?: "")
            setDocTypeData(info.docType.toString())
            setChannelIdData(info.chnlId ?: "")
            setCollectTitleData(info.metaInfo?.listTitle.toString())
        }
    }
}
