package com.taldaro.chinafundnews.build

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.taldaro.chinafundnews.AppTestBase
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.ui.main.FundMainPageFragment
import com.taldaro.chinafundnews.ui.main.MineFragment
import com.taldaro.chinafundnews.ui.main.RecommendFragment
import com.taldaro.chinafundnews.ui.main.VideoFragment
import com.taldaro.chinafundnews.ui.main.YingHuaHuiFragment
import com.taldaro.common.widget.OneBottomNavigationBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainActivity opens from the launcher with its five tabs; each tab shows its own fragment. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest : AppTestBase() {

    @Test
    fun mainActivityShowsFiveTabsAndSwitchesBetweenThem() {
        val main = startApp()
        val bar = main.findViewById<OneBottomNavigationBar>(R.id.oneBottomLayout)
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(listOf("首页", "视频", "基金", "英华汇", "我的"), shownTexts(bar))
        // The bar sits below the pages.
        assertTrue(IntArray(2).also { bar.getLocationInWindow(it) }[1] >= pager.bottom)

        // tab title -> fragment class and a text that fragment shows (from its code or the server)
        val tabs = listOf(
            Triple("首页", RecommendFragment::class.java, "大资管"),
            Triple("视频", VideoFragment::class.java, "热点说"),
            Triple("基金", FundMainPageFragment::class.java, "基金经理"),
            Triple("英华汇", YingHuaHuiFragment::class.java, "英华汇头条：机构英华号本周精选"),
            Triple("我的", MineFragment::class.java, "登录/注册"),
        )
        // from the last tab back to the first, so every switch changes the page
        for ((index, tab) in tabs.withIndex().reversed()) {
            val (title, type, text) = tab
            (0 until bar.childCount).map { bar.getChildAt(it) as ViewGroup }
                .single { shownTexts(it) == listOf(title) }.performClick()
            waitUntil { pager.currentItem == index && main.supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed } }
            val fragment = main.supportFragmentManager.fragments.single { type.isInstance(it) }
            assertTrue("$title: only its fragment is resumed",
                main.supportFragmentManager.fragments.none { it !== fragment && it.isResumed && it.view?.parent === pager })
            waitUntil { text in shownTexts(fragment.requireView()) }
            assertEquals(View.VISIBLE, fragment.requireView().visibility)
        }
    }
}
