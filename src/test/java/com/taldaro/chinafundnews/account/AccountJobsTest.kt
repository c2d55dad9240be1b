/*
 * Drives the account flows end to end through the app's own screens under Robolectric. Each test
 * starts the app as a guest, reaches LoginActivity from 我的 or from settings, types into fields,
 * clicks, and waits for a toast or for the screen to finish. SMS codes are read back with
 * server.lastSmsCode. Results are checked in UserDataManager and also against the server, by
 * calling its HTTP API directly: get for the current user, post for the auth endpoints. Each test
 * uses its own phone numbers because users stay on the server between tests, and screens that open
 * others are clicked through tap.
 */
package com.taldaro.chinafundnews.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.common.http.Config
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.ui.common.UniversalWebViewActivity
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.main.MineFragment
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import com.taldaro.chinafundnews.ui.mine.fragment.LoginForPasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** SMS-code login/registration and password login, from the app's start, and the checks they rest on. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AccountTestBase() {

    @Test
    fun smsCodeLoginRegistersStoresUserAndResumesTheAskingScreen() {
        // The returned activity is passed to mine(), so it is a MainActivity, and every later
        // nextStarted(main) reads the intents it started.
        val main = startApp()
        click(mine(main), R.id.tvSetting)
        // Only the views of the settings screen and the intents it starts are used, so a plain
        // FragmentActivity type is enough here.
        val setting: FragmentActivity = open(nextStarted(main))
        tap(setting.findViewById<View>(R.id.flPersonalInfoList))
        // resolved gives the started intent a class name when it has no component of its own, so
        // open can build it as LoginActivity.
        val login: LoginActivity = open(resolved(nextStarted(setting)))
        settle(300)

        // This number is not used by any other test in this class, so the registration below
        // creates a new user.
        val phone = "13900160001"
        login.findViewById<EditText>(R.id.etPhone).setText(phone)
        login.findViewById<View>(R.id.tvsendcode).performClick()
        // Both conditions are needed: a code recorded for this number and the success toast. The
        // code read back below is then the one this send produced.
        await { server.lastSmsCode(phone) != null && ShadowToast.showedToast("验证码发送成功") }
        settle(1200)
        // After about 1.2 s the label must show a count in the fifties, so the check does not
        // depend on the exact tick the countdown reached.
        assertTrue(login.findViewById<TextView>(R.id.tvsendcode).text.matches(Regex("5\\ds后重发")))
        login.findViewById<EditText>(R.id.etCode).setText(server.lastSmsCode(phone))
        // btnSelect ticks the agreement box; codeTabRefusesHarmlessMistakesWithoutLoggingIn shows
        // that the login is refused without it.
        login.findViewById<View>(R.id.btnSelect).performClick()
        login.findViewById<View>(R.id.btnLogin).performClick()
        // The login screen finishing is the only sign of success that the test waits for; the
        // stored user is checked only after it.
        await { login.isFinishing }

        val user = UserDataManager.instance
        assertTrue(user.isLogined())
        assertEquals(phone, user.getUserPhone())
        // get sends the stored token as a Bearer header, so a token the server does not accept
        // fails the test with the status and body.
        val me = get("uc/api/inetusers/me", user.getUserToken())
        assertEquals(me.get("username").asString, user.getUserName())
        // registered on the server before the login: accountId is the phone and 32 hex characters
        assertTrue(me.get("accountId").asString.matches(Regex("$phone[0-9a-f]{32}")))
        // The accountId that the server returns must appear in what the app stored as user info,
        // which shows that the app saved the profile it fetched.
        assertTrue(user.getUserInfo().contains(me.get("accountId").asString))
        // this device was registered for the user
        assertTrue(me.getAsJsonArray("devices").any { it.asJsonObject.get("deviceToken").asString == user.regDeviceId && it.asJsonObject.has("appVersion") })
        // the settings screen that asked for login goes on to the personal-information list
        assertEquals(UniversalWebViewActivity::class.java.name, nextStarted(setting).component!!.className)
    }

    @Test
    fun codeTabRefusesHarmlessMistakesWithoutLoggingIn() {
        val login = openLogin(startApp())
        val phone = login.findViewById<EditText>(R.id.etPhone)
        val code = login.findViewById<EditText>(R.id.etCode)
        // empty and malformed phone: no code is sent
        login.findViewById<View>(R.id.tvsendcode).performClick()
        // The empty phone is rejected without a request, so the toast is already there and no
        // await is needed.
        assertTrue(ShadowToast.showedToast("手机号码不能为空"))
        // A number starting with 2 fails the app's format check; the assertNull below confirms
        // that no code was recorded for it.
        phone.setText("23900160002")
        login.findViewById<View>(R.id.tvsendcode).performClick()
        settle(300)
        assertTrue(ShadowToast.showedToast("请输入正确的手机号码"))
        assertNull(server.lastSmsCode("23900160002"))
        // unticked agreement: refused before any request
        phone.setText("13900160002")
        login.findViewById<View>(R.id.tvsendcode).performClick()
        // This number passes the format check, so the send reaches the server; the later attempts
        // on this screen use the code recorded here.
        await { server.lastSmsCode("13900160002") != null }
        // A two-digit code is refused on the device with the code-format toast, before the
        // agreement is checked.
        code.setText("12")
        login.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(ShadowToast.showedToast("请输入正确验证码！"))
        // With the right code but the agreement still unticked, the app refuses before it sends
        // any login request.
        code.setText(server.lastSmsCode("13900160002"))
        login.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(ShadowToast.showedToast("请先同意用户服务协议及隐私政策"))
        // a wrong code is refused by the server
        login.findViewById<View>(R.id.btnSelect).performClick()
        // The result is a six-digit code that is certainly wrong: 000000, or 111111 if 000000
        // happened to be the code that was sent.
        code.setText(if (server.lastSmsCode("13900160002") == "000000") "111111" else "000000")
        login.findViewById<View>(R.id.btnLogin).performClick()
        await { ShadowToast.showedToast("登录失败") }
        // The failed attempt leaves the app a guest, and the login screen stays open so the user
        // can retry.
        assertFalse(UserDataManager.instance.isLogined())
        assertFalse(login.isFinishing)
    }

    @Test
    fun passwordLoginLogsInAndRefusesAWrongPassword() {
        val phone = "13900160011"
        // Setting the password directly through the API gives the password tab a real account to
        // check against.
        setPasswordOnServer(phone, "secret16")
        val login = openLogin(startApp())
        val tab = passwordTab(login)
        // This is the password tab's own agreement box; it is looked up inside that tab's view, as
        // are the fields below.
        tab.findViewById<View>(R.id.btnSelect).performClick()
        tab.findViewById<EditText>(R.id.etPhone).setText(phone)
        tab.findViewById<EditText>(R.id.etPassword).setText("wrong16x")
        // The wrong password reaches the server and comes back as a failed login, which the test
        // waits for.
        tab.findViewById<View>(R.id.btnLogin).performClick()
        await { ShadowToast.showedToast("登录失败") }
        assertFalse(UserDataManager.instance.isLogined())
        tab.findViewById<EditText>(R.id.etPassword).setText("secret16")
        tab.findViewById<View>(R.id.btnLogin).performClick()
        await { login.isFinishing }
        assertTrue(UserDataManager.instance.isLogined())
        assertEquals(phone, UserDataManager.instance.getUserPhone())
        // The token stored after the login belongs to this number on the server, not only in local
        // storage.
        assertEquals(phone, get("uc/api/inetusers/me", UserDataManager.instance.getUserToken()).get("mobile").asString)
    }

    @Test
    fun passwordTabChecksPasswordAndAgreementBeforeAsking() {
        val login = openLogin(startApp())
        val tab = passwordTab(login)
        tab.findViewById<EditText>(R.id.etPhone).setText("13900160012")
        // Every refusal in this test happens on the device, so no request is made and each toast
        // is checked at once. The order is: empty password, then five characters (fewer than six),
        // then six characters with the agreement still unticked.
        tab.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(ShadowToast.showedToast("密码不能为空！"))
        tab.findViewById<EditText>(R.id.etPassword).setText("12345")
        tab.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(ShadowToast.showedToast("密码不能少于6位！"))
        tab.findViewById<EditText>(R.id.etPassword).setText("123456")
        tab.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue(ShadowToast.showedToast("请先同意用户服务协议及隐私政策"))
        assertFalse(login.isFinishing)
    }

    @Test
    fun resetPasswordThenChangeItInSettingsLogsOut() {
        val phone = "13900160021"
        // The account has a known old password, so the reset can be proved by the old one failing
        // afterwards.
        setPasswordOnServer(phone, "oldpass1")
        val main = startApp()
        val login = openLogin(main)
        val tab = passwordTab(login)
        tap(tab.findViewById<View>(R.id.tvForgetPasword))
        // The forgot-password screen is started by the login screen, so the intent is read from
        // login, not from main.
        val forget: Activity = open(nextStarted(login))
        forget.findViewById<EditText>(R.id.etPhone).setText(phone)
        forget.findViewById<View>(R.id.tvSendCode).performClick()
        await { ShadowToast.showedToast("验证码发送成功") }
        forget.findViewById<EditText>(R.id.etCode).setText(server.lastSmsCode(phone))
        forget.findViewById<EditText>(R.id.etNewPassword).setText("newpass2")
        forget.findViewById<View>(R.id.btnCommite).performClick()
        // The reset screen finishes only after the server accepted the code and the new password.
        await { forget.isFinishing }
        assertTrue(ShadowToast.showedToast("密码修改成功"))
        // the old password no longer logs in, the new one does
        tab.findViewById<View>(R.id.btnSelect).performClick()
        tab.findViewById<EditText>(R.id.etPhone).setText(phone)
        tab.findViewById<EditText>(R.id.etPassword).setText("oldpass1")
        tab.findViewById<View>(R.id.btnLogin).performClick()
        await { ShadowToast.showedToast("登录失败") }
        tab.findViewById<EditText>(R.id.etPassword).setText("newpass2")
        tab.findViewById<View>(R.id.btnLogin).performClick()
        await { login.isFinishing }
        // Logging in with the reset password succeeds, and the login screen finishes as before.
        assertTrue(UserDataManager.instance.isLogined())

        // 我的 → 设置 → 密码设置: the code goes to the user's phone; the change logs the user out
        click(mine(main), R.id.tvSetting)
        val setting: Activity = open(nextStarted(main))
        tap(setting.findViewById<View>(R.id.flPasswordSetting))
        val change: Activity = open(nextStarted(setting))
        // The reset flow already showed the same send-success and change-success toasts, so the
        // toast list is cleared and the two waits below can only pass on toasts from this screen.
        ShadowToast.reset()
        // No phone is typed on this screen; the code goes to the logged-in user's number, which is
        // why it is read back with server.lastSmsCode(phone).
        change.findViewById<View>(R.id.tvsendcode).performClick()
        await { ShadowToast.showedToast("验证码发送成功") }
        change.findViewById<EditText>(R.id.etGetCode).setText(server.lastSmsCode(phone))
        change.findViewById<EditText>(R.id.etPassword).setText("third3pw")
        change.findViewById<EditText>(R.id.etConfirmPassword).setText("third3pw")
        // tap is used because a successful change goes on to start LoginActivity, which the app's
        // repeat-open guard would drop if it came too soon.
        tap(change.findViewById<View>(R.id.btnBindPhone))
        await { change.isFinishing }
        assertTrue(ShadowToast.showedToast("密码修改成功"))
        assertFalse(UserDataManager.instance.isLogined())
        assertEquals("", UserDataManager.instance.getUserToken())
        assertEquals(LoginActivity::class.java.name, nextStarted(change).component!!.className)
        // The direct auth calls confirm the change on the server: the latest password returns 200,
        // the previous one 401.
        assertEquals(200, post("auth", "{\"mobile\":\"$phone\",\"password\":\"third3pw\"}").first)
        assertEquals(401, post("auth", "{\"mobile\":\"$phone\",\"password\":\"newpass2\"}").first)
    }

    @Test
    fun newPasswordIsCheckedBeforeItIsSent() {
        val phone = "13900160022"
        val main = startApp()
        // This opens the login screen without openLogin's settle; the next tap waits 650 ms anyway
        // before the password tab is used.
        click(mine(main), R.id.tvNotLogin)
        val login: LoginActivity = open(nextStarted(main))
        tap(passwordTab(login).findViewById<View>(R.id.tvForgetPasword))
        val forget: Activity = open(nextStarted(login))
        forget.findViewById<EditText>(R.id.etPhone).setText(phone)
        forget.findViewById<View>(R.id.tvSendCode).performClick()
        await { server.lastSmsCode(phone) != null }
        // The code field is still empty, so the new password is never sent and the empty-code
        // toast appears at once.
        forget.findViewById<EditText>(R.id.etNewPassword).setText("newpass2")
        forget.findViewById<View>(R.id.btnCommite).performClick()
        assertTrue(ShadowToast.showedToast("验证码不能为空！"))
        forget.findViewById<EditText>(R.id.etCode).setText(server.lastSmsCode(phone))
        // Five characters fail the six-character minimum, again on the device.
        forget.findViewById<EditText>(R.id.etNewPassword).setText("short")
        forget.findViewById<View>(R.id.btnCommite).performClick()
        assertTrue(ShadowToast.showedToast("密码不能少于6位！"))
        // a wrong code is refused by the server
        forget.findViewById<EditText>(R.id.etCode).setText(if (server.lastSmsCode(phone) == "000000") "111111" else "000000")
        forget.findViewById<EditText>(R.id.etNewPassword).setText("newpass2")
        forget.findViewById<View>(R.id.btnCommite).performClick()
        await { ShadowToast.showedToast("密码修改失败") }
        assertFalse(forget.isFinishing)
        // The wrong code left the number without a password, so the server refuses a login with
        // it.
        assertEquals(401, post("auth", "{\"mobile\":\"$phone\",\"password\":\"newpass2\"}").first)
    }

    // ---------------------------------------------------------------- helpers

    private fun passwordTab(login: LoginActivity): View {
        val titles = login.findViewById<View>(R.id.magicIndicators)
        clickText(titles, "密码登录")
        settle(300)
        // Both tabs use the same ids (etPhone, btnSelect, btnLogin). Lookups must therefore start
        // from this fragment's view, because login.findViewById returns the first match in the
        // hierarchy, which in the tests above is the code tab's.
        return login.supportFragmentManager.fragments.filterIsInstance<LoginForPasswordFragment>().first().requireView()
    }

    private fun clickText(root: View, text: String) {
        // This is a depth-first walk that clicks every TextView whose text matches exactly, not
        // only the first. If nothing matches, it silently does nothing, and the failure shows up
        // only at a later lookup.
        if (root is TextView && root.text.toString() == text) { root.performClick(); return }
        if (root is ViewGroup) for (i in 0 until root.childCount) clickText(root.getChildAt(i), text)
    }

    /** The password a user set earlier (code of type 1, then the new password), straight on the server. */
    private fun setPasswordOnServer(phone: String, password: String) {
        // The response to the send request is not checked, but the password change must return 200
        // with the code the server recorded for the number.
        post("auth/sms/sendcode", "{\"mobile\":\"$phone\",\"type\":1}")
        assertEquals(200, post("auth/sms/changepass", "{\"mobile\":\"$phone\",\"vcode\":\"${server.lastSmsCode(phone)}\",\"newPassword\":\"$password\"}").first)
    }

    private fun post(path: String, json: String): Pair<Int, String> {
        val c = URL(Config.BASE_URL + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        // Statuses of 400 and above are read from errorStream. A missing stream gives an empty
        // body, so failures such as the 401 checks compare only the status.
        val body = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.bufferedReader()?.readText() ?: ""
        return c.responseCode to body
    }

    private fun mine(main: MainActivity): MineFragment {
        val bar = main.findViewById<ViewGroup>(R.id.oneBottomLayout)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { shownTexts(it).contains("我的") }.performClick()
        settle(300)
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
    }

    /**
     * Every click routed through here uses tap, so it waits out the app's repeat-open window
     * before clicking.
     */
    private fun click(mine: MineFragment, id: Int) = tap(mine.requireView().findViewById<View>(id))

    /** The LoginActivity the 我的 page's 未登录 opens. */
    private fun openLogin(main: MainActivity): LoginActivity {
        click(mine(main), R.id.tvNotLogin)
        // The settle after open gives the tabs time to lay out before the caller looks up their
        // views.
        return open<LoginActivity>(nextStarted(main)).also { settle(300) }
    }

    /** An implicit intent as the system resolves it. */
    private fun resolved(intent: Intent): Intent {
        if (intent.component != null) return intent
        // The intent is resolved with no flags, and the !! fails the test if no activity matches.
        // A copy is returned, so the intent that was recorded stays unchanged.
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!
        return Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name)
    }

    private fun get(path: String, token: String): JsonObject {
        val c = URL(Config.BASE_URL + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        // The failure message carries the path, the status, the error body and the token, because
        // a token rejection is otherwise hard to tell apart from a wrong path.
        if (c.responseCode != 200) throw AssertionError("$path ${c.responseCode} ${c.errorStream?.bufferedReader()?.readText()} token=$token")
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }
}
