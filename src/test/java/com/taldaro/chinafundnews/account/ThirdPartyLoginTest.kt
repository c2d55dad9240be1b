/*
 * Drives QQ, Weibo and WeChat sign-in end to end under Robolectric against the server at
 * Config.BASE_URL. installApps registers the partner packages. openLogin walks from the main
 * screen to LoginActivity. A partner icon is then tapped, or weChatAnswers feeds WXEntryActivity
 * an auth response. When the login screen starts PhoneBindingActivity, bindPhone fills in the
 * phone and the SMS code held by the server and passes the binding result back to the login screen
 * by hand. The get and post helpers call the server directly to bind an account before the app
 * sees it.
 */
package com.taldaro.chinafundnews.account

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.common.http.Config
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.ui.main.MineFragment
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import com.taldaro.chinafundnews.ui.mine.PhoneBindingActivity
import com.taldaro.fundnews.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** WeChat (WXEntryActivity + access-token exchange), QQ and Weibo sign-in, with phone binding on a first login. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest : AccountTestBase() {

    @Test
    fun weChatFirstLoginBindsAPhoneThenLogsIn() {
        // Only WeChat is registered here, so the QQ and Weibo icons are not exercised in this
        // test.
        installApps("com.tencent.mm")
        val login = openLogin(startApp())
        login.findViewById<View>(R.id.btnSelect).performClick()
        // btnSelect ticks the agreement box, which the icons require (see
        // iconsNeedTheAgreementAndTheInstalledApp), and the wait moves past the tap guard before
        // the icon is tapped.
        settle(3100) // the icons take one tap per 3 s
        login.findViewById<View>(R.id.ivShareWX).performClick()
        settle(300)
        // WeChat answers the auth request through the app's WXEntryActivity
        val wx = weChatAnswers("t7-code-1")
        // WXEntryActivity finishes itself once it has handed the auth code on, so the next screen
        // is started from the login screen.
        assertTrue(wx.isFinishing)
        val bindIntent = nextStarted(login)
        assertEquals(PhoneBindingActivity::class.java.name, bindIntent.component!!.className)
        val phone = "13900160031"
        // The binding screen's result reaches the login screen only through bindPhone's
        // receiveResult call; after that, the login screen finishes itself.
        bindPhone(bindIntent, login, phone)
        await { login.isFinishing }
        assertTrue(ShadowToast.showedToast("微信登录成功"))
        val user = UserDataManager.instance
        assertTrue(user.isLogined())
        // The WeChat path records login type 2. The QQ and Weibo checks below expect 3 and 4.
        assertEquals(2, user.getLoginType())
        // The phone is awaited rather than asserted because the user data may be stored after the
        // login screen has already finished.
        await { user.getUserPhone() == phone }
    }

    @Test
    fun qqAndWeiboBindOnFirstLoginAndKnownAccountsLogInAtOnce() {
        installApps("com.tencent.mobileqq", "com.sina.weibo", "com.tencent.mm")
        val main = startApp()
        // QQ: the server refuses an unbound account, the binding screen collects phone and code, the retry logs in
        var login = openLogin(main)
        login.findViewById<View>(R.id.btnSelect).performClick()
        settle(3100)
        login.findViewById<View>(R.id.ivShareQQ).performClick()
        val qqBind = nextStarted(login)
        assertEquals(PhoneBindingActivity::class.java.name, qqBind.component!!.className)
        bindPhone(qqBind, login, "13900160032")
        await { login.isFinishing }
        assertTrue(ShadowToast.showedToast("QQ登录成功"))
        assertEquals(3, UserDataManager.instance.getLoginType())
        // Clearing the user data logs the user out, so the next openLogin shows the not-logged-in
        // entry again.
        UserDataManager.instance.clearUserData()

        // Weibo: first login binds; a retry with a wrong code fails with a message instead of binding again
        login = openLogin(main)
        // The agreement box is not tapped again: the same MainActivity is reused, so the earlier
        // acceptance is expected to still apply. Only the tap guard is waited out.
        settle(3100)
        login.findViewById<View>(R.id.ivShareWB).performClick()
        val wbBind = nextStarted(login)
        val binding = open<Activity>(wbBind)
        binding.findViewById<EditText>(R.id.etPhone).setText("13900160033")
        binding.findViewById<EditText>(R.id.etCode).setText("000000")
        binding.findViewById<View>(R.id.btnCommite).performClick()
        // The login screen receives the binding screen's own result intent. With code 000000 the
        // retried login is refused, and the toast shows the failure instead of a login.
        shadowOf(login).receiveResult(wbBind, Activity.RESULT_OK, shadowOf(binding).resultIntent)
        await { ShadowToast.showedToast("微博登录失败") }
        assertFalse(UserDataManager.instance.isLogined())
        // After the failure the login screen stays open, so the Weibo icon can be tapped again
        // once the guard has passed.
        settle(3100)
        login.findViewById<View>(R.id.ivShareWB).performClick()
        bindPhone(nextStarted(login), login, "13900160033")
        await { login.isFinishing }
        assertEquals(4, UserDataManager.instance.getLoginType())
        UserDataManager.instance.clearUserData()

        // WeChat: a code whose account is already bound logs in without the binding screen
        val openid = get("auth/wx/access-token?code=t7-code-2").substringAfter("\"openid\":\"").substringBefore('"')
        // SMS type 3 is the same type bindPhone's sender uses. The code the server recorded for
        // this phone then binds the openid through auth/wx, so the app's later token exchange for
        // t7-code-2 finds a bound account.
        post("auth/sms/sendcode", "{\"mobile\":\"13900160034\",\"type\":3}")
        post("auth/wx", "{\"openid\":\"$openid\",\"mobile\":\"13900160034\",\"vcode\":\"${server.lastSmsCode("13900160034")}\"}")
        login = openLogin(main)
        weChatAnswers("t7-code-2")
        await { login.isFinishing }
        assertTrue(ShadowToast.showedToast("微信登录成功"))
        // No activity was started, which shows the binding screen was skipped for an account that
        // is already bound.
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun iconsNeedTheAgreementAndTheInstalledApp() {
        val login = openLogin(startApp())
        settle(3100)
        login.findViewById<View>(R.id.ivShareQQ).performClick()
        assertTrue(ShadowToast.showedToast("请先同意用户服务协议"))
        login.findViewById<View>(R.id.btnSelect).performClick()
        settle(3100)
        login.findViewById<View>(R.id.ivShareQQ).performClick()
        assertTrue(ShadowToast.showedToast("请安装QQ客户端"))
        settle(500)
        // Neither refused tap started a partner login or the binding screen.
        assertEquals(null, shadowOf(login).nextStartedActivity)
        assertFalse(UserDataManager.instance.isLogined())
    }

    // ---------------------------------------------------------------- helpers

    private fun get(path: String): String =
        (URL(Config.BASE_URL + path).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()

    /**
     * The JSON body is written as raw bytes in the platform default charset. Reading responseCode
     * sends the request and returns the HTTP status without checking it.
     */
    private fun post(path: String, json: String): Int {
        val c = URL(Config.BASE_URL + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.responseCode
    }

    /**
     * Each package is registered with the shadow package manager together with an ApplicationInfo
     * of the same name, so package lookups for these names find an installed app.
     */
    private fun installApps(vararg packages: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for (p in packages) pm.installPackage(PackageInfo().apply {
            packageName = p
            applicationInfo = ApplicationInfo().apply { packageName = p }
        })
    }

    /**
     * Finds the bottom-bar child that shows 我的 and opens MineFragment. Tapping its not-logged-in
     * text then starts LoginActivity, which is built from that intent and given time to load.
     */
    private fun openLogin(main: MainActivity): LoginActivity {
        val bar = main.findViewById<ViewGroup>(R.id.oneBottomLayout)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { shownTexts(it).contains("我的") }.performClick()
        settle(300)
        tap(main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first().requireView().findViewById<View>(R.id.tvNotLogin))
        return open<LoginActivity>(nextStarted(main)).also { settle(300) }
    }

    /** WeChat calls back the app's entry activity with an auth code, as its SDK sends it. */
    private fun weChatAnswers(code: String): WXEntryActivity {
        val app = RuntimeEnvironment.getApplication()
        // A successful SendAuth response whose state is "login" and which carries the given code,
        // as WXEntryActivity receives it from WeChat.
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code; state = "login" }
        val content = "weixin://sendresp?appid=wx"
        // The content, version and package put into the extras are also passed to the checksum
        // call, so changing any one of them means changing its argument there too.
        val version = com.tencent.mm.opensdk.constants.Build.SDK_INT
        val intent = Intent().setClassName(app.packageName, WXEntryActivity::class.java.name)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"))
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        // setup() runs the entry activity through create, start and resume, which is where it
        // reads the response from the intent.
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        settle(300)
        return wx
    }

    /** PhoneBindingActivity: phone, code from the SMS sender (type 3), submit; its answer goes back to the login screen. */
    private fun bindPhone(intent: Intent, login: LoginActivity, phone: String) {
        // Resetting the toasts means the "code sent" toast awaited below can only come from this
        // binding, not from an earlier one in the same test.
        ShadowToast.reset()
        val binding = open<Activity>(intent)
        binding.findViewById<EditText>(R.id.etPhone).setText(phone)
        binding.findViewById<View>(R.id.tvSendCode).performClick()
        // Waits both for the server to record a code for this phone and for the screen to confirm
        // the send, so the code typed next is the one just issued.
        await { server.lastSmsCode(phone) != null && ShadowToast.showedToast("验证码发送成功") }
        binding.findViewById<EditText>(R.id.etCode).setText(server.lastSmsCode(phone))
        binding.findViewById<View>(R.id.btnCommite).performClick()
        // The binding screen must have finished with RESULT_OK before its result intent is read.
        assertTrue(binding.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(binding).resultCode)
        // Robolectric does not deliver activity results on its own, so the login screen is handed
        // the result for the same intent it started.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, shadowOf(binding).resultIntent)
    }
}
