/*
 * Checks the update check against the test server's version list. Each case sets the installed
 * versionCode, and the server's answer shows as a forced, a normal or no RemindUpdateDialog, found
 * by its fragment tag in MainActivity or MySettingActivity. The tests also cover the current
 * version's tendInfo, which switches grey mode, behaviour-log upload and whether 立即更新 opens the
 * store or downloads the APK, and the account-cancel entry tied to the installed build.
 * withCurrentTendInfo edits the server's version entry in place and restores it in finally, so
 * later tests see the seeded data.
 */
package com.taldaro.chinafundnews.startup

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.ui.entry.WelcomeActivity
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.mine.MySettingActivity
import com.taldaro.chinafundnews.widget.RemindUpdateDialog
import com.taldaro.common.user.CommonDataManager
import com.king.app.updater.service.DownloadService
import com.zensanex.datacollect.BuildConfigApk
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Update check (forced / normal / latest) at start and in 设置, and the remote tendInfo switches. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckJobTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun newInstall() {
        val u = UserInfo.instance
        u.agreePrivacy = false
        u.isFirstUse = false
        u.visitorToken = ""
        u.userToken = ""
        u.deviceId = ""
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "t2update30001")
    }

    /** The versionCode of the installed package (the manifest says 276). */
    private fun installed(versionCode: Int) {
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = versionCode
    }

    private fun updateDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("dialog_new_version") as RemindUpdateDialog?

    private fun launchWelcome(): WelcomeActivity {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launchIntent()).setup().get()
        // Agrees to privacy only while the dialog is showing, so a second launch in the same test
        // clicks nothing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.confirm_tv)?.performClick()
        return welcome
    }

    private fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun olderThanTheForcedVersionGetsANonCancelableUpdateThatOpensTheStore() {
        // 265 is below the forced version the server lists.
        installed(265)
        val welcome = launchWelcome()
        waitUntil { welcome.findViewById<View>(R.id.jumpFl).visibility == View.VISIBLE }
        welcome.findViewById<View>(R.id.jumpFl).performClick()
        val main: MainActivity = open(nextStarted(welcome, 1000))
        // Waiting for the dialog's view, not just the fragment, ensures its layout exists before
        // its controls are read.
        waitUntil { updateDialog(main)?.view != null }
        val dialog = updateDialog(main)!!
        assertFalse(dialog.isCancelable)
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.close_tv).visibility)
        assertTrue(shownTexts(dialog.requireView()).any { it.contains("新增基金公告阅读") })
        dialog.requireView().findViewById<View>(R.id.update_tv).performClick()
        // tendInfo.upgradeConfig "others" → the app store page
        var store: Intent? = null
        // Skips other started activities until one with ACTION_VIEW appears. The loop has no limit
        // of its own.
        while (store == null) store = shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }
        assertEquals("market://details?id=com.taldaro.fundnews", store.dataString)
    }

    @Test
    fun normalUpdateIsCancelableAndTheLatestVersionGetsNoDialog() {
        // 272 is older than the current 276 but not below the forced version, so this dialog can
        // be closed.
        installed(272)
        val older = openMain()
        waitUntil { updateDialog(older)?.view != null }
        assertTrue(updateDialog(older)!!.isCancelable)
        assertEquals(View.VISIBLE, updateDialog(older)!!.requireView().findViewById<View>(R.id.close_tv).visibility)

        installed(276)
        val latest = openMain()
        // The installed code now equals the current one. After the settle, no dialog may have
        // appeared.
        settle(2000)
        assertNull(updateDialog(latest))
    }

    @Test
    fun settingsCheckUpdateShowsLatestOrTheUpdateDialog() {
        val settings = Robolectric.buildActivity(MySettingActivity::class.java).setup().get()
        assertEquals("V 2.7.6", settings.findViewById<TextView>(R.id.tvCheckUpgrade).text.toString())
        settings.findViewById<View>(R.id.flCheckUpgrade).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        assertNull(updateDialog(settings))

        // Lowering the installed code on the same screen makes the same button show the forced
        // dialog instead of the toast.
        installed(265)
        settings.findViewById<View>(R.id.flCheckUpgrade).performClick()
        waitUntil { updateDialog(settings)?.view != null }
        assertFalse(updateDialog(settings)!!.isCancelable)
    }

    /** The system binds the update library's DownloadService for the app (Robolectric binds no services itself). */
    private fun bindDownloadService() {
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        // Registers the real service's binder, so a bindService call for DownloadService connects
        // to it.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DownloadService::class.java), service.onBind(Intent(app, DownloadService::class.java)))
    }

    /** Taps 立即更新 and waits for the install intent: the APK the server lists, downloaded, handed on through the provider. */
    private fun updateNowInstalls(activity: FragmentActivity, apk: String) {
        waitUntil { updateDialog(activity)?.view != null }
        updateDialog(activity)!!.requireView().findViewById<View>(R.id.update_tv).performClick()
        var install: Intent? = null
        // The assignment inside the lambda keeps the intent that ended the wait.
        waitUntil { install = shadowOf(app).nextStartedActivity; install != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        val file = File(app.getExternalFilesDir("apk"), apk)
        // The install data must be the content URI that FileProvider gives for the saved file
        // under that authority.
        assertEquals(FileProvider.getUriForFile(app, "com.taldaro.fundnews.AppUpdaterFileProvider", file), install!!.data)
        // The saved file must match, byte for byte, what the server serves at files/<apk>.
        assertTrue(URL(server.baseUrl() + "files/$apk").readBytes().contentEquals(file.readBytes()))
    }

    @Test
    fun updateNowDownloadsTheListedApkAndInstallsItThroughTheProvider() {
        bindDownloadService()
        // no store or page configured for this phone: the APK itself is downloaded
        withCurrentTendInfo("{\"isUploadBehaviorLog\":true}") {
            installed(272)
            updateNowInstalls(openMain(), "fundnews-276.apk")
        }
        // Outside the override the seeded tendInfo is back, and the settings path is still
        // expected to download the same APK.
        installed(265)
        val settings = Robolectric.buildActivity(MySettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.flCheckUpgrade).performClick()
        updateNowInstalls(settings, "fundnews-276.apk")
    }

    /** Runs [block] while the server's current version (v276a) lists [tendInfo], then restores the seed's. */
    private fun withCurrentTendInfo(tendInfo: String, block: () -> Unit) {
        // first throws if no version has the id v276a.
        val current = server.versions().map { it.asJsonObject }.first { it.get("id").asString == "v276a" }
        val seeded = current.get("tendInfo")
        // add replaces the member on the very object the server holds, so the next version request
        // sees it.
        current.add("tendInfo", JsonParser.parseString(tendInfo))
        try {
            block()
        } finally {
            current.add("tendInfo", seeded)
        }
    }

    @Test
    fun tendInfoSwitchesGreyModeAndBehaviourLogUpload() {
        withCurrentTendInfo("{\"isOpenMourn\":true,\"isUploadBehaviorLog\":false}") {
            val welcome = launchWelcome()
            waitUntil { CommonDataManager.getInstance().openMournModel }
            // Grey mode shows as a hardware layer on the decor view. LAYER_TYPE_NONE below means
            // it is off.
            assertEquals(View.LAYER_TYPE_HARDWARE, welcome.window.decorView.layerType)
            assertFalse(BuildConfigApk.isUploadBehaviorLog)
        }
        val again = launchWelcome()
        // After the restore, the seeded tendInfo turns upload back on and leaves grey mode off.
        waitUntil { BuildConfigApk.isUploadBehaviorLog }
        assertFalse(CommonDataManager.getInstance().openMournModel)
        assertEquals(View.LAYER_TYPE_NONE, again.window.decorView.layerType)
    }

    @Test
    fun accountCancelEntryOnlyForABuildNewerThanTheRelease() {
        UserInfo.instance.userToken = memberToken("13900103001")
        installed(277) // the server lists 277 with parameter "0"
        openMain()
        // showLogout is set by the version check that MainActivity runs for the signed-in member.
        waitUntil { UserInfo.instance.showLogout }
        val settings = Robolectric.buildActivity(MySettingActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.flLogout).visibility)

        // At 276, the released build, the entry must be hidden again.
        installed(276)
        openMain()
        waitUntil { !UserInfo.instance.showLogout }
        val again = Robolectric.buildActivity(MySettingActivity::class.java).setup().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.flLogout).visibility)
    }

    private fun memberToken(mobile: String): String {
        post("auth/sms/sendcode", "{\"mobile\":\"$mobile\",\"type\":0}")
        return post("auth/sms", "{\"mobile\":\"$mobile\",\"vcode\":\"${server.lastSmsCode(mobile)}\"}")
    }

    private fun post(path: String, body: String): String {
        val c = URL(server.baseUrl() + "gateway/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        // Only inputStream is read, so a status of 400 or above throws IOException and fails the
        // test.
        return c.inputStream.bufferedReader().readText()
    }
}
