/*
 * Builds the fund home page: a banner, a weekly list of articles by recommended persons, three
 * channel article lists, a grid of fund tools, and two tabbed pagers for fund ranking and fund
 * manager labels. handleView fills each section from local data first: a placeholder banner, the
 * recommendPerson held by RequestDataBefore, and the tool grid from resources. It also arms the
 * two first-load flags. refreshData then sends one ApiHelper request per section, and each success
 * callback passes its list to the matching init method, which replaces that section's content only
 * when the list is non-empty. The label responses become one child fragment per label, shown in a
 * pager whose CommonNavigator title strip is bound to it; isResume, set in onResume, decides
 * whether showGuide is scheduled after the weekly list fills.
 */
package com.taldaro.chinafundnews.ui.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.FundMainToolsAdapter
import com.taldaro.chinafundnews.adapter.PersonAdapter
import com.taldaro.chinafundnews.adapter.PersonRecommendAdapter
import com.taldaro.chinafundnews.adapter.SimpleFragmentStatePagerAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageResAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageTitleAdapter
import com.taldaro.chinafundnews.databinding.FragmentPersonBinding
import com.taldaro.chinafundnews.entity.FundManagerLabelResult
import com.taldaro.chinafundnews.entity.FundMinToolsBean
import com.taldaro.chinafundnews.entity.FundTypeLabelResult
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.funddata.FundDataH5Activity
import com.taldaro.chinafundnews.ui.funddata.FundManagerSubFragment
import com.taldaro.chinafundnews.ui.funddata.FundMoreToolsActivity
import com.taldaro.chinafundnews.ui.funddata.FundRankingSubFragment
import com.taldaro.chinafundnews.ui.person.PersonColumnActivity
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.chinafundnews.ui.person.PersonLibraryActivity
import com.taldaro.chinafundnews.ui.search.FundMainSearchActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoActivity
import com.taldaro.chinafundnews.utils.RequestDataBefore
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.Config
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.JsonUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.TypeFaceUtil
import com.taldaro.common.utils.postDelayed
import com.taldaro.common.widget.GridSpaceItemDecoration
import com.taldaro.common.widget.LoadingLayout
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Fund 页面
 */
class FundMainPageFragment : BaseFragment<FragmentPersonBinding>() {

    /**
     * Log tag shared by the LogUtil calls and JsonUtil.printObject dumps in this class.
     */
    private val TAG = "FundMainPageFragment"
    /**
     * Backs recommendedThisWeekRv; the click listeners cast its items to PersonArticleBean, so it
     * must only receive PersonArticleBean lists.
     */
    private val mTopAdapter = PersonRecommendAdapter()
    /**
     * Each of these three adapters holds one channel list (jjgc, gdft, fshly), filled by
     * initFundView, initTopInterview and initFanMeeting; a click on any item opens
     * ArticleDetailActivity with that item.
     */
    private val mCenterAdapter = PersonAdapter(this,true)
    private val mBottomAdapter = PersonAdapter(this,true)
    private val mYingHuaHuiAdapter = PersonAdapter(this,true)
    /**
     * Set to true in onResume, and nothing in this class sets it back; initRecommendedThisWeek
     * reads it to decide whether to schedule showGuide.
     */
    private var isResume = false

    companion object {
        /**
         * Creates a fresh instance with no arguments; the page needs no Bundle state.
         */
        fun newInstance(): FundMainPageFragment {
            return FundMainPageFragment()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPersonBinding {
        // attachToParent is false, so the inflated root is returned without being added to
        // container.
        return FragmentPersonBinding.inflate(inflater, container, false)
    }

    override fun needLazyLoadData(): Boolean {
        return true
    }

    /**
     * Runs before any network data arrives, so every section is drawn from local or cached values
     * and later replaced by refreshData callbacks.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("FUND")
        // Arms the first-load flags so only the first getFundTypeLabels and
        // getFundManagerLabelList calls after the view is built put their LoadingLayouts into the
        // loading state.
        hasFundRankFirstLoad = true
        hasFundManagerFirstLoad = true
        // Pads the root layout for the status bar, and is skipped when the fragment has no
        // activity.
        activity?.let { StatusBarUtil.setPaddingSmart(it, binding.rootLl) }
        binding.includeLayout.recommendedThisWeekRv.adapter = mTopAdapter
        // Hidden here; refreshData makes it visible again. The safe call skips this when the base
        // class holds no refresh layout.
        mSmartRefreshLayout?.visibility = View.GONE
        // With no list, initBanner shows the single rounded placeholder image.
        initBanner()
        // A cached recommended person is shown at once, as a one-element list. Because that list
        // always holds one element, loadFinish(false) always runs in this branch. With no cached
        // value, the weekly section is hidden.
        val recommendPerson = RequestDataBefore.recommendPerson
        if (recommendPerson == null){
            initRecommendedThisWeek(null)
        }else {
            val listRecommend = mutableListOf(recommendPerson)
            if (listRecommend.isNotEmpty()) {
                loadFinish(false)
            }
            initRecommendedThisWeek(listRecommend)
        }
        // These are called with no data, and each only acts on a non-empty list, so they leave the
        // adapters empty until refreshData delivers.
        initFundView()
        initTopInterview()
        initFanMeeting()
        // Appends one FundMinToolsBean per resource pair to mFundToolsInfoList and binds the grid.
        initFundToolsData()
        initViewTypeFace()
    }


    private fun initViewTypeFace() {
        // Both subtitle views get the same medium typeface from TypeFaceUtil.
        binding.includeLayout.tvFundWatchSubLeft.typeface = TypeFaceUtil.getMediumFont(context)
        binding.includeLayout.tvFansPlaySubLeft.typeface = TypeFaceUtil.getMediumFont(context)
    }

    /**
     * Every EventTrackManager call is wrapped in try/catch, so a tracking error never stops the
     * navigation that follows it.
     */
    override fun initListener() {
        binding.searchFl.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                try {
                    EventTrackManager.click(collectPageName,"点击搜索")
                } catch (e: Exception) {}
                startActivity(FundMainSearchActivity::class.java)
            }
        })
        // The detail screen is chosen from the article's docType, chnlId and the item's docId. If
        // article is null, docType.toString() yields the string "null" and chnlId is null.
        mTopAdapter.setOnItemClickListener { _, _, position ->
            val item = mTopAdapter.getItem(position) as PersonArticleBean
            startDetailActivity(mContext, item.article?.docType.toString(), item.article?.chnlId, item.docId)
        }
        // Taps on either child view open the person's label page by personalCode instead of the
        // article. library_iv comes from a different R class than content_iv.
        mTopAdapter.addChildClickViewIds(com.taldaro.fundnews.R.id.library_iv,R.id.content_iv)
        mTopAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mTopAdapter.getItem(position) as PersonArticleBean
            PersonLabelActivity.start(mContext, item.personalCode)
        }
        // Center, bottom and YingHuaHui items all open ArticleDetailActivity with the tapped
        // InfoBean.
        mCenterAdapter.setOnItemClickListener { _, _, position ->
            ArticleDetailActivity.start(mContext, mCenterAdapter.getItem(position))
        }
        mBottomAdapter.setOnItemClickListener { _, _, position ->
            ArticleDetailActivity.start(mContext, mBottomAdapter.getItem(position))
        }
        mYingHuaHuiAdapter.setOnItemClickListener { _, _, position ->
            ArticleDetailActivity.start(mContext, mYingHuaHuiAdapter.getItem(position))
        }
        binding.includeLayout.libraryIv.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName,"英华人物库")
            } catch (e: Exception) {}
            startActivity(PersonLibraryActivity::class.java)
        }
        binding.includeLayout.rlFundWatchRoot.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName,"基金观察")
            } catch (e: Exception) {}
            // The column code passed here is the same channel code refreshData requests for this
            // section, so the column page continues the list shown on this page.
            PersonColumnActivity.start(mContext, "jjgc")
        }
        binding.includeLayout.rlTopTalkRoot.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName,"高端访谈")
            } catch (e: Exception) {}
            PersonColumnActivity.start(mContext, "gdft")
        }
        binding.includeLayout.rlFansPlayRoot.setOnClickListener {
            try {
                EventTrackManager.click(collectPageName,"粉丝会路演")
            } catch (e: Exception) {}
            PersonColumnActivity.start(mContext, "fshly")
        }
        // Opens the same managerSearch H5 page and tint color as the grid's fund manager tile.
        // Here the tracking call runs after navigation starts.
        binding.includeLayout.ivFundManagerRightMore.setOnClickListener {
            FundDataH5Activity.start(mContext, "基金经理", Config.FUND_DATA_H5_BASE_URL + "managerSearch", Color.parseColor("#FECF8C"))
            try {
                EventTrackManager.click(collectPageName,"基金经理-更多")
            } catch (e: Exception) {}
        }
        // Matches the grid's fund ranking tile: same fundRanking path and no color argument.
        binding.includeLayout.ivFundRankRightMore.setOnClickListener {
            FundDataH5Activity.start(mContext, "基金排行", Config.FUND_DATA_H5_BASE_URL + "fundRanking")
            try {
                EventTrackManager.click(collectPageName,"基金排行-更多")
            } catch (e: Exception) {}
        }
    }

    /**
     * 下拉刷新数据
     */
    override fun refreshData() {
        // Every request below is a separate subscription, so the sections update independently and
        // in whatever order their responses arrive. A failure leaves that section's current
        // content in place.
        mSmartRefreshLayout?.visibility = View.VISIBLE

        // Banner channel request. Its onFailure calls super, so CustomObserver's default failure
        // handling applies to this request only.
        ApiHelper.getDocListByChannel(0, 3,"rwtt")
            .subscribe(object : CustomObserver<List<InfoBean>>(this) {
                override fun onSuccess(t: List<InfoBean>) {
                    initBanner(t)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                }
            })
        // This is a two-stage request: first the recommended persons, then the articles of each
        // person.
        requestRecommentArticle()
        // The result is mapped to a MutableList because the init methods take MutableList. The
        // empty onFailure overrides on the three channel requests skip CustomObserver's default
        // failure handling.
        ApiHelper.getDocListByChannel(0, 2,"jjgc").map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<InfoBean>>(this) {
                override fun onSuccess(t: MutableList<InfoBean>) {
                    initFundView(t)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
        ApiHelper.getDocListByChannel(0, 2,"gdft").map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<InfoBean>>(this) {
                override fun onSuccess(t: MutableList<InfoBean>) {
                    initTopInterview(t)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
        ApiHelper.getDocListByChannel(0, 2,"fshly").map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<InfoBean>>(this) {
                override fun onSuccess(t: MutableList<InfoBean>) {
                    initFanMeeting(t)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                }
            })

        // Both label requests also manage their own LoadingLayout and retry listener.
        getFundTypeLabels()
        getFundManagerLabelList()
    }

    override fun isShowError(): Boolean {
        return false
    }

    //==============START 至 FUND工具相关数据初始化 START==============

    private var mFundToolsInfoList: MutableList<FundMinToolsBean> =  mutableListOf()
    /**
     * Paired by index with fundToolsTitleList and shown in this order in the grid. The click
     * handler matches on these drawable ids, so a tile whose id has no branch there does nothing
     * when tapped.
     */
    private val fundToolsImageIdList: List<Int> = listOf(
        R.drawable.ic_fund_manager,
        R.drawable.ic_fund_stock_select,
        R.drawable.ic_fund_ranking,
        R.drawable.ic_fund_split,
        R.drawable.ic_fund_compare,
        R.drawable.ic_fund_diagnose,
        R.drawable.ic_fund_notice,
        R.drawable.ic_fund_yinghua_person,
        R.drawable.ic_fund_yinghua_hao,
        R.drawable.ic_fund_more_tools
    )
    /**
     * Filled in initFundToolsData rather than at declaration, because getString needs the fragment
     * to be attached and property initializers run at construction.
     */
    private var fundToolsTitleList: List<String> = emptyList()
    private fun initFundToolsData() {
        fundToolsTitleList = listOf(
            getString(R.string.fund_manager),
            getString(R.string.fund_select),
            getString(R.string.fund_ranking),
            getString(R.string.fund_split),
            getString(R.string.fund_compare),
            getString(R.string.fund_diagnose),
            getString(R.string.fund_notice),
            getString(R.string.yinghua_person),
            getString(R.string.yinghuahao),
            getString(R.string.fund_more_tools)
        )
        // The loop is bounded by the image list, so the title list must have at least as many
        // entries or indexing throws. Both lists have ten now.
        val fundToolsInfoSize = fundToolsImageIdList.size
        for (i in 0 until fundToolsInfoSize) {
            mFundToolsInfoList.add(FundMinToolsBean(fundToolsImageIdList[i], fundToolsTitleList[i]))
        }
        val mFundToolsAdapter = FundMainToolsAdapter()
        mFundToolsAdapter.setNewInstance(mFundToolsInfoList)
        binding.includeLayout.fundMainRvFundTools.adapter = mFundToolsAdapter
        // A null item animator turns off RecyclerView's default change animations for the grid.
        binding.includeLayout.fundMainRvFundTools.itemAnimator = null
        binding.includeLayout.fundMainRvFundTools.layoutManager =
            GridLayoutManager(activity, 5)  // 设置5列网格
        // The first argument matches the grid's 5 spans; keep them equal if the column count
        // changes.
        val spaceItemDecoration = GridSpaceItemDecoration(5, 24, 14)
        binding.includeLayout.fundMainRvFundTools.addItemDecoration(spaceItemDecoration)
        mFundToolsAdapter.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                try {
                    // Tracks the tile by its title. A failure is logged and the click still
                    // proceeds.
                    EventTrackManager.click(collectPageName,mFundToolsInfoList[position].title)
                } catch (e: Exception) {
                    LogUtil.d(TAG,"顶部基金数据埋点异常：${e.message}")
                }
                // Branching on the icon id rather than the position keeps each tile's action tied
                // to its icon even if the lists are reordered. For example, tapping position 2
                // gives iconId ic_fund_ranking, which opens the fundRanking H5 page.
                when(mFundToolsInfoList[position].iconId){
                    R.drawable.ic_fund_compare -> {
                        FundDataH5Activity.start(mContext, getString(R.string.fund_compare), Config.FUND_DATA_H5_BASE_URL + "comparisonIndex")
                    }
                    R.drawable.ic_fund_diagnose -> {
                        FundDataH5Activity.start(mContext, getString(R.string.fund_diagnose), Config.FUND_DATA_H5_BASE_URL + "fundSearch")
                    }
                    R.drawable.ic_fund_manager -> {
                        FundDataH5Activity.start(mContext, getString(R.string.fund_manager), Config.FUND_DATA_H5_BASE_URL + "managerSearch",Color.parseColor("#FECF8C"))
                    }
                    R.drawable.ic_fund_more_tools -> {
                        startActivity(FundMoreToolsActivity::class.java)
                    }
                    R.drawable.ic_fund_notice -> {
                        FundDataH5Activity.start(mContext, getString(R.string.fund_notice), Config.FUND_DATA_H5_BASE_URL + "fundNotice")
                    }
                    R.drawable.ic_fund_ranking -> {
                        FundDataH5Activity.start(mContext, getString(R.string.fund_ranking), Config.FUND_DATA_H5_BASE_URL + "fundRanking")
                    }
                    R.drawable.ic_fund_split -> {
                        FundDataH5Activity.start(mContext, getString(R.string.fund_split), Config.FUND_DATA_H5_BASE_URL + "fundFiltration")
                    }
                    R.drawable.ic_fund_stock_select -> {
                        FundDataH5Activity.start(mContext, getString(R.string.fund_select), Config.FUND_DATA_H5_BASE_URL + "stockSearch",Color.parseColor("#FECF8C"))
                    }
                    R.drawable.ic_fund_yinghua_hao -> {
                        startActivity(YingHuaHaoActivity::class.java)
                    }
                    R.drawable.ic_fund_yinghua_person -> {
                        startActivity(PersonLibraryActivity::class.java)
                    }
                }
            }
        })
    }
    //==============END 至 FUND工具相关数据初始化 END==============

    //==============START 至 基金排行及基金经理相关接口 START==============

    /**
     * 基金排行标签列表
     */
    private var mFragmentFundRankList: MutableList<Fragment> =  mutableListOf()
    /**
     * Set to true after the first successful label response, and never cleared in this class.
     */
    var hasFundRankExistData: Boolean = false
    /**
     * Armed in handleView and cleared by the first getFundTypeLabels call.
     */
    private var hasFundRankFirstLoad: Boolean = false

    /**
     * 基金经理标签列表
     */
    private var mFragmentFundManagerList: MutableList<Fragment> =  mutableListOf()
    var hasFundManagerExistData: Boolean = false
    private var hasFundManagerFirstLoad: Boolean = false

    /**
     * 基金排行列表 页面及标签分类数据
     */
    private fun getFundTypeLabels() {
        // Only the first call after handleView shows the loading state, so later refreshes do not
        // cover content that is already loaded.
        if (hasFundRankFirstLoad) {
            // view!! throws if the view is gone, so this must only run while the fragment's view
            // exists.
            view!!.findViewById<LoadingLayout>(R.id.fund_ranking_loading_layout).loadStart()
            hasFundRankFirstLoad = false
        }
        // The retry listener is re-registered on every call. It shows the loading state again and
        // repeats only the server request, leaving the first-load flag alone.
        view!!.findViewById<LoadingLayout>(R.id.fund_ranking_loading_layout).setOnFailListener {
            view!!.findViewById<LoadingLayout>(R.id.fund_ranking_loading_layout).loadStart()
            getFundTypeLabelsForServer()
        }
        getFundTypeLabelsForServer()
    }

    private fun getFundTypeLabelsForServer() {
        // Records the request start for tracking, keyed by the endpoint path, a description and
        // this timestamp.
        val startTime = System.currentTimeMillis()
        EventTrackManager.apiEventStart(
            Config.FUND_DATA_INTERFACE_BASE_URL + "api/fund/ranking/get-fund-type-labels",
            "基金排行标签列表接口",
            startTime
        )
        ApiHelper.getFundTypeLabels()
            .subscribe(object : CustomObserver<FundTypeLabelResult>(this, showLoading = false) {
                override fun onSuccess(t: FundTypeLabelResult) {
                    // The flag is set before the UI is built, so it is true even if building the
                    // pager fails.
                    hasFundRankExistData = true
                    initFundTypeLabelUI(t)
                }
            })
    }

    /**
     * 基金经理列表 页面及标签分类数据
     */
    private fun getFundManagerLabelList() {
        if (hasFundManagerFirstLoad) {
            view!!.findViewById<LoadingLayout>(R.id.fund_manager_loading_layout).loadStart()
            hasFundManagerFirstLoad = false
        }
        view!!.findViewById<LoadingLayout>(R.id.fund_manager_loading_layout).setOnFailListener {
            view!!.findViewById<LoadingLayout>(R.id.fund_manager_loading_layout).loadStart()
            getFundManagerLabelListForServer()
        }
        getFundManagerLabelListForServer()
    }

    private fun getFundManagerLabelListForServer() {
        val startTime = System.currentTimeMillis()
        EventTrackManager.apiEventStart(
            Config.FUND_DATA_INTERFACE_BASE_URL + "api/manager/search/get-manager-quick-selection-labels",
            "基金经理标签列表接口",
            startTime
        )
        ApiHelper.getFundManagerLabelList()
            .subscribe(object : CustomObserver<FundManagerLabelResult>(this, showLoading = false) {
                override fun onSuccess(t: FundManagerLabelResult) {
                    hasFundManagerExistData = true
                    initFundManagerLabelUI(t)
                }
            })
    }

    /**
     * 基金排行标签列表 初始化UI
     */
    fun initFundTypeLabelUI(funTypeLabels: FundTypeLabelResult?) {
        // A null or empty result returns at once and leaves the existing pager and tabs untouched.
        if (funTypeLabels != null && funTypeLabels.data.isNotEmpty()) {
            val labelList = funTypeLabels.data
            // A fresh list on each response means a refresh replaces the pages instead of
            // appending to them.
            mFragmentFundRankList = mutableListOf()
            for (i in labelList.indices) {
                mFragmentFundRankList.add(FundRankingSubFragment.newFundRankingSubFragment(labelList[i]))
            }
            binding.includeLayout.apply {
                try {
                    // The old adapter is detached before the pager is resized and the new adapter
                    // is attached.
                    viewPagerFundRanking.adapter = null
                    viewPagerFundRanking.initIndexList(mFragmentFundRankList.size)
                    viewPagerFundRanking.adapter = SimpleFragmentStatePagerAdapter(
                        childFragmentManager,
                        mFragmentFundRankList
                    )
                    // The limit equals the page count, so every label page stays alive. With 6
                    // labels the limit is 6.
                    viewPagerFundRanking.offscreenPageLimit = mFragmentFundRankList.size
                    val commonNavigator = CommonNavigator(mContext)
                    // Titles read from labelList by the same index as the fragments, so tab i
                    // always shows page i. Tapping a title jumps the pager to that index.
                    commonNavigator.adapter = object : CommonNavigatorAdapter() {
                        override fun getCount(): Int {
                            return labelList.size
                        }

                        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                            val titleView = SimplePagerTitleView(context)
                            titleView.normalColor = Color.GRAY
                            titleView.selectedColor = Color.BLACK
                            titleView.text = labelList[index]
                            titleView.setOnClickListener { viewPagerFundRanking.currentItem = index }
                            return titleView
                        }

                        // With no indicator, the selected tab is shown only by its title turning
                        // from gray to black.
                        override fun getIndicator(context: Context): IPagerIndicator? {
                            return null
                        }
                    }
                    magicIndicatorFundRanking.navigator = commonNavigator
                    // Keeps the title strip's selection in step with pager swipes.
                    ViewPagerHelper.bind(magicIndicatorFundRanking, viewPagerFundRanking)
                } catch (e: Exception) {
                    LogUtil.d(TAG, "FUND页面初始化基金排行标签异常：${e.message}")
                }
            }
        }
    }

    /**
     * 基金经理标签列表 初始化UI
     */
    fun initFundManagerLabelUI(funManagerLabels: FundManagerLabelResult?) {
        // Null entries fall back to labelId 0 and an empty description for the fragment, while
        // their tab title is null. Unlike the ranking version, exceptions here are not caught.
        if (funManagerLabels != null && funManagerLabels.data.isNotEmpty()) {
            val dataList = funManagerLabels.data
            mFragmentFundManagerList = mutableListOf()
            for (dataBean in dataList) {
                mFragmentFundManagerList.add(FundManagerSubFragment.newFundManagerSubFragment(dataBean?.labelId ?: 0, dataBean?.description ?: ""))
            }
            binding.includeLayout.apply {
                // Here initIndexList runs before the old adapter is detached, the reverse of the
                // ranking setup's order.
                viewPagerFundManager.initIndexList(mFragmentFundManagerList.size)
                viewPagerFundManager.adapter = null
                viewPagerFundManager.adapter = SimpleFragmentStatePagerAdapter(childFragmentManager, mFragmentFundManagerList)
                // Keeps every manager label page alive, as in the ranking pager.
                viewPagerFundManager.offscreenPageLimit = mFragmentFundManagerList.size
                val commonNavigator = CommonNavigator(mContext)
                commonNavigator.adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return dataList.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val titleView = SimplePagerTitleView(context)
                        titleView.normalColor = Color.GRAY
                        titleView.selectedColor = Color.BLACK
                        // The title comes from the same dataList index as the fragment built in
                        // the loop above.
                        titleView.text = dataList[index]?.description
                        titleView.setOnClickListener { viewPagerFundManager.currentItem = index }
                        return titleView
                    }

                    override fun getIndicator(context: Context): IPagerIndicator? {
                        return null
                    }
                }
                magicIndicatorFundManager.navigator = commonNavigator
                ViewPagerHelper.bind(magicIndicatorFundManager, viewPagerFundManager)
            }
        }
    }

    //==============END 至 基金排行及基金经理相关接口 END==============

    /**
     * BANNER UI
     */
    private fun initBanner(list: List<InfoBean>? = null) {
        // A non-empty list builds the live banner. Null or empty falls back to the placeholder
        // image.
        binding.includeLayout.apply {
            if (list != null && list.size > 0) {
                // The external indicator is sized to the list, and onPageSelected below moves its
                // current index.
                indicatorLayout.setIndicatorCount(list.size)
                // setLoopTime(6000) gives six seconds between automatic page turns.
                banner.addBannerLifecycleObserver(this@FundMainPageFragment)
                    .setLoopTime(6000)
                    .setAdapter(BannerImageTitleAdapter(list,true, this@FundMainPageFragment))
                    .setBannerGalleryEffect(7, 8, 0.92f)
                    .setOnBannerListener(object : OnBannerListener<Any?> {
                        override fun OnBannerClick(data: Any?, position: Int) {
                            // The click looks up the list captured by this call, so the position
                            // must index that same list.
                            startDetailActivity(mContext, list[position])
                        }
                    })
                    .addOnPageChangeListener(object : OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        override fun onPageSelected(position: Int) {
                            indicatorLayout.setCurrentIndex(position)
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
            } else {
                // The placeholder branch sets the same gallery effect but no loop time or
                // listeners, so a click does nothing.
                banner.addBannerLifecycleObserver(this@FundMainPageFragment)
                    .setAdapter(
                        BannerImageResAdapter(
                            mutableListOf(R.drawable.ic_place_holder),
                            RoundedCorners(SizeUtil.dp2px(10f).toInt())
                        )
                    )
                    .setBannerGalleryEffect(7, 8, 0.92f)
            }
        }

    }

    //==============START 至 本周重点推荐人物 START==============

    private fun requestRecommentArticle() {
        // showLoading and errorToast are false, so a failure here shows nothing, and the weekly
        // section keeps whatever it already holds.
        ApiHelper.getRecommendPersonsForSize(0, 3)
            .subscribe(object : CustomObserver<List<PersonBean>>(this, showLoading = false, errorToast = false) {
                override fun onSuccess(t: List<PersonBean>) {
                    showRecommentPersonArticle(t)
                }
            })
    }

    private fun showRecommentPersonArticle(personList: List<PersonBean>) {
        LogUtil.i(TAG, "${personList.size}个推荐人物，列表如下")
        JsonUtil.printObject(personList, TAG)
        // Each count from 1 to 3 gets its own branch. Zip emits only after every article request
        // emits, and fails as a whole if any one fails. Articles are joined in person order before
        // initRecommendedThisWeek re-sorts them. Any other size goes to the else branch.
        when (personList.size) {
            3 -> {
                Observable.zip(
                    ApiHelper.getPersonalArticles(personList[0].personalCode.orEmpty()),
                    ApiHelper.getPersonalArticles(personList[1].personalCode.orEmpty()),
                    ApiHelper.getPersonalArticles(personList[2].personalCode.orEmpty()),
                    Function3<List<PersonArticleBean>, List<PersonArticleBean>, List<PersonArticleBean>, MutableList<PersonArticleBean>> { first, second, third ->
                        val articleList = mutableListOf<PersonArticleBean>()
                        articleList.addAll(first)
                        articleList.addAll(second)
                        articleList.addAll(third)
                        articleList
                    }
                )
                    .subscribe(object :
                        CustomObserver<MutableList<PersonArticleBean>>(this@FundMainPageFragment) {
                        override fun onSuccess(t: MutableList<PersonArticleBean>) {
                            LogUtil.i(TAG, "推荐人物关联文章如下：")
                            JsonUtil.printObject(t, TAG)
                            initRecommendedThisWeek(t)
                        }
                    })
            }
            2 -> {
                Observable.zip(
                    ApiHelper.getPersonalArticles(personList[0].personalCode.orEmpty()),
                    ApiHelper.getPersonalArticles(personList[1].personalCode.orEmpty()),
                    BiFunction<List<PersonArticleBean>, List<PersonArticleBean>, MutableList<PersonArticleBean>> { first, second ->
                        val articleList = mutableListOf<PersonArticleBean>()
                        articleList.addAll(first)
                        articleList.addAll(second)
                        articleList
                    }
                )
                    .subscribe(object :
                        CustomObserver<MutableList<PersonArticleBean>>(this@FundMainPageFragment) {
                        override fun onSuccess(t: MutableList<PersonArticleBean>) {
                            LogUtil.i(TAG, "推荐人物关联文章如下：")
                            JsonUtil.printObject(t, TAG)
                            initRecommendedThisWeek(t)
                        }
                    })
            }
            1 -> {
                // The one-person case needs no zip; it only maps the result to a MutableList.
                ApiHelper.getPersonalArticles(personList[0].personalCode.orEmpty()).map { it.toMutableList() }
                    .subscribe(object :
                        CustomObserver<MutableList<PersonArticleBean>>(this@FundMainPageFragment) {
                        override fun onSuccess(t: MutableList<PersonArticleBean>) {
                            LogUtil.i(TAG, "推荐人物关联文章如下：")
                            JsonUtil.printObject(t, TAG)
                            initRecommendedThisWeek(t)
                        }
                    })
            }
            else -> {
                LogUtil.i(TAG, "无推荐人物")
                // Passing null hides the weekly section's title frame.
                initRecommendedThisWeek(null)
            }
        }
    }

    /**
     * 本周推荐UI
     */
    fun initRecommendedThisWeek(list: MutableList<PersonArticleBean>? = null) {
        // Sorts the caller's list in place. Swapping the arguments to compareValues puts the
        // largest docId first and null docIds last; for example, docIds 5, null, 9 become 9, 5,
        // null.
        binding.includeLayout.apply {
            if (!list.isNullOrEmpty()) {
                list.sortWith(Comparator { first, second -> compareValues(second.docId, first.docId) })
                recommendedThisWeekTitleFl.visibility = View.VISIBLE
                // The adapter receives the sorted list; with the cached path this is the
                // one-element list built in handleView.
                mTopAdapter.setNewInstance(list)
                // showGuide is scheduled only once the page has resumed; before that, onResume
                // calls it directly.
                if (isResume) {
                    postDelayed(200) {
                        showGuide()
                    }
                }
            } else {
                // The title frame is hidden, but mTopAdapter keeps whatever items it already held.
                recommendedThisWeekTitleFl.visibility = View.GONE
            }
        }
    }

    /**
     * 基金观察列表UI
     */
    private fun initFundView(list: MutableList<InfoBean>? = null) {
        // Only a non-empty list replaces the items, so a null or empty response keeps the previous
        // content.
        binding.includeLayout.apply {
            if (!list.isNullOrEmpty()) {
                mCenterAdapter.setNewInstance(list)
            }
        }
    }

    /**
     * 高端访谈列表UI
     */
    private fun initTopInterview(list: MutableList<InfoBean>? = null) {
        // Same rule as initFundView: a null or empty list leaves mBottomAdapter unchanged.
        binding.includeLayout.apply {
            if (!list.isNullOrEmpty()) {
                mBottomAdapter.setNewInstance(list)
            }
        }
    }

    /**
     * 英华会域路演列表UI
     */
    private fun initFanMeeting(list: MutableList<InfoBean>? = null) {
        // Same rule: only a non-empty list replaces mYingHuaHuiAdapter's items.
        binding.includeLayout.apply {
            if (!list.isNullOrEmpty()) {
                mYingHuaHuiAdapter.setNewInstance(list)
            }
        }
    }

    //==============END 至 本周重点推荐人物 END==============

    override fun onResume() {
        super.onResume()
        // isResume is set before showGuide runs, so any later weekly-list update also schedules
        // the guide.
        isResume = true
        showGuide()
    }

    /**
     * Called on every resume, and after the weekly list fills once the page has resumed.
     */
    private fun showGuide() {
    }

}
