/*
 * Builds one news channel page out of three sections that load at the same time on each refresh: a
 * top image carousel with an optional ad placed into it, a horizontal strip of at most four video
 * items, and a paged article list that gets one featured item inserted. Each request sets its own
 * failure flag when it fails. showLoadingFailedStatus turns the whole page into a retryable error
 * only when all three flags are set and all four section views are hidden. The list's paging uses
 * mCurrentPage, which moves forward after each page that returns data, and mLoadState, which also
 * decides which footer the adapter shows.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zensanex.datacollect.model.bean.ClickEvent
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.BigBayAreaNewsAdapter
import com.taldaro.chinafundnews.adapter.RedbudDynamicVideoAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageResAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageTitleAdapterForAny
import com.taldaro.chinafundnews.databinding.FragmentDaWanQuBinding
import com.taldaro.chinafundnews.entity.AdvBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.AdvManager
import com.taldaro.chinafundnews.func.TinyWindowManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.ui.audio.AudioPlayDialog
import com.taldaro.chinafundnews.utils.CommonWebViewUtil
import com.taldaro.chinafundnews.utils.LoadMoreListener
import com.taldaro.chinafundnews.utils.RvScrollUtil
import com.taldaro.chinafundnews.utils.getFirstAudioLabel
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SizeUtil
import com.youth.banner.listener.OnPageChangeListener

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.util.ArrayList

/**
 * @Description: 大湾区页面Fragment
 */
class BigBayAreaFragment : BaseFragment<FragmentDaWanQuBinding>(){

    /**一级专区中大湾区轮播是否加载失败*/
    private var isBannerLoadFailed = false
    /**一级专区中大湾区紫荆动态是否加载失败*/
    private var isRedBudDynamicFailed = false
    /**一级专区中大湾区资讯列表是否加载失败*/
    private var isBigBayAreaNewsLoadFailed = false

    companion object {
        fun newInstance(): BigBayAreaFragment{
            return BigBayAreaFragment()
        }
        /**加载正在加载的Loading更多布局*/
        private const val STATE_LOADING = 1
        /**加载默认的更多布局*/
        private const val STATE_DEFAULT = 0
        /**加载错误的更多布局*/
        private const val STATE_FAIL = 2
        /**加载完毕的更多布局*/
        private const val STATE_END = 3
        /**首页第一页*/
        private const val FIRST_PAGE = 0
        /**
         * Page size for the article list; showLoadState takes a full page of this size as a sign
         * that another page may exist.
         */
        private const val ONCE_LOAD_SIZE = 10
    }

    /**列表一页加载的更多状态*/
    private var mLoadState = 0
    /**页面对应第几页的列表*/
    private var mCurrentPage = 0
    /**大湾区紫荆动态适配器*/
    private val mVideoRedbudDynamicAdapter by lazy { RedbudDynamicVideoAdapter() }
    /**插入到资讯列表中的专题数据*/
    private val mSpecialList: MutableList<InfoBean> = mutableListOf()
    /**列表资讯适配器*/
    private val mBigBayAreaNewsAdapter = BigBayAreaNewsAdapter()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?):
            FragmentDaWanQuBinding {
        return FragmentDaWanQuBinding.inflate(inflater, container, false)
    }

    override fun initListener() {

    }

    /**
     * Starts the carousel and video strip with null data, so the carousel shows one placeholder
     * image and the video section is hidden until real data arrives.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("大湾区")
        //得先初始化一下，不然滚动布局为空，占位置
        initBanner(null)
        initVideo(null)
        setBigBayAreaNewsAdapter()

        //页面开始加载
        loadingLayoutStart()
    }

    override fun isShowError(): Boolean {
        return false
    }

    /**
     * Starts all three requests without waiting on each other; each one reports success or failure
     * on its own, and the page error is judged from the flags they set.
     */
    override fun refreshData() {
        mCurrentPage = FIRST_PAGE
        // Clears the failure flags from the previous round so that only failures from this refresh
        // count toward the full-page error.
        initPageLoadingStatus()
        //请求资讯专区中banner数据
        getTopBannerInfo()
        //请求资讯专区中的紫荆动态视频
        getRedbudDynamicVideo()
        //请求大湾区资讯数据
        firstLoadBigBayAreaNews()
    }

    /**
     * 获取紫荆动态
     */
    private fun getRedbudDynamicVideo() {
        if(!TextUtils.isEmpty("0000546680")){
            // Asks for the first page with four items; initVideo filters these again and keeps at
            // most four.
            ApiHelper.getTagArticlesByTagId("0000546680",FIRST_PAGE,4)
                .subscribe(object : CustomObserver<List<InfoBean>>(this){
                    override fun onSuccess(response: List<InfoBean>) {
                        initVideo(response)
                        loadingLayoutComplete()
                    }
                    override fun onFailure(view: IBaseView?, message: String) {
                        isRedBudDynamicFailed = true
                        showLoadingFailedStatus()
                    }
                })
        }
    }

    /**
     * 获取Fragment顶部轮播图信息
     */
    private fun getTopBannerInfo() {
        ApiHelper.getDocListByChannel(FIRST_PAGE,4, "dwqtj").subscribe(object :
            CustomObserver<List<InfoBean>>(this){
            override fun onSuccess(response: List<InfoBean>) {
                // Showing the banner container matters beyond layout, because
                // showLoadingFailedStatus checks this view's visibility to decide whether any
                // content is on screen.
                view!!.findViewById<ConstraintLayout>(R.id.cl_big_bay_area_banner).visibility = View.VISIBLE
                loadingLayoutComplete()
                val list = ArrayList<Any>()
                list.addAll(response)
                //轮播中插入广告
                AdvManager.getFeaturedBannerAdv()?.run {
                    // Places the ad at its listPosition when that index is inside the list,
                    // otherwise at the end; e.g. with 4 articles, listPosition 2 gives the ad
                    // index 2 in a 5-item list, while listPosition 7 appends it at index 4.
                    if (listPosition in 0 until list.size){
                        list.add(this.listPosition, this)
                    }else{
                        list.add(this)
                    }
                }
                initBanner(list)
            }
            override fun onFailure(view: IBaseView?, message: String) {
                isBannerLoadFailed =  true
                showLoadingFailedStatus()
            }
        })
    }

    /**
     * 大湾区图片轮播
     */
    private fun initBanner(list: List<Any>?) {
        // A non-empty list gets the real carousel; a null or empty list gets a single rounded
        // placeholder image, so the carousel area never renders blank.
        binding.fragmentBigBayAreaCenterLayout.run {
            if (!list.isNullOrEmpty()) {
                // The indicator is sized to the full mixed list, ad included, so its count matches
                // the carousel pages that onPageSelected reports.
                indicatorLayout.setIndicatorCount(list.size)
                bigBayAreaTopBanner.addBannerLifecycleObserver(this@BigBayAreaFragment)
                    .setLoopTime(6000)
                    .setAdapter(BannerImageTitleAdapterForAny(list))
                    .setBannerGalleryEffect(7, 8, 0.92f)
                    .setOnBannerListener { data, position ->
                        var title = ""
                        // Carousel items can be articles or ads; articles open the detail screen
                        // and ads open the web view, and each branch captures a title for the
                        // click event.
                        when(data){
                            is InfoBean ->{
                                startDetailActivity(mContext,data)
                                try {
                                    title = data.metaInfo?.listTitle.toString()
                                }catch (e: Exception){
                                }
                            }
                            is AdvBean ->{
                                CommonWebViewUtil.start(mContext, data, 130)
                                try {
                                    title = data.title.toString()
                                }catch (e: Exception){
                                }
                            }
                        }
                        // Click tracking runs after navigation inside its own try block, so an
                        // exception while tracking cannot undo the navigation that already
                        // happened.
                        try {
                            EventTrackManager.click(
                                ClickEvent(collectPageName, "首页banner",
                                    position = position, title = title))
                        }catch (e: Exception){
                        }
                    }.addOnPageChangeListener(object : OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        override fun onPageSelected(position: Int) {
                            //同步指示器位置
                            indicatorLayout.setCurrentIndex(position)
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
            }else{
                bigBayAreaTopBanner.addBannerLifecycleObserver(this@BigBayAreaFragment)
                    .setAdapter(BannerImageResAdapter(
                        mutableListOf(R.drawable.ic_place_holder),
                        RoundedCorners(SizeUtil.dp2px(10f).toInt())
                    ))
                    .setBannerGalleryEffect(7, 8, 0.92f)
            }
        }
    }

    /**
     * 紫荆动态视频列表
     */
    private fun initVideo(list: List<InfoBean>?){
        binding.fragmentBigBayAreaCenterLayout.run {
            if (!list.isNullOrEmpty()){
                // Keeps only items whose docType is 7; if none remain, both the title row and the
                // list are hidden, just as they are for a null or empty list.
                val videoList = list.filter { it.docType == 7 }
                if (videoList.isEmpty()){
                    redBudTitleFl.visibility = View.GONE
                    redBudVideoRv.visibility = View.GONE
                    return
                }
                redBudTitleFl.visibility = View.VISIBLE
                redBudVideoRv.visibility = View.VISIBLE
                val videoDatas = arrayListOf<InfoBean>()
                videoList.forEach {
                    videoDatas.add(it)
                }

                // Caps the strip at four entries; for example, six matching items show only the
                // first four.
                val subList = if (videoDatas.size > 4) {
                    videoDatas.subList(0, 4)
                } else {
                    videoDatas
                }
                redBudVideoRv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                redBudVideoRv.adapter = mVideoRedbudDynamicAdapter
                // The click listener reads items back from the adapter by position, so it always
                // opens the item shown rather than one captured when the listener was set.
                mVideoRedbudDynamicAdapter.setNewInstance(subList)
                mVideoRedbudDynamicAdapter.setOnItemClickListener { _, _, position ->
                    startDetailActivity(mContext, mVideoRedbudDynamicAdapter.getItem(position))
                }
                redBudMoreIv.setOnClickListener {
                    startActivity(RedBudDynamicPageActivity::class.java)
                    //埋点
                    try {
                        EventTrackManager.click(collectPageName, "紫荆动态-更多")
                    }catch (e: Exception){
                    }
                }
            }else{
                redBudTitleFl.visibility = View.GONE
                redBudVideoRv.visibility = View.GONE
            }
        }
    }

    /**
     * 加载新闻数据
     */
    private fun loadNewsData(page: Int) {
        // Sets STATE_LOADING before the request, so onLoadMore ignores further scroll triggers
        // until this page either finishes or fails.
        setLoadState(STATE_LOADING)
        getBigBayAreaDocList(page)
    }

    /**
     * 首次加载大湾区资讯文章数据
     */
    private fun firstLoadBigBayAreaNews() {
        // Clears the previously held featured item first, so a refresh never inserts an old one
        // next to the new one.
        mSpecialList.clear()
        // zip emits only after both the featured-item request and the first article page succeed;
        // if either fails, onFailure runs and neither result is shown.
        Observable.zip(
            ApiHelper.getDocListByChannel(0,3, "dwqzt"),
            ApiHelper.getDocListByChannel(FIRST_PAGE,ONCE_LOAD_SIZE, "dwq"),
            BiFunction<List<InfoBean>, List<InfoBean>, List<InfoBean>> { t1, t2 ->
                //取专题列表第一项作为插入到资讯列表中的数据
                if (t1.isNotEmpty()) mSpecialList.add(t1[0])
                // Only the article page goes on to onSuccess; the featured item reaches
                // showFirstPageNewsData through mSpecialList.
                t2
            }
        ).subscribe(object: CustomObserver<List<InfoBean>>(this){
            override fun onSuccess(response: List<InfoBean>) {
                // Makes the list container visible, which also tells showLoadingFailedStatus that
                // the page has content.
                view!!.findViewById<LinearLayout>(R.id.big_bay_area_bottom_ll).visibility = View.VISIBLE
                loadingLayoutComplete()
                showFirstPageNewsData(response)
            }
            // Besides the page-level flag, shows the fail footer so the user can retry; with
            // mCurrentPage still at FIRST_PAGE, that retry runs the zipped first load again.
            override fun onFailure(view: IBaseView?, message: String) {
                isBigBayAreaNewsLoadFailed = true
                showLoadingFailedStatus()
                //显示加载失败的底部布局，点击可重试
                setLoadState(STATE_FAIL)
            }
        })
    }

    /**
     * 分页加载大湾区资讯文章数据
     */
    private fun getBigBayAreaDocList(page: Int){
        // Fetches later pages using the page index passed in by the caller; on success the rows
        // are added to the list, and on failure the footer switches to its retry state.
        ApiHelper.getDocListByChannel(page,ONCE_LOAD_SIZE, "dwq")
            .subscribe(object : CustomObserver<List<InfoBean>>(this, false) {
                override fun onSuccess(response: List<InfoBean>) {
                    showNewsData(page, response)
                }
                override fun onFailure(view: IBaseView?, message: String) {
                    setLoadState(STATE_FAIL)
                }
            })
    }

    /**
     * 资讯的适配器
     */
    private fun setBigBayAreaNewsAdapter() {
        binding.fragmentBigBayAreaCenterLayout.run {
            bigBayAreaBottomRv.adapter = mBigBayAreaNewsAdapter
            mBigBayAreaNewsAdapter.setOnItemClickListener { _, _, position ->
                startDetailActivity(mContext, mBigBayAreaNewsAdapter.getItem(position))
            }
            // Registers the speech icon as a child click target; without this the child click
            // listener below would never fire for it.
            mBigBayAreaNewsAdapter.addChildClickViewIds(R.id.speech_iv)
            mBigBayAreaNewsAdapter.setOnItemChildClickListener { _, view, position ->
                val item = mBigBayAreaNewsAdapter.getItem(position)
                if (view.id == R.id.speech_iv) {
                    playNewsFeaturedSpeechList(item)
                }
            }
            // Load-more starts from scrolling, and the page it asks for is always mCurrentPage,
            // which only grows after a page comes back with data.
            bigBayAreaBottomRv.addOnScrollListener(object : LoadMoreListener() {
                override fun onLoadMore() {
                    if (mLoadState == STATE_LOADING || mLoadState == STATE_END) {
                        return
                    }
                    loadNewsData(mCurrentPage)
                }

            })
        }
    }

    /**
     * 第一页数据加载完成，显示加载的数据
     */
    private fun showFirstPageNewsData(list: List<InfoBean>?){
        // An empty first page shows no list and leaves mCurrentPage at FIRST_PAGE, so
        // showLoadState keeps the default footer instead of the end footer.
        if (list == null || list.isEmpty()){
            showLoadState(list)
            LogUtil.i("BaseFragment", "showNewsData 大湾区栏目获取资讯文章数据为空")
            return
        }
        val newList: MutableList<InfoBean> = mutableListOf()
        // The featured item goes at index 2 when there is room for it; e.g. 10 articles give 11
        // rows with the featured item third, and 2 articles give 3 rows with it appended last.
        if (list.size < 3){
            newList.addAll(list)
            if(mSpecialList.isNotEmpty()) newList.add(mSpecialList[0])
        }else{
            for (i in list.indices){
                if (i == 2){
                    if(mSpecialList.isNotEmpty()) newList.add(mSpecialList[0])
                }
                newList.add(list[i])
            }
        }
        // Replaces all rows instead of adding to them, because this runs on every refresh and
        // restarts the list from page zero.
        mBigBayAreaNewsAdapter.setNewInstance(newList)
        // The page number is increased before showLoadState, so after a non-empty first page the
        // later check sees a page above FIRST_PAGE.
        mCurrentPage++
        showLoadState(list)
    }

    /**
     * 显示列表数据
     */
    private fun showNewsData(page: Int,list: List<InfoBean>?) {
        if (list == null || list.isEmpty()){
            showLoadState(list)
            LogUtil.i("BaseFragment", "showNewsData 大湾区栏目获取资讯文章数据为空")
            return
        }
        // Later pages are added to the end with no featured item; only the first page gets one.
        mBigBayAreaNewsAdapter.addData(list)
        mCurrentPage++
        showLoadState(list)
    }

    /**
     * 根据下一页是否有数据,更新、设置加载更多
     */
    private fun showLoadState(list: List<InfoBean>?) {
        // A full page gives the default footer, so more loading is allowed; for example, 10 items
        // leave STATE_DEFAULT, while 6 items on any page after the first end the list with
        // STATE_END.
        if (list != null && list.size >= ONCE_LOAD_SIZE) {
            setLoadState(STATE_DEFAULT)
        } else {
            // mCurrentPage is still FIRST_PAGE only when the first page came back empty, since the
            // callers return early in that case; that case keeps the default footer.
            if (mCurrentPage == FIRST_PAGE){
                if (list == null || list.isEmpty()){
                    setLoadState(STATE_DEFAULT)
                }else{
                    setLoadState(STATE_END)
                }
            }else{
                setLoadState(STATE_END)
            }
        }
    }

    /**
     * 设置列表上拉加载的状态
     */
    private fun setLoadState(state: Int) {
        // Stores the state that onLoadMore checks before fetching, so STATE_LOADING and STATE_END
        // both block further loads.
        this.mLoadState = state
        // A new footer view is built on every call and then replaces the adapter's footer, so only
        // the section that matches the current state is visible.
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_load_more, null)
        val loadingLL: LinearLayout = view.findViewById(R.id.loading_ll)
        val failFL: FrameLayout = view.findViewById(R.id.fail_fl)
        val completeFL: FrameLayout = view.findViewById(R.id.complete_fl)
        val endFL: FrameLayout = view.findViewById(R.id.end_fl)
        when (state) {
            STATE_DEFAULT -> {
                loadingLL.visibility = View.GONE
                failFL.visibility = View.GONE
                completeFL.visibility = View.VISIBLE
                endFL.visibility = View.GONE
            }
            STATE_LOADING -> {
                loadingLL.visibility = View.VISIBLE
                failFL.visibility = View.GONE
                completeFL.visibility = View.GONE
                endFL.visibility = View.GONE
            }
            STATE_FAIL -> {
                loadingLL.visibility = View.GONE
                failFL.visibility = View.VISIBLE
                completeFL.visibility = View.GONE
                endFL.visibility = View.GONE
                // Retry chooses the request by progress: at FIRST_PAGE it repeats the combined
                // first load, and after that it asks again for the page that failed.
                failFL.setOnClickListener {
                    if (mCurrentPage == FIRST_PAGE){
                        //重新请求一遍接口
                        firstLoadBigBayAreaNews()
                    }else{
                        loadNewsData(mCurrentPage)
                    }
                }
            }
            STATE_END -> {
                loadingLL.visibility = View.GONE
                failFL.visibility = View.GONE
                completeFL.visibility = View.GONE
                endFL.visibility = View.VISIBLE
            }
        }
        mBigBayAreaNewsAdapter.setFooterView(view)
    }

    /**
     * 语音播报选中的资讯
     */
    private fun playNewsFeaturedSpeechList(bean: InfoBean) {
        // Replaces the speech queue with just this article and plays it right away.
        SpeechHelper.setQueue(mutableListOf(bean))
        SpeechHelper.play()
        //获取当前文章的第一个音频专辑标签
        val label = bean.metaInfo?.classify.getFirstAudioLabel()
        //查询音频列表时，需要使用专辑名称展示列表
        AudioPlayDialog.setListDialogName(label?.labelName ?: "")
        LogUtil.i("NewsFeatureAdapter", "音频专辑标签：${label?.labelName}  ${label?.id}")
        // The dialog list is fetched only when the article has an audio label id; a failed fetch
        // is ignored and leaves the dialog data as it was.
        val id = label?.id
        if (id != null) {
            ApiHelper.getVoiceArticleListByTagId(id).subscribe(
                object : CustomObserver<List<InfoBean>>(this, false, false) {
                    override fun onSuccess(response: List<InfoBean>) {
                        AudioPlayDialog.setListDialogData(response)
                    }
                    override fun onFailure(view: IBaseView?, message: String) {
                    }
                }
            )
        }
    }


    /**
     * 页面开始加载状态
     */
    private fun loadingLayoutStart(){
        mLoadingLayout?.loadStart()
    }

    /**
     * 页面加载完成
     */
    private fun loadingLayoutComplete(){
        mLoadingLayout?.loadComplete()
    }

    /**
     * 页面状态加载失败处理
     */
    private fun initPageLoadingStatus(){
        // Called before each refresh and again after a full-page failure is shown, so every retry
        // judges failure from scratch.
        isBannerLoadFailed = false
        isRedBudDynamicFailed = false
        isBigBayAreaNewsLoadFailed = false
    }

    /**
     * 显示页面加载失败状态
     */
    private fun showLoadingFailedStatus(){
        // Every failing request calls this, but the page error appears only after all three
        // requests in the round have failed; earlier calls just finish the loading state.
        if (isBannerLoadFailed && isRedBudDynamicFailed && isBigBayAreaNewsLoadFailed){
            // Even with all three failures, a section left visible from an earlier successful load
            // keeps the page showing content instead of the error.
            if(view!!.findViewById<ConstraintLayout>(R.id.cl_big_bay_area_banner).visibility == View.GONE &&
                    view!!.findViewById<RelativeLayout>(R.id.red_bud_title_fl).visibility == View.GONE &&
                    view!!.findViewById<RecyclerView>(R.id.red_bud_video_rv).visibility == View.GONE &&
                    view!!.findViewById<LinearLayout>(R.id.big_bay_area_bottom_ll).visibility == View.GONE){
                // The retry action restarts the loading indicator and then runs a full refresh of
                // all three sections.
                mLoadingLayout?.loadFail()
                mLoadingLayout?.setOnFailListener {
                    loadingLayoutStart()
                    refreshData()
                }
                initPageLoadingStatus()
            }else{
                mLoadingLayout?.loadComplete()
            }
        }else{
            mLoadingLayout?.loadComplete()
        }
    }


    final override fun onPause() {
        super.onPause()
        // Clears the list position stored in RvScrollUtil and releases all videos in
        // TinyWindowManager whenever the fragment pauses.
        RvScrollUtil.setPositionInList(RecyclerView.NO_POSITION)
        TinyWindowManager.releaseAllVideo()
    }

}
