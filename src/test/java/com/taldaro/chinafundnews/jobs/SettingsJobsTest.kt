/*
 * Robolectric tests that drive the 我的 → 设置 screens from a fresh app start, using the app's own
 * views, clicks and touches. Each test starts the app, reaches MySettingActivity through the main
 * pager's page 4, and follows each screen by taking the intent the previous activity last started
 * and opening it. Pauses between taps keep the fast-click guard from dropping an opening. Night
 * mode, font size and reminder time are stored app-wide, so each test checks them across a second
 * startApp. The night-mode test puts follow-system back in a finally block, so tests that run
 * after it start from the default.
 */
package com.taldaro.chinafundnews.jobs

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager.widget.ViewPager
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import com.taldaro.chinafundnews.ui.mine.MessageNotificationActivity
import com.taldaro.chinafundnews.ui.mine.MySettingActivity
import com.taldaro.chinafundnews.ui.mine.setting.AboutUsActivity
import com.taldaro.chinafundnews.ui.mine.setting.FontSettingActivity
import com.taldaro.chinafundnews.ui.mine.setting.NightModeActivity
import com.taldaro.chinafundnews.utils.getStyleUrl
import com.taldaro.common.http.Config
import com.taldaro.common.utils.LocalCache
import com.taldaro.common.utils.NightModeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** 我的 → 设置 and its pages, run from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : AppTestBase() {

    /**
     * Switches the main pager to page 4, then taps its tvSetting row; the settings screen is
     * whatever activity that tap started.
     */
    private fun settings(main: MainActivity): MySettingActivity {
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 4
        settle(700) // taps further apart than the app's fast-click guard (600 ms)
        main.findViewById<View>(R.id.tvSetting).performClick()
        return open(nextStarted(main))
    }

    /**
     * The caller's declared type fixes T, so a wrong expectation fails at the cast inside open.
     * The pause comes before the tap so that two openings in a row both go through.
     */
    private fun <T : Activity> click(from: Activity, id: Int): T {
        settle(700)
        from.findViewById<View>(id).performClick()
        return open(nextStarted(from))
    }

    /**
     * Puts every extra value's text form in one space-separated string, so tests can look for a
     * URL fragment without knowing the key. It gives an empty string when the intent has no
     * extras.
     */
    private fun extras(i: Intent) = i.extras?.keySet()?.joinToString(" ") { "${i.extras!!.get(it)}" }.orEmpty()

    /** Logs in on the login screen [intent] opened, through its SMS-code tab (as AppTestBase.login does). */
    private fun loginOn(intent: Intent, mobile: String) {
        // The login screen is opened from the given intent, not started by the app. The wait holds
        // until the user data reports a login, so callers can go on to the screen that follows the
        // login.
        val login: LoginActivity = open(intent)
        settle(300)
        submitSmsLogin(login, mobile)
        waitUntil { UserDataManager.instance.isLogined() }
    }

    /** A tap as a finger makes it: pressed while the click runs. */
    private fun tap(v: View) {
        // The pressed state is cleared again afterwards so the view does not stay pressed for
        // later taps.
        v.isPressed = true
        v.performClick()
        v.isPressed = false
    }

    @Test
    fun nightModeSwitchesAndArticlesUseNightCss() {
        val main = startApp()
        try {
            val night: NightModeActivity = click(settings(main), R.id.flNightMode)
            val follow = night.findViewById<View>(R.id.follow_system_cb)
            // A tap toggles the box, so it is tapped only when checked; follow-system has to be
            // off before the explicit night choice is made.
            if ((follow as android.widget.CompoundButton).isChecked) tap(follow)
            tap(night.findViewById(R.id.night_rb))
            settle(300)
            // The night mode is checked in three places: AppCompat's default, the app's own
            // config, and the style URL that articles load.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertTrue(NightModeConfig.isNightMode() && NightModeConfig.isDark())
            assertTrue(getStyleUrl(), getStyleUrl().contains("darkconfig"))
            // An article wraps its body in the night style the server serves.
            ArticleDetailActivity.start(main, "1004", 1, null)
            val article: ArticleDetailActivity = open(nextStarted(main))
            val web = article.findViewById<WebView>(R.id.acticle_detail_webview)
            // Loading is asynchronous; the marker shows the article body has arrived in the
            // WebView.
            waitUntil { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("con_txt") == true }
            // The night style block must come first, ahead of the article body.
            assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.startsWith("<style>body{font-size:17px;line-height:1.7;color:#ccc;background:#1e1e1e}"))
            // The screen's own title reads light on the dark page: the night value of its day/night colour.
            assertEquals(0xFFE0E0E0.toInt(), article.findViewById<TextView>(R.id.doc_title_tv).currentTextColor)
            // Started again by night, the selected bottom tab's label reads light on the dark bar.
            val nightMain = startApp()
            // The first bottom tab is the selected one; its child 1 is the label.
            val firstTab = nightMain.findViewById<ViewGroup>(R.id.oneBottomLayout).getChildAt(0) as ViewGroup
            assertEquals(0xFFE0E0E0.toInt(), (firstTab.getChildAt(1) as TextView).currentTextColor)
            // Opened again, the page shows the stored choice.
            val again: NightModeActivity = click(settings(nightMain), R.id.flNightMode)
            assertTrue(again.findViewById<android.widget.RadioButton>(R.id.night_rb).isChecked)
            tap(again.findViewById(R.id.normal_rb))
            settle(300)
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
            assertFalse(getStyleUrl().contains("darkconfig"))
        } finally {
            // This runs even when an assertion fails, so no night mode leaks into other tests.
            NightModeConfig.followSystem()
        }
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun fontLevelsSetArticleZoomKeptAcrossRestartsAndToggle() {
        val main = startApp()
        val font: FontSettingActivity = click(settings(main), R.id.flFontSetting)
        val bar = font.findViewById<View>(R.id.fvFontSetView)
        // Drawn once, as on screen: the view works out its track from the canvas.
        bar.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(bar.width, bar.height, android.graphics.Bitmap.Config.ARGB_8888)))
        fun touch(x: Float) {
            val t = SystemClock.uptimeMillis()
            val y = bar.height / 2f
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        }
        // One pixel inside the right padding picks the top level (140); one pixel inside the left
        // padding picks the bottom (100).
        touch(bar.width - bar.paddingRight.toFloat() - 1)
        assertEquals(140, UserDataManager.instance.fontSize)
        touch(bar.paddingLeft.toFloat() + 1)
        assertEquals(100, UserDataManager.instance.fontSize)
        // Left at 140 so the restarted article can show that the stored value is used.
        touch(bar.width - bar.paddingRight.toFloat() - 1)
        // Started again, the article uses the stored zoom; its "A" switches 140 → 100.
        val main2 = startApp()
        ArticleDetailActivity.start(main2, "1004", 1, null)
        val article: ArticleDetailActivity = open(nextStarted(main2))
        settle(800)
        fun web() = article.findViewById<WebView>(R.id.acticle_detail_webview)
        assertEquals(140, web().settings.textZoom)
        // The font button toggles the stored size and the WebView zoom together, here 140 to 100.
        article.findViewById<View>(R.id.font_tv).performClick()
        settle(300)
        assertEquals(100, UserDataManager.instance.fontSize)
        assertEquals(100, web().settings.textZoom)
    }

    @Test
    fun notificationPageAndOncePerDayReminder() {
        val app = RuntimeEnvironment.getApplication()
        // Notifications are turned off and the last reminder time is reset to 0, so a reminder is
        // due at this start.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        UserInfo.instance.privacyShowTime = 0
        val main = startApp()
        val reminder = ShadowDialog.getLatestDialog()
        assertTrue(reminder != null && reminder.isShowing)
        // Showing the reminder stores its time; the second start must leave that value unchanged.
        val shownAt = UserInfo.instance.privacyShowTime
        assertTrue(shownAt > 0)
        reminder!!.findViewById<View>(R.id.cancel_tv).performClick()
        // Started again the same day: no second reminder.
        ShadowDialog.reset()
        startApp()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        assertEquals(shownAt, UserInfo.instance.privacyShowTime)

        // Uses the first MainActivity; the second start is used only for the reminder check.
        val page: MessageNotificationActivity = click(settings(main), R.id.flGetMessage)
        assertEquals("已关闭", page.findViewById<TextView>(R.id.tvMessOnOf).text.toString())
        page.findViewById<View>(R.id.tvMessOnOf).performClick()
        val next = nextStarted(page)
        // Either of the two system settings screens is accepted; the assertion message reports the
        // action actually used.
        assertTrue(next.action, next.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS || next.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    }

    @Test
    fun clearCacheShowsSizeAndClearsAfterConfirming() {
        val main = startApp()
        // 300 000 bytes makes the cache size non-zero, so it shows in KB or MB.
        File(main.cacheDir, "t8-cache.bin").writeBytes(ByteArray(300_000))
        val setting = settings(main)
        val size = setting.findViewById<TextView>(R.id.tvCacheSize)
        assertTrue(size.text.toString(), size.text.endsWith("KB") || size.text.endsWith("MB"))
        // Cancelling keeps the cache.
        setting.findViewById<View>(R.id.flClearCache).performClick()
        settle(200)
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.cancel_tv).performClick()
        assertTrue(File(main.cacheDir, "t8-cache.bin").exists())
        setting.findViewById<View>(R.id.flClearCache).performClick()
        settle(200)
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.confirm_tv).performClick()
        settle(300)
        assertEquals("暂无可清理缓存", size.text.toString())
        // After clearing, the cache size reads as the string "0" and the row shows the empty-cache
        // text.
        assertEquals("0", LocalCache.getCacheSize())
    }

    @Test
    fun aboutUsLegalPagesAndJoinUs() {
        val main = startApp()
        val setting = settings(main)
        val about: AboutUsActivity = click(setting, R.id.flAboutUs)
        assertTrue(about.findViewById<TextView>(R.id.tvVersion).text.startsWith("当前版本：V"))
        about.findViewById<View>(R.id.rlScore).performClick()
        assertEquals("market://details?id=com.taldaro.fundnews", nextStarted(about).dataString)
        about.findViewById<View>(R.id.rl_app_filing_number).performClick()
        assertTrue(extras(nextStarted(about)).contains("https://beian.miit.gov.cn/"))

        // Maps each legal row to a fragment of the URL its web page must carry.
        val pages = mapOf(R.id.flUserAgreement to "yhfwxy.html", R.id.flPrivacyStatement to "v2.7.6/index.html",
            R.id.flThirdPartySdk to "third-part-sdk-list.html", R.id.flThirdPartyInfo to "third-part-share-list.html")
        for ((row, page) in pages) {
            setting.findViewById<View>(row).performClick()
            val i = nextStarted(setting)
            // Only the simple class name is compared; the package is left out.
            assertEquals("UniversalWebViewActivity", i.component!!.className.substringAfterLast('.'))
            assertTrue(extras(i), extras(i).contains(page))
        }
        // The personal-information list asks for login first, then opens after it.
        setting.findViewById<View>(R.id.flPersonalInfoList).performClick()
        val toLogin = nextStarted(setting)
        // Without a login the row starts an implicit login action instead of the list.
        assertEquals("com.taldaro.chinafundnews.Login", toLogin.action)
        // The intent has an action but no class; setClass points it at LoginActivity so it can be
        // opened here. After login, the settings screen starts the list page itself.
        loginOn(toLogin.setClass(setting, LoginActivity::class.java), "13906170010")
        val i = nextStarted(setting)
        assertTrue(extras(i), extras(i).contains("collect-user-info.html"))

        main.findViewById<View>(R.id.tvJoinUs).performClick()
        val join = nextStarted(main)
        // JOIN_US_URL must also be non-empty, since contains("") would pass for any extras.
        assertTrue(extras(join), extras(join).contains(Config.JOIN_US_URL) && Config.JOIN_US_URL.isNotEmpty())
        // A non-null component shows the join page is started by an explicit class.
        assertNotEquals(null, join.component)
    }
}
