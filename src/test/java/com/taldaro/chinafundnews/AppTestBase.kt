package com.taldaro.chinafundnews

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.taldaro.chinafundnews.func.MainFeatureCacheInfo
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.room.database.AppDatabase
import com.taldaro.chinafundnews.ui.entry.WelcomeActivity
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.user.CommonUserInfo
import com.taldaro.common.utils.SPUtil
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubs.server.StandInServer
import java.time.Duration

/**
 * Starts the stand-in server once and points the app's `Config` at it before the Application is created;
 * helpers that run the app from its launcher as a person would.
 */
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

    /**
     * The device's ANDROID_ID, which a phone has and Robolectric leaves unset; a phone's Settings.System also answers
     * it (moved to Secure), which Robolectric's does not.
     */
    @Before
    fun deviceId() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5f2b7c9e1a3d4b60")
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "5f2b7c9e1a3d4b60")
    }

    /**
     * The app's singletons outlive the Application that Robolectric makes anew for each test: their preferences are
     * pointed at this test's Application, the database is emptied and no MainActivity counts as running.
     */
    @Before
    fun freshSingletons() {
        val app = RuntimeEnvironment.getApplication()
        val lazyPrefs = SPUtil::class.java.getDeclaredField("prefs\$delegate").apply { isAccessible = true }
        for (single in listOf(UserInfo.instance, MainFeatureCacheInfo.instance, CommonUserInfo.instance)) {
            var type: Class<*>? = single.javaClass
            while (type != null) {
                for (f in type.declaredFields) {
                    f.isAccessible = true
                    val store = f.get(single) as? SPUtil<*> ?: continue
                    lazyPrefs.set(store, lazyOf(app.getSharedPreferences(store.spName, Context.MODE_PRIVATE)))
                }
                type = type.superclass
            }
        }
        AppDatabase.instance.clearAllTables()
        MainActivity::class.java.getDeclaredField("sIsInTask").apply { isAccessible = true }.setBoolean(null, false)
    }

    /**
     * Ends the test's screens as the system ends a process's, so that their fragments' observers on the app-wide event bus
     * go with them instead of answering every later test's events.
     */
    @After
    fun destroyActivities() {
        for (activity in ReflectionHelpers.getField<List<Activity>>(BaseApplication.instance, "mActivityStack").toList().asReversed()) {
            runCatching { ReflectionHelpers.getField<Instrumentation>(activity, "mInstrumentation").callActivityOnDestroy(activity) }
        }
    }

    /** Lets the app's background requests finish and runs what they post to the main thread, the clock moving on with them. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        var last = System.currentTimeMillis()
        do {
            Thread.sleep(20)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
        } while (now < end)
    }

    /** Settles until [done] holds; fails after [millis]. */
    fun waitUntil(millis: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $millis ms")
            settle(100)
        }
    }

    /** The texts a screen shows, in layout order. */
    fun shownTexts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val texts = ArrayList<String>()
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts += shownTexts(view.getChildAt(i))
        return texts
    }

    /** The intent the launcher sends: the manifest's MAIN/LAUNCHER activity. */
    fun launchIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    /** Waits until [from] starts another activity and returns that intent. */
    fun nextStarted(from: Activity, millis: Long = 30000): Intent {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(from).nextStartedActivity?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("${from.javaClass.simpleName} started no activity")
            settle(100)
        }
    }

    /** Builds, creates and resumes the activity an intent names, as the system would. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** From the launcher through the privacy dialog (agreed) to MainActivity; the guide is taken as seen. */
    fun startApp(): MainActivity {
        UserInfo.instance.isFirstUse = false
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launchIntent()).setup().get()
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.confirm_tv)?.performClick()
        val main: MainActivity = open(nextStarted(welcome))
        settle()
        return main
    }

    /** Logs in through LoginActivity's SMS-code tab, with the code the stand-in server's SMS sender sent. */
    fun login(mobile: String = "13900000009") {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        settle(300)
        submitSmsLogin(login, mobile)
        settle(2500)
        check(UserDataManager.instance.isLogined()) { "not logged in as $mobile" }
    }

    /** On LoginActivity's SMS-code tab: asks a code for [mobile], waits by [waitForCode], enters it, agrees and taps 登录. */
    fun submitSmsLogin(login: Activity, mobile: String, waitForCode: () -> Unit = { settle() }) {
        login.findViewById<EditText>(R.id.etPhone).setText(mobile)
        login.findViewById<View>(R.id.tvsendcode).performClick()
        waitForCode()
        val code = server.lastSmsCode(mobile)
        assertNotNull("no SMS code sent to $mobile", code)
        login.findViewById<EditText>(R.id.etCode).setText(code)
        if (!LoginActivity.selectBox) login.findViewById<View>(R.id.btnSelect).performClick()
        login.findViewById<View>(R.id.btnLogin).performClick()
    }
}
