/*
 * Exercises what a logged-in user does from 我的: binding another phone, editing nickname, email and
 * avatar, logging out, and cancelling the account. Each test starts the app and signs in with its
 * own number through the SMS-code tab. It then walks from 我的 to the target screen with nextStarted
 * and open, acts on its views and waits on toasts or on the screen finishing. Outcomes are checked
 * in UserDataManager and UserInfo, and against the server through direct calls: me, post, and the
 * avatar file URL.
 */
package com.taldaro.chinafundnews.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.common.http.Config
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.main.MineFragment
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import com.taldaro.chinafundnews.ui.mine.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import com.taldaro.common.utils.LocalCache
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Bind/change phone, edit profile, log out and cancel account — all from 我的 after a login. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : AccountTestBase() {

    @Test
    fun bindANewPhoneFromSettings() {
        val main = startApp()
        // Every test here needs a logged-in user first, and signing in with a fresh number also
        // registers that number on the server.
        signIn(main, "13900160041")
        val bind = openBindPhone(main)
        val phoneIs = bind.first
        // The label masks the middle four digits of the phone: 13900160041 is shown as
        // 139****0041.
        assertEquals("当前手机号:139****0041", phoneIs.findViewById<TextView>(R.id.tvShowPhone).text.toString())
        val screen = bind.second
        screen.findViewById<EditText>(R.id.etPhone).setText("13900160042")
        screen.findViewById<View>(R.id.tvSendCode).performClick()
        await { server.lastSmsCode("13900160042") != null }
        screen.findViewById<EditText>(R.id.etCode).setText(server.lastSmsCode("13900160042"))
        screen.findViewById<View>(R.id.btnBindPhone).performClick()
        await { screen.isFinishing }
        assertTrue(ShadowToast.showedToast("绑定成功"))
        // The bind screen has finished, and receiveResult gives PhoneIsBindingActivity a RESULT_OK
        // for the intent it used to start it, as the system does on return. Only after that does
        // its label show the new number.
        shadowOf(phoneIs).receiveResult(bind.third, Activity.RESULT_OK, null)
        assertEquals("当前手机号:139****0042", phoneIs.findViewById<TextView>(R.id.tvShowPhone).text.toString())
        assertEquals("13900160042", UserDataManager.instance.getUserPhone())
        // The new number is checked in two places: in the app's stored user and in the server's
        // record for the user's token.
        assertEquals("13900160042", me().get("mobile").asString)
    }

    @Test
    fun registeredPhoneAndWrongCodeAreRefused() {
        val main = startApp()
        // This makes 13900160043 belong to another user: it requests a code of type 0 and then
        // logs in with it directly.
        post("auth/sms/sendcode", "{\"mobile\":\"13900160043\",\"type\":0}") // another user's phone
        post("auth/sms", "{\"mobile\":\"13900160043\",\"vcode\":\"${server.lastSmsCode("13900160043")}\"}")
        signIn(main, "13900160044")
        val screen = openBindPhone(main).second
        // Nothing has been typed yet, so the empty-phone check refuses at once.
        screen.findViewById<View>(R.id.btnBindPhone).performClick()
        assertTrue(ShadowToast.showedToast("手机号码不能为空"))
        // The code from that registration is kept so that the wait below can pass only on a new
        // code, sent by the app's own button.
        val server43 = server.lastSmsCode("13900160043")
        screen.findViewById<EditText>(R.id.etPhone).setText("13900160043")
        screen.findViewById<View>(R.id.tvSendCode).performClick()
        await { server.lastSmsCode("13900160043") != server43 }
        screen.findViewById<EditText>(R.id.etCode).setText(server.lastSmsCode("13900160043"))
        screen.findViewById<View>(R.id.btnBindPhone).performClick()
        // The code is valid, but the server refuses a number that another account already holds.
        await { ShadowToast.showedToast("手机号已经注册过") }
        screen.findViewById<EditText>(R.id.etPhone).setText("13900160045")
        // No code was ever requested for 13900160045, so 000000 is refused as a wrong code.
        screen.findViewById<EditText>(R.id.etCode).setText("000000")
        screen.findViewById<View>(R.id.btnBindPhone).performClick()
        await { ShadowToast.showedToast("验证码错误") }
        assertFalse(screen.isFinishing)
        // Neither refusal changed the user's number on the server.
        assertEquals("13900160044", me().get("mobile").asString)
    }

    @Test
    fun editNicknameEmailAndAvatarShownIn我的() {
        val main = startApp()
        signIn(main, "13900160051")
        val mine = mine(main)
        tap(mine.requireView().findViewById<View>(R.id.ivHead))
        val info: UserInfoActivity = open(nextStarted(main))
        info.findViewById<EditText>(R.id.tvNickName).setText("基金小七")
        info.findViewById<EditText>(R.id.tvEmail).setText("t7@example.com")
        // The save action is found by its text in the title bar rather than by an id.
        clickText(info.findViewById(R.id.title_bar), "保存")
        // The test waits for any toast and then settles 500 ms, so that a later toast would
        // replace this one before the text is compared.
        waitUntil(5000) { ShadowToast.getLatestToast() != null }
        settle(500)
        assertEquals("资料保存成功", ShadowToast.getTextOfLatestToast())
        val me = me()
        assertEquals("基金小七", me.get("fullname").asString)
        assertEquals("t7@example.com", me.get("email").asString)
        // The nickname is stored on the server twice, as fullname and as the profile nickname, and
        // 我的 shows it at once.
        assertEquals("基金小七", me.getAsJsonObject("profile").get("nickname").asString)
        assertEquals("基金小七", mine.requireView().findViewById<TextView>(R.id.tvName).text.toString())

        // avatar: album → image scan → upload; the server serves it back and 我的 shows it
        info.findViewById<View>(R.id.flUserHeader).performClick()
        settle(300)
        // In the picture-source dialog, gallery_tv chooses the album.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gallery_tv).performClick()
        settle(300)
        // A second dialog may or may not appear at this point. It is confirmed only if the latest
        // dialog is still showing, so a closed chooser is left alone.
        ShadowDialog.getLatestDialog().takeIf { it.isShowing }?.findViewById<View>(R.id.confirm_tv)?.performClick()
        val pick = nextStarted(info)
        ShadowStatFs.registerStats(LocalCache.SDPATH, 100000, 100000, 100000) // the phone has free storage
        assertEquals(Intent.ACTION_PICK, pick.action)
        val png = File(RuntimeEnvironment.getApplication().cacheDir, "t7-avatar.png")
        // The picked image is a 40 by 40 PNG of one colour, written to the app's cache directory.
        png.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivering the pick result with the file's URI starts the scan and the upload, which the
        // next wait follows.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        await { ShadowToast.showedToast("上传头像成功！") }
        // The server serves the avatar at files/ followed by the URL-encoded user name and
        // ":avatar"; a 200 there proves the upload was stored.
        val url = Config.BASE_URL + "uc/api/files/" + URLEncoder.encode(UserDataManager.instance.getUserName(), "utf-8") + ":avatar"
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
        // The wait ends only when 我的's head image holds a loaded bitmap, not a placeholder.
        await { mine.requireView().findViewById<ImageView>(R.id.ivHead).drawable is BitmapDrawable }
    }

    @Test
    fun profileChecksNicknameEmailAndTheTextScan() {
        val main = startApp()
        signIn(main, "13900160052")
        tap(mine(main).requireView().findViewById<View>(R.id.ivHead))
        val info: UserInfoActivity = open(nextStarted(main))
        // The lambda is reused for each of the three save attempts below.
        val save = { clickText(info.findViewById(R.id.title_bar), "保存") }
        info.findViewById<EditText>(R.id.tvNickName).setText("七")
        save()
        // A single-character nickname is refused on the device.
        assertTrue(ShadowToast.showedToast("昵称最少2个字符"))
        info.findViewById<EditText>(R.id.tvNickName).setText("小七七")
        info.findViewById<EditText>(R.id.tvEmail).setText("not-an-email")
        save()
        // The invalid-email message comes from the app's string resources, so the expected text is
        // read from the same resource.
        assertTrue(ShadowToast.showedToast(info.getString(R.string.user_input_email_error)))
        info.findViewById<EditText>(R.id.tvEmail).setText("t7b@example.com")
        // With a valid email, only the content scan stands between this nickname and a save.
        info.findViewById<EditText>(R.id.tvNickName).setText("小七" + bannedWord())
        save()
        // Only the start of the toast is compared, since the rest of the message can vary.
        await { ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("内容含有违规词") }
        settle(300)
        assertFalse(ShadowToast.showedToast("资料保存成功"))
        // The valid email was not saved either, which shows the refusal stopped the whole save,
        // not only the nickname.
        assertNotEquals("t7b@example.com", me().get("email").asString)
    }

    @Test
    fun logOutReturnsToAGuestAndClearsTheUser() {
        val main = startApp()
        signIn(main, "13900160061")
        val mine = mine(main)
        // Tapping the logged-in header opens UserInfoActivity, where the logout button is.
        tap(mine.requireView().findViewById<View>(R.id.flIsLogin))
        val info: UserInfoActivity = open(nextStarted(main))
        info.findViewById<View>(R.id.tvLogout).performClick()
        settle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_tv).performClick()
        await { info.isFinishing }
        assertTrue(ShadowToast.showedToast("退出登录成功"))
        val user = UserDataManager.instance
        assertFalse(user.isLogined())
        assertEquals("", user.getUserToken())
        assertEquals("", user.getUserPhone())
        // After logout the app holds a visitor token, and its authType claim must be -1.
        assertEquals(-1, guestClaims(user.getVisitorToken()).get("authType").asInt)
        assertEquals(View.VISIBLE, mine.requireView().findViewById<View>(R.id.tvNotLogin).visibility)
    }

    @Test
    fun cancelAccountOnlyWhenTheSwitchAllowsAndThenBlocksThePhone() {
        val main = startApp()
        signIn(main, "13900160062")
        // the stand-in server's version list leaves the switch off: no cancel entry
        var setting = openSetting(main)
        assertEquals(View.GONE, setting.findViewById<View>(R.id.flLogout).visibility)
        // The first screen is finished so that the next openSetting builds a new screen, which
        // reads showLogout when it opens.
        setting.finish()
        UserInfo.instance.showLogout = true // as MainActivity sets it when the server's switch is on
        setting = openSetting(main)
        assertEquals(View.VISIBLE, setting.findViewById<View>(R.id.flLogout).visibility)
        setting.findViewById<View>(R.id.flLogout).performClick()
        settle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_tv).performClick()
        await { ShadowToast.showedToast("用户注销成功") }
        assertFalse(UserDataManager.instance.isLogined())
        // The cancelled number is remembered in UserInfo, and the login screen below refuses it.
        assertEquals("13900160062", UserInfo.instance.logoutPhone)
        //that phone can no longer log in
        tap(mine(main).requireView().findViewById<View>(R.id.tvNotLogin))
        val login: LoginActivity = open(nextStarted(main))
        settle(300)
        // selectBox is static, so signIn may already have ticked it; the box is clicked only when
        // it is false, so the login is not refused for an unticked agreement.
        if (!LoginActivity.selectBox) login.findViewById<View>(R.id.btnSelect).performClick()
        login.findViewById<EditText>(R.id.etPhone).setText("13900160062")
        // No code was ever sent for this login. The refusal is checked without await, because the
        // app stops before any request.
        login.findViewById<EditText>(R.id.etCode).setText("123456")
        login.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(ShadowToast.showedToast("该号码已注销！"))
        assertFalse(login.isFinishing)
    }

    // ---------------------------------------------------------------- helpers

    private fun mine(main: MainActivity): MineFragment {
        val bar = main.findViewById<ViewGroup>(R.id.oneBottomLayout)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { shownTexts(it).contains("我的") }.performClick()
        settle(300)
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
    }

    /** 我的 → 未登录 → LoginActivity's code tab, with the code the SMS sender sent. */
    private fun signIn(main: MainActivity, phone: String) {
        tap(mine(main).requireView().findViewById<View>(R.id.tvNotLogin))
        val login: LoginActivity = open(nextStarted(main))
        settle(300)
        // The lambda is given to submitSmsLogin and waits until the server has recorded a code for
        // this number.
        submitSmsLogin(login, phone) { await { server.lastSmsCode(phone) != null } }
        await { login.isFinishing }
        // The settle lets 我的 refresh to the logged-in state before the caller reads it.
        settle(300)
    }

    /**
     * Unlike AccountJobsTest's post, this one returns only the status and never reads the body.
     */
    private fun post(path: String, json: String): Int {
        val c = URL(Config.BASE_URL + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.responseCode
    }

    private fun openSetting(main: MainActivity): Activity {
        tap(mine(main).requireView().findViewById<View>(R.id.tvSetting))
        return open<Activity>(nextStarted(main)).also { settle(300) }
    }

    /** 我的 → 设置 → 绑定手机 → PhoneIsBindingActivity → BindPhoneActivity (with the intent that started it). */
    private fun openBindPhone(main: MainActivity): Triple<Activity, Activity, Intent> {
        val setting = openSetting(main)
        // Binding a phone takes two screens: the settings entry opens the current-number screen,
        // and its button opens the bind screen.
        tap(setting.findViewById<View>(R.id.flBindPhone))
        val phoneIs = open<Activity>(nextStarted(setting))
        tap(phoneIs.findViewById<View>(R.id.btnBindPhone))
        val intent = nextStarted(phoneIs)
        // The intent is returned with both activities so that the test can later pass it to
        // receiveResult on the first screen.
        return Triple(phoneIs, open(intent), intent)
    }

    private fun clickText(root: View, text: String) {
        if (root is TextView && root.text.toString() == text) { root.performClick(); return }
        // Depth-first, clicking every exact text match; a missing match does nothing.
        if (root is ViewGroup) for (i in 0 until root.childCount) clickText(root.getChildAt(i), text)
    }

    private fun me(): JsonObject {
        val c = URL(Config.BASE_URL + "uc/api/inetusers/me").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + UserDataManager.instance.getUserToken())
        // Unlike AccountJobsTest.get, any status other than 200 surfaces as the IOException that
        // HttpURLConnection throws when reading inputStream.
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /**
     * Reads the second dot-separated part of the token as Base64-encoded JSON; a token with no dot
     * throws an index error.
     */
    private fun guestClaims(token: String): JsonObject =
        JsonParser.parseString(String(java.util.Base64.getDecoder().decode(token.split(".")[1]))).asJsonObject

    /** A word the stand-in content scan refuses (stubs/server/data/content.json bannedWords). */
    private fun bannedWord(): String {
        // The relative path works when tests run from the project directory; otherwise the fixed
        // path is tried. The first word in bannedWords is used.
        val f = File("stubs/server/data/content.json").takeIf { it.exists() } ?: File("/work/main/stubs/server/data/content.json")
        return JsonParser.parseString(f.readText()).asJsonObject.getAsJsonArray("bannedWords")[0].asString
    }
}
