/*
 * Builds the 英华汇 tab: a search entry, a top article banner, a row of shortcut entries, a
 * horizontal strip of recommended tags and a two-page pager of YingHuaHaoPagerFragment. handleView
 * sets the views up in a not-yet-loaded state: a placeholder banner, with the tag strip, its
 * divider and the refresh layout hidden. refreshData later fills the banner from the "yhhtt"
 * channel and the tag strip from local or network tags. The tags live in mRecommendYingHuaHaoList,
 * and initHotYingHuaHao shows one of two slices of it, chosen by the isFirstPart flag that the
 * change button flips.
 */
package com.taldaro.chinafundnews.ui.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.taldaro.chinafundnews.adapter.HotYingHuaHaoAdapter
import com.taldaro.chinafundnews.adapter.SimpleFragmentPagerAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageResAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageTitleAdapter
import com.taldaro.chinafundnews.databinding.FragmentYinghuahuiBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.func.VersionManager
import com.taldaro.chinafundnews.func.operation.TagFocusManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.search.Search2Activity
import com.taldaro.chinafundnews.ui.yinghuahui.FundAnnouncementActivity
import com.taldaro.chinafundnews.ui.yinghuahui.H5Activity
import com.taldaro.chinafundnews.ui.yinghuahui.ThroughTrainActivity
import com.taldaro.chinafundnews.ui.yinghuahui.TopicSquareActivity
import com.taldaro.chinafundnews.ui.yinghuahui.WeeklyListActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoDetailActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoPagerFragment
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 英华汇
 */
class YingHuaHuiFragment : BaseFragment<FragmentYinghuahuiBinding>() {

    /**
     * One adapter instance is kept for the fragment's life; initHotYingHuaHao swaps its data with
     * setNewInstance instead of creating a new adapter.
     */
    private val mYingHuaHaoAdapter = HotYingHuaHaoAdapter()

    /**
     * Holds at most 12 tags, and only those with isRecommend == 1, in source order; it is cleared
     * and refilled on each refreshData load.
     */
    private val mRecommendYingHuaHaoList = arrayListOf<TagsBean>()

    /**
     * Selects which slice initHotYingHuaHao shows: true gives items 0–5, false gives items from
     * index 6 on. Every successful tag load resets it to true.
     */
    private var isFirstPart = true


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentYinghuahuiBinding {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        return FragmentYinghuahuiBinding.inflate(inflater, container, false)
    }


    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("英华汇")
        // Pads the root layout for the status bar; it is skipped when the fragment is not attached
        // to an activity.
        activity?.let { StatusBarUtil.setPaddingSmart(it, binding.rootLl) }
        binding.includeLayout.hotYinghuahaoRv.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.includeLayout.hotYinghuahaoRv.adapter = mYingHuaHaoAdapter

        // The tag strip and its divider stay hidden until initHotYingHuaHao finds at least one
        // recommended tag.
        binding.includeLayout.hotYinghuahaoFl.visibility = View.GONE
        binding.includeLayout.dividerView.visibility = View.GONE

        // Hidden until refreshData runs, which makes it visible again.
        mSmartRefreshLayout?.visibility = View.GONE

        // With no argument this shows the single placeholder image, so the banner area is not
        // empty before data arrives.
        initTopBanner()

        initViewPager()

    }

    override fun initListener() {
        binding.searchFl.setOnClickListener {
            // Each tracking call is wrapped in try/catch so that a tracking error cannot stop the
            // navigation that follows.
            try {
                EventTrackManager.click(collectPageName, "点击搜索")
            } catch (e: Exception) {
            }
            startActivity(Search2Activity::class.java)
        }

        binding.includeLayout.topicSquareTv.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "话题广场")
            } catch (e: Exception) {
            }
            startActivity(TopicSquareActivity::class.java)
        }

        binding.includeLayout.expressTv.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "直通车")
            } catch (e: Exception) {
            }
            startActivity(ThroughTrainActivity::class.java)
        }

        binding.includeLayout.yinghuahaoTv.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "英华号")
            } catch (e: Exception) {
            }
            startActivity(YingHuaHaoActivity::class.java)
        }

        binding.includeLayout.weeklyListTv.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "每周榜单")
            } catch (e: Exception) {
            }
            startActivity(WeeklyListActivity::class.java)
        }

        binding.includeLayout.fundAnnouncementTv.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "公告精选")
            } catch (e: Exception) {
            }
            startActivity(FundAnnouncementActivity::class.java)
        }

        binding.includeLayout.fundOptimizationTv.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "中基优选")
            } catch (e: Exception) {
            }
            // Opens an in-app web page whose address is looked up from VersionManager under the
            // "optimization" key.
            H5Activity.start(activity!!, "中基优选", VersionManager.getLinkAddr("optimization")!!, true)
        }


        //切换热门英华号的两组列表
        binding.includeLayout.changeTv.setOnClickListener {
            // The flip is stored in the field, so the choice survives until the next successful
            // load resets it to true.
            isFirstPart = !isFirstPart
            initHotYingHuaHao(isFirstPart)
        }

        binding.includeLayout.allYinghuahaoTv.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName, "查看全部英华号")
            } catch (e: Exception) {
            }
            startActivity(YingHuaHaoActivity::class.java)
        }

        // The clicked tag is read back from the adapter by position, so it matches whichever slice
        // is currently shown.
        mYingHuaHaoAdapter.setOnItemClickListener { adapter, view, position ->
            YingHuaHaoDetailActivity.start(mContext, mYingHuaHaoAdapter.getItem(position))
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // After the base refresh, this broadcasts on the "refresh_yinghuahui" key, and every
        // LiveEventBus observer of that key receives it.
        LiveEventBus.get<Any>("refresh_yinghuahui").post("refresh_yinghuahui")
    }

    override fun refreshData() {
        // Reverses the GONE set in handleView, so the refresh layout appears only once data
        // loading has begun.
        mSmartRefreshLayout?.visibility = View.VISIBLE

        //顶部文章
        ApiHelper.getDocListByChannel(0, 3, "yhhtt")
            .subscribe(object : CustomObserver<List<InfoBean>>(this) {

                override fun onSuccess(responseData: List<InfoBean>) {
                    initTopBanner(responseData)
                }

                // On failure the banner keeps the placeholder set in handleView, because
                // initTopBanner is not called again.
                override fun onFailure(baseView: IBaseView?, message: String) {
                    super.onFailure(baseView, message)

                }
            })

        //热门英华号
        TagFocusManager.getInstance().loadDataFromServer(mCompositeDisposable)
        // The local tagList is read right after the TagFocusManager call. The network branch runs
        // only when tagList is null or empty at that moment.
        if (!UserInfo.getInstance().tagList.isNullOrEmpty()) {
            mRecommendYingHuaHaoList.clear()
            UserInfo.getInstance().tagList?.forEach {
                // The size check keeps the list at 12 even when more tags are recommended. For
                // example, with 20 recommended tags, only the first 12 in list order are kept.
                if (it.isRecommend == 1 && mRecommendYingHuaHaoList.size < 12) {
                    mRecommendYingHuaHaoList.add(it)
                }
            }
            LogUtil.i("热门英华号", "from local size：${mRecommendYingHuaHaoList.size}")
            // A reload always starts on the first slice, whichever slice was shown before.
            isFirstPart = true
            initHotYingHuaHao(true)
        } else {
            // Only the first page, of up to 500 tags, is searched for recommended ones. On failure
            // no callback here runs, so the strip stays as it was.
            ApiHelper.getAllTags(0, 500)
                .subscribe(object : CustomObserver<List<TagsBean>>(this) {
                    override fun onSuccess(responseData: List<TagsBean>) {
                        mRecommendYingHuaHaoList.clear()
                        responseData.forEach {
                            if (it.isRecommend == 1 && mRecommendYingHuaHaoList.size < 12) {
                                mRecommendYingHuaHaoList.add(it)
                            }
                        }
                        LogUtil.i("热门英华号", "from network size：${mRecommendYingHuaHaoList.size}")
                        isFirstPart = true
                        initHotYingHuaHao(isFirstPart)
                    }
                })
        }

    }

    override fun onResume() {
        super.onResume()
    }

    private fun initTopBanner(articleList: List<InfoBean>? = null) {
        // An empty list is handled like null, so a successful but empty response also shows the
        // placeholder.
        if (articleList.isNullOrEmpty()) {
            //占位图
            binding.includeLayout.topBanner.addBannerLifecycleObserver(this)
                .setAdapter(BannerImageResAdapter(mutableListOf(com.taldaro.chinafundnews.R.drawable.ic_place_holder), RoundedCorners(SizeUtil.dp2px(10f).toInt())))
                .setBannerGalleryEffect(7, 8, 0.92f)
        } else {
            // The image URLs are collected only so their count can size the page indicator; the
            // banner adapter itself takes articleList.
            val imgList = arrayListOf<String>()
            articleList.forEach {
                imgList.add(it.getImageUrl())
            }
            binding.includeLayout.topIndicatorLayout.setIndicatorCount(imgList.size)
            // Both branches apply the same gallery effect, so the placeholder and the real banner
            // take the same layout.
            binding.includeLayout.topBanner.addBannerLifecycleObserver(this)
                .setLoopTime(6000L)
                .setAdapter(BannerImageTitleAdapter(articleList))
                .setBannerGalleryEffect(7, 8, 0.92f)
                .setOnBannerListener(object : OnBannerListener<Any?> {
                    // The position indexes articleList directly, relying on the adapter's pages
                    // matching that list one for one.
                    override fun OnBannerClick(data: Any?, position: Int) {
                        mContext.startDetailActivity(articleList[position])
                    }
                })
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    // The external indicator is not bound to the banner, so each selected page is
                    // forwarded to it by hand.
                    override fun onPageSelected(position: Int) {
                        binding.includeLayout.topIndicatorLayout.onPageSelected(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                })
        }
    }

    /**
     * The parameter shadows the field of the same name, so callers choose the slice explicitly.
     */
    fun initHotYingHuaHao(isFirstPart: Boolean) {
        if (mRecommendYingHuaHaoList.isNotEmpty()) {
            binding.includeLayout.hotYinghuahaoFl.visibility = View.VISIBLE
            binding.includeLayout.dividerView.visibility = View.VISIBLE
            // Splits at index 6. With 9 tags, list1 holds items 0–5 and list2 holds items 6–8.
            // With 7 tags, list2 holds just the seventh tag.
            val list1 = arrayListOf<TagsBean>()
            val list2 = arrayListOf<TagsBean>()
            mRecommendYingHuaHaoList.forEachIndexed { index, tagsBean ->
                if (index < 6) {
                    list1.add(tagsBean)
                } else {
                    list2.add(tagsBean)
                }
            }
            // With six or fewer tags list2 would be empty, so it takes the whole list instead.
            // With 4 tags, both slices show the same 4 items, and the change button appears to do
            // nothing.
            if ((mRecommendYingHuaHaoList.size < 7)) {
                list2.addAll(mRecommendYingHuaHaoList)
            }
            // Resets the horizontal scroll so a newly swapped slice starts at its first item.
            binding.includeLayout.hotYinghuahaoRv.scrollToPosition(0)
            (binding.includeLayout.hotYinghuahaoRv.layoutManager as LinearLayoutManager).let { layoutManager ->
                layoutManager.scrollToPosition(0)
            }

            mYingHuaHaoAdapter.setNewInstance(if (isFirstPart) list1 else list2)
        } else {
            // With no recommended tags, the whole strip and its divider are hidden.
            binding.includeLayout.hotYinghuahaoFl.visibility = View.GONE
            binding.includeLayout.dividerView.visibility = View.GONE
        }
    }


    private fun initViewPager() {
        // Titles line up with the fragments by index: "关注" is page 0 with type 1, and "推荐" is page
        // 1 with type 2.
        val titleList = mutableListOf<String>("关注", "推荐")
        val fragmentList = mutableListOf<Fragment>(
            YingHuaHaoPagerFragment.newInstance(1),
            YingHuaHaoPagerFragment.newInstance(2)
        )
        binding.includeLayout.viewPager.adapter =
            SimpleFragmentPagerAdapter(childFragmentManager, fragmentList)
        // A limit equal to the page count keeps both child pages alive while switching between
        // them.
        binding.includeLayout.viewPager.offscreenPageLimit = fragmentList.size

        //初始化magicIndicator
        val commonNavigator = CommonNavigator(mContext).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = titleList.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return SimplePagerTitleView(context).apply {
                        text = titleList[index]
                        normalColor = Color.GRAY
                        selectedColor = Color.BLACK
                        setOnClickListener {
                            // The qualified binding refers to the fragment's binding, not to
                            // anything on the title view. The indicator then follows the page
                            // change through the ViewPagerHelper binding.
                            this@YingHuaHuiFragment.binding.includeLayout.viewPager.currentItem = index
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return LinePagerIndicator(context)
                }
            }
        }
        binding.includeLayout.magicIndicator.navigator = commonNavigator

        // Both the indicator and the pager are set to page 1 before they are bound, so the tab
        // opens on "推荐".
        binding.includeLayout.magicIndicator.onPageSelected(1)
        binding.includeLayout.viewPager.currentItem = 1

        //viewPager和magicIndicator关联
        ViewPagerHelper.bind(binding.includeLayout.magicIndicator, binding.includeLayout.viewPager)
    }

    companion object {
        fun newInstance() = YingHuaHuiFragment()
    }
}
