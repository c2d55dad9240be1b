/*
 * Builds a shortcut screen of four tool grids: investment tools, YingHuaHui, interaction and news
 * fast-cross. Each section pairs a fixed list of drawable ids with titles read from string
 * resources, zips them by index into FundMinToolsBean items, and shows them through an adapter on
 * a five-column vertical grid. A tap first records a click event under the item's title, then
 * switches on the item's icon id to open either a web page or another activity. The drawable ids
 * therefore act both as images and as the keys that decide where each tap leads.
 */
package com.taldaro.chinafundnews.ui.funddata

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.FunMoreToolsTopAdapter
import com.taldaro.chinafundnews.adapter.FundMoreToolsAdapter
import com.taldaro.chinafundnews.databinding.ActivityFundMoreToolsBinding
import com.taldaro.chinafundnews.entity.FundMinToolsBean
import com.taldaro.chinafundnews.func.VersionManager
import com.taldaro.chinafundnews.ui.person.PersonLibraryActivity
import com.taldaro.chinafundnews.ui.yinghuahui.FundAnnouncementActivity
import com.taldaro.chinafundnews.ui.yinghuahui.H5Activity
import com.taldaro.chinafundnews.ui.yinghuahui.ThroughTrainActivity
import com.taldaro.chinafundnews.ui.yinghuahui.TopicSquareActivity
import com.taldaro.chinafundnews.ui.yinghuahui.WeeklyListActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoActivity
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.http.Config
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.TypeFaceUtil

class FundMoreToolsActivity : BaseActivity<ActivityFundMoreToolsBinding>() {

    /**
     * Seven icons. Each is paired by index with investToolsTitleList, and each is matched again as
     * a branch key in initInvestToolsData's click handler.
     */
    private val investToolsImageIdList = listOf(
            R.drawable.ic_fund_stock_select,
            R.drawable.ic_fund_ranking,
            R.drawable.ic_fund_split,
            R.drawable.ic_fund_compare,
            R.drawable.ic_fund_diagnose,
            R.drawable.ic_fund_notice,
            R.drawable.ic_fund_manager
    )
    /**
     * Three icons, paired by index with yingHuaHuiTitleList. They double as click keys in
     * initYingHuaHuiToolsData.
     */
    private val fundYingHuaHuiImageIdList = listOf(
            R.drawable.ic_fund_yinghua_person,
            R.drawable.ic_fund_yinghua_hao,
            R.drawable.ic_fund_chn_select
    )
    /**
     * A single icon, paired with interactionTitleList.
     */
    private val interactionImageIdList = listOf(
            R.drawable.ic_fund_topic_square,
    )

    /**
     * Three icons, paired by index with newsFastCrossTitleList. They double as click keys in
     * initNewsFastCrossToolsData.
     */
    private val newsFastCrossImageIdList = listOf(
            R.drawable.ic_fund_cross_car,
            R.drawable.ic_fund_weekly_rakn,
            R.drawable.ic_fund_notice_feature
    )

    /**
     * These title lists are assigned inside the init methods rather than at declaration, because
     * getString needs the activity's resources.
     */
    private var investToolsTitleList = listOf<String>()
    private var yingHuaHuiTitleList = listOf<String>()
    private var interactionTitleList = listOf<String>()
    private var newsFastCrossTitleList = listOf<String>()

    /**
     * Items are only ever appended, never cleared. Running an init method a second time would show
     * every tile twice.
     */
    private var mInvestToolsInfoList = ArrayList<FundMinToolsBean>()
    /**
     * Holds the YingHuaHui tiles built by initYingHuaHuiToolsData.
     */
    private var mFundManagerInfoList = ArrayList<FundMinToolsBean>()

    private var mInteractionList = ArrayList<FundMinToolsBean>()
    private var mNewsFastCrossList = ArrayList<FundMinToolsBean>()

    override fun getViewBinding(): ActivityFundMoreToolsBinding {
        return ActivityFundMoreToolsBinding.inflate(layoutInflater)
    }

    /**
     * Applies the semi-bold typeface to four of the section headers.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        setPageName(getString(R.string.fund_more_tools))
        binding.tvFundMoreInvestTools.typeface = TypeFaceUtil.getSemiBoldFont(applicationContext)
        binding.tvFundMoreManager.typeface = TypeFaceUtil.getSemiBoldFont(applicationContext)
        binding.fundMoreToolsTvInteraction.typeface = TypeFaceUtil.getSemiBoldFont(applicationContext)
        binding.fundMoreToolsTvYingHuaHui.typeface = TypeFaceUtil.getSemiBoldFont(applicationContext)
    }

    /**
     * Builds all four grids. Each init method touches only its own lists and RecyclerView, so they
     * do not depend on one another's order.
     */
    override fun initListener() {
        initInvestToolsData()
        initYingHuaHuiToolsData()
        initInteractionToolsData()
        initNewsFastCrossToolsData()
    }


    private fun initInvestToolsData() {
        investToolsTitleList = listOf(
                getString(R.string.fund_select),
                getString(R.string.fund_ranking),
                getString(R.string.fund_split),
                getString(R.string.fund_compare),
                getString(R.string.fund_diagnose),
                getString(R.string.fund_notice),
                getString(R.string.fund_manager)
        )

        // The loop follows the icon list's indices. The title list must be at least as long, or
        // indexing throws; any extra titles are ignored. With 7 icons, 7 beans are built.
        for (index in investToolsImageIdList.indices) {
            mInvestToolsInfoList.add(FundMinToolsBean(investToolsImageIdList[index], investToolsTitleList[index]))
        }
        val adapter = FunMoreToolsTopAdapter()
        adapter.setNewInstance(mInvestToolsInfoList)
        binding.fundMoreToolsRvInvestTools.adapter = adapter
        // Removing the item animator means items are not animated when the list changes.
        binding.fundMoreToolsRvInvestTools.itemAnimator = null
        // With 5 columns, the 7 tools lay out as one full row of 5 and a second row of 2.
        binding.fundMoreToolsRvInvestTools.layoutManager = GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)
        // position indexes the same list that was handed to setNewInstance, so it can be read
        // straight from mInvestToolsInfoList.
        adapter.setOnItemClickListener { _, _, position ->
            try {
                // Any exception from tracking is swallowed, so a tracking failure never blocks the
                // navigation below.
                EventTrackManager.click(collectPageName, mInvestToolsInfoList[position].title)
            } catch (e: Exception) {

            }
            // Dispatch uses the icon id rather than the position, so reordering the icon and title
            // lists together keeps each tap mapped to the right destination. An id with no branch
            // does nothing.
            when (mInvestToolsInfoList[position].iconId) {
                R.drawable.ic_fund_stock_select -> {
                    // Each branch appends a path segment to the shared H5 base URL. Only this
                    // entry and the manager entry also pass an extra colour argument.
                    FundDataH5Activity.start(
                            this@FundMoreToolsActivity,
                            getString(R.string.fund_select),
                            Config.FUND_DATA_H5_BASE_URL + "stockSearch",
                            Color.parseColor("#FECF8C")
                    )
                }

                R.drawable.ic_fund_ranking -> {
                    FundDataH5Activity.start(
                            this@FundMoreToolsActivity,
                            getString(R.string.fund_ranking),
                            Config.FUND_DATA_H5_BASE_URL + "fundRanking"
                    )
                }

                R.drawable.ic_fund_split -> {
                    FundDataH5Activity.start(
                            this@FundMoreToolsActivity,
                            getString(R.string.fund_split),
                            Config.FUND_DATA_H5_BASE_URL + "fundFiltration"
                    )
                }

                R.drawable.ic_fund_compare -> {
                    FundDataH5Activity.start(
                            this@FundMoreToolsActivity,
                            getString(R.string.fund_compare),
                            Config.FUND_DATA_H5_BASE_URL + "comparisonIndex"
                    )
                }

                R.drawable.ic_fund_diagnose -> {
                    FundDataH5Activity.start(
                            this@FundMoreToolsActivity,
                            getString(R.string.fund_diagnose),
                            Config.FUND_DATA_H5_BASE_URL + "fundSearch"
                    )
                }

                R.drawable.ic_fund_notice -> {
                    FundDataH5Activity.start(
                            this@FundMoreToolsActivity,
                            getString(R.string.fund_notice),
                            Config.FUND_DATA_H5_BASE_URL + "fundNotice"
                    )
                }
                R.drawable.ic_fund_manager -> {
                    FundDataH5Activity.start(
                            this@FundMoreToolsActivity,
                            getString(R.string.fund_manager),
                            Config.FUND_DATA_H5_BASE_URL + "managerSearch",
                            Color.parseColor("#FECF8C")
                    )
                }
            }
        }
    }

    private fun initYingHuaHuiToolsData() {
        yingHuaHuiTitleList = listOf(
                getString(R.string.yinghua_person),
                getString(R.string.yinghuahao),
                getString(R.string.fund_optimization)

        )

        // Three icons produce three beans, which fit in a single row of the five-column grid.
        for (index in fundYingHuaHuiImageIdList.indices) {
            mFundManagerInfoList.add(FundMinToolsBean(fundYingHuaHuiImageIdList[index], yingHuaHuiTitleList[index]))
        }
        val adapter = FundMoreToolsAdapter()
        adapter.setNewInstance(mFundManagerInfoList)
        binding.fundMoreToolsRvYingHuaHui.adapter = adapter
        binding.fundMoreToolsRvYingHuaHui.itemAnimator = null
        binding.fundMoreToolsRvYingHuaHui.layoutManager = GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)
        // As above, a tap logs the title and then switches on the icon id.
        adapter.setOnItemClickListener { _, _, position ->
            try {
                EventTrackManager.click(collectPageName, mFundManagerInfoList[position].title)
            } catch (e: Exception) {

            }
            when (mFundManagerInfoList[position].iconId) {
                R.drawable.ic_fund_yinghua_person -> {
                    startActivity(PersonLibraryActivity::class.java)
                }

                R.drawable.ic_fund_yinghua_hao -> {
                    startActivity(YingHuaHaoActivity::class.java)
                }
                // The title is a literal string here rather than a resource. The link is looked up
                // by the "optimization" key, and the !! throws a NullPointerException if
                // getLinkAddr returns null.
                R.drawable.ic_fund_chn_select -> {
                    H5Activity.start(
                        this@FundMoreToolsActivity,
                        "中基优选", VersionManager.getLinkAddr("optimization")!!,
                        true
                    )
                }
            }
        }
    }

    private fun initInteractionToolsData() {
        interactionTitleList = listOf(
            getString(R.string.topic_square),
        )

        // A single icon gives a single tile.
        for (index in interactionImageIdList.indices) {
            mInteractionList.add(FundMinToolsBean(interactionImageIdList[index], interactionTitleList[index]))
        }
        val adapter = FundMoreToolsAdapter()
        adapter.setNewInstance(mInteractionList)
        binding.fundMoreToolsRvInteraction.adapter = adapter
        binding.fundMoreToolsRvInteraction.itemAnimator = null
        binding.fundMoreToolsRvInteraction.layoutManager = GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)
        // The same pattern as the other sections: log the title, then dispatch on the icon id.
        adapter.setOnItemClickListener { _, _, position ->
            try {
                EventTrackManager.click(collectPageName, mInteractionList[position].title)
            } catch (e: Exception) {

            }
            // Only the topic square branch exists, so any other id is ignored.
            when (mInteractionList[position].iconId) {
                R.drawable.ic_fund_topic_square -> {
                    startActivity(TopicSquareActivity::class.java)
                }
            }
        }
    }

    private fun initNewsFastCrossToolsData() {
        newsFastCrossTitleList = listOf(
            getString(R.string.express),
            getString(R.string.weekly_list),
            getString(R.string.fund_announcement_new)

        )

        // Three icons produce three beans, occupying one row.
        for (index in newsFastCrossImageIdList.indices) {
            mNewsFastCrossList.add(FundMinToolsBean(newsFastCrossImageIdList[index], newsFastCrossTitleList[index]))
        }
        val adapter = FundMoreToolsAdapter()
        adapter.setNewInstance(mNewsFastCrossList)
        binding.fundMoreToolsRvNewsFastCross.adapter = adapter
        binding.fundMoreToolsRvNewsFastCross.itemAnimator = null
        binding.fundMoreToolsRvNewsFastCross.layoutManager = GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)
        // A tap logs the title, then opens the activity that matches the tapped icon.
        adapter.setOnItemClickListener { _, _, position ->
            try {
                EventTrackManager.click(collectPageName, mNewsFastCrossList[position].title)
            } catch (e: Exception) {

            }
            // Each of the three icons opens its own activity. An unmatched id falls through with
            // no action.
            when (mNewsFastCrossList[position].iconId) {
                R.drawable.ic_fund_cross_car -> {
                    startActivity(ThroughTrainActivity::class.java)
                }
                R.drawable.ic_fund_weekly_rakn -> {
                    startActivity(WeeklyListActivity::class.java)
                }
                R.drawable.ic_fund_notice_feature -> {
                    startActivity(FundAnnouncementActivity::class.java)
                }
            }
        }
    }
}
