/*
 * Checks what follows a tap on a push notification. JPushLocalService starts PushJumpActivity,
 * which refreshes the token, opens the document for a result and, when that returns, finishes and
 * may start MainActivity. @Before sets up a process that has not agreed to privacy, with a fixed
 * device id, and clears MainActivity's static in-task flag. Robolectric records started activities
 * for the whole application, so tapNotification and openedForResult drain that record before or
 * after reading it, keeping one step's starts apart from the next. The cases cover an in-app tap,
 * the vendor-channel intent extra, incomplete extras, a MainActivity already open and failed token
 * requests.
 */
package com.taldaro.chinafundnews.startup

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import cn.jpush.android.api.NotificationMessage
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.push.JPushLocalService
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.entry.PushJumpActivity
import com.taldaro.chinafundnews.ui.entry.WelcomeActivity
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.video.VideoDetailActivity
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

/** Tapping a push notification opens its document through PushJumpActivity; MainActivity follows on return. */
@RunWith(RobolectricTestRunner::class)
class PushOpenJobTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun newProcess() {
        UserInfo.instance.agreePrivacy = false
        UserInfo.instance.isFirstUse = false
        UserInfo.instance.userToken = ""
        UserInfo.instance.deviceId = ""
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "t2push50001")
        // MainActivity's "in task" flag is static and outlives the activities of earlier tests: this process has none.
        MainActivity::class.java.getDeclaredField("sIsInTask").apply { isAccessible = true }.setBoolean(null, false)
    }

    private fun tapNotification(extras: String): PushJumpActivity {
        // Empties the app-wide record so that the next read is the start caused by the tap.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The service is called directly, with the extras given as a JSON string on the message.
        JPushLocalService().onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = extras })
        val jump = shadowOf(app).nextStartedActivity
        assertEquals(PushJumpActivity::class.java.name, jump.component!!.className)
        return open(jump)
    }

    private fun openedForResult(jump: PushJumpActivity): org.robolectric.shadows.ShadowActivity.IntentForResult {
        var opened: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // started activities are recorded for the whole app: skip the PushJumpActivity start itself
        waitUntil { shadowOf(jump).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 }?.also { opened = it } != null }
        // The same start also sits in the app-wide record; draining it keeps later reads clean.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return opened!!
    }

    @Test
    fun notificationTapOpensTheArticleAndMainFollowsOnReturn() {
        // first run: privacy agreed, guest token obtained; then the app is closed
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launchIntent()).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_tv).performClick()
        // The guest token shows that the privacy step and the launch chain have run before the app
        // is closed.
        waitUntil { UserInfo.instance.visitorToken.isNotEmpty() }
        val guest = UserInfo.instance.visitorToken
        welcome.finish()
        Thread.sleep(1000) // a refreshed token differs once a second has passed

        // The extras carry targetId, docType and chnlId. docType "1" opens ArticleDetailActivity
        // with targetId as EXTRA_DOC_ID.
        val jump = tapNotification("{\"targetId\":\"1002\",\"docType\":\"1\",\"chnlId\":\"102\"}")
        val article = openedForResult(jump)
        assertEquals(ArticleDetailActivity::class.java.name, article.intent.component!!.className)
        assertEquals("1002", article.intent.getStringExtra("EXTRA_DOC_ID"))
        assertEquals(110, article.requestCode)
        // A changed visitor token shows that the jump refreshed the token before opening the
        // document.
        assertTrue(guest != UserInfo.instance.visitorToken)

        settle(650) // the article is read: not a second opening within the app's fast-click guard
        // With no MainActivity running, returning the result finishes the jump and starts one.
        shadowOf(jump).receiveResult(article.intent, Activity.RESULT_OK, null)
        assertTrue(jump.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(jump).nextStartedActivity?.component?.className)
    }

    @Test
    fun vendorChannelExtrasOpenTheDocumentAndIncompleteExtrasJustClose() {
        // Vendor-channel form: a JMessageExtra string with the document fields nested under
        // n_extras. docType "7" opens VideoDetailActivity.
        val vendor = Intent(app, PushJumpActivity::class.java).putExtra("JMessageExtra",
            "{\"msg_id\":\"t2m1\",\"rom_type\":2,\"n_extras\":{\"targetId\":\"1801\",\"docType\":\"7\",\"chnlId\":\"111\"}}")
        val viaVendor: PushJumpActivity = open(vendor)
        assertEquals(VideoDetailActivity::class.java.name, openedForResult(viaVendor).intent.component!!.className)

        // Without chnlId the jump closes and starts nothing.
        val incomplete = tapNotification("{\"targetId\":\"1002\",\"docType\":\"1\"}")
        waitUntil { incomplete.isFinishing }
        assertNull(shadowOf(incomplete).nextStartedActivity)
    }

    @Test
    fun returningWhileMainIsRunningStartsNoSecondMain() {
        open<MainActivity>(Intent(app, MainActivity::class.java))
        val jump = tapNotification("{\"targetId\":\"2001\",\"docType\":\"6\",\"chnlId\":\"113\"}")
        val topic = openedForResult(jump)
        shadowOf(jump).receiveResult(topic.intent, Activity.RESULT_OK, null)
        assertTrue(jump.isFinishing)
        // generateSequence reads until the record is empty, so every start after the result is
        // checked.
        assertTrue(generateSequence { shadowOf(jump).nextStartedActivity }
            .none { it.component?.className == MainActivity::class.java.name })
    }

    @Test
    fun failedTokenRefreshClosesWithoutOpeningTheDocument() {
        // Requests on the token refresh, registration and auth paths fail until the finally block.
        server.failRequests("token/refresh", "reg", "auth")
        try {
            val jump = tapNotification("{\"targetId\":\"1002\",\"docType\":\"1\",\"chnlId\":\"102\"}")
            settle(1000)
            // The jump is still open after the first settle and closes only within the longer
            // wait, without starting the document.
            assertTrue(!jump.isFinishing)
            waitUntil(4000) { jump.isFinishing }
            assertNull(shadowOf(jump).nextStartedActivity)
        } finally {
            server.failRequests()
        }
    }
}
