package com.taldaro.chinafundnews.jobs

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/** Steps shared by the comment, like, favourite, follow, share and report tests: the app from its launcher, taps as a person makes them, the server's state. */
abstract class JobSteps : AppTestBase() {

    /** Settles until [done] holds, with room for a loaded machine. */
    fun until(done: () -> Boolean) = waitUntil(40000, done)

    /** Whether the screen shows [text], laid out at a phone's size first (lists inside pagers get their rows). */
    fun shows(root: View, text: String): Boolean {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return find(root, text) != null
    }

    fun find(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the text: the nearest clickable view around it takes the click. */
    fun tap(root: View, text: String) {
        var v: View? = find(root, text) ?: throw AssertionError("'$text' not shown")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** A finger down and up on the view (the state views act on touch, not on click). */
    fun touch(v: View) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle(600) // past the views' fast-click guard
    }

    fun openArticle(main: MainActivity, title: String): ArticleDetailActivity {
        until { find(main.window.decorView, title) != null }
        tap(main.window.decorView, title)
        val detail: ArticleDetailActivity = open(nextStarted(main))
        until { find(detail.window.decorView, title) != null }
        return detail
    }

    fun mineTab(main: MainActivity) {
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 4
        settle(300)
    }

    fun loggedOut() {
        if (UserDataManager.instance.isLogined()) UserDataManager.instance.clearUserData()
    }

    /** The app sent [sent] to the login screen: log in there (SMS code) so the job can go on. */
    fun loginFrom(sent: Intent, mobile: String) {
        assertEquals("com.taldaro.chinafundnews.Login", sent.action)
        val app = RuntimeEnvironment.getApplication()
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(sent, 0)!!.activityInfo.name)
        val login = Robolectric.buildActivity(LoginActivity::class.java, sent).setup().get()
        settle(300)
        submitSmsLogin(login, mobile) { until { server.lastSmsCode(mobile) != null } }
        until { UserDataManager.instance.isLogined() }
    }

    /** Waits for a toast with [text]; a failure names the latest toast. */
    fun waitToast(text: String) {
        try {
            until { org.robolectric.shadows.ShadowToast.showedToast(text) }
        } catch (e: AssertionError) {
            throw AssertionError("no toast '$text'; latest: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        }
    }

    /** GET on the stand-in server (gateway prefix), as text. */
    fun get(path: String): String {
        val c = URL(server.baseUrl() + "gateway/" + path).openConnection() as HttpURLConnection
        return c.inputStream.bufferedReader().readText()
    }
}
