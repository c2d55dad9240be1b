package com.taldaro.chinafundnews.media

import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.jzvd.Jzvd
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.shadows.ShadowExoPlayerBuilder
import com.taldaro.chinafundnews.ui.common.CommentListDialog
import com.taldaro.chinafundnews.ui.common.DocCommentListFragment
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.main.VideoFragment
import com.taldaro.chinafundnews.ui.video.LiveDetailActivity
import com.taldaro.chinafundnews.ui.video.ShortVideoActivity
import com.taldaro.chinafundnews.ui.video.ShortVideoListActivity
import com.taldaro.chinafundnews.ui.video.TikTokRecyclerViewAdapter
import com.taldaro.chinafundnews.ui.video.VideoDetailActivity
import com.taldaro.chinafundnews.utils.LiveStateUtil
import com.taldaro.chinafundnews.video.JZMediaExo
import com.taldaro.chinafundnews.video.JZMediaIjk
import com.taldaro.chinafundnews.video.JzvdStdLongRv
import com.taldaro.chinafundnews.video.JzvdStdTikTok
import com.taldaro.chinafundnews.video.LiveVideoView
import com.taldaro.common.base.BaseListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import android.animation.ValueAnimator
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Video tab, long video and its kept position, short-video pager, live by stream scheme, and the
 * full-screen path for an IFullScreen host. ExoPlayer's decoding is stood in for by [ShadowExoPlayerBuilder].
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowExoPlayerBuilder::class])
class VideoLiveTest : AppTestBase() {

    /** Animations off (as with the developer setting): an endless animator would have every frame lay out the screens. */
    @Before
    fun animationsOff() {
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    private fun videoTab(main: MainActivity): VideoFragment {
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        settle(300)
        return main.supportFragmentManager.fragments.first { it is VideoFragment } as VideoFragment
    }

    /** Selects sub-tab [index] of the 视频 tab and waits until its list holds items. */
    private fun subTab(video: VideoFragment, index: Int): BaseListFragment<*, *> {
        video.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = index
        val f = video.childFragmentManager.fragments.first { f: Fragment ->
            f.javaClass.simpleName == listOf("RecommendVideoFragment", "LiveBroadcastFragment", "HotSpotTalkFragment",
                "HighEndDialogueFragment", "ShortVideoFragment", "FundManageFragment", "DaKaShuoFragment")[index]
        } as BaseListFragment<*, *>
        waitUntil { f.mAdapter.data.isNotEmpty() }
        return f
    }

    /** Gives the video player that starts next (not [old]) its display surface, as the screen does on its next frame. */
    private fun surfaceWhenStarted(old: Jzvd?) {
        repeat(1000) {
            val p = Jzvd.CURRENT_JZVD
            if (p != null && p !== old && p.state == Jzvd.STATE_PREPARING && p.textureView != null) {
                p.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 640, 360)
                return
            }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        throw AssertionError("no video player started")
    }

    private fun titles(f: BaseListFragment<*, *>) = f.mAdapter.data.map { (it as InfoBean).metaInfo?.listTitle }

    /** Clicks the list row that shows [text], as a finger would. */
    private fun clickRow(root: View, text: String) {
        var v: View? = find(root, text) ?: throw AssertionError("\"$text\" not shown")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun videoTabListsChannels_longVideoPlaysItsUrl_liveUsesItsPlayer() {
        val main = startApp()
        val video = videoTab(main)
        // 推荐: banner, hot list and discovery (docType 7) arrive together.
        val recommend = subTab(video, 0)
        assertTrue(titles(recommend).contains("视频：三分钟看懂指数基金"))
        assertEquals(View.VISIBLE, recommend.mAdapter.headerLayout!!.getChildAt(0).visibility)
        assertEquals(listOf("直播：2027年基金投资策略会", "直播：ETF投资实战", "直播预告：债市展望"), titles(subTab(video, 1)))
        assertEquals(listOf("热点说：降准对基金的影响"), titles(subTab(video, 2)))
        assertEquals(listOf("高端对话：公募的下一个十年"), titles(subTab(video, 3)))
        assertTrue(titles(subTab(video, 4)).containsAll(listOf("短视频：定投的三个误区", "短视频：什么是养老目标基金")))
        assertEquals(listOf("理财课堂：认识基金风险等级"), titles(subTab(video, 5)))
        assertEquals(listOf("大咖说：市场底部特征"), titles(subTab(video, 6)))

        // A long video: its url goes to the Jiaozi player with the ExoPlayer kernel; related videos and comments load.
        video.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        settle(300)
        clickRow(recommend.requireView(), "视频：基金经理面对面")
        val detail: VideoDetailActivity = open(nextStarted(main))
        val related = detail.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvRelated)
        waitUntil { Jzvd.CURRENT_JZVD is JzvdStdLongRv && (related.adapter?.itemCount ?: 0) > 0 }
        val player = Jzvd.CURRENT_JZVD as JzvdStdLongRv
        assertEquals(server.baseUrl() + "media/1802.mp4", player.jzDataSource.currentUrl.toString())
        assertSame(JZMediaExo::class.java, player.mediaInterfaceClass)
        assertEquals(Jzvd.STATE_PREPARING, player.state)
        settle(300)
        assertTrue(shownTexts(detail.window.decorView).contains("视频：基金经理面对面"))
        assertEquals(listOf("视频：三分钟看懂指数基金"), shownTexts(related).filter { it.startsWith("视频") })

        // Paused part-way, the video keeps its position (SP KEY_VIDEO_SEEK_TIME) and starts there when opened again.
        surfaceWhenStarted(null)
        waitUntil { player.state == Jzvd.STATE_PLAYING }
        settle(1200)
        player.startButton.performClick()
        assertEquals(Jzvd.STATE_PAUSE, player.state)
        val kept = ShadowExoPlayerBuilder.BUILT.last().position()
        assertTrue(kept >= 1000)
        val seekTimes = { RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).getString("KEY_VIDEO_SEEK_TIME", "")!! }
        waitUntil { seekTimes().contains("\"${server.baseUrl()}media/1802.mp4\":$kept") }
        settle(650) // screens drop a second opening within 600 ms of the last (fast-click guard)
        clickRow(recommend.requireView(), "视频：基金经理面对面")
        open<VideoDetailActivity>(nextStarted(main))
        surfaceWhenStarted(player)
        waitUntil { ShadowExoPlayerBuilder.BUILT.last().seeks.isNotEmpty() }
        assertEquals(listOf(kept), ShadowExoPlayerBuilder.BUILT.last().seeks)

        // A live that is on now: the http(s) play url takes the ExoPlayer kernel.
        val live = subTab(video, 1)
        video.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        settle(650) // past the fast-click guard of the last opening
        // (the rows of this list are not laid out under the test, so the row's click is handed to the list's own listener)
        assertEquals(0, titles(live).indexOf("直播：2027年基金投资策略会"))
        live.mAdapter.getOnItemClickListener()!!.onItemClick(live.mAdapter, View(main), 0)
        val liveDetail: LiveDetailActivity = open(nextStarted(main))
        val liveView = liveDetail.findViewById<LiveVideoView>(R.id.liveVideoView)
        waitUntil { liveView.jzDataSource != null }
        assertEquals(server.baseUrl() + "media/1901.m3u8", liveView.jzDataSource.currentUrl.toString())
        assertSame(JZMediaExo::class.java, liveView.mediaInterfaceClass)

        // A live streamed over rtmp takes the ijkplayer kernel.
        settle(650) // screens drop a second opening within 600 ms of the last (fast-click guard)
        live.mAdapter.getOnItemClickListener()!!.onItemClick(live.mAdapter, View(main), titles(live).indexOf("直播：ETF投资实战"))
        val rtmpView = open<LiveDetailActivity>(nextStarted(main)).findViewById<LiveVideoView>(R.id.liveVideoView)
        waitUntil { rtmpView.jzDataSource != null }
        assertEquals("rtmp://live.example/fund/1903", rtmpView.jzDataSource.currentUrl.toString())
        assertSame(JZMediaIjk::class.java, rtmpView.mediaInterfaceClass)
    }

    @Test
    fun shortVideoPagerPlaysEachPageInTurn() {
        val main = startApp()
        val short = subTab(videoTab(main), 4)
        val urls = short.mAdapter.data.map { (it as InfoBean).metaInfo!!.videoDoc!!.url }
        // (the grid's cells are not laid out under the test, so the cell's click is handed to the list's own listener)
        short.mAdapter.getOnItemClickListener()!!.onItemClick(short.mAdapter, View(main), 0)
        val pager: ShortVideoListActivity = open(nextStarted(main))
        waitUntil { (Jzvd.CURRENT_JZVD as? JzvdStdTikTok)?.context === pager }
        assertEquals(urls[0], Jzvd.CURRENT_JZVD.jzDataSource.currentUrl.toString())
        // The page's texts stand clear of the screen's left edge.
        pager.findViewById<TextView>(R.id.tvDigest).let { assertTrue(it.left + it.totalPaddingLeft > 0) }
        // Each page fills the screen: a swipe up settles on the next page, whose video plays in its turn.
        val list = pager.findViewById<RecyclerView>(R.id.recyclerView)
        swipe(list, 0.8f, 0.2f)
        waitUntil { Jzvd.CURRENT_JZVD.jzDataSource.currentUrl.toString() == urls[1] }
        assertEquals(1, pager.mCurrentPosition)
        assertEquals(Jzvd.STATE_PREPARING, Jzvd.CURRENT_JZVD.state)
        // A swipe down goes back to the first.
        swipe(list, 0.2f, 0.8f)
        waitUntil { Jzvd.CURRENT_JZVD.jzDataSource.currentUrl.toString() == urls[0] }
        assertEquals(0, pager.mCurrentPosition)
        // 评论 opens the page's comments in a sheet, which closes again.
        pager.findViewById<View>(R.id.itvComment).performClick()
        settle(300)
        val comments = pager.supportFragmentManager.fragments.filterIsInstance<CommentListDialog>().single()
        assertNotNull(comments.childFragmentManager.fragments.filterIsInstance<DocCommentListFragment>().singleOrNull())
        comments.dismiss()
        settle(300)
        assertTrue(pager.supportFragmentManager.fragments.none { it is CommentListDialog })
    }

    @Test
    fun shortVideoPagesFollowTheChannelListThatReplacesALongOne() {
        val main = startApp()
        val channel = subTab(videoTab(main), 4).mAdapter.data.map { it as InfoBean }
        // Twenty copies of the labelled clip make a long list, which the screen swaps for the channel's own
        // once that arrives (the server holds it back until the first page is laid out).
        ShortVideoActivity.startActivity(main, List(20) { channel.first { !it.metaInfo!!.classify.isNullOrEmpty() } }, 0)
        val page = synchronized(server) { open<ShortVideoActivity>(nextStarted(main)).also { settle(300) } }
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.adapter!!.itemCount == channel.size }
        settle(300)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val item = (list.adapter as TikTokRecyclerViewAdapter).getItem(0)
        assertEquals(item.metaInfo!!.videoDoc!!.content, first.findViewById<TextView>(R.id.tvDigest).text.toString())
        // The unlabelled clip shows no logo of the clip the page showed before.
        assertTrue(item.metaInfo!!.classify.isNullOrEmpty())
        assertNull(first.findViewById<ImageView>(R.id.iv).drawable)
    }

    /** A finger drags across the view from [fromY] to [toY] (fractions of its height) in 100 ms. */
    private fun swipe(view: View, fromY: Float, toY: Float) {
        val x = view.width / 2f
        val t = SystemClock.uptimeMillis()
        fun at(i: Int) = view.height * (fromY + (toY - fromY) * i / 10)
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, at(0), 0))
        for (i in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, MotionEvent.ACTION_MOVE, x, at(i), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, at(10), 0))
    }

    @Test
    fun videoDetailPlayerGoesFullScreenInItsIFullScreenHost() {
        startApp()
        val detail: VideoDetailActivity = open(VideoDetailActivity::class.java.let {
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), it).putExtra("EXTRA_DOC_ID", "1801")
        })
        waitUntil { Jzvd.CURRENT_JZVD is JzvdStdLongRv && Jzvd.CURRENT_JZVD.jzDataSource != null }
        val player = Jzvd.CURRENT_JZVD
        player.fullscreenButton.performClick()
        assertEquals(Jzvd.SCREEN_FULLSCREEN, player.screen)
        assertSame(detail.window.decorView, player.parent)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, detail.requestedOrientation)
        assertTrue(detail.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        // Back leaves full screen first and keeps the page.
        detail.onBackPressed()
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen)
        assertSame(detail.findViewById<View>(R.id.video_player_fl), player.parent)
        assertTrue(detail.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == 0)
        assertTrue(!detail.isFinishing)
    }

    @Test
    fun liveStateFollowsStatusAndTimes() {
        val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        val now = System.currentTimeMillis()
        fun state(status: Int, url: String?, startH: Double, endH: Double): Int {
            val liveDoc = InfoBean.MetaInfo.LiveDoc().apply {
                this.status = status; livePlayUrl = url
                startTime = f.format(now + (startH * 3600_000).toLong()); endTime = f.format(now + (endH * 3600_000).toLong())
            }
            return LiveStateUtil.getLiveState(InfoBean().apply { metaInfo = InfoBean.MetaInfo().apply { this.liveDoc = liveDoc } })
        }
        assertEquals(LiveStateUtil.STATE_NOT_BEGIN, state(0, "http://x/a.m3u8", 1.0, 2.0))
        assertEquals(LiveStateUtil.STATE_ING, state(1, "http://x/a.m3u8", -1.0, 1.0))
        assertEquals(LiveStateUtil.STATE_ING, state(1, "http://x/a.m3u8", -3.0, -0.5)) // within the hour after the end
        assertEquals(LiveStateUtil.STATE_END, state(1, "http://x/a.m3u8", -3.0, -1.5))
        assertEquals(LiveStateUtil.STATE_BACK, state(2, "http://x/a.m3u8", -3.0, -2.0))
        assertEquals(LiveStateUtil.STATE_END, state(2, "", -3.0, -2.0))
        assertEquals(LiveStateUtil.STATE_END, InfoBean().let { LiveStateUtil.getLiveState(it) }) // no times
    }
}
