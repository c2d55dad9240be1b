/*
 * Tests deep links into the app. A VIEW link that resolves to WelcomeActivity is followed through
 * the privacy dialog and the skip button to the main screen and then the article.
 * DepthLinkManager's routing is checked path by path, with and without a fallback page. A pending
 * link handed to MainActivity must not open while the new-version dialog shows. The @Before step
 * clears the privacy agreement and stored device id so start-up asks again.
 */
package com.taldaro.chinafundnews.startup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.DepthLinkParamInfo
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.func.depthlink.DepthLinkManager
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.common.UniversalWebViewActivity
import com.taldaro.chinafundnews.ui.entry.WelcomeActivity
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.mine.FeedbackActivity
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import com.taldaro.chinafundnews.ui.subject.SubjectDetailActivity
import com.taldaro.chinafundnews.ui.video.LiveDetailActivity
import com.taldaro.chinafundnews.ui.video.ShortVideoActivity
import com.taldaro.chinafundnews.ui.video.VideoDetailActivity
import com.taldaro.chinafundnews.ui.yinghuahui.ColumnListActivity
import com.taldaro.chinafundnews.ui.yinghuahui.TopicDetailActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A VIEW link to WelcomeActivity opens the matching screen after start-up (DepthLinkManager). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun newInstall() {
        // Clearing the privacy flag makes the welcome screen ask again, and the first test
        // confirms that dialog by clicking confirm_tv.
        UserInfo.instance.agreePrivacy = false
        UserInfo.instance.isFirstUse = false
        UserInfo.instance.deviceId = ""
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "t2link40001")
    }

    @Test
    fun articleLinkOpensTheArticleAfterStartUp() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("fundnews://link/article?docid=1002"))
        // Resolving through the package manager proves the manifest routes this link to
        // WelcomeActivity. The intent is then made explicit so Robolectric can build that
        // activity.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(WelcomeActivity::class.java.name, target.name)
        link.setClassName(app, target.name)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, link).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_tv).performClick()
        // The test waits for jumpFl to become visible and clicks it to leave the welcome screen.
        waitUntil { welcome.findViewById<View>(R.id.jumpFl).visibility == View.VISIBLE }
        welcome.findViewById<View>(R.id.jumpFl).performClick()
        val main: MainActivity = open(nextStarted(welcome, 1000))
        // The main screen is opened from the welcome screen's intent, and main must then start the
        // article, passing docid 1002 as EXTRA_DOC_ID.
        val article = nextStarted(main)
        assertEquals(ArticleDetailActivity::class.java.name, article.component!!.className)
        assertEquals("1002", article.getStringExtra("EXTRA_DOC_ID"))
    }

    @Test
    fun linkPathsRouteToTheirScreens() {
        // A plain Activity is enough as the starting point, since only the intent it is asked to
        // start is inspected.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun opened(url: String): String? {
            settle(650) // detail screens ignore a second start within 600 ms (fast-click guard)
            DepthLinkManager.startDepthLinkDetailActivity(from, url)
            return shadowOf(from).nextStartedActivity?.component?.className
        }
        val base = "fundnews://link"
        // The fallback URL is percent-encoded so its own colon and slashes stay inside one query
        // value.
        val fallback = "&fallbackurl=" + Uri.encode(server.baseUrl() + "h5/page/festival")
        assertEquals(ArticleDetailActivity::class.java.name, opened("$base/article?docid=1002"))
        assertEquals(VideoDetailActivity::class.java.name, opened("$base/longvideo?docid=1801"))
        assertEquals(ShortVideoActivity::class.java.name, opened("$base/shortvideo?docid=1803"))
        assertEquals(LiveDetailActivity::class.java.name, opened("$base/live?docid=1901"))
        assertEquals(ColumnListActivity::class.java.name, opened("$base/column?docid=1501"))
        assertEquals(SubjectDetailActivity::class.java.name, opened("$base/special?docid=1601"))
        assertEquals(TopicDetailActivity::class.java.name, opened("$base/topic?docid=2001"))
        assertEquals(YingHuaHaoDetailActivity::class.java.name, opened("$base/yhh?tagId=502"))
        assertEquals(LoginActivity::class.java.name, opened("$base/uls/login"))
        assertEquals(FeedbackActivity::class.java.name, opened("$base/uls/feedback"))
        assertEquals(MainActivity::class.java.name, opened("$base/uls/homepage"))
        // no usable docid or an unknown path: the fallback page, if any
        assertEquals(UniversalWebViewActivity::class.java.name, opened("$base/article?docid=abc$fallback"))
        assertEquals(UniversalWebViewActivity::class.java.name, opened("$base/unknown?docid=1002$fallback"))
        assertEquals(UniversalWebViewActivity::class.java.name, opened("$base?x=1$fallback"))
        // With no fallbackurl given, these links start nothing, so nextStartedActivity is null.
        assertNull(opened("$base/article"))
        assertNull(opened("$base/unknown?docid=1002"))
    }

    @Test
    fun pendingLinkWaitsWhileAnUpdateDialogShows() {
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 272
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("depth_link_bean_key", DepthLinkParamInfo(path = "/article", docId = "1002"))
        val main: MainActivity = open(intent)
        waitUntil { main.supportFragmentManager.findFragmentByTag("dialog_new_version") != null }
        settle(500)
        // The extra settle gives a pending link time to fire. Every started intent is then
        // drained, and none may target the article screen.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }
            .none { it.component?.className == ArticleDetailActivity::class.java.name })
    }
}
