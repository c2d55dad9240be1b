package com.taldaro.chinafundnews.build

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.ui.main.RecommendFragment
import com.taldaro.chinafundnews.ui.recommend.BigAssetManageFragment
import com.taldaro.chinafundnews.utils.getTitle
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A BaseListFragment screen (首页 › 大资管, BigAssetManageFragment) loads its pages from the stand-in
 * server through RetrofitFactory, SchedulerUtil and CustomObserver: a failing server gives the error toast and
 * no rows; pull-to-refresh then shows the first page and scrolling to its end appends the next page.
 */
@RunWith(RobolectricTestRunner::class)
class ListPagingTest : AppTestBase() {

    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        .mapNotNull { it.view?.findViewById<TextView>(R.id.toast_tv)?.text?.toString() }

    @Test
    fun channelListShowsServerPagesAndAppendsNextPage() {
        val main = startApp()
        val home = main.supportFragmentManager.fragments.filterIsInstance<RecommendFragment>().single()
        server.failRequests("chnlId=108&", "chnlId=dzg&")
        val dzg: BigAssetManageFragment
        try {
            // the channel title in the home tab's indicator
            val title = all(home.requireView()).filterIsInstance<TextView>().single { it.text.toString() == "大资管" }
            generateSequence(title as View) { it.parent as? View }.first { it is CommonPagerTitleView }.performClick()
            dzg = home.childFragmentManager.fragments.filterIsInstance<BigAssetManageFragment>().single()
            waitUntil { "网络请求失败(500)" in toasts() }
            assertTrue(dzg.mAdapter.data.isEmpty())
        } finally {
            server.failRequests()
        }

        // pull to refresh: the first page (10 of the channel's 12 articles, newest first)
        val list = dzg.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        dzg.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).autoRefresh()
        waitUntil { dzg.mAdapter.data.size == 10 }
        waitUntil { "大资管：银行理财子公司规模稳步增长" in shownTexts(list) }
        assertEquals("大资管：资管月报第1期", dzg.mAdapter.data[1].getTitle())

        // scrolling to the end loads page 2 and appends it
        val firstPage = dzg.mAdapter.data.map { it.docId }
        list.scrollToPosition(dzg.mAdapter.itemCount - 1)
        waitUntil { dzg.mAdapter.data.size == 12 }
        assertEquals(firstPage, dzg.mAdapter.data.take(10).map { it.docId })
        assertEquals(listOf("大资管：资管月报第10期", "大资管：资管月报第11期"), dzg.mAdapter.data.drop(10).map { it.getTitle() })
    }
}
