package com.taldaro.chinafundnews.account

import android.view.View
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import org.junit.Before
import org.robolectric.shadows.ShadowToast

/** What the account job tests share: each starts as a guest; waits name the last toast; taps as a person makes them. */
abstract class AccountTestBase : AppTestBase() {

    /** Server-side state is shared, and so are the app's singletons across tests: start each as a guest. */
    @Before
    fun guest() {
        LoginActivity.selectBox = false
        UserDataManager.instance.clearUserData()
        UserInfo.instance.logoutPhone = ""
        UserInfo.instance.showLogout = false
    }

    /** Waits (the machine may be slow) and, failing, names the last message the app showed. */
    protected fun await(done: () -> Boolean) {
        try { waitUntil(30000, done) } catch (e: AssertionError) { throw AssertionError("not reached; last toast: " + ShadowToast.getTextOfLatestToast()) }
    }

    /** A tap as a person makes it: not within the 600 ms in which the app drops a second screen opening. */
    protected fun tap(v: View) {
        settle(650)
        v.performClick()
    }
}
