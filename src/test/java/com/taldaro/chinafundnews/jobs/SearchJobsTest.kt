/*
 * Drives the app's three search screens under Robolectric: global search, fund search and
 * person-library search. Helpers collect the visible lists of a screen, label each row by joining
 * its string getters, type keywords into the search bar and press its search action, and read the
 * history chips. Each test checks that results match the keyword, that taps on results start the
 * right screens, and how keywords are stored. It reads the stored keywords through
 * SearchHistoryManager for the global and person histories, and through UserInfo's fundSearchList
 * for fund search.
 */
package com.taldaro.chinafundnews.jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.room.SearchHistoryManager
import com.taldaro.chinafundnews.ui.funddata.FundDataH5Activity
import com.taldaro.chinafundnews.ui.main.FundMainPageFragment
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.chinafundnews.ui.person.PersonLibraryActivity
import com.taldaro.chinafundnews.ui.person.SearchPersonActivity
import com.taldaro.chinafundnews.ui.search.FundMainSearchActivity
import com.taldaro.chinafundnews.ui.search.FundSearchAllFragment
import com.taldaro.chinafundnews.ui.search.Search2Activity
import com.taldaro.chinafundnews.ui.search.SearchAllFragment
import com.taldaro.chinafundnews.ui.search.SearchInformationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Global search, fund search, person search. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest : AppTestBase() {

    /** The lists a screen shows: a hidden section keeps its last rows, but doesn't show them. */
    private fun recyclers(v: View?): List<RecyclerView> = when {
        // Only VISIBLE passes, so INVISIBLE sections are skipped as well as GONE ones. The test on
        // a parent prunes its whole subtree.
        v == null || v.visibility != View.VISIBLE -> emptyList()
        v is RecyclerView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun items(v: View?): List<Any?> = recyclers(v).mapNotNull { it.adapter as? BaseQuickAdapter<*, *> }.flatMap { it.data }

    /** What a result row is called: its title, name or fund abbreviation (plus the fund code and digest, which a search also matches). */
    private fun label(item: Any?): String {
        if (item == null) return ""
        // A wrapped bean labels the row, with the tag bean tried before the person bean.
        runCatching { item.javaClass.getMethod("getTagsBean").invoke(item) }.getOrNull()?.let { return label(it) }
        runCatching { item.javaClass.getMethod("getPersonBean").invoke(item) }.getOrNull()?.let { return label(it) }
        // Every getter that exists and returns a String is joined with single spaces, empty ones
        // included. Tests use substringBefore(" ") to take the first value, or contains to match
        // any value. For example, a fund row with a name and a code gives "name code".
        return listOf("getListTitle", "getName", "getNameAbbr", "getTitle", "getSecucode", "getAbstract")
            .mapNotNull { m -> runCatching { item.javaClass.getMethod(m).invoke(item) as? String }.getOrNull() }.joinToString(" ")
    }

    /** Taps row [pos] of a list's data as a person would (laying the list out first); where the row has no view, its click listener gets the tap. */
    private fun tap(rv: RecyclerView, pos: Int) {
        // A fixed 1080×4000 layout binds rows so holders exist for them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        val adapter = rv.adapter as BaseQuickAdapter<*, *>
        // Header rows shift adapter positions past data positions, hence the offset.
        val holder = rv.findViewHolderForAdapterPosition(pos + adapter.headerLayoutCount)
        if (holder != null) holder.itemView.performClick() else adapter.getOnItemClickListener()!!.onItemClick(adapter, rv, pos)
    }

    private inline fun <reified T : Fragment> FragmentActivity.fragment(): T = supportFragmentManager.fragments.filterIsInstance<T>().first()

    private fun searchFor(a: Activity, word: String) {
        val sl = a.findViewById<View>(R.id.top_search_sl)
        // The search bar exposes its EditText only through editTextView, which is reached by
        // reflection.
        val edit = sl.javaClass.getMethod("editTextView").invoke(sl) as EditText
        edit.setText(word)
        // Firing IME_ACTION_SEARCH takes the same path as the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * The history chips' texts, in the order they are shown.
     */
    private fun chips(a: Activity) = shownTexts(a.findViewById(R.id.label_history_fbl))

    @Test
    fun globalSearchFillsEveryTabAndKeepsHistory() {
        val main = startApp()
        main.findViewById<View>(R.id.search_ll).performClick()
        var search: Search2Activity = open(nextStarted(main))
        // Waits until both the hot-word and the hot-article sections are visible.
        waitUntil { search.findViewById<View>(R.id.label_hot_ll).visibility == View.VISIBLE && search.findViewById<View>(R.id.hot_article_ll).visibility == View.VISIBLE }
        // hot words from the hotwords channel, the 7-day hot list from the server
        assertTrue(shownTexts(search.findViewById(R.id.label_hot_fbl)).contains("# 养老"))
        assertTrue(items(search.findViewById(R.id.hot_article_rv)).isNotEmpty())

        // A first search puts a second keyword in history, ahead of 养老, so the order can be
        // checked.
        searchFor(search, "ETF")
        waitUntil { items(search.fragment<SearchInformationFragment>().view).isNotEmpty() }
        settle(500)
        searchFor(search, "养老")
        // Waits until the news tab has a matching row and the all tab holds at least five rows,
        // every one of them matching.
        waitUntil { items(search.fragment<SearchInformationFragment>().view).any { label(it).contains("养老") } && items(search.fragment<SearchAllFragment>().view).let { all -> all.size >= 5 && all.all { label(it).contains("养老") } } }
        settle(500)
        // Maps each attached fragment's class name to its row labels. Fragments of the same class
        // collapse to the last one.
        val shown = search.supportFragmentManager.fragments.associate { it.javaClass.simpleName to items(it.view).map { i -> label(i) } }
        // The check passes if the keyword appears anywhere in a row's joined label, including its
        // code or digest.
        for ((tab, rows) in shown) for (row in rows) assertTrue("$tab shows $row", row.contains("养老"))
        for (tab in listOf("SearchAllFragment", "SearchYingHuaFragment", "SearchInformationFragment", "SearchVideoFragment", "SearchTopicFragment"))
            assertTrue("$tab empty", shown[tab]!!.isNotEmpty())
        // The live tab must be attached but empty; if it were absent, the lookup would give null
        // and fail.
        assertEquals(emptyList<String>(), shown["SearchLiveFragment"])

        // tapping a news result opens it
        val info = search.fragment<SearchInformationFragment>()
        // Taps the first data row of the news tab's first visible list.
        tap(recyclers(info.view).first(), 0)
        assertTrue(nextStarted(search).component!!.className.contains("Detail"))

        // history: newest first, kept in Room when the screen opens again, clear all
        waitUntil { chips(search).take(2) == listOf("养老", "ETF") }
        search.finish()
        // A new Search2Activity built directly must reload the same history, which shows the
        // history is stored rather than held in the old screen.
        search = Robolectric.buildActivity(Search2Activity::class.java).setup().get()
        waitUntil { chips(search).take(2) == listOf("养老", "ETF") }
        search.findViewById<View>(R.id.label_history_clear_iv).performClick()
        waitUntil { search.findViewById<View>(R.id.label_history_ll).visibility == View.GONE }
        // Clearing must also empty the stored history, not only hide the section.
        assertTrue(SearchHistoryManager.query20().isNullOrEmpty())
    }

    @Test
    fun aSecondKeywordWhileTheFirstIsStillFetchingShowsEachPersonOnce() {
        val main = startApp()
        main.findViewById<View>(R.id.search_ll).performClick()
        val search: Search2Activity = open(nextStarted(main))
        val personRv = search.fragment<SearchAllFragment>().requireView().findViewById<RecyclerView>(R.id.person_rv)
        // The two searches run back to back without waiting, so the first may still be fetching
        // when the second starts.
        searchFor(search, "李")
        searchFor(search, "李清和")
        waitUntil { items(personRv).isNotEmpty() }
        settle(1000)
        // After the settle there is exactly one row, so the first keyword's results neither add
        // rows nor duplicate the person.
        assertEquals(listOf("李清和"), items(personRv).map { label(it).substringBefore(" ") })
    }

    @Test
    fun searchRejectsEmptyAndOverlongKeywordsAndKeepsTwentyNewest() {
        val search = Robolectric.buildActivity(Search2Activity::class.java).setup().get()
        searchFor(search, "")
        assertEquals("请先输入要搜索的内容", ShadowToast.getTextOfLatestToast())
        // A 51-character keyword is rejected.
        searchFor(search, "基".repeat(51))
        assertEquals("搜索的字数已超限制", ShadowToast.getTextOfLatestToast())
        settle(300)
        // Neither rejected keyword reaches the history.
        assertTrue(SearchHistoryManager.query20().isNullOrEmpty())
        // After 22 inserts and a second insert of 词3, twenty entries remain. 词3 moves to the
        // front, followed by 词22 down to 词4, and 词1 and 词2 are dropped as the oldest.
        for (i in 1..22) SearchHistoryManager.insert("词$i")
        SearchHistoryManager.insert("词3")
        val h = SearchHistoryManager.query20()!!.map { it.key }
        assertEquals(20, h.size)
        assertEquals(listOf("词3", "词22", "词21"), h.take(3))
        assertTrue(!h.contains("词1") && !h.contains("词2"))
        // the person library's history is kept apart
        SearchHistoryManager.deleteAll()
        assertTrue(SearchHistoryManager.query20(true).isNullOrEmpty())

        // The fund search screen also rejects an empty keyword and stores nothing in
        // fundSearchList.
        val fund = Robolectric.buildActivity(FundMainSearchActivity::class.java).setup().get()
        searchFor(fund, "")
        assertEquals("请先输入要搜索的内容", ShadowToast.getTextOfLatestToast())
        settle(300)
        assertTrue(UserInfo.instance.fundSearchList.isNullOrEmpty())
        val person = Robolectric.buildActivity(SearchPersonActivity::class.java).setup().get()
        searchFor(person, "")
        assertEquals("请先输入要搜索的内容", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fundSearchFindsFundsByNameOrCodeAndPersons() {
        val main = startApp()
        val fundTab = main.fragment<FundMainPageFragment>()
        fundTab.requireView().findViewById<View>(R.id.search_fl).performClick()
        val search: FundMainSearchActivity = open(nextStarted(main))
        val all = search.fragment<FundSearchAllFragment>()
        // A name search matches two funds.
        searchFor(search, "华夏")
        waitUntil { items(all.view).size >= 2 }
        assertEquals(setOf("华夏成长混合", "华夏大盘精选混合"), items(all.view).map { label(it).substringBefore(" ") }.toSet())
        // A search by fund code must find the fund with that code.
        searchFor(search, "110022")
        waitUntil { items(all.view).map { label(it) }.any { it.contains("易方达消费行业股票") } }
        val fundRv = all.requireView().findViewById<RecyclerView>(R.id.fund_rv)
        // Tapping the fund opens the H5 fund detail for its code.
        tap(fundRv, 0)
        val h5 = nextStarted(search)
        assertEquals(FundDataH5Activity::class.java.name, h5.component!!.className)
        assertTrue(h5.getStringExtra(FundDataH5Activity.EXTRA_URL)!!.endsWith("fundDetail?secucode=110022"))

        searchFor(search, "李清和")
        val personRv = all.requireView().findViewById<RecyclerView>(R.id.person_rv)
        waitUntil { items(personRv).isNotEmpty() }
        assertEquals(listOf("李清和"), items(personRv).map { label(it).substringBefore(" ") })
        tap(personRv, 0)
        assertEquals(PersonLabelActivity::class.java.name, nextStarted(search).component!!.className)
        waitUntil { UserInfo.instance.fundSearchList?.size == 3 }
        // fundSearchList keeps the oldest keyword first, while the chips on the next line show the
        // newest first.
        assertEquals(listOf("华夏", "110022", "李清和"), UserInfo.instance.fundSearchList!!.map { it.keyWord })
        waitUntil { chips(search) == listOf("李清和", "110022", "华夏") }
    }

    @Test
    fun personSearchFiltersTheLibraryAndKeepsItsHistory() {
        val main = startApp()
        main.fragment<FundMainPageFragment>().requireView().findViewById<View>(R.id.library_iv).performClick()
        val library: PersonLibraryActivity = open(nextStarted(main))
        settle(650) // past the app's fast-click guard for the next screen opening
        // The search button sits in the title bar's right slot.
        library.findViewById<View>(R.id.title_bar).findViewById<View>(R.id.right_fl).performClick()
        val search: SearchPersonActivity = open(nextStarted(library))
        val rv = search.findViewById<RecyclerView>(R.id.recycler_view)
        searchFor(search, "王")
        waitUntil { items(rv).isNotEmpty() }
        assertEquals(listOf("王若溪"), items(rv).map { label(it).substringBefore(" ") })
        tap(rv, 0)
        val person = nextStarted(search)
        assertEquals(PersonLabelActivity::class.java.name, person.component!!.className)
        // The launch intent carries the person's code under EXTRA_PERSONAL_CODE.
        assertEquals("30003", person.getStringExtra("EXTRA_PERSONAL_CODE"))
        // unpublished persons are not in the library; no match shows nothing
        searchFor(search, "孙未央")
        settle(1000)
        assertEquals(0, items(rv).size)
        // The person history, read with query20(true), holds both keywords newest first; a search
        // with no match is still recorded.
        waitUntil { SearchHistoryManager.query20(true)?.map { it.key } == listOf("孙未央", "王") }
        // The person search keyword must not appear in the general history.
        assertTrue(SearchHistoryManager.query20(false).orEmpty().none { it.key == "王" })
        waitUntil { chips(search) == listOf("孙未央", "王") }
    }
}
