/*
 * Shows a special-topic detail screen: it loads one document by the "id" extra, fills a collapsing
 * header with its title, picture and digest, and lists its groups of news in one RecyclerView.
 * Each successful load in refreshData rebuilds the shared indicators list and groupsMap, then
 * bindViewData builds the flat list of group headers, items, "more" rows and a closing row. The
 * tab indicator, the list scroll listener and rvScrollTo keep tabs and group headers in step by
 * matching title and serial. The app bar offset listener fades the toolbar in as the header
 * collapses.
 */
package com.taldaro.chinafundnews.ui.subject

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.tseeey.justtext.JustTextView

import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivitySubjectDetailBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.InfoBean.MetaInfo
import com.taldaro.chinafundnews.entity.SubjectTabInfo
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NightModeConfig
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.StringUtil

import java.util.Collections

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SubjectDetailActivity : BaseActivity<ActivitySubjectDetailBinding>() {

    companion object {
        /**
         * Uses startActivityForResult only when both a requestCode is given and the context is an
         * AppCompatActivity; otherwise it falls back to a plain start and any requestCode is
         * ignored.
         */
        fun start(context: Context, docId: String, requestCode: Int? = null) {
            val intent = Intent(context, SubjectDetailActivity::class.java)
            intent.putExtra("id", docId)
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else context.startActivity(intent)
        }
    }

    lateinit var mAdapter: SubjectListAdapter
    /**
     * Stays null until the first successful load, so the share button depends on it.
     */
    var mInfoBean: InfoBean? = null

    /**
     * One tab per shown group, in the same order as the group headers in the list; the scroll
     * listener looks tabs up by equality with name and serial.
     */
    val indicators = mutableListOf<SubjectTabInfo>()

    //子项

    private val groupsMap = HashMap<Int, List<MetaInfo>>()

    override fun getViewBinding() = ActivitySubjectDetailBinding.inflate(layoutInflater)

    override fun initBar() {
        StatusBarUtil.darkModeAndPadding(this, binding.smartRefreshLayout, if (NightModeConfig.isDark()) Color.BLACK else Color.WHITE, 1f)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        //自定义 SmartRefresh 下拉刷新位置
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setHeaderInsetStart(30f)
    }

    override fun refreshData() {
        val id = intent.getStringExtra("id")
        ApiHelper.getDocDetail(id ?: "")
                .subscribe(object : CustomObserver<InfoBean>(this) {
                    override fun onSuccess(data: InfoBean) {
                        // Both collections are cleared first so that a repeated load does not
                        // append duplicate tabs or keep stale groups.
                        indicators.clear()
                        groupsMap.clear()
                        mInfoBean = data
                        ReadHistoryManager.insert(data)
                        initTopData(data)
                        bindViewData(data)
                    }
                })
    }

    private fun bindViewData(data: InfoBean) {
        val list = ArrayList<MetaInfo>()
        // The groups list must be present; the !! throws on a null metaInfo, specialDoc or groups.
        val array = data.metaInfo?.specialDoc?.groups!!
        // 情况一：接口返回的组的集合docList没有数据，这个标签不需要展示
        //组集合
        val filteredGroups = array.filterNot { it.docList?.size == 0 }
        for (it in filteredGroups) {
            val filteredList = FilterUtil.filterDocTypeList(it.docList)
            try {
                // The comparator passes item2 before item1, so the order is the reverse of
                // compareDate's order; if sorting throws, the exception is only logged and the
                // list is stored as it then stands.
                Collections.sort(filteredList) { item1, item2 ->
                    DateUtil.compareDate(item2?.docPubTime ?: "", item1?.docPubTime ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                }
            } catch (e : Exception) {
                LogUtil.d("SubjectDetailActivity", "排序出现异常：${e.message}")
            }
            groupsMap[it.serial] = filteredList
            //添加标签
            list.add(MetaInfo(docType = 66, listTitle = it.name, serial = it.serial))
            indicators.add(SubjectTabInfo(it.name ?: "", it.serial))
            // 设置新闻列表
            if (filteredList.size > 5) {
                list.addAll(filteredList.subList(0, 5))
                list.add(MetaInfo(docType = 77, listTitle = it.name, serial = it.serial))
            } else list.addAll(filteredList)
        }
        // With one group or none the tab bar is hidden instead of built.
        if (indicators.size > 1) initIndicator()
        else  findViewById<MagicIndicator>(R.id.magicIndicator).visibility = View.GONE

        list.add(MetaInfo(docType = 88) )

        mAdapter = SubjectListAdapter(list)
        findViewById<RecyclerView>(R.id.rv_subject).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@SubjectDetailActivity)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // The rows that are not headers, "more" or closing rows open the detail page for their
            // own docType and docId.
            when (item.docType) {
                66 -> { }
                // The closing row leaves this screen, opens the main activity and posts "专题" on
                // the "SWITCH_RECOMMEND_DEPTH" bus channel.
                88 -> {
                    finish()
                    startActivity(MainActivity::class.java)
                    LiveEventBus.get<Any>("SWITCH_RECOMMEND_DEPTH").post("专题")
                }
                77 -> {
                    val group = mAdapter.getItem(position)
                    val docList = groupsMap[group.serial]!!
                    //找到缓存中对应的item集合，取出下次显示的item
                    val currentPage = position -  mAdapter.getItemPosition(MetaInfo(docType = 66, listTitle = group.listTitle, serial = group.serial))
                    // Example with 50 items: 50 - 6 = 44 > 30, so items 5 to 34 are inserted
                    // before the "more" row, which moves to 46. The next tap gives 36, and 50 - 36
                    // = 14 is not above 30, so the else branch runs.
                    if (docList.size - currentPage > 30) {
                        val pageSubList: List<MetaInfo> = docList.subList(currentPage - 1, currentPage - 1 + 30)
                        mAdapter.addData(position, pageSubList)
                    } else {
                        // The "more" row is removed before the insert, so the remaining items fill
                        // its place at the same position and the group ends without a "more" row.
                        mAdapter.remove(MetaInfo(docType = 77, listTitle = group.listTitle, serial = group.serial))
                        val pageSubList: List<MetaInfo> = docList.subList(currentPage-1, docList.size)
                        mAdapter.addData(position, pageSubList)
                    }
                }
                else -> startDetailActivity(this, item.docType, item.docId)
            }
        }

        mAdapter.addChildClickViewIds(R.id.share_tv)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                // The tapped row's MetaInfo is wrapped in a new InfoBean so that the single item
                // can be shared on its own.
                R.id.share_tv -> ShareManager.share(this, supportFragmentManager, InfoBean(metaInfo = item))
            }
        }
    }

    private fun initTopData(infoBean: InfoBean) {
        findViewById<TextView>(R.id.title_tv).text = infoBean.metaInfo?.listTitle
        findViewById<TextView>(R.id.tv_top).text = infoBean.metaInfo?.listTitle
        val pic = infoBean.metaInfo?.specialDoc?.pic ?: ""
        findViewById<ImageView>(R.id.iv_topImg).showImageByCenterCrop(pic)
        // The digest is prefixed with the three-character label "简介：", and the span over indices 0
        // to 3 styles only that label in bold at 14dp with the theme color.
        findViewById<JustTextView>(R.id.tv_title).text =  StringUtil.createTextSpan(buildString { append("简介：").append(infoBean.metaInfo?.digest ?: "") }, 0, 3, ContextCompat.getColor(this, R.color.c_202020_868686), SizeUtil.dp2pxInt(14f), Typeface.BOLD)
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The count and titles are read from indicators each time, so they reflect the list as
            // built by the last load.
            override fun getCount(): Int = indicators.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return NavigatorTitle(context).apply {
                    normalColor = ContextCompat.getColor(this@SubjectDetailActivity, R.color.gray)
                    selectedColor = ContextCompat.getColor(this@SubjectDetailActivity, R.color.c_000000_E7C397)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    text = indicators[index].tabName
                    // A tab tap moves the indicator without a ViewPager, scrolls the list to that
                    // group's header and collapses the app bar so the list takes the screen.
                    setOnClickListener {
                        findViewById<MagicIndicator>(R.id.magicIndicator).onPageSelected(index)
                        findViewById<MagicIndicator>(R.id.magicIndicator).onPageScrolled(index, 0f, 0)
                        //rv 滚动
                        rvScrollTo(indicators[index])
                        findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    roundRadius = SizeUtil.dp2px(3f)
                    lineWidth = SizeUtil.dp2px(16f)
                    lineHeight = SizeUtil.dp2px(4f)
                    setColors(ContextCompat.getColor(this@SubjectDetailActivity, R.color.c_000000_E7C397))
                }
            }
        }
        findViewById<MagicIndicator>(R.id.magicIndicator).apply {
            navigator = commonNavigator
        }
    }

    // 将列表滚动到该标签的标头处
    fun rvScrollTo(tabInfo: SubjectTabInfo) {
        // The header row is found by equality with a MetaInfo built from the tab's name and
        // serial, the same fields bindViewData used for the header.
        val itemPosition = mAdapter.getItemPosition(MetaInfo(docType = 66, listTitle = tabInfo.tabName, serial = tabInfo.serial))
        findViewById<RecyclerView>(R.id.rv_subject).scrollToPosition(itemPosition)
        (findViewById<RecyclerView>(R.id.rv_subject).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(itemPosition, 0)
    }

    override fun initListener() {
        findViewById<RecyclerView>(R.id.rv_subject).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val firstItemPosition = manager.findFirstVisibleItemPosition()
                // Only a group header reaching the top updates the selected tab; item, "more" and
                // closing rows leave the current selection as it is.
                val item = mAdapter.getItem(firstItemPosition)
                if (item.docType == 66) {
                    val indicatorIndex = indicators.indexOf(SubjectTabInfo(item.listTitle ?: "", item.serial))
                    findViewById<MagicIndicator>(R.id.magicIndicator).onPageSelected(indicatorIndex)
                    findViewById<MagicIndicator>(R.id.magicIndicator).onPageScrolled(indicatorIndex, 0f, 0)
                }
            }
        })

        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val absOffset = Math.abs(1f * verticalOffset) / SizeUtil.dp2pxInt(66f)
            // From 1 upward, which covers any collapse beyond 66dp, everything is fully opaque and
            // the divider shows.
            if (absOffset >= 1) {
                //Bar不透明常量
                findViewById<View>(R.id.toolbar_bg).alpha = 1f
                binding.ivBack.alpha = 1f
                binding.ivShare.alpha = 1f
                findViewById<TextView>(R.id.title_tv).alpha = 1f
                // 显示分割线
                findViewById<View>(R.id.toolbar_divider).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.toolbar_divider).visibility = View.GONE
                //渐变效果
                findViewById<View>(R.id.toolbar_bg).alpha = absOffset
                findViewById<TextView>(R.id.title_tv).alpha = absOffset
                if (absOffset > 0) {
                    binding.ivBack.alpha = absOffset
                    binding.ivShare.alpha = absOffset
                }
                // At exactly 0 the icons are kept fully opaque, since the fade branch above would
                // leave them at whatever alpha they had last.
                if (absOffset == 0f) {
                    binding.ivBack.alpha = 1f
                    binding.ivShare.alpha = 1f
                }
            }
            // The icons turn dark as soon as the header moves at all and return to white only when
            // it is fully expanded.
            if (verticalOffset != 0) {
                binding.ivBack.setImageResource(R.drawable.icon_back_black)
                binding.ivShare.setImageResource(R.drawable.icon_share_black)
            } else {
                binding.ivBack.setImageResource(R.drawable.icon_back_white)
                binding.ivShare.setImageResource(R.drawable.icon_share_white)
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        // Does nothing if tapped before the first load has succeeded.
        binding.ivShare.setOnClickListener { mInfoBean?.let { ShareManager.share(this, supportFragmentManager, it) } }
    }

    class NavigatorTitle(context: Context) : ColorTransitionPagerTitleView(context) {
        private val mMinScale = 0.875f
        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            super.onEnter(index, totalCount, enterPercent, leftToRight) // 实现颜色渐变
            // Scale runs from 0.875 to 1 as the tab is entered; for example enterPercent 0.5 gives
            // 0.875 + 0.125 × 0.5 = 0.9375.
            scaleX = mMinScale + (1.0f - mMinScale) * enterPercent
            scaleY = mMinScale + (1.0f - mMinScale) * enterPercent
        }

        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            super.onLeave(index, totalCount, leavePercent, leftToRight) // 实现颜色渐变
            // This is the reverse of onEnter, shrinking from 1 down to 0.875 as leavePercent goes
            // from 0 to 1.
            this.scaleX = 1.0f + (mMinScale - 1.0f) * leavePercent
            this.scaleY = 1.0f + (mMinScale - 1.0f) * leavePercent
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            // Only the selected tab is drawn with fake bold; onDeselected clears it again.
            paint.isFakeBoldText = true
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            paint.isFakeBoldText = false
        }
    }
}
