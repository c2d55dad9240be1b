/*
 * Drives the app end to end under Robolectric through the person library and profile pages, the
 * 英华汇 tab, the fund tools with their H5 bridge, and the PDF notice viewer. Private helpers walk
 * view trees to find lists and views, read each row's display text through reflective getters, and
 * tap or touch rows the way a user would. This lets the tests assert on what the screens hold
 * rather than on their internals. Each test starts from startApp or a directly opened activity,
 * then follows new screens with nextStarted and open. It waits with waitUntil or settle wherever
 * data comes from the test server, and it checks follow state against the server through an
 * authenticated HTTP request.
 */
package com.taldaro.chinafundnews.jobs

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.shadows.ShadowPdfRenderer
import com.taldaro.chinafundnews.ui.common.DailyFundDetailActivity
import com.taldaro.chinafundnews.ui.common.ShareDialog
import com.taldaro.chinafundnews.ui.funddata.FundDataH5Activity
import com.taldaro.chinafundnews.ui.funddata.FundMoreToolsActivity
import com.taldaro.chinafundnews.ui.funddata.PdfViewActivity
import com.taldaro.chinafundnews.ui.main.FundMainPageFragment
import com.taldaro.chinafundnews.ui.main.YingHuaHuiFragment
import com.taldaro.chinafundnews.ui.person.PersonColumnActivity
import com.taldaro.chinafundnews.ui.person.PersonIntroductionFragment
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.chinafundnews.ui.person.PersonLibraryActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import com.taldaro.common.http.Config as AppConfig
import java.net.HttpURLConnection
import java.net.URL

/** Persons, 英华汇/英华号, fund data tools, PDF notices. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PersonFundJobsTest : AppTestBase() {

    /**
     * Depth-first over the tree, including v itself. Hidden views are not skipped, so a GONE list
     * still contributes its rows.
     */
    private fun recyclers(v: View?): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first match in depth-first, child-order search, testing v itself before its
     * children, and returns null when nothing matches.
     */
    private fun <T : View> find(v: View?, type: Class<T>): T? = when {
        v == null -> null
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type) }
        else -> null
    }

    /**
     * Rows come from the adapters' data lists, not from bound views, so rows outside the viewport
     * count too. Lists whose adapter is not a BaseQuickAdapter are dropped.
     */
    private fun items(v: View?): List<Any?> = recyclers(v).mapNotNull { it.adapter as? BaseQuickAdapter<*, *> }.flatMap { it.data }

    /**
     * A row that wraps another bean is labelled by that bean, recursively. Otherwise the first
     * getter in the list that exists and returns a non-empty String wins, and a row with none
     * falls back to toString. For example, a letter-index row that only has getAlpha yields its
     * letter.
     */
    private fun label(item: Any?): String {
        if (item == null) return ""
        for (inner in listOf("getPersonBean", "getTagsBean", "getArticle"))
            // A missing getter, a failing call or a null result is absorbed by runCatching and
            // getOrNull, and the next wrapper getter is tried.
            runCatching { item.javaClass.getMethod(inner).invoke(item) }.getOrNull()?.let { return label(it) }
        return listOf("getListTitle", "getName", "getNameAbbr", "getManagerName", "getSecuabbr", "getTitle", "getAlpha")
            .mapNotNull { m -> runCatching { item.javaClass.getMethod(m).invoke(item) as? String }.getOrNull() }.firstOrNull { it.isNotEmpty() } ?: item.toString()
    }

    /**
     * Measures and lays out at a fixed 1080 px width and h px height so a RecyclerView binds rows
     * without a real window. A small h limits how many rows are visible, which the scroll check in
     * the first test relies on.
     */
    private fun layOut(v: View, h: Int = 4000) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, h)
    }

    /** Taps row [pos] of a list's data (laid out as the screen would, past any header rows); where the row has no view, its click listener gets the tap. */
    private fun tap(rv: RecyclerView, pos: Int) {
        layOut(rv)
        val adapter = rv.adapter as BaseQuickAdapter<*, *>
        // findViewHolderForAdapterPosition counts header rows while pos indexes the data, hence
        // the offset. With one header, data row 3 is adapter position 4.
        val holder = rv.findViewHolderForAdapterPosition(pos + adapter.headerLayoutCount)
        // The fallback passes the data position. The !! fails the test if the list has no item
        // click listener.
        if (holder != null) holder.itemView.performClick() else adapter.getOnItemClickListener()!!.onItemClick(adapter, rv, pos)
    }

    /**
     * Sends a down and an up at x = 1 and the given y, 50 ms apart with no move between them,
     * which views treat as a tap. Both events go straight to v, bypassing its parents.
     */
    private fun touch(v: View, y: Float = 1f) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, y, 0))
    }

    /** Taps bottom tab [i] of MainActivity. */
    private fun tab(main: Activity, i: Int) {
        // Children are indexed in layout order, so i must match the tab's place in the bottom bar.
        main.findViewById<ViewGroup>(R.id.oneBottomLayout).getChildAt(i).performClick()
        settle(300)
    }

    /**
     * Takes the first attached fragment of type T and throws NoSuchElementException if there is
     * none, which fails the test early.
     */
    private inline fun <reified T : Fragment> FragmentActivity.fragment(): T = supportFragmentManager.fragments.filterIsInstance<T>().first()

    /**
     * Uses the first WebView under the decor view and the object registered on it as appNativeApi.
     * Each !! fails the test if that piece is missing.
     */
    private fun bridge(h5: Activity): Any = shadowOf(find(h5.window.decorView, WebView::class.java)!!).getJavascriptInterface("appNativeApi")!!

    /**
     * Invokes a bridge method by name with one String argument, as the page's JavaScript would;
     * arg may be null.
     */
    private fun call(bridge: Any, method: String, arg: String?) = bridge.javaClass.getMethod(method, String::class.java).invoke(bridge, arg)

    /** The persons the logged-in user follows, as the server holds them. */
    private fun followed(): List<String> {
        // Makes a fresh GET on each call with the stored token as Bearer auth, so waitUntil can
        // poll it. A non-success status makes inputStream throw.
        val c = URL(AppConfig.BASE_URL + "uc/api/inetusers/" + UserInfo.instance.userName + "/subscribes?targetType=personage").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + UserDataManager.instance.getUserToken())
        // Only each subscription's targetId is kept, in the order the server returns them.
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonArray.map { it.asJsonObject["targetId"].asString }
    }

    @Test
    fun personLibraryProfileAndColumn() {
        val main = startApp()
        val fundTab = main.fragment<FundMainPageFragment>().requireView()
        fundTab.findViewById<View>(R.id.library_iv).performClick()
        val library: PersonLibraryActivity = open(nextStarted(main))
        val rv = library.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { items(rv).size >= 5 }
        // Rows mix letter-index entries with the persons filed under them, so the expected list
        // interleaves letters and names in index order.
        assertEquals(listOf("C", "陈启航", "L", "李清和", "W", "王若溪", "Z", "张明远", "赵经纬"), items(rv).map { label(it) })
        val bar = library.findViewById<View>(R.id.letter_index_bar)
        assertEquals(View.VISIBLE, bar.visibility)
        // A 300 px list shows only a few rows, so jumping to a letter has to scroll it, and the
        // first visible position becomes a real check.
        layOut(rv, 300)
        // With 27 entries (A–Z and #) over 270 px, each entry gets 10 px. W is entry 22 counting
        // from 0, so y = 225 lands in the middle of its slot.
        layOut(bar, 270)
        touch(bar, 22 * 10f + 5f) // "W" of A–Z#
        // Laid out again so the scroll the bar requested takes effect before the visible position
        // is read.
        layOut(rv, 300)
        // The list's first row is its header (recently updated persons), so W's row comes one later.
        assertEquals(items(rv).map { label(it) }.indexOf("W") + 1, (rv.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition())

        // The row is found by its label rather than a fixed position, so the seed's ordering of
        // other persons does not matter.
        tap(rv, items(rv).map { label(it) }.indexOf("王若溪"))
        val label: PersonLabelActivity = open(nextStarted(library))
        val name = label.findViewById<android.widget.TextView>(R.id.person_label_tv_manager_name)
        // On timeout the failure reports the intent extras, each fragment's class with its resumed
        // flag, and every shown text, to show why the header stayed blank.
        runCatching { waitUntil { name.text.isNotEmpty() } }.onFailure {
            throw AssertionError("label: " + label.intent.extras?.keySet()?.associateWith { k -> label.intent.extras?.get(k) } + " " + label.supportFragmentManager.fragments.map { f -> f.javaClass.simpleName + f.isResumed } + shownTexts(label.window.decorView))
        }
        assertEquals("王若溪", name.text.toString())
        // The tab strip must offer all four sections; extra tabs would still pass.
        assertTrue(shownTexts(label.findViewById(R.id.magic_indicator)).containsAll(listOf("简介", "观点", "路演", "基金经理")))
        val intro = label.fragment<PersonIntroductionFragment>()
        // The fund may appear either as a list row or as plain text in the introduction, and
        // either form counts.
        runCatching { waitUntil { items(intro.view).any { label(it) == "南方宝元债券" } || shownTexts(intro.requireView()).any { it.contains("南方宝元债券") } } }
            .onFailure { throw AssertionError("intro: " + items(intro.view).map { label(it) } + shownTexts(intro.requireView())) }

        // 分享: the poster names the manager's type and gives the annual return in percent
        waitUntil { intro.mSharePersonBean.annualReturnAll != null }
        // The share button is pressed only after the wait above sees the annual return loaded, so
        // the poster has a figure to print.
        label.findViewById<View>(R.id.right_tv).performClick()
        settle(300)
        // single() also asserts that exactly one ShareDialog is attached.
        val share = label.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().single()
        // The poster is a private field of the dialog that is filled after the dialog shows, so it
        // is read by reflection once it is non-null.
        waitUntil { org.robolectric.util.ReflectionHelpers.getField<View?>(share, "mPoster") != null }
        val poster = org.robolectric.util.ReflectionHelpers.getField<View>(share, "mPoster")
        assertEquals("固收型", poster.findViewById<android.widget.TextView>(R.id.fund_lx_tv).text.toString())
        assertEquals("5.30%", poster.findViewById<android.widget.TextView>(R.id.fund_nh_tv).text.toString())
        share.dismiss()

        // follow button: logged out it asks for login; logged in it follows, then unfollows, on the server
        val focus = label.findViewById<View>(R.id.focus_fsv)
        settle(650) // past the fast-click guard of the page's opening
        touch(focus)
        // While logged out, the tap starts an intent with the login action instead of following.
        assertEquals("com.taldaro.chinafundnews.Login", nextStarted(label).action)
        login("13900150027")
        // The code the profile was launched with is what the server stores as the subscription's
        // targetId.
        val code = label.intent.getStringExtra("EXTRA_PERSONAL_CODE")!!
        touch(focus)
        // The follow must reach the server, leaving exactly this person in the list.
        waitUntil { followed() == listOf(code) }
        settle(650)
        // A second tap after the guard interval unfollows, which must empty the list.
        touch(focus)
        waitUntil { followed().isEmpty() }

        // Waits past the guard again before another screen is opened from the main activity.
        settle(650)
        fundTab.findViewById<View>(R.id.rl_fund_watch_root).performClick()
        val column: PersonColumnActivity = open(nextStarted(main))
        waitUntil { items(column.window.decorView).isNotEmpty() }
        // The column screen must list exactly this one article.
        assertEquals(listOf("基金观察：三季度基金持仓变化"), items(column.window.decorView).map { label(it) })
    }

    @Test
    fun introductionWithTheYearsBeforeTheCommaShowsTheBackground() {
        // Reaches into the test server's seeded persons map by reflection and edits person 30003
        // in place, so the app fetches the edited background.
        val person = ReflectionHelpers.getField<Map<String, JsonObject>>(ReflectionHelpers.getField<Any>(server, "data"), "persons")["30003"]!!
        val bg = person.get("bg")
        // The new background opens with the years worked, followed by a comma.
        person.addProperty("bg", "从业年限9年，管理多只债券基金。")
        try {
            val main = startApp()
            PersonLabelActivity.start(main, "30003")
            val label: PersonLabelActivity = open(nextStarted(main))
            val intro = label.fragment<PersonIntroductionFragment>()
            // The check leaves out the final full stop, so it passes whether or not the shown text
            // keeps it.
            waitUntil { shownTexts(intro.requireView()).any { it.contains("从业年限9年，管理多只债券基金") } }
        } finally {
            // Restored in finally so the seed is unchanged afterwards, even when the wait fails.
            person.add("bg", bg)
        }
    }

    @Test
    fun yingHuaHuiBlocksAndYingHuaHao() {
        val main = startApp()
        // The bottom tab at index 3 holds the 英华汇 page.
        tab(main, 3)
        val yhh = main.fragment<YingHuaHuiFragment>().requireView()
        val hot = yhh.findViewById<RecyclerView>(R.id.hot_yinghuahao_rv)
        waitUntil { items(hot).isNotEmpty() }
        // Both sides are sorted, so row order is not checked; only the text before the first space
        // is compared.
        assertEquals(listOf("华夏基金", "易方达基金", "南方基金", "养老投资", "基金早知道").sorted(), items(hot).map { label(it).substringBefore(" ") }.sorted())
        yhh.findViewById<View>(R.id.change_tv).performClick()
        // With five entries in all, a change still shows five.
        assertEquals(5, items(hot).size)

        // Each pair is an entry button and the single row its list screen must show.
        for (entry in listOf(R.id.weekly_list_tv to "每周榜单：近一周权益基金涨幅前十", R.id.fund_announcement_tv to "公告：华夏成长混合基金分红公告")) {
            yhh.findViewById<View>(entry.first).performClick()
            val list: Activity = open(nextStarted(main))
            waitUntil { items(list.window.decorView).isNotEmpty() }
            assertEquals(listOf(entry.second), items(list.window.decorView).map { label(it) })
            // The first list on the opened screen that has data is treated as the result list.
            tap(recyclers(list.window.decorView).first { items(it).isNotEmpty() }, 0)
            val started = nextStarted(list)
            assertEquals(DailyFundDetailActivity::class.java.name, started.component!!.className)
            open<DailyFundDetailActivity>(started)
            // Placed after the detail opens, so the next entry button's screen is not dropped.
            settle(650) // the fast-click guard drops a screen opening within 600 ms of the last one
        }

        yhh.findViewById<View>(R.id.yinghuahao_tv).performClick()
        val all: YingHuaHaoActivity = open(nextStarted(main))
        settle(1000)
        assertTrue(shownTexts(all.findViewById(R.id.magic_indicator)).map { it.trim() }.containsAll(listOf("关注", "英华号")))

        // The hot list lives in the main activity's fragment, so the detail screen is started from
        // the main activity.
        tap(hot, 0)
        val detail: YingHuaHaoDetailActivity = open(nextStarted(main))
        waitUntil { items(detail.window.decorView).isNotEmpty() }
    }

    @Test
    fun hotYingHuaHaoShowsSixAtATimeOfTwelveRecommended() {
        val main = startApp()
        val gson = Gson()
        // Fifteen tags, with tag 2 marked not recommended, leaving 1 and 3 to 15 as recommended.
        UserInfo.instance.tagList = (1..15).map { gson.fromJson("{\"id\":\"t$it\",\"name\":\"号$it\",\"isRecommend\":${if (it == 2) 0 else 1}}", TagsBean::class.java) }
        val fragment = main.fragment<YingHuaHuiFragment>()
        // The private refreshData is invoked by reflection so the fragment rebuilds from the
        // replaced tag list.
        YingHuaHuiFragment::class.java.getDeclaredMethod("refreshData").apply { isAccessible = true }.invoke(fragment)
        val yhh = fragment.requireView()
        val hot = yhh.findViewById<RecyclerView>(R.id.hot_yinghuahao_rv)
        waitUntil { items(hot).size == 6 }
        // The first page is the first six recommended tags, skipping 号2.
        assertEquals(listOf("号1", "号3", "号4", "号5", "号6", "号7"), items(hot).map { label(it).substringBefore(" ") })
        yhh.findViewById<View>(R.id.change_tv).performClick()
        // The next change shows the next six recommended tags, in order.
        assertEquals(listOf("号8", "号9", "号10", "号11", "号12", "号13"), items(hot).map { label(it).substringBefore(" ") })
        yhh.findViewById<View>(R.id.change_tv).performClick()
        // After twelve tags have been shown, the next change starts over at 号1, so 号14 and 号15
        // never appear.
        assertEquals("号1", label(items(hot).first()).substringBefore(" "))
    }

    @Test
    fun fundToolsRankingsAndH5Bridge() {
        val main = startApp()
        // The bottom tab at index 2 holds the fund page.
        tab(main, 2)
        val fundTab = main.fragment<FundMainPageFragment>()
        val tools = fundTab.requireView().findViewById<RecyclerView>(R.id.fund_main_rv_fund_tools)
        waitUntil { items(tools).isNotEmpty() }
        assertEquals(10, items(tools).size)
        // fund-type ranking previews: top 3 of each type by 1-year return; manager previews of the first label
        val subs = { fundTab.childFragmentManager.fragments.map { f -> items(f.view).map { label(it).substringBefore(" ") } } }
        // Each child fragment gives the labels of its lists, cut at the first space. The wait
        // needs one preview holding a single fund and one holding two managers. On timeout, the
        // failure lists every preview and the child fragment classes.
        runCatching { waitUntil { subs().contains(listOf("易方达消费行业股票")) && subs().contains(listOf("张明远", "李清和")) } }
            .onFailure { throw AssertionError("previews: " + subs() + fundTab.childFragmentManager.fragments.map { it.javaClass.simpleName }) }
        assertTrue(subs().toString(), subs().contains(listOf("易方达消费行业股票")))
        // its 1-year return as the seed gives it in percent
        assertTrue(fundTab.childFragmentManager.fragments.any { shownTexts(it.requireView()).contains("-3.45%") })
        // Moving the ranking pager to page 1 swaps in the next fund type's preview.
        fundTab.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager_fund_ranking).currentItem = 1
        waitUntil { subs().contains(listOf("华夏成长混合", "华夏大盘精选混合", "易方达优质精选混合")) }

        // Tools are found by label, so a change in tool order does not break the test.
        val notice = items(tools).map { label(it) }.indexOf("基金公告")
        tap(tools, notice)
        val start = nextStarted(main)
        assertTrue(start.getStringExtra(FundDataH5Activity.EXTRA_URL)!!.endsWith("fundNotice"))
        val h5: FundDataH5Activity = open(start)
        val api = bridge(h5)
        // Each bridge call is followed by a settle before its effect on the title bar is checked.
        call(api, "setAppTitle", "公告一览")
        settle(200)
        assertTrue(shownTexts(h5.findViewById(R.id.title_bar)).contains("公告一览"))
        // Opening a person from the page starts PersonLabelActivity from the H5 screen.
        call(api, "gotoPersonLabelPage", "30001")
        assertEquals(PersonLabelActivity::class.java.name, nextStarted(h5).component!!.className)
        call(api, "setAppCommonBtnTitle", "筛选")
        settle(200)
        assertTrue(shownTexts(h5.findViewById(R.id.title_bar)).contains("筛选"))
        // Registers refresh as the button's callback; pressing the right button evaluates it with
        // () appended.
        call(api, "setAppJsCallBack", "refresh")
        h5.findViewById<View>(R.id.fund_data_right_tv).performClick()
        settle(200)
        assertEquals("refresh()", shadowOf(find(h5.window.decorView, WebView::class.java)!!).lastEvaluatedJavascript)

        val more = items(tools).map { label(it) }.indexOf("更多工具")
        tap(tools, more)
        val moreTools: FundMoreToolsActivity = open(nextStarted(main))
        settle(500)
        val all = items(moreTools.window.decorView).map { label(it) }
        // Only these four tools are required; the screen may list more.
        assertTrue(all.containsAll(listOf("基金对比", "基金诊断", "基金公告", "基金排行")))
    }

    @Test
    fun fundNoticeOpensPdfAndUnreachableFileShowsError() {
        val main = startApp()
        // Opens the H5 screen directly with a fund detail URL, without going through the main
        // screens.
        val h5: FundDataH5Activity = open(android.content.Intent(main, FundDataH5Activity::class.java)
            .putExtra(FundDataH5Activity.EXTRA_URL, server.baseUrl() + "fundh5/fundDetail?secucode=000001"))
        call(bridge(h5), "browseFundNotice", server.baseUrl() + "files/notice/000001.pdf")
        val pdf: PdfViewActivity = open(nextStarted(h5))
        waitUntil { shownTexts(pdf.findViewById(R.id.tvCounter)).isNotEmpty() }
        // The expected page count comes from the served file itself. Decoding it as ISO-8859-1
        // maps each byte to one char, so the regex sees raw PDF syntax, and the lookahead stops
        // /Type /Pages from counting.
        val pages = Regex("/Type\\s*/Page(?![a-zA-Z])").findAll(URL(server.baseUrl() + "files/notice/000001.pdf").readBytes().toString(Charsets.ISO_8859_1)).count()
        assertEquals("1/$pages", shownTexts(pdf.findViewById(R.id.tvCounter)).first())
        // The loading layout is hidden once the document shows.
        assertEquals(View.GONE, pdf.findViewById<View>(R.id.loading_layout).visibility)

        // This file is not on the server.
        call(bridge(h5), "browseFundNotice", server.baseUrl() + "files/notice/999999.pdf")
        val missing: PdfViewActivity = open(nextStarted(h5))
        settle(2000)
        // Two seconds later the loading layout is still shown and the counter has no text.
        assertEquals(View.VISIBLE, missing.findViewById<View>(R.id.loading_layout).visibility)
        assertTrue(shownTexts(missing.findViewById(R.id.tvCounter)).isEmpty())
    }
}
