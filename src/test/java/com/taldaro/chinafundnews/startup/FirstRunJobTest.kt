/*
 * Drives the welcome screen of a new install through Robolectric and checks each branch of the
 * start-up flow: agreeing to or declining the privacy dialog, the splash ad and its countdown, the
 * six-page guide, a tap on the ad, a MainActivity already in the activity list and a failed ad
 * request. @Before resets the shared UserInfo singleton, so each test begins as a new install and
 * then changes only the fields it needs before launching. launchWelcome gives the device an id and
 * builds the activity. splashShown reports whether the skip frame is visible, and the tests wait
 * on it to know the launch chain has reached the ad. Started activities are read from
 * Robolectric's shadows in recorded order, so an entry one step takes out is no longer seen by the
 * next step.
 */
package com.taldaro.chinafundnews.startup

import android.app.Activity
import android.provider.Settings
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.ui.common.UniversalWebViewActivity
import com.taldaro.chinafundnews.ui.entry.GuideActivity
import com.taldaro.chinafundnews.ui.entry.WelcomeActivity
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.common.base.BaseApplication
import com.zensanex.datacollect.DataAnalysisSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** First run — privacy dialog, launch chain, splash ad with countdown, guide, later starts. */
@RunWith(RobolectricTestRunner::class)
class FirstRunJobTest : AppTestBase() {

    /** UserInfo is a process-wide singleton that outlives a test's Application: start each test as a new install. */
    @Before
    fun newInstall() {
        // Only these fields are reset; other UserInfo fields, such as ad, are not cleared here.
        val u = UserInfo.instance
        u.agreePrivacy = false
        u.isFirstUse = true
        u.visitorToken = ""
        u.userToken = ""
        u.deviceId = ""
    }

    private fun launchWelcome(): WelcomeActivity {
        // Robolectric's device has no ANDROID_ID; a phone always has one (read through Settings.System).
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "t2firstrun10")
        // setup() takes the activity through create, start and resume, so a dialog it shows at
        // start is already known to ShadowDialog when this returns.
        return Robolectric.buildActivity(WelcomeActivity::class.java, launchIntent()).setup().get()
    }

    /**
     * The frame is not visible before the ad arrives, and it stays hidden when the ad step is
     * skipped.
     */
    private fun splashShown(welcome: Activity) = welcome.findViewById<View>(R.id.jumpFl).visibility == View.VISIBLE

    @Test
    fun firstRunAgreesShowsSplashAndGuideThenLaterStartGoesToMain() {
        val welcome = launchWelcome()
        // The reference is kept so the later start can check that no new dialog was shown.
        val privacy = ShadowDialog.getLatestDialog()
        assertTrue(privacy.isShowing)
        privacy.findViewById<View>(R.id.confirm_tv).performClick()
        assertTrue(UserInfo.instance.agreePrivacy)

        // launch chain: guest token, ads; the splash ad counts down "Ns 跳过" and then opens the guide
        waitUntil { splashShown(welcome) }
        assertTrue(UserInfo.instance.visitorToken.isNotEmpty())
        assertTrue(UserInfo.instance.ad.contains("启动图"))
        // The regex takes a single digit from 1 to 6 followed by "s 跳过", for example "5s 跳过". A
        // count of 0 or of two digits fails.
        assertTrue(welcome.findViewById<TextView>(R.id.jumpTv).text.matches(Regex("[1-6]s 跳过")))
        // The guide is expected because isFirstUse is still true from @Before.
        val guideIntent = nextStarted(welcome, 9000)
        assertEquals(GuideActivity::class.java.name, guideIntent.component!!.className)
        assertTrue(welcome.isFinishing)

        val guide: GuideActivity = open(guideIntent)
        val pager = guide.findViewById<ViewPager>(R.id.guide_vp)
        val use = guide.findViewById<View>(R.id.use_iv)
        assertEquals(6, pager.adapter!!.count)
        // Each page shows its own placeholder art: a solid shape in a colour of its own.
        val art = (0 until 6).flatMap { page ->
            pager.currentItem = page
            (0 until pager.childCount).map { ((pager.getChildAt(it) as ViewGroup).getChildAt(0).background as ColorDrawable).color }
        }
        // Each setting of currentItem can also attach neighbouring pages, so a colour can be
        // collected twice. The set drops those repeats, and six distinct colours remain only if no
        // two pages share one.
        assertEquals(6, art.toSet().size)
        pager.currentItem = 0
        // The use button stays hidden on every page but the last. Index 4, the page just before
        // it, is checked too.
        assertEquals(View.GONE, use.visibility)
        pager.currentItem = 4
        assertEquals(View.GONE, use.visibility)
        pager.currentItem = 5
        assertEquals(View.VISIBLE, use.visibility)
        use.performClick()
        // This tap clears isFirstUse, which is why the later start below skips the guide.
        assertFalse(UserInfo.instance.isFirstUse)
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)

        // later start: no privacy dialog, no guide; "跳过" leaves the splash at once
        val again = launchWelcome()
        // The same object still being the latest dialog shows that no new dialog was shown,
        // because agreePrivacy is now true.
        assertSame(privacy, ShadowDialog.getLatestDialog())
        waitUntil { splashShown(again) }
        again.findViewById<View>(R.id.jumpFl).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(again, 1000).component!!.className)
    }

    @Test
    fun decliningPrivacyClosesTheAppWithoutStartingAnything() {
        // A launch of a new install: the analytics SDK is not started before the user agrees.
        ReflectionHelpers.setStaticField(DataAnalysisSdk::class.java, "context", null)
        RuntimeEnvironment.getApplication().onCreate()
        assertNull(DataAnalysisSdk.getApplicationContext())
        val welcome = launchWelcome()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_tv).performClick()
        settle(1500)
        assertTrue(welcome.isFinishing)
        assertFalse(UserInfo.instance.agreePrivacy)
        // Nothing was started, and the visitor token keeps the empty value from @Before, so the
        // launch chain never ran.
        assertNull(shadowOf(welcome).nextStartedActivity)
        assertEquals("", UserInfo.instance.visitorToken)
    }

    @Test
    fun splashAdTapOpensTheAdPageAndReturnGoesOn() {
        // With isFirstUse false, the flow after the ad ends at MainActivity instead of the guide.
        UserInfo.instance.isFirstUse = false
        val welcome = launchWelcome()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_tv).performClick()
        waitUntil { splashShown(welcome) }
        welcome.findViewById<View>(R.id.ivSplash).performClick()
        val ad = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(UniversalWebViewActivity::class.java.name, ad.intent.component!!.className)
        assertEquals(130, ad.requestCode)
        // The extras are matched as text, so the check holds whichever extra key carries the page
        // path.
        assertTrue(ad.intent.extras.toString().contains("h5/page/festival"))
        // A start for result is also recorded as a plain start. Taking it out here lets the null
        // check after the wait see only starts made later.
        assertSame(ad.intent, shadowOf(welcome).nextStartedActivity)
        // the countdown stopped while the ad page is open; coming back goes on to the main page
        settle(5500)
        assertNull(shadowOf(welcome).nextStartedActivity)
        // Delivering RESULT_OK for the ad intent lets the flow continue to MainActivity.
        shadowOf(welcome).receiveResult(ad.intent, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, nextStarted(welcome, 2000).component!!.className)
    }

    @Test
    fun mainActivityInTheBackStackSkipsTheSplashAd() {
        UserInfo.instance.agreePrivacy = true
        UserInfo.instance.isFirstUse = false
        // The MainActivity is only built, not created, and is added straight to BaseApplication's
        // activity list.
        BaseApplication.getInstance().addActivity(Robolectric.buildActivity(MainActivity::class.java).get())
        val welcome = launchWelcome()
        val next = nextStarted(welcome)
        assertFalse(splashShown(welcome))
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun withoutASplashAdTheNextScreenFollowsAfterOneSecond() {
        UserInfo.instance.agreePrivacy = true
        // Requests on the ad path fail, so the chain gets a token but no splash ad. The
        // no-argument call in finally runs even when an assertion fails.
        server.failRequests("ad/api/ads")
        try {
            val welcome = launchWelcome()
            // Waiting for the token first means the next wait covers only the step after it.
            waitUntil { UserInfo.instance.visitorToken.isNotEmpty() }
            val next = nextStarted(welcome, 4000)
            assertFalse(splashShown(welcome))
            assertEquals(GuideActivity::class.java.name, next.component!!.className)
        } finally {
            server.failRequests()
        }
    }
}
