/*
 * Hosts two fragments, FocusYingHuaHaoFragment and AllYingHuaHaoFragment, in a ViewPager with a
 * MagicIndicator tab strip drawn by a CommonNavigator. handleView builds the pager adapter and the
 * navigator's title and indicator views. It then selects index 1 on both the indicator and the
 * pager before tying them together with ViewPagerHelper, so AllYingHuaHaoFragment is the page
 * shown first. switchAllYingHuaHao repeats the same two-step selection for later jumps back to
 * that tab. The right title-bar icon opens Search2Activity.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.taldaro.chinafundnews.adapter.SimpleFragmentPagerAdapter
import com.taldaro.chinafundnews.databinding.ActivityYinghuahaoBinding
import com.taldaro.chinafundnews.ui.search.Search2Activity
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.utils.EventTrackManager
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
 * 英华号页面（容器页面，包含ViewPager）
 */
class YingHuaHaoActivity : BaseActivity<ActivityYinghuahaoBinding>() {

    override fun getViewBinding(): ActivityYinghuahaoBinding {
        return ActivityYinghuahaoBinding.inflate(layoutInflater)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        // 设置点击事件
        mTitleBar?.setOnRightIconClickListener {
            try {
                // Any exception from tracking is caught and ignored, so a tracking failure cannot
                // stop the search page from opening.
                EventTrackManager.click("英华号", "点击搜索")
            } catch (e: Exception) {
            }
            startActivity(Search2Activity::class.java)
        }

        // Titles are matched to fragments by index, so both lists must keep the same order and
        // length; getCount reads only titles.
        val titles = mutableListOf(" 关注 ", "英华号")
        
        val fragments = mutableListOf<Fragment>(
            FocusYingHuaHaoFragment.newInstance(),
            AllYingHuaHaoFragment.newInstance()
        )

        binding.viewPager.adapter = SimpleFragmentPagerAdapter(supportFragmentManager, fragments)
        // With two pages the limit is 2, so the page not on screen is kept alive rather than
        // recreated on each switch.
        binding.viewPager.offscreenPageLimit = fragments.size

        val mCommonNavigator = CommonNavigator(this)
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(
                    this@YingHuaHaoActivity,
                    1.0f
                )

                simplePagerTitleView.setNormalColor(Color.parseColor("#888888"))
                // The selected title and the indicator line use the same day/night color pair, so
                // they switch theme together.
                simplePagerTitleView.setSelectedColor(getDayNightColor("#000000", "#E7C397"))
                simplePagerTitleView.text = titles[index]
                // dp2px returns a float pixel value, which is why the unit is COMPLEX_UNIT_PX;
                // setPadding needs Ints, so the padding value is truncated with toInt.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.dp2px(17.0f))
                simplePagerTitleView.setPadding(
                    SizeUtil.dp2px(20f).toInt(),
                    0,
                    SizeUtil.dp2px(20f).toInt(),
                    0
                )

                simplePagerTitleView.setOnClickListener {
                    // A tap only moves the pager; the listener added by ViewPagerHelper.bind
                    // carries the change back to the indicator.
                    binding.viewPager.setCurrentItem(index)
                }

                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                // 绘制指示器的横线
                val indicator = LinePagerIndicator(this@YingHuaHaoActivity)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 16dp rather than at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = SizeUtil.dp2px(16.0f)
                indicator.lineHeight = SizeUtil.dp2px(4.0f)
                indicator.roundRadius = SizeUtil.dp2px(2.75f)
                indicator.startInterpolator = AccelerateDecelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(getDayNightColor("#000000", "#E7C397"))
                return indicator
            }

        }
        binding.magicIndicator.navigator = mCommonNavigator
        //传入默认页码选中项
        binding.magicIndicator.onPageSelected(1)
        // The pager is set to index 1 before binding and the indicator is told directly. The bound
        // listener only reacts to later page changes, so without both steps the strip and the
        // pager would start on different tabs.
        binding.viewPager.currentItem = 1
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

    }

    override fun initListener() {
    }
    
    /**
     * 切换到英华号Tab（index=1）
     */
    fun switchAllYingHuaHao() {
        // Both the indicator and the pager are updated, mirroring the initial selection in
        // handleView, so the two stay on the same tab.
        binding.magicIndicator.onPageSelected(1)
        binding.viewPager.setCurrentItem(1)
    }

}
