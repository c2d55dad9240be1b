/*
 * Checks how the app gets and keeps a guest or member token and registers the device with its push
 * id, comparing UserInfo with what the test server reports for the same token. @Before resets
 * UserInfo to a new install with no push id. Tests then either run the real launch path through
 * WelcomeActivity or call UserDataManager directly. claims reads sub, authType and exp from a
 * token locally, fakeToken builds tokens the server did not issue, and http and me query the
 * server's gateway. Comparisons after a refresh rely on exp counting whole seconds, so tests sleep
 * at least a second before refreshing.
 */
package com.taldaro.chinafundnews.startup

import android.provider.Settings
import android.util.Base64
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.ui.entry.WelcomeActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Guest identity by device id, token refresh / re-registration, device registration with the push id. */
@RunWith(RobolectricTestRunner::class)
class GuestTokenJobTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun newInstall() {
        val u = UserInfo.instance
        u.agreePrivacy = false
        u.isFirstUse = true
        u.visitorToken = ""
        u.userToken = ""
        u.deviceId = ""
        u.pushToken = ""
    }

    /** A phone always has an ANDROID_ID (Robolectric's device has none); the app reads it through Settings.System. */
    private fun deviceIdIs(id: String) = Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)

    /**
     * Splits on "." and Base64-decodes index 1 as JSON. A token without a dot would throw here,
     * which is why the unreadable case below never goes through claims.
     */
    private fun claims(token: String) = JSONObject(String(Base64.decode(token.split(".")[1], Base64.DEFAULT)))

    /**
     * For example, fakeToken("x", -1, 100) gives the fixed first segment, then the unwrapped
     * Base64 of {"sub":"x","authType":-1,"exp":100}, then a fixed last segment that is not derived
     * from the content.
     */
    private fun fakeToken(sub: String, authType: Int, exp: Long) =
        "eyJhbGciOiJIUzI1NiJ9." + Base64.encodeToString("{\"sub\":\"$sub\",\"authType\":$authType,\"exp\":$exp}".toByteArray(), Base64.NO_WRAP) + ".c2ln"

    private fun http(method: String, path: String, token: String? = null, body: String? = null): Pair<Int, String> {
        // The path is joined under "gateway/", so "uc/api/inetusers/me" becomes base URL +
        // "gateway/uc/api/inetusers/me".
        val c = URL(server.baseUrl() + "gateway/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // A null token sends no Authorization header.
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = c.responseCode
        // HttpURLConnection throws from getInputStream for status 400 and above. Those bodies are
        // read from errorStream instead and returned with the code.
        return code to ((if (code < 400) c.inputStream else c.errorStream).bufferedReader().readText())
    }

    /** The account the server sees behind a token. */
    private fun me(token: String): JsonObject {
        val (code, text) = http("GET", "uc/api/inetusers/me", token)
        // The body is passed as the assertion message, so a bad status shows what the server
        // answered.
        assertEquals(text, 200, code)
        return JsonParser.parseString(text).asJsonObject
    }

    /** Launcher → privacy dialog (agreed) → splash ad, skipped → the next screen. */
    private fun launchToMain() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launchIntent()).setup().get()
        // takeIf skips a dialog left over from an earlier launch, and the safe calls make this a
        // no-op when there is none.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.confirm_tv)?.performClick()
        waitUntil { welcome.findViewById<View>(R.id.jumpFl).visibility == View.VISIBLE }
        welcome.findViewById<View>(R.id.jumpFl).performClick()
        // The returned intent is unused; the call only waits until the next screen has been
        // started.
        nextStarted(welcome, 1000)
    }

    /**
     * Each device's pushToken, with null for a device that has no such member.
     */
    private fun pushTokens(account: JsonObject) = account.getAsJsonArray("devices").map { it.asJsonObject.get("pushToken")?.asString }

    @Test
    fun guestRegisteredByDeviceIdThenLaterStartRegistersPushIdAndRefreshesToken() {
        deviceIdIs("t2guest20001")
        launchToMain()
        val first = UserInfo.instance.visitorToken
        assertEquals("t2guest20001", claims(first).getString("sub"))
        // A guest token carries authType -1; the member case below expects loginType 1.
        assertEquals(-1, claims(first).getInt("authType"))
        assertEquals("t2guest20001", me(first).get("username").asString)
        assertTrue(me(first).get("anonymous").asBoolean)

        // next start of the process, consent given: the push SDK registers and the device is registered with its id
        app.onCreate()
        // !! fails the test at once if onCreate stored no registration id.
        val regId = app.getSharedPreferences("jpush_stand_in", 0).getString("registration_id", null)!!
        // Both sides must agree: the app's stored pushToken, and the device list the server holds
        // for the guest account.
        waitUntil { UserInfo.instance.pushToken == regId && regId in pushTokens(me(first)) }

        // and the launch chain refreshes the guest token (a token's expiry is in seconds: a later one differs)
        Thread.sleep(1000)
        launchToMain()
        val second = UserInfo.instance.visitorToken
        assertNotEquals(first, second)
        assertEquals("t2guest20001", me(second).get("username").asString)
    }

    @Test
    fun expiredUnreadableOrRejectedTokensFallBackToANewGuestToken() {
        UserInfo.instance.deviceId = "t2guest20002"
        val manager = UserDataManager.instance
        // Both values are in seconds, as exp is: one minute ago and one hour ahead.
        val past = System.currentTimeMillis() / 1000 - 60
        val future = System.currentTimeMillis() / 1000 + 3600
        for (stored in listOf(
            fakeToken("t2guest20002", -1, past),        // expired guest token
            "not-a-token",                               // unreadable
            fakeToken("t2guest20002", -1, future)        // not expired but not signed by the server
        )) {
            UserInfo.instance.visitorToken = stored
            // Each case must return true and give a new token that still names the same device id
            // as the user.
            assertTrue(manager.refreshToken())
            val token = UserInfo.instance.visitorToken
            assertNotEquals(stored, token)
            assertEquals("t2guest20002", me(token).get("username").asString)
        }
        // an expired login: the user is signed out and becomes a guest again
        UserInfo.instance.userToken = fakeToken("13900102001", 1, past)
        UserInfo.instance.nickName = "t2"
        assertTrue(manager.refreshToken())
        // The refresh signs the user out: userToken and nickName are cleared, loginType goes back
        // to -1, and a guest token is issued for the device id.
        assertEquals("", UserInfo.instance.userToken)
        assertEquals("", UserInfo.instance.nickName)
        assertEquals(-1, UserInfo.instance.loginType)
        assertEquals("t2guest20002", claims(UserInfo.instance.visitorToken).getString("sub"))
    }

    @Test
    fun signedInUserKeepsAccountTokenAndRegistersDeviceUnderUserName() {
        val mobile = "13900102002"
        http("POST", "auth/sms/sendcode", body = "{\"mobile\":\"$mobile\",\"type\":0}")
        // The code is read back from the server. The login response body is the member token
        // itself, and its status is ignored.
        val (_, memberToken) = http("POST", "auth/sms", body = "{\"mobile\":\"$mobile\",\"vcode\":\"${server.lastSmsCode(mobile)}\"}")
        UserInfo.instance.deviceId = "t2guest20003"
        UserInfo.instance.visitorToken = ""
        UserInfo.instance.userToken = memberToken
        UserInfo.instance.pushToken = "t2push20003"
        Thread.sleep(1100) // a refreshed token differs from the old one once a second has passed

        assertTrue(UserDataManager.instance.refreshToken())
        val refreshed = UserInfo.instance.userToken
        assertNotEquals(memberToken, refreshed)
        // A member keeps no visitor token after the refresh.
        assertEquals("", UserInfo.instance.visitorToken)
        assertEquals(1, UserInfo.instance.loginType)
        assertEquals(mobile, UserInfo.instance.userName)

        UserDataManager.instance.equipmentRegist()
        // The account is read through the refreshed token, so the push id must be listed under the
        // member's account.
        assertTrue("t2push20003" in pushTokens(me(refreshed)))
    }
}
