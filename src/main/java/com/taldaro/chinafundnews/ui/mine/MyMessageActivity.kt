/*
 * Shows two message tabs, comments and site notices, as fragments in a ViewPager with a
 * MagicIndicator tab strip above it. mTitleList and mFragmentList are matched by index, so titles
 * and pages must keep the same order and count. handleView sets up the pager first. It then builds
 * a CommonNavigator whose adapter makes a scaling title view for each tab plus one line indicator.
 * Finally, ViewPagerHelper.bind links the strip to the pager, and tapping a title jumps the pager
 * to that index.
 */
package com.taldaro.chinafundnews.ui.mine

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.taldaro.chinafundnews.adapter.SimpleFragmentPagerAdapter
import com.taldaro.chinafundnews.databinding.ActivityMyMessageBinding
import com.taldaro.chinafundnews.ui.mine.fragment.CommentFragment
import com.taldaro.chinafundnews.ui.mine.fragment.NoticeFragment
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

class MyMessageActivity : BaseActivity<ActivityMyMessageBinding>() {

    /**
     * Title i labels the fragment at index i of mFragmentList. getCount reads this list's size, so
     * each new page also needs a title here.
     */
    private val mTitleList: MutableList<String> = mutableListOf<String>("评论", "站内通知")
    /**
     * The fragment instances are created once, with the activity, and handed to the pager adapter.
     */
    private val mFragmentList = mutableListOf<Fragment>(CommentFragment.newInstance(), NoticeFragment.newInstance())

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("我的消息")
        binding.viewPager.adapter = SimpleFragmentPagerAdapter(supportFragmentManager, mFragmentList)
        // Setting the limit to the page count keeps both fragments alive while the user switches
        // tabs, rather than recreating the off-screen one.
        binding.viewPager.offscreenPageLimit = mFragmentList.size

        binding.magicIndicator.navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return mTitleList.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ScaleTransitionPagerTitleView(this@MyMessageActivity, 0.7f).apply {
                        normalColor = Color.parseColor("#888888")
                        // The selected colour follows day/night mode through getDayNightColor,
                        // using the same pair as the indicator below.
                        selectedColor = getDayNightColor("#000000", "#E7C397")
                        text = mTitleList[index]
                        // The unit is px, so the value from SizeUtil.dp2px is used as it is.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.dp2px(20f))
                        setPadding(SizeUtil.dp2px(9f).toInt(), 0, SizeUtil.dp2px(9f).toInt(), 0)
                        setOnClickListener {
                            binding.viewPager.currentItem = index
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(this@MyMessageActivity).apply {
                        // MODE_EXACTLY makes the line use the fixed lineWidth below instead of the
                        // title's width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineWidth = SizeUtil.dp2px(16f)
                        lineHeight = SizeUtil.dp2px(4f)
                        roundRadius = SizeUtil.dp2px(2.75f)
                        startInterpolator = AccelerateDecelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                        setColors(getDayNightColor("#000000", "#E7C397"))
                    }
                }
            }
        }


        // Without this binding, swipes would not move the indicator and the selected title would
        // not follow the page.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun getViewBinding(): ActivityMyMessageBinding {
        return ActivityMyMessageBinding.inflate(layoutInflater)
    }

    /**
     * Nothing to register here, because tab clicks are set in getTitleView.
     */
    override fun initListener() {

    }
}
