package com.taldaro.chinafundnews

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Starts the stand-in server once and points the app's `Config` at it before the Application is created. */
abstract class AppTestBase {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (!::server.isInitialized) {
                server = StandInServer.start(0)
                System.setProperty("fundnews.server", server.baseUrl())
            }
        }
    }

    /** Lets the app's background requests finish and runs what they post to the main thread, the clock moving on with them. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        } while (System.currentTimeMillis() < end)
    }

    /** The texts a screen shows, in layout order. */
    fun shownTexts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val texts = ArrayList<String>()
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts += shownTexts(view.getChildAt(i))
        return texts
    }
}
