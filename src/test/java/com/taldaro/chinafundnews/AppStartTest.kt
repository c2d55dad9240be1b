package com.taldaro.chinafundnews

import android.widget.TextView
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.ui.entry.GuideActivity
import com.taldaro.chinafundnews.ui.entry.WelcomeActivity
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.zensanex.datacollect.BuildConfigApk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTestBase() {

    @Test
    fun launcherActivityStartsAfterApplicationOnCreate() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppApplication)
        // AppApplication.onCreate configured the analytics SDK with the stand-in server's upload address.
        assertEquals(server.baseUrl() + "dc/", BuildConfigApk.getUploadUrl())

        // A first run: earlier tests in this JVM may have left the consent stored.
        UserInfo.instance.agreePrivacy = false
        UserInfo.instance.isFirstUse = true
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(WelcomeActivity::class.java.name, launch.component!!.className)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()

        // First run: the privacy dialog; agreeing stores the consent and goes on to the guide.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.confirm_tv).performClick()
        assertTrue(UserInfo.instance.agreePrivacy)
        val next = nextStarted(welcome)
        assertEquals(GuideActivity::class.java.name, next.component!!.className)

        // The next launch starts the SDKs agreed to: Umeng's common SDK accepts the share SDK and toasts no warning.
        val toasts = ShadowToast.shownToastCount()
        (app as AppApplication).onCreate()
        settle(1000)
        assertEquals(ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount())
    }
}
