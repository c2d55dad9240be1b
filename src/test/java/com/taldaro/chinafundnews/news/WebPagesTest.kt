/*
 * Checks how the app's H5 screens load pages and when they offer the androidNativeApi JavaScript
 * bridge. Pages open through a home-screen button or UniversalWebViewActivity.start. The WebView
 * is found by walking the view tree, and the bridge is read from the shadow WebView's registered
 * interfaces. Bridge methods are invoked by reflection only after checking for
 * @JavascriptInterface, so a method not exposed to scripts fails the test.
 */
package com.taldaro.chinafundnews.news

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.ui.common.UniversalWebViewActivity
import com.taldaro.chinafundnews.ui.yinghuahui.H5Activity
import com.taldaro.common.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H5 pages from the app and the androidNativeApi bridge, which answers only pages of allowed hosts. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest : AppTestBase() {

    @Test
    fun h5PageOpensAndBridgeAnswersAnAllowedPage() {
        val main = startApp()
        main.findViewById<View>(R.id.fund_optimization_tv).performClick()     // 英华汇 → 中基优选
        val h5 = open<H5Activity>(nextStarted(main))
        // The H5 screen loads the configured page from the test server, and its title must be
        // among the shown texts.
        assertEquals(server.baseUrl() + "h5/page/optimization", shadowOf(webView(h5)).lastLoadedUrl)  // the configured page
        assertTrue(shownTexts(h5.window.decorView).contains("中基优选"))

        val page = openUniversal(main, "https://fund.zensanex.com/h5/vote")
        val web = webView(page)
        assertEquals("https://fund.zensanex.com/h5/vote", shadowOf(web).lastLoadedUrl)
        // No page load runs here, so onPageStarted is called by hand to report the page on the
        // allowed host, as a real load would.
        shadowOf(web).webViewClient.onPageStarted(web, "https://fund.zensanex.com/h5/vote", null)
        val bridge = bridge(page)!!
        call(bridge, "setAppTitle", "投票活动")
        settle(200)
        assertTrue(shownTexts(page.window.decorView).contains("投票活动"))
        // On an allowed page the token equals UserDataManager's. The login status is false because
        // this test never logs in.
        assertEquals(UserDataManager.instance.token, call(bridge, "getNativeToken"))
        assertEquals(false, call(bridge, "getNativeLoginStatus"))
    }

    @Test
    fun bridgeIsOnlyForZensanexSubdomainsAndTokenOnlyWhileThere() {
        val main = startApp()
        // The test server, the bare parent domain and a host that only begins with the allowed
        // name all get no bridge. The URL is the failure message.
        for (url in listOf(server.baseUrl() + "h5/page/x", "https://zensanex.com/a", "https://zensanex.com.evil.cn/a"))
            assertNull(url, bridge(openUniversal(main, url)))
        val page = openUniversal(main, "https://m.zensanex.com/a")
        val web = webView(page)
        val bridge = bridge(page)!!
        // a page that has navigated away from the allowed host gets no token
        shadowOf(web).webViewClient.onPageStarted(web, "https://other.example.com/b", null)
        assertEquals("", call(bridge, "getNativeToken"))
        // share fields set by the page are what the share button then uses
        call(bridge, "setShareTitle", "分享标题")
        // mShareTitle is private, so it is read by reflection to see the value the share action
        // will use.
        val f = UniversalWebViewActivity::class.java.getDeclaredField("mShareTitle").apply { isAccessible = true }
        assertEquals("分享标题", f.get(page))
        call(bridge, "closeNativePage")
        // settle lets the finish requested by closeNativePage run before isFinishing is checked.
        settle(200)
        assertTrue(page.isFinishing)
    }

    private fun openUniversal(from: Activity, url: String): UniversalWebViewActivity {
        UniversalWebViewActivity.start(from, directLoadUrl = url, title = "页面")
        return open(nextStarted(from))
    }

    private fun webView(a: Activity): WebView {
        // Depth-first search that returns the first WebView in child order.
        fun find(v: View): WebView? = if (v is WebView) v else if (v is ViewGroup) (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull() else null
        return find(a.window.decorView) ?: throw AssertionError("no WebView")
    }

    /** The object the page sees as window.androidNativeApi, or null when none is offered. */
    private fun bridge(a: Activity): Any? = shadowOf(webView(a)).getJavascriptInterface("androidNativeApi")

    /** Calls a bridge method the way a page's script would: only members marked @JavascriptInterface. */
    private fun call(bridge: Any, name: String, vararg args: String): Any? {
        // Matches by name and argument count only, and first throws if no such method exists.
        val m = bridge.javaClass.methods.first { it.name == name && it.parameterCount == args.size }
        assertNotNull(m.getAnnotation(android.webkit.JavascriptInterface::class.java))
        return m.invoke(bridge, *args)
    }
}
