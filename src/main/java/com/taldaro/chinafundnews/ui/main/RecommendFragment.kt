/*
 * Shows the home page as swipeable pages of news channels and tags, with a scrolling title strip
 * above them and buttons for search, audio and channel management. loadData fills mDataList from
 * the stored home channel list and keeps only entries that carry the fields a page needs. When
 * nothing usable remains, it falls back to a fixed list of nine channels. initPage hands that same
 * list object to a state pager adapter, which picks a fragment class by channel key, and to a
 * title adapter, which builds each tab with scale and colour transitions. Two event-bus observers
 * later jump to a page by name, or reload the list after an edit, notify both adapters and then
 * switch page.
 */
package com.taldaro.chinafundnews.ui.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.FragmentRecommendBinding
import com.taldaro.chinafundnews.databinding.LayoutIndicatorTitleContentBinding
import com.taldaro.chinafundnews.entity.ChannelBean
import com.taldaro.chinafundnews.entity.ChannelTagBean
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.ui.audio.AudioActivity
import com.taldaro.chinafundnews.ui.recommend.AttentionFragment
import com.taldaro.chinafundnews.ui.recommend.BigAssetManageFragment
import com.taldaro.chinafundnews.ui.recommend.BigBayAreaFragment
import com.taldaro.chinafundnews.ui.recommend.ChannelsManagerActivity
import com.taldaro.chinafundnews.ui.recommend.ColumnFragment
import com.taldaro.chinafundnews.ui.recommend.CommonFragment
import com.taldaro.chinafundnews.ui.recommend.DepthFragment
import com.taldaro.chinafundnews.ui.recommend.FastNewsFragment
import com.taldaro.chinafundnews.ui.recommend.FeaturedFragment
import com.taldaro.chinafundnews.ui.recommend.FundFragment
import com.taldaro.chinafundnews.ui.recommend.SpecialFragment
import com.taldaro.chinafundnews.ui.search.Search2Activity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.ext.click
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Owns mDataList for the fragment's whole life. The pager adapter and the title adapter both read
 * it by index, so its order decides which fragment and which title sit at each position.
 */
class RecommendFragment : BaseFragment<FragmentRecommendBinding>() {

    companion object {
        private const val TAG = "RecommendFragmentTAG"

        fun newInstance(): RecommendFragment {
            return RecommendFragment()
        }
    }

    /**
     * Set once by initPage and reused on every channel edit, where notifyDataSetChanged rebuilds
     * the pages from the refilled list.
     */
    private var mFragmentPagerAdapter: FragmentPagerAdapter? = null
    private var mNavigatorAdapter: CommonNavigatorAdapter? = null
    /**
     * The pager adapter holds this same instance, so the clear-and-refill in loadData is what both
     * adapters see on their next notify. Positions in this list are the page indices used by
     * switchPage and the event observers.
     */
    val mDataList: MutableList<ChannelTagBean> = mutableListOf()

    // 下标位置
    private var mDepthIndex: Int = 3 // 深度频道默认下标
    /**
     * loadData first overwrites this and the depth index above with -1. It then sets each one to
     * the channel's position if "zt" or "depth" survives filtering, so a missing channel turns the
     * matching switch request into a no-op.
     */
    private var mSpecialIndex: Int = 8 // 专题频道默认下标

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecommendBinding {
        return FragmentRecommendBinding.inflate(inflater, container, false)
    }

    /**
     * The pager is built before the observers are registered, so any event handled later finds
     * both adapters in place. observe(this) ties both observers to this fragment's lifecycle.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("首页")
        activity?.let {
            StatusBarUtil.setPaddingSmart(it, binding.rootLl)
        }
        initPage()

        // Handles jump requests that arrive as channel labels; any other string is ignored.
        LiveEventBus
            .get("SWITCH_RECOMMEND_DEPTH", String::class.java)
            .observe(this) { it1 ->
                when (it1) {
                    "深度" -> {
                        // Uses the position recorded by the last loadData. For example, a stored
                        // list of 关注, 精选, one tag and then depth gives 3.
                        switchPage(mDepthIndex)
                    }
                    "快讯" -> {
                        // The "flash" channel is looked up by name in the current list.
                        switchPage(mDataList.indexOfFirst { it.channelBean?.metaInfo?.chnlName == "flash" })
                    }
                    "专题" -> {
                        switchPage(mSpecialIndex)
                    }
                }
            }

        // The message is a map carrying an "index" Int and a "hasEdit" Boolean.
        LiveEventBus
            .get("LEB_CHANNEL_CHANGE", Map::class.java)
            .observe(this) {
                // The casts below throw when a key is missing or holds another type. runCatching
                // swallows that, so a malformed message changes nothing from the failing line on.
                kotlin.runCatching {
                    val index = it["index"] as Int
                    val isEdit = it["hasEdit"] as Boolean
                    // The list is refilled and both adapters are notified before any switch, so
                    // index is read against the new order rather than the old one.
                    if (isEdit) {
                        loadData()
                        mFragmentPagerAdapter?.notifyDataSetChanged()
                        mNavigatorAdapter?.notifyDataSetChanged()
                    }
                    // For example, index -1 with hasEdit true lands on position 1, while index -1
                    // with hasEdit false leaves the current page as it is.
                    if(index != -1){
                        switchPage(index)
                    }else if (isEdit) {
                        // 没有选中指定频道，则默认切换到精选
                        switchPage(1)
                    }
                }
            }
    }

    /**
     * Called once from handleView; later list changes go through notifyDataSetChanged instead of
     * calling this again.
     */
    private fun initPage() {
        loadData()
        if (mDataList.size > 0) {
            // The adapter receives the mDataList reference itself, which is why loadData refills
            // the list in place rather than replacing it.
            mFragmentPagerAdapter = FragmentPagerAdapter(childFragmentManager, mDataList)
            // Every callback below reads mDataList by index and checks the bound first, so a title
            // view never indexes past the current list.
            mNavigatorAdapter = object : CommonNavigatorAdapter() {
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val view = CommonPagerTitleView(mContext)
                    val binding = LayoutIndicatorTitleContentBinding.inflate(layoutInflater)
                    binding.rl.setPadding(0, 0, SizeUtil.dp2pxInt(8f), 0)

                    if (index < mDataList.size) {
                        // A "dwq" channel is drawn as an image with no text. This test reads
                        // channelBean.chnlName, while getItem and loadData read metaInfo.chnlName,
                        // so both fields must hold the key for the image tab and its page to
                        // match.
                        if (TextUtils.equals("dwq", mDataList[index].channelBean?.chnlName)) {
                            binding.tv.visibility = View.GONE
                            binding.bigBayAreaIv.visibility = View.VISIBLE
                            binding.bigBayAreaIv.setImageResource(R.drawable.ic_big_bay_un_selected)
                        } else {
                            binding.tv.visibility = View.VISIBLE
                            binding.bigBayAreaIv.visibility = View.GONE
                            binding.tv.text = getTitle(mDataList[index])
                            // dp2px already yields pixels, so the unit is COMPLEX_UNIT_PX to avoid
                            // a second scaling.
                            binding.tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.dp2px(17.5f))
                        }
                    }
                    view.contentView = binding.root

                    view.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // The selected colour comes from a resource and the normal colour is a
                        // fixed grey; onLeave and onEnter blend between the two.
                        private val mSelectedColor: Int = view.resources.getColor(R.color.c_271A0F_FFFFFF)
                        private val mNormalColor: Int = Color.parseColor("#888888")
                        // Smallest text scale, reached by a tab that has been fully left.
                        private val mMinScale = 0.8f

                        // Selection only turns bold text on, or swaps in the selected image for
                        // dwq. Size and colour are driven by the enter and leave callbacks.
                        override fun onSelected(index: Int, totalCount: Int) {
                            if (index < mDataList.size) {
                                if (TextUtils.equals("dwq", mDataList[index].channelBean?.chnlName)) {
                                    binding.bigBayAreaIv.setImageResource(R.drawable.ic_bi_bay_selected)
                                } else {
                                    binding.tv.paint.setFakeBoldText(true)
                                }
                            }
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            if (index < mDataList.size) {
                                if (TextUtils.equals("dwq", mDataList[index].channelBean?.chnlName)) {
                                    binding.bigBayAreaIv.setImageResource(R.drawable.ic_big_bay_un_selected)
                                } else {
                                    binding.tv.paint.setFakeBoldText(false)
                                }
                            }
                        }

                        // Runs as the pager scrolls away from this tab, with leavePercent rising
                        // from 0 to 1.
                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                            if (index < mDataList.size) {
                                if (TextUtils.equals("dwq", mDataList[index].channelBean?.chnlName)) {
                                    binding.bigBayAreaIv.setImageResource(R.drawable.ic_big_bay_un_selected)
                                } else {
                                    // Shrinks linearly with the fraction left: at 0.5 the scale is
                                    // 1 + (0.8 - 1) * 0.5 = 0.9, and it reaches 0.8 when the tab
                                    // is fully left.
                                    binding.tv.scaleX = 1.0f + (mMinScale - 1.0f) * leavePercent
                                    binding.tv.scaleY = 1.0f + (mMinScale - 1.0f) * leavePercent
                                    binding.tv.setTextColor(
                                        ArgbEvaluatorHolder.eval(
                                            leavePercent,
                                            mSelectedColor,
                                            mNormalColor
                                        )
                                    )
                                }
                                // Hidden for every tab being left, the dwq tab included.
                                binding.iv.visibility = View.GONE
                            }
                        }

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                            if (index < mDataList.size) {
                                if (!TextUtils.equals("dwq", mDataList[index].channelBean?.chnlName)) {
                                    // Mirrors onLeave as 0.8 + 0.2 * enterPercent, so halfway in
                                    // gives 0.9 and full entry gives 1.0.
                                    binding.tv.scaleX = mMinScale + (1.0f - mMinScale) * enterPercent
                                    binding.tv.scaleY = mMinScale + (1.0f - mMinScale) * enterPercent
                                    binding.tv.setTextColor(
                                        ArgbEvaluatorHolder.eval(
                                            enterPercent,
                                            mNormalColor,
                                            mSelectedColor
                                        )
                                    )
                                }
                                // Shown for every tab being entered, the dwq tab included, while
                                // its text keeps the image-only layout.
                                binding.iv.visibility = View.VISIBLE
                            }
                        }
                    })

                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Changes the pager page; the title strip follows through the
                            // ViewPagerHelper binding.
                            this@RecommendFragment.binding.viewPager.currentItem = index

                            // Tracking is wrapped so a failure in it never undoes or blocks the
                            // page change above.
                            kotlin.runCatching {
                                // 埋点，这里特殊频道：大湾区，返回的数据，tv的text为空，
                                if (binding.tv.text.toString().isEmpty() && TextUtils.equals("dwq", mDataList.getOrNull(index)?.channelBean?.chnlName)) {
                                    EventTrackManager.click(collectPageName, "大湾区")
                                } else {
                                    EventTrackManager.click(collectPageName, binding.tv.text.toString())
                                }
                            }
                        }
                    })

                    return view
                }

                // Returning null means no indicator line is drawn; selection shows only through
                // bold text, scale and colour.
                override fun getIndicator(context: Context?): IPagerIndicator? {
                    return null
                }

                // Read live from mDataList, so after a reload the strip's tab count follows the
                // new list once notified.
                override fun getCount(): Int {
                    return mDataList.size
                }
            }
            binding.viewPager.adapter = mFragmentPagerAdapter
            // Setting the limit to the page count keeps every page alive in the pager.
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the current page.
            binding.viewPager.offscreenPageLimit = mDataList.size
            binding.magicIndicator.navigator = CommonNavigator(mContext).apply {
                adapter = mNavigatorAdapter
            }

            // Forwards pager scroll and selection events to the title strip, which turns them into
            // the onEnter and onLeave calls above.
            ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
            // 默认首选精选
            switchPage(1)
        }
    }

    /**
     * A channel is titled by channelBean.title and a tag by tagsBean.name. Any other objectType,
     * or a null field, gives an empty string.
     */
    fun getTitle(bean: ChannelTagBean): String {
        return when (bean.objectType) {
            0 -> bean.channelBean?.title
            1 -> bean.tagsBean?.name
            else -> null
        } ?: ""
    }

    /**
     * getItemPosition always returns POSITION_NONE, so each notifyDataSetChanged drops and
     * recreates every page. This keeps a reordered list from showing a stale fragment at a moved
     * position.
     */
    private inner class FragmentPagerAdapter(fm: FragmentManager, private val mList: List<ChannelTagBean>) :
        FragmentStatePagerAdapter(
            fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {

        /**
         * loadData keeps only entries that pass the same checks used here, so every entry in the
         * list reaches one of the returns; anything else ends in the exception at the bottom.
         */
        override fun getItem(position: Int): Fragment {
            val bean = mList[position]
            when (bean.objectType) {
                0 -> {
                    val channelBean = bean.channelBean
                    LogUtil.i(TAG, "频道：${channelBean?.title} ${channelBean?.metaInfo?.chnlName ?: channelBean?.chnlName}")
                    if (channelBean != null &&
                        !channelBean.title.isNullOrBlank() && !channelBean.metaInfo?.chnlName.isNullOrBlank()
                    ) {
                        // Picks a dedicated fragment by metaInfo key; any unknown key falls
                        // through to the generic list fragment.
                        when (channelBean.metaInfo?.chnlName) {
                            "localChannelGz" -> { // 关注
                                return AttentionFragment.newInstance()
                            }
                            "flash" -> { // 快讯
                                return FastNewsFragment.newInstance()
                            }
                            "depth" -> { // 深度
                                return DepthFragment.newInstance()
                            }
                            "localChannelJx" -> { // 精选
                                return FeaturedFragment.newInstance()
                            }
                            "dwq" -> { // 大湾区
                                return BigBayAreaFragment.newInstance()
                            }
                            "dzg" -> { // 大资管
                                return BigAssetManageFragment.newInstance()
                            }
                            "zljx" -> { // 专栏精选
                                return ColumnFragment.newInstance()
                            }
                            "fund" -> { // 基金频道
                                return FundFragment.newInstance()
                            }
                            "zt" -> { // 专题频道
                                return SpecialFragment.newInstance()
                            }
                            else -> {
                                // The generic page is keyed by channelBean.chnlName with the flag
                                // set to true. Tag pages below pass labelDocId with false instead.
                                return CommonFragment.newInstance(true, channelBean.chnlName)
                            }
                        }
                    }
                }
                1 -> {
                    val tagsBean = bean.tagsBean
                    LogUtil.i(TAG, "标签：${tagsBean?.name}")
                    if (tagsBean != null && !tagsBean.name.isNullOrBlank()) {
                        return CommonFragment.newInstance(false, tagsBean.labelDocId)
                    }
                }
            }
            // Reached for an objectType other than 0 or 1, or for an entry missing its title, key
            // or tag name.
            throw RuntimeException("Fragment初始化异常")
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        /**
         * Counts the shared list, so the page count changes with each reload once notified.
         */
        override fun getCount(): Int {
            return mList.size
        }

    }

    /**
     * Rebuilds mDataList in place from UserInfo's stored home channels and keeps their order. A
     * channel needs a non-null bean with a non-blank title and metaInfo key, a tag needs a
     * non-blank name, and any other objectType is dropped.
     */
    private fun loadData() {
        mDataList.clear()
        // Reset first so a list without depth or zt leaves -1, which switchPage ignores.
        mDepthIndex = -1
        mSpecialIndex = -1
        val channelList = UserInfo.instance.homeChannelList
        if (!channelList.isNullOrEmpty()) {
            LogUtil.i(TAG, "加载页面数据")

            val size = UserInfo.instance.homeChannelList!!.size
            var i = 0
            while (i < size) {
                val bean: ChannelTagBean = UserInfo.instance.homeChannelList!![i]
                when (bean.objectType) {
                    0 -> {
                        if (bean.channelBean != null &&
                            !bean.channelBean?.title.isNullOrBlank() && !bean.channelBean?.metaInfo?.chnlName.isNullOrBlank()
                        ) {
                            mDataList.add(bean)

                            // 更新深度和专题频道的位置
                            if(bean.channelBean?.metaInfo?.chnlName == "depth"){
                                // This is a position in the filtered list, not in the stored one,
                                // so skipped entries before it shift it down. For example, a
                                // stored list of [invalid channel, 精选, depth] gives 1.
                                mDepthIndex = mDataList.size - 1
                            }
                            if(bean.channelBean?.metaInfo?.chnlName == "zt"){
                                mSpecialIndex = mDataList.size - 1
                            }
                        }
                    }
                    1 -> {
                        if (bean.tagsBean != null && !bean.tagsBean?.name.isNullOrBlank()) {
                            mDataList.add(bean)
                        }
                    }
                }
                i++
            }

            // Every stored entry was dropped, so the defaults keep the pager from being empty.
            if (mDataList.size < 1) loadDefaultData()
        } else {
            loadDefaultData()
        }
    }

    /**
     * The order here fixes the default indices used elsewhere: 精选 at 1, 快讯 at 2, 深度 at 3, 大湾区 at
     * 4, 专题 at 8. Reordering must keep switchPage(1) and the mDepthIndex and mSpecialIndex set
     * below in step.
     */
    private fun loadDefaultData() {
        // Appends without clearing. Callers reach this only with mDataList just cleared and still
        // empty, so the result is exactly the nine entries below.
        LogUtil.i(TAG, "加载默认数据")
        mDepthIndex = 3
        mSpecialIndex = 8
        // Each default passes its key both as the second argument and as MetaInfo's chnlName, so
        // it passes the metaInfo check used by loadData and getItem.
        val localChannelGz = ChannelTagBean( // 关注频道
            ChannelBean(
                0,
                "localChannelGz",
                false,
                0,
                "",
                false,
                ChannelBean.MetaInfo(chnlName = "localChannelGz"),
                "",
                false,
                false,
                false,
                false,
                "",
                0.0,
                0,
                "关注"
            )
        )
        mDataList.add(localChannelGz)

        val localChannelJx = ChannelTagBean( // 精选频道
            ChannelBean(
                0,
                "localChannelJx",
                false,
                0,
                "",
                false,
                ChannelBean.MetaInfo(chnlName = "localChannelJx"),
                "",
                false,
                false,
                false,
                false,
                "",
                0.0,
                0,
                "精选"
            )
        )
        mDataList.add(localChannelJx)

        val localChannelKx = ChannelTagBean( // 快讯频道
            ChannelBean(
                0,
                "flash",
                false,
                0,
                "",
                false,
                ChannelBean.MetaInfo(chnlName = "flash"),
                "",
                false,
                false,
                false,
                false,
                "",
                0.0,
                0,
                "快讯"
            )
        )
        mDataList.add(localChannelKx)

        val depth = ChannelTagBean( // 深度频道
            ChannelBean(
                0,
                "depth",
                false,
                0,
                "",
                false,
                ChannelBean.MetaInfo(chnlName = "depth"),
                "",
                false,
                false,
                false,
                false,
                "",
                0.0,
                0,
                "深度"
            )
        )
        mDataList.add(depth)

        val dwq = ChannelTagBean( // 大湾区频道
            ChannelBean(
                0,
                "dwq",
                false,
                0,
                "",
                false,
                ChannelBean.MetaInfo(chnlName = "dwq"),
                "",
                false,
                false,
                false,
                false,
                "",
                0.0,
                0,
                "大湾区"
            )
        )
        mDataList.add(dwq)

        val zljx = ChannelTagBean( // 专栏频道
            ChannelBean(
                0,
                "zljx",
                false,
                0,
                "",
                false,
                ChannelBean.MetaInfo(chnlName = "zljx"),
                "",
                false,
                false,
                false,
                false,
                "",
                0.0,
                0,
                "专栏"
            )
        )
        mDataList.add(zljx)

        val fund = ChannelTagBean( // 基金频道
            ChannelBean(
                0,
                "fund",
                false,
                0,
                "",
                false,
                ChannelBean.MetaInfo(chnlName = "fund"),
                "",
                false,
                false,
                false,
                false,
                "",
                0.0,
                0,
                "基金"
            )
        )
        mDataList.add(fund)

        val dzg = ChannelTagBean( // 大资管频道
            ChannelBean(
                0,
                "dzg",
                false,
                0,
                "",
                false,
                ChannelBean.MetaInfo(chnlName = "dzg"),
                "",
                false,
                false,
                false,
                false,
                "",
                0.0,
                0,
                "大资管"
            )
        )
        mDataList.add(dzg)

        val zt = ChannelTagBean( // 专题频道
            ChannelBean(
                0,
                "zt",
                false,
                0,
                "",
                false,
                ChannelBean.MetaInfo(chnlName = "zt"),
                "",
                false,
                false,
                false,
                false,
                "",
                0.0,
                0,
                "专题"
            )
        )
        mDataList.add(zt)
    }

    /**
     * The bounds check turns -1 from a missing channel or a failed name lookup into a no-op. The
     * title strip is also notified directly so its selection matches the pager.
     */
    private fun switchPage(position: Int) {
        if (position in 0 until mDataList.size) {
            binding.viewPager.currentItem = position
            binding.magicIndicator.onPageSelected(position)
        }
    }

    override fun initListener() {
        // Tracking runs inside runCatching, so a tracking failure still lets the search screen
        // open.
        binding.searchLl.setOnClickListener {
            kotlin.runCatching {
                EventTrackManager.click(collectPageName, "点击搜索")
            }
            startActivity(Search2Activity::class.java)
        }

        // Tracking runs inside runCatching, so a tracking failure still lets the audio screen
        // open.
        binding.speechIv.setOnClickListener {
            kotlin.runCatching {
                EventTrackManager.click(collectPageName, "FM点击")
            }
            startActivity(AudioActivity::class.java)
        }

        binding.ivMenu.click {
            kotlin.runCatching {
                // Passes the entry at the current page. runCatching covers an index outside the
                // list by printing the error instead of opening the screen, and in that case the
                // click is not tracked.
                activity?.let { ChannelsManagerActivity.startActivity(it, mDataList[binding.viewPager.currentItem]) }
                EventTrackManager.click(collectPageName, "频道管理")
            }.onFailure { it.printStackTrace() }
        }
    }
}
