package com.taldaro.chinafundnews

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.taldaro.chinafundnews.ui.entry.GuideActivity
import com.taldaro.chinafundnews.ui.entry.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command (`mvn test -Dtest=StartApp`, left out of the plain test run): runs the app from its
 * manifest against the stand-in server — Application, launcher activity, privacy dialog, the guide of a first
 * use, then MainActivity — printing the text each screen shows and writing a screenshot of each to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTestBase() {

    private var shot = 0

    private fun show(name: String, view: View) {
        println("== $name ==")
        shownTexts(view).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "%02d-%s.png".format(++shot, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun show(activity: Activity) = show(activity.javaClass.simpleName, activity.window.decorView)

    @Test
    fun start() {
        println("Stand-in server: ${server.baseUrl()}")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launchIntent()).setup().get()
        show(welcome)
        val privacy = ShadowDialog.getLatestDialog()
        show("privacy-dialog", privacy.window!!.decorView)
        privacy.findViewById<TextView>(R.id.confirm_tv).performClick()
        settle(500)
        show(welcome)

        val guide: GuideActivity = open(nextStarted(welcome))
        val pager = guide.findViewById<ViewPager>(R.id.guide_vp)
        for (page in 0 until pager.adapter!!.count) {
            pager.currentItem = page
            settle(200)
            show("GuideActivity-page-${page + 1}", guide.window.decorView)
        }
        guide.findViewById<View>(R.id.use_iv).performClick()

        val main: Activity = open(nextStarted(guide))
        settle(3000)
        show(main)
    }
}
