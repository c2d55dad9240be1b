/*
 * Tests reading aloud by driving SpeechHelper and SpeechControler, then checking, through
 * reflection, the synthesizer that SpeechControler's mSynthManager holds: the text it was given
 * and its voice and speed parameters. One test plays the audio screen's recent updates, pausing,
 * resuming and moving on to the next item. The other test has no screen. It checks which InfoBeans
 * may be read, reads inline text, and covers the countdown timer and the stop-after-this-item mode
 * by moving the main looper's clock.
 */
package com.taldaro.chinafundnews.audio

import android.os.Looper
import android.view.View
import com.google.gson.JsonParser
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.speech.core.SpeechControler
import com.taldaro.chinafundnews.speech.core.SpeechCountTime
import com.taldaro.chinafundnews.ui.audio.AudioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import android.animation.ValueAnimator
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/** Read aloud through SpeechHelper/SpeechControler and the synthesizer. */
@RunWith(RobolectricTestRunner::class)
class ReadAloudTest : AppTestBase() {

    /** Animations off (as with the developer setting): an endless animator would have every frame lay out the screens. */
    @Before
    fun animationsOff() {
        // setDurationScale is looked up reflectively and called statically with scale 0, so
        // animators end at once.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    /**
     * Reads a field declared on the object's own class, ignoring visibility. A field declared only
     * in a superclass is not found, and the call throws.
     */
    private fun field(o: Any, name: String): Any? = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    /** The synthesizer the app's SpeechSynthManager drives. */
    private fun synth(): Any = field(field(SpeechControler.getInstance(), "mSynthManager")!!, "mSynthesizer")!!

    /**
     * The text most recently handed to the synthesizer, which is what is being read aloud.
     */
    private fun spokenText() = field(synth(), "mText") as String

    @Suppress("UNCHECKED_CAST")
    private fun params() = field(synth(), "mParams") as Map<String, String>

    /**
     * Fetches the plain-content URL. If the body has a JSON object under "data", its "content" is
     * returned. Otherwise the URL is fetched again and the top-level "content" is returned. So
     * {"data":{"content":"a"}} gives "a", and {"content":"b"} gives "b".
     */
    private fun served(plainContentUrl: String) =
        JsonParser.parseString(URL(plainContentUrl).readText()).asJsonObject["data"].let { d ->
            (if (d != null && d.isJsonObject) d.asJsonObject else JsonParser.parseString(URL(plainContentUrl).readText()).asJsonObject)["content"].asString
        }

    /**
     * Opens the audio screen from the main screen's speech icon and waits until its recent-updates
     * block is shown, which means the play list has loaded.
     */
    private fun openAudio(): AudioActivity {
        val main = startApp()
        main.findViewById<View>(R.id.speech_iv).performClick()
        val audio: AudioActivity = open(nextStarted(main))
        waitUntil { audio.findViewById<View>(R.id.recent_update_fl).visibility == View.VISIBLE }
        return audio
    }

    @Test
    fun recentUpdatesAreReadAloud_pauseResume_nextWhenDone() {
        val audio = openAudio()
        audio.findViewById<View>(R.id.play_iv).performClick()
        waitUntil { SpeechHelper.isStart() }
        val first = SpeechHelper.getNowSpeech()!!
        assertEquals(served(first.plainContentUrl), spokenText())
        assertEquals(SpeechHelper.getVoiceName()!!.name, params()["voice_name"])
        assertEquals(SpeechHelper.getSpeed().toString(), params()["speed"])
        // Waits for playback to move forward so the progress held at the pause is a real position,
        // not zero.
        waitUntil { SpeechControler.getInstance().getProgress() > 0 }

        audio.findViewById<View>(R.id.play_iv).performClick() // pause
        settle(300)
        assertTrue(SpeechControler.getInstance().isPause())
        val held = SpeechControler.getInstance().getProgress()
        // With the player paused, progress must stay where it was after another 600 ms.
        settle(600)
        assertEquals(held, SpeechControler.getInstance().getProgress())
        audio.findViewById<View>(R.id.play_iv).performClick() // resume
        waitUntil { SpeechHelper.isStart() && SpeechControler.getInstance().getProgress() > held }

        // When the article ends the next item of the play list is read.
        waitUntil(20000) { SpeechHelper.getNowSpeech()?.id != first.id && SpeechHelper.isStart() }
        // After the first item, the one being read is the play list's second item, whose fetched
        // text the synthesizer now holds.
        assertEquals(SpeechHelper.queue[1].id, SpeechHelper.getNowSpeech()!!.id)
        assertEquals(served(SpeechHelper.getNowSpeech()!!.plainContentUrl), spokenText())
    }

    @Test
    fun whatMayBeReadAloud_inlineText_andTheTimer() {
        // No screen here: the timer test moves the clock by 15 minutes, which a live screen would draw frame by frame.
        SpeechHelper.init()
        // Play is called only after the synth manager reports that it has finished initialising.
        waitUntil { field(field(SpeechControler.getInstance(), "mSynthManager")!!, "isInitied") == true }
        // Builds a test item. Its docId is "190016" followed by the length of the channel name, so
        // "jx" gives "1900162" and "jxtt" gives "1900164".
        fun bean(chnlName: String, docType: Int = 1, content: String? = null, url: String? = null, voice: Boolean = true) =
            InfoBean(docId = "190016" + chnlName.length, enableVoice = voice, plainContentUrl = url).apply {
                metaInfo = InfoBean.MetaInfo(docType = docType, chnlName = chnlName, listTitle = "t", doc = InfoBean.MetaInfo.Doc(content = content))
            }
        assertTrue(SpeechHelper.isSpeech(bean("jx", content = "正文")))
        assertTrue(SpeechHelper.isSpeech(bean("jx", url = "http://x/plain")))
        assertFalse(SpeechHelper.isSpeech(bean("jx")))                              // nothing to read
        assertFalse(SpeechHelper.isSpeech(bean("jx", content = "正文", voice = false)))
        assertFalse(SpeechHelper.isSpeech(bean("jx", docType = 7, content = "正文")))
        assertFalse(SpeechHelper.isSpeech(bean("gonggao", content = "正文")))
        assertFalse(SpeechHelper.isSpeech(bean("bangdan", content = "正文")))

        // Inline text is read as it stands, without a fetch.
        SpeechHelper.setQueue(listOf(bean("jx", content = "一二三四五六七八九十一二三四五六七八九十")))
        // The text is read straight from the item's inline content, with no fetch.
        SpeechHelper.play()
        waitUntil { SpeechHelper.isStart() }
        assertEquals("一二三四五六七八九十一二三四五六七八九十", spokenText())

        // The 15-minute timer pauses reading when it runs out.
        SpeechHelper.setCountDownTime(SpeechCountTime.minute_15)
        // Moves the clock to 5 seconds before the 15-minute timer runs out. Playing again then
        // must still keep reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).minusSeconds(5))
        SpeechHelper.play()
        settle(300)
        assertTrue(SpeechHelper.isStart())
        // Ten more seconds carries the clock past the 15-minute mark, so the timer fires and
        // pauses reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        settle(300)
        assertFalse(SpeechHelper.isStart())
        // Once the timer has fired, it goes back to not set.
        assertEquals(SpeechCountTime.not_set, SpeechHelper.getCountDownTime())

        // "Stop after this one": the end of the item pauses instead of moving on.
        SpeechHelper.setQueue(listOf(bean("jx", content = "短文"), bean("jxtt", content = "第二篇")))
        SpeechHelper.play()
        waitUntil { SpeechHelper.isStart() }
        val current = SpeechHelper.getNowSpeech()!!.id
        // The mode is set while the first, short item is being read, so its end triggers the
        // pause.
        SpeechHelper.setCountDownTime(SpeechCountTime.shutdown)
        waitUntil { !SpeechHelper.isStart() }
        settle(500)
        // The item being read is still the first one, which shows the queue did not move on.
        assertEquals(current, SpeechHelper.getNowSpeech()!!.id)
        // The stop-after-this-item mode is cleared once it has paused reading.
        assertNotEquals(SpeechCountTime.shutdown, SpeechHelper.getCountDownTime())
    }
}
