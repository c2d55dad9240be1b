/*
 * Shows a video tab that pages among seven child fragments with a ViewPager and a MagicIndicator
 * title strip above it. handleView gives the pager an adapter built from mFragmentList. It then
 * builds a CommonNavigator that creates one title view per entry in mTitleList.
 * ViewPagerHelper.bind passes pager scroll events to the navigator, which drives each title's
 * scale, colour, boldness and icon visibility. The two lists are matched by position, so the title
 * at index i must name the fragment at index i. Title clicks and the search box both report
 * through EventTrackManager before they act.
 */
package com.taldaro.chinafundnews.ui.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.SimpleFragmentPagerAdapter
import com.taldaro.chinafundnews.databinding.FragmentVideoBinding
import com.taldaro.chinafundnews.databinding.LayoutIndicatorTitleContentBinding
import com.taldaro.chinafundnews.ui.search.Search2Activity
import com.taldaro.chinafundnews.ui.video.DaKaShuoFragment
import com.taldaro.chinafundnews.ui.video.FundManageFragment
import com.taldaro.chinafundnews.ui.video.HighEndDialogueFragment
import com.taldaro.chinafundnews.ui.video.HotSpotTalkFragment
import com.taldaro.chinafundnews.ui.video.LiveBroadcastFragment
import com.taldaro.chinafundnews.ui.video.RecommendVideoFragment
import com.taldaro.chinafundnews.ui.video.ShortVideoFragment
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class VideoFragment : BaseFragment<FragmentVideoBinding>() {
    /**
     * Holds seven entries, the same count as mFragmentList; getCount reads this list's size, so
     * the two lists must change together and keep the same order.
     */
    val mTitleList = mutableListOf("推荐", "直播", "热点说", "高端对话", "短视频", "基金课堂", "大咖说")
    //要分页显示的Fragment的集合
    private val mFragmentList: MutableList<Fragment> = mutableListOf<Fragment>(RecommendVideoFragment.newInstance(), LiveBroadcastFragment.newInstance(), HotSpotTalkFragment.newInstance(), HighEndDialogueFragment.newInstance(), ShortVideoFragment.newInstance(), FundManageFragment.newInstance(),DaKaShuoFragment.newInstance())

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("视频")
        activity?.let { StatusBarUtil.setPaddingSmart(it, binding.videoLl) }

        //绑定Fragment和ViewPager
        binding.viewPager.adapter = SimpleFragmentPagerAdapter(childFragmentManager, mFragmentList)
        // 设置缓存个数
        binding.viewPager.offscreenPageLimit = mFragmentList.size

        //给MagicIndicator设置标题导航
        binding.magicIndicator.navigator = CommonNavigator(mContext).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return mTitleList.size
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    return CommonPagerTitleView(mContext).apply {
                        // Each title inflates its own layout, and the listener and click handler
                        // below capture this indicatorBinding, so they only touch this title's
                        // views.
                        val indicatorBinding = LayoutIndicatorTitleContentBinding.inflate(layoutInflater).apply {
                            // Gives 8dp of right padding between titles; text size is set in px
                            // from a 17.5dp conversion, so it follows screen density and ignores
                            // the font-scale setting.
                            rl.setPadding(0, 0, SizeUtil.dp2pxInt(8F), 0)
                            tv.text = mTitleList[index]
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.dp2px(17.5f).toFloat())
                        }
                        setContentView(indicatorBinding.root)

                        setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                            private val mMinScale = 0.8f
                            // Each title's listener resolves its selected and normal colours once,
                            // when that listener is created.
                            private val mSelectedColor = this@apply.resources.getColor(R.color.c_271A0F_FFFFFF)
                            private val mNormalColor = Color.parseColor("#888888")
                            override fun onSelected(index: Int, totalCount: Int) {
                                indicatorBinding.tv.paint.isFakeBoldText = true
                            }

                            override fun onDeselected(index: Int, totalCount: Int) {
                                indicatorBinding.tv.paint.isFakeBoldText = false
                            }

                            // leavePercent runs from 0 to 1 as the page scrolls away, shrinking
                            // the text from 1.0 toward 0.8; at 0.5 the scale is 1 + (0.8 − 1) ×
                            // 0.5 = 0.9, and the colour is halfway from selected to grey.
                            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                                indicatorBinding.tv.apply {
                                    scaleX = 1.0f + (mMinScale - 1.0f) * leavePercent
                                    scaleY = 1.0f + (mMinScale - 1.0f) * leavePercent
                                    setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor))
                                }
                                // The icon is hidden as soon as leaving starts, not at the end of
                                // the scroll.
                                indicatorBinding.iv.visibility = View.GONE
                            }

                            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                                indicatorBinding.tv.apply {
                                    // Mirrors onLeave: at enterPercent 0.5 the scale is 0.8 + 0.2
                                    // × 0.5 = 0.9, and the colour is halfway from grey to
                                    // selected.
                                    scaleX = mMinScale + (1.0f - mMinScale) * enterPercent
                                    scaleY = mMinScale + (1.0f - mMinScale) * enterPercent
                                    setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor))
                                }
                                indicatorBinding.iv.visibility = View.VISIBLE
                            }
                        })
                        //点击Item的事件以及上报
                        setOnClickListener {
                            // Only moves the pager; the bound indicator then fires onEnter,
                            // onLeave and onSelected, which restyle the titles.
                            binding.viewPager.currentItem = index

                            // The page has already switched at this point, and any exception from
                            // tracking is caught so it never leaves the click handler.
                            try {
                                EventTrackManager.click(collectPageName,indicatorBinding.tv.text.toString())
                            }catch (e:Exception){
                            }
                        }
                    }
                }

                // Returns no indicator, so there is no underline; the selected tab shows only
                // through its title styling.
                override fun getIndicator(context: Context?): IPagerIndicator? {
                    return null
                }
            }

        }
        //把ViewPager和MagicIndicator绑定
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun initListener() {
        binding.apply {
            searchFl.setOnClickListener {
                try {
                    EventTrackManager.click(collectPageName,"点击搜索")
                }catch (e:Exception){
                }
                // Tracking runs first, and its exceptions are caught, so the search activity still
                // opens.
                startActivity(Search2Activity::class.java)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment carries no Bundle state.
         */
        fun newInstance(): VideoFragment {
            return VideoFragment()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVideoBinding {
        // Passes false to attach, so the view is not added to container here; the fragment
        // framework attaches the returned root.
        return FragmentVideoBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        // Adds nothing beyond the base class's onResume.
        super.onResume()
    }
}
