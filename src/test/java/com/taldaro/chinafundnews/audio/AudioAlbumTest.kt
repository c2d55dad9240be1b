package com.taldaro.chinafundnews.audio

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.ui.audio.AlbumDetailActivity
import com.taldaro.chinafundnews.ui.audio.AudioActivity
import com.taldaro.chinafundnews.ui.audio.AudioPlayActivity
import com.taldaro.chinafundnews.ui.audio.AudioRecentUpdateActivity
import com.taldaro.chinafundnews.ui.common.ShareDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import android.animation.ValueAnimator
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Audio FM, albums, the player screen and recent updates. */
@RunWith(RobolectricTestRunner::class)
class AudioAlbumTest : AppTestBase() {

    /** Animations off (as with the developer setting): an endless animator would have every frame lay out the screens. */
    @Before
    fun animationsOff() {
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a phone, for the player's fit
    fun albumsAndRecentUpdatesListed_albumPlaysItsItems() {
        val main = startApp()
        main.findViewById<View>(R.id.speech_iv).performClick()
        val audio: AudioActivity = open(nextStarted(main))
        val popular = audio.findViewById<ViewGroup>(R.id.llPopularOne)
        val firstAlbum = popular.getChildAt(0) as ViewGroup
        waitUntil { (firstAlbum.getChildAt(2) as TextView).text.isNotEmpty() }
        waitUntil { audio.findViewById<View>(R.id.recent_update_fl).visibility == View.VISIBLE }
        // 最近更新 shows a row for each of the stand-in's voice items.
        val recentRows = audio.findViewById<RecyclerView>(R.id.recent_update_rv)
        waitUntil { recentRows.childCount > 0 }
        assertEquals(recentRows.adapter!!.itemCount, recentRows.childCount)

        // An album lists its articles; "play all" reads them in order; an item opens the player screen.
        settle(650) // screens drop a second opening within 600 ms of the last (fast-click guard)
        firstAlbum.performClick()
        val album: AlbumDetailActivity = open(nextStarted(audio))
        waitUntil { album.mAdapter.data.isNotEmpty() }
        assertTrue(album.findViewById<TextView>(R.id.name_tv).text.isNotEmpty())
        assertEquals(album.mAdapter.data.size.toString() + "篇", album.findViewById<TextView>(R.id.count_tv).text.toString())
        // 分享 in its title bar shares the configured album link followed by the album's id.
        album.findViewById<View>(R.id.right_fl).performClick()
        settle(300)
        val share = album.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().single()
        val tag = album.intent.getSerializableExtra("EXTRA_TAGS_BEAN") as TagsBean
        assertEquals(server.baseUrl() + "h5/tag/" + tag.id, share.requireArguments().getString("EXTRA_URL"))
        share.dismiss()
        album.findViewById<View>(R.id.iv_play_all).performClick()
        waitUntil { SpeechHelper.isStart() }
        assertEquals(album.mAdapter.data.map { it.docId }, SpeechHelper.queue.map { it.id })
        assertEquals(album.mAdapter.data[0].docId, SpeechHelper.getNowSpeech()!!.id)

        val second = album.mAdapter.data.last()
        // (the rows of this list are not laid out under the test, so the row's click is handed to the list's own listener)
        settle(650)
        album.mAdapter.getOnItemClickListener()!!.onItemClick(album.mAdapter, View(album), album.mAdapter.data.size - 1)
        val play: AudioPlayActivity = open(nextStarted(album))
        waitUntil { SpeechHelper.getNowSpeech()?.id == second.docId }
        assertEquals(second.metaInfo?.listTitle, play.findViewById<TextView>(R.id.sub_title_tv).text.toString())
        // The player's last row of controls, words included, is on the screen.
        val list = play.findViewById<View>(R.id.list_iv).parent as View
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        assertTrue(at[1] + list.height <= play.window.decorView.height)

        // 查看全部: the recent updates list.
        settle(650)
        audio.findViewById<View>(R.id.view_all_tv).performClick()
        val recent: AudioRecentUpdateActivity = open(nextStarted(audio))
        waitUntil { recent.mAdapter.data.isNotEmpty() }
        assertTrue(recent.mAdapter.data.all { SpeechHelper.isSpeech(it as InfoBean) })
    }
}
