/*
 * Shows two followed-item pages in a ViewPager, each backed by a fragment, under a MagicIndicator
 * tab strip. handleView builds the fragments and the pager adapter, then a CommonNavigator whose
 * title views and line indicator match the day or night theme. It binds the indicator to the pager
 * and finally selects the page passed through start. The title list and the fragment list are
 * index-aligned, so tab i shows fragment i.
 */
package com.taldaro.chinafundnews.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment

import com.taldaro.chinafundnews.adapter.SimpleFragmentPagerAdapter
import com.taldaro.chinafundnews.databinding.ActivityMyFocusBinding
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.getDayNightColor
import com.taldaro.common.widget.ScaleTransitionPagerTitleView

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 描述:我的关注
 **/
class MyFocusActivity : BaseActivity<ActivityMyFocusBinding>() {

    companion object {
        private const val EXTRA_POSITION: String = "EXTRA_POSITION"

        /**
         * The position chosen here becomes the initial tab once handleView reads the extra.
         */
        fun start(context: Context, position: Int) {
            context.startActivity(
                Intent(context, MyFocusActivity::class.java)
                    .putExtra(EXTRA_POSITION, position)
            )
        }
    }

    private var mPosition: Int = 0

    override fun getViewBinding(): ActivityMyFocusBinding {
        return ActivityMyFocusBinding.inflate(layoutInflater)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("我的关注")
        // With no extra the first page, index 0, is shown.
        mPosition = intent.getIntExtra(EXTRA_POSITION, 0)

        val titles = mutableListOf<String>(" 人物库 ", "英华号")
        val fragments = mutableListOf<Fragment>(
            MyFocusPersonFragment.newInstance(),
            MyFocusYingHuaHaoFragment.newInstance()
        )

        binding.viewPager.adapter =
            SimpleFragmentPagerAdapter(supportFragmentManager, fragments)
        // A limit equal to the page count keeps both fragments alive when switching tabs.
        binding.viewPager.offscreenPageLimit = fragments.size
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count comes from titles, so adding a fragment also needs a title at the same
            // index.
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ScaleTransitionPagerTitleView(this@MyFocusActivity, 1f).apply {
                    normalColor = Color.parseColor("#888888")
                    selectedColor = getDayNightColor("#000000", "#E7C397")
                    text = titles[index]
                    // dp2px already yields pixels, so the size is set with COMPLEX_UNIT_PX rather
                    // than sp.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.dp2px(17f))
                    setPadding(
                        SizeUtil.dp2px(20f).toInt(),
                        0,
                        SizeUtil.dp2px(20f).toInt(),
                        0
                    )
                    // Tapping a title moves the pager to that title's index; the bound indicator
                    // then follows the page change.
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            binding.viewPager.setCurrentItem(index)
                        }

                    })
                }
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(this@MyFocusActivity).apply {
                    // MODE_EXACTLY draws a line of the fixed lineWidth, 16dp, instead of one
                    // matching the title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = SizeUtil.dp2px(16f)
                    lineHeight = SizeUtil.dp2px(4f)
                    setRoundRadius(SizeUtil.dp2px(2.75f))
                    startInterpolator = AccelerateDecelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2f)
                    // The same day and night colors as the selected title, so the line and the
                    // active tab match.
                    setColors(getDayNightColor("#000000", "#E7C397"))
                }
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // Runs only after the navigator and binding are set up, so the indicator exists when the
        // page is selected.
        switchPage(mPosition)
    }

    private fun switchPage(position: Int) {
        // Only 0 and 1 are accepted, matching the two pages; for example a position of 2 is
        // ignored and the pager stays on page 0.
        if (position < 0 || position > 1) {
            return
        }
        binding.viewPager.currentItem = position
        // The indicator is also told directly, so the highlighted title matches the chosen page
        // from the start.
        binding.magicIndicator.onPageSelected(position)
    }

    /**
     * Tab clicks are wired inside handleView, so there is nothing further to register here.
     */
    override fun initListener() {

    }
}
