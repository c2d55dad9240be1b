/*
 * Builds a home feed screen from a banner carousel, a vertical flash-news ticker, one live
 * broadcast card, several horizontal card rows and an endlessly scrolling news list, using ten
 * separate requests. refreshData first draws whatever FeatureCacheQueryManager returns for each
 * section and then fires that section's request. On success the request saves the fresh list
 * through FeatureCacheSaveManager and redraws the section through its init method, which hides the
 * section when the list is empty. The news list pages through one channel six items at a time,
 * with mCurrentPage, mLoadState and the footer kept in step by loadNewsData,
 * showFirstPageNewsData, showNewsData and setLoadState. getFilterNewsShowData splices items from
 * mFshlyList and mSpecialList into the list at fixed running positions. Event-bus observers keep
 * the live card's booking button in line with login and booking events.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zensanex.datacollect.model.bean.ClickEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.AudioFeatureAdapter
import com.taldaro.chinafundnews.adapter.ColumnFeaturedAdapter
import com.taldaro.chinafundnews.adapter.DepthFeatureAdapter
import com.taldaro.chinafundnews.adapter.HotTopicAdapter
import com.taldaro.chinafundnews.adapter.NewsFeatureAdapter
import com.taldaro.chinafundnews.adapter.VideoFeatureAdapter
import com.taldaro.chinafundnews.adapter.YingHuaPersonFeatureAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerFastNewsAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageResAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageTitleAdapterForAny
import com.taldaro.chinafundnews.databinding.FragmentFeaturedBinding
import com.taldaro.chinafundnews.entity.AdvBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.MainOutstandingPersonCache
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.AdvManager
import com.taldaro.chinafundnews.func.ChannelManager
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.operation.FeatureCacheQueryManager
import com.taldaro.chinafundnews.func.operation.FeatureCacheSaveManager
import com.taldaro.chinafundnews.model.LiveVideoOrderModel
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.ui.audio.AlbumDetailActivity
import com.taldaro.chinafundnews.ui.audio.AudioActivity
import com.taldaro.chinafundnews.ui.audio.AudioPlayDialog
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.ui.person.PersonColumnActivity
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.chinafundnews.ui.yinghuahui.ColumnFeaturedActivity
import com.taldaro.chinafundnews.ui.yinghuahui.ColumnListActivity
import com.taldaro.chinafundnews.ui.yinghuahui.TopicSquareActivity
import com.taldaro.chinafundnews.utils.CommonWebViewUtil
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.LiveStateUtil
import com.taldaro.chinafundnews.utils.LoadMoreListener
import com.taldaro.chinafundnews.utils.TimeUtil
import com.taldaro.chinafundnews.utils.getFirstAudioLabel
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NightModeConfig
import com.taldaro.common.utils.SectionRoundedCorners
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StringUtil
import com.taldaro.common.widget.Global
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

class FeaturedFragment : BaseFragment<FragmentFeaturedBinding>() {
    companion object {
        /**
         * Page index 0 marks the first page of the news list. loadNewsData and showNewsData treat
         * it specially: they rebuild the adapter instead of appending to it.
         */
        private const val FIRST_PAGE = 0

        /**
         * Load states for the news footer, stored in mLoadState by setLoadState. DEFAULT allows
         * more loads, and LOADING makes the scroll listeners ignore further load-more callbacks.
         * FAIL is set after a failed request, and END after a short page.
         */
        private const val STATE_DEFAULT = 0

        private const val STATE_LOADING = 1

        private const val STATE_FAIL = 2

        private const val STATE_END = 3

        /**
         * Page size for the later-page news request. It is also the threshold for deciding whether
         * a page was full: fewer than six raw items ends the list.
         */
        private const val ONCE_LOAD_SIZE = 6

        const val TAG = "FeaturedFragment"
        fun newInstance(): FeaturedFragment {
            return FeaturedFragment()
        }
    }

    /**
     * Index of the next news page to fetch. getFirstPageFansAndNews resets it to FIRST_PAGE, and
     * it goes up by one after each page is shown, so after the first page it is 1 and the next
     * scroll loads page 1.
     */
    private var mCurrentPage = 0

    /**
     * Holds the lead person article for the person section: its displayed title, the article, its
     * image URL and its related people. It is lateinit, so initListener must assign it before the
     * cache callback or initYinghua writes to it, or the access throws.
     */
    lateinit var yingHuaTopPerson: MainOutstandingPersonCache

    private val mDepthFeatureAdapter by lazy { DepthFeatureAdapter() }

    private val mColumnFeaturedAdapter by lazy { ColumnFeaturedAdapter() }

    private val mYingHuaPersonFeatureAdapter by lazy { YingHuaPersonFeatureAdapter() }

    private val mVideoFeatureAdapter by lazy { VideoFeatureAdapter() }

    private val mHotTopicAdapter by lazy { HotTopicAdapter() }

    private val mAudioFeatureAdapter by lazy { AudioFeatureAdapter(this) }

    /**
     * Current footer state. The load-more listeners request another page only when this is not
     * STATE_LOADING, so repeated scroll events do not start overlapping page requests.
     */
    private var mLoadState = STATE_DEFAULT

    /**
     * Last list given to initLiveBroadcast, kept so the login observer can redraw the live card
     * from the same data.
     */
    private var liveVideoOrderList: MutableList<InfoBean>? = null

    /**
     * mFshlyList takes every item of the fshly request and mSpecialList up to five zt items, both
     * filled by the first-page request. getFilterNewsShowData reads them on every later page, and
     * both are cleared whenever the first page is fetched again.
     */
    private val mFshlyList = mutableListOf<InfoBean>()
    private val mSpecialList = mutableListOf<InfoBean>()

    /**
     * Created eagerly with the fragment; backs the paged news list and is also read by
     * getFilterNewsShowData to count the items already shown.
     */
    internal val mNewsFeaturedAdapter = NewsFeatureAdapter(this)

    /**
     * Shared scroll listener for the news list. showFirstPageNewsData removes it and adds it back,
     * so it is registered only once however often the first page is redrawn.
     */
    private val mNewsLoadMoreListener = object : LoadMoreListener() {
        override fun onLoadMore() {
            if (mLoadState != STATE_LOADING) {
                loadNewsData(mCurrentPage)
            }
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("精选")
        // Gives every column card except the last a negative right offset of 12dp, which pulls the
        // following card 12dp over it. The last card keeps its normal edge so the row ends flush.
        binding.centerLayout.columnFeaturedRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                if (parent.getChildPosition(view) != mColumnFeaturedAdapter.data.size - 1) {
                    outRect.right = -SizeUtil.dp2pxInt(12f)
                }
            }
        })
        // Both event-bus observers are bound to this fragment as lifecycle owner and are
        // registered once here.
        setLoginSuccessOrFailedCall()
        processDocOrderMessage()
    }

    override fun initListener() {
        // Assigns the lateinit lead-person holder; anything that reads or writes yingHuaTopPerson
        // before this has run throws.
        yingHuaTopPerson = MainOutstandingPersonCache()
    }

    override fun initBaseView() {
        super.initBaseView()
        // A tap on the failure view retries from the token check, so a missing token is refreshed
        // before the sections are requested again.
        mLoadingLayout?.setOnFailListener {
            judgeTokenAndChannelId()
        }
    }

    override fun refreshData() {
        // Each judge call shows one section's cached data, if there is any, and then requests
        // fresh data for that section.
        performCacheData()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFeaturedBinding {
        return FragmentFeaturedBinding.inflate(inflater, container, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Setting isRefreshing lets finishState stop the pull-to-refresh indicator. Of the ten
        // requests only getBannerList calls finishState, so the indicator ends when the banner
        // request succeeds or fails.
        isRefreshing = true
        startRequestData()
        mLoadingDialog?.dismiss()
    }

    /**
     * 展示数据缓存
     */
    private fun performCacheData() {
        // All ten sections follow the same pattern. A non-empty cache is drawn at once and later
        // replaced by the network result; an empty cache leaves the section untouched until its
        // request returns.
        judgeBannerCacheData()
        judgeFastNewsCacheData()
        judgeLiveVideoCacheData()
        judgeDepthFeatureCacheData()
        judgeFirstYingHuaPersonCacheData()
        judgeVideoFeatureCacheData()
        judgeHotTopTitleCacheData()
        judgeAudioFeatureCacheData()
        judgeSpecialColumnCacheData()
        judgeFirstPageFansAndNewsCacheData()
    }

    private fun judgeBannerCacheData() {
        FeatureCacheQueryManager.getBannerList {
            if (it.isNotEmpty()) {
                LogUtil.d(TAG, "banner存在缓存：$it")
                initBanner(it.toMutableList())
                getBannerList()
            } else {
                LogUtil.d(TAG, "banner不存在缓存：$it")
                // Only the banner section starts the loading layout when it finds no cache.
                mLoadingLayout?.loadStart()
                getBannerList(true)
            }
        }
    }

    private fun judgeFastNewsCacheData() {
        FeatureCacheQueryManager.getFastNewsList {
            if (it.isNotEmpty()) {
                LogUtil.d(TAG, "快讯存在缓存：$it")
                initFastNews(it.toMutableList())
                getFastNews()
            } else {
                LogUtil.d(TAG, "快讯不存在缓存：$it")
                getFastNews()
            }
        }
    }

    private fun judgeLiveVideoCacheData() {
        FeatureCacheQueryManager.getLiveVideoList {
            if (it.isNotEmpty()) {
                LogUtil.d(TAG, "直播存在缓存：$it")
                initLiveBroadcast(it.toMutableList())
                getLiveVideo()
            } else {
                LogUtil.d(TAG, "直播不存在缓存：$it")
                getLiveVideo()
            }
        }
    }

    private fun judgeDepthFeatureCacheData() {
        FeatureCacheQueryManager.getDepthFeatureList {
            if (it.isNotEmpty()) {
                LogUtil.d(TAG, "深度精选存在缓存：$it")
                initDepth(it.toMutableList())
                getDepthFeature()
            } else {
                LogUtil.d(TAG, "深度精选不存在缓存：$it")
                getDepthFeature()
            }
        }
    }

    internal fun judgeOutstandingPersonCacheData() {
        FeatureCacheQueryManager.getOutstandingPersonList {
            if (it.isNotEmpty()) {
                LogUtil.d(TAG, "英华人物存在缓存：$it")
                initPersonLibrary(it.toMutableList())
                getOutStandingPerson()
            } else {
                LogUtil.d(TAG, "英华人物不存在缓存：$it")
                getOutStandingPerson()
            }
        }
    }

    private fun judgeVideoFeatureCacheData() {
        FeatureCacheQueryManager.getVideoFeatureList {
            if (it.isNotEmpty()) {
                LogUtil.d(TAG, "视频精选存在缓存：$it")
                initVideo(it.toMutableList())
                getVideFeature()
            } else {
                LogUtil.d(TAG, "视频精选不存在缓存：$it")
                getVideFeature()
            }
        }
    }

    private fun judgeHotTopTitleCacheData() {
        FeatureCacheQueryManager.getHotTopTitleList {
            if (it.isNotEmpty()) {
                LogUtil.d(TAG, "热门话题存在缓存：$it")
                initHotTopic(it.toMutableList())
                getHotTopTitle()
            } else {
                LogUtil.d(TAG, "热门话题不存在缓存：$it")
                getHotTopTitle()
            }
        }
    }

    private fun judgeAudioFeatureCacheData() {
        FeatureCacheQueryManager.getAudioFeatureList {
            if (it.isNotEmpty()) {
                LogUtil.d(TAG, "音频精选存在缓存：$it")
                initAudioFeature(it.toMutableList())
                getAudioFeature()
            } else {
                LogUtil.d(TAG, "音频精选不存在缓存：$it")
                getAudioFeature()
            }
        }
    }

    private fun judgeSpecialColumnCacheData() {
        FeatureCacheQueryManager.getSpecialColumnList {
            if (it.isNotEmpty()) {
                LogUtil.d(TAG, "专栏存在缓存：$it")
                initColumn(it.toMutableList())
                getSpecialColumnList()
            } else {
                LogUtil.d(TAG, "专栏不存在缓存：$it")
                getSpecialColumnList()
            }
        }
    }

    /**
     * The cached lead person is restored before the person-list cache is read, so the holder is
     * filled before the person row is redrawn. A null cache leaves the current holder as it is.
     */
    private fun judgeFirstYingHuaPersonCacheData() {
        FeatureCacheQueryManager.getFirstYingHuaPersonInfo { person ->
            person?.let { yingHuaTopPerson = it }
            judgeOutstandingPersonCacheData()
        }
    }

    private fun judgeFirstPageFansAndNewsCacheData() {
        FeatureCacheQueryManager.getFirstPageFansAndNewsList {
            if (it.isNotEmpty()) {
                LogUtil.d(TAG, "首页粉丝会/资讯存在缓存：$it")
                // Cached first-page items go through getFilterNewsShowData with page 0. Fshly and
                // special items are spliced in only if mFshlyList and mSpecialList already hold
                // items from an earlier load.
                showFirstPageNewsData(getFilterNewsShowData(0, it.toMutableList()))
                getFirstPageFansAndNews()
            } else {
                LogUtil.d(TAG, "首页粉丝会/资讯不存在缓存：$it")
                getFirstPageFansAndNews()
            }
        }
    }

    /**
     * Fires all ten section requests without reading the caches. They run independently, and each
     * one redraws only its own section.
     */
    internal fun startRequestData() {
        getBannerList()
        getFastNews()
        getLiveVideo()
        getDepthFeature()
        getOutStandingPerson()
        getVideFeature()
        getHotTopTitle()
        getAudioFeature()
        getSpecialColumnList()
        getFirstPageFansAndNews()
    }

    internal fun finishState() {
        // Work is posted to the UI thread. The loading dialog is dismissed, and the refresh
        // indicator is finished only if a pull-to-refresh set isRefreshing. The flag is cleared
        // whenever the refresh layout exists.
        Global.runOnUiThread {
            mLoadingDialog?.dismiss()
            if (null != mSmartRefreshLayout) {
                if (isRefreshing) {
                    mSmartRefreshLayout?.finishRefresh(true)
                }
                isRefreshing = false
            }
        }
    }

    private fun getBannerList(isFirstLoad: Boolean = false) {
        // Requests four banner items. On success they are saved as the new cache and redrawn;
        // success and failure both end the refresh state.
        ApiHelper.getDocListByChannel(0, 4, "jxtt").map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<InfoBean>>(this, false, false) {
                override fun onSuccess(response: MutableList<InfoBean>) {
                    FeatureCacheSaveManager.saveBannerList(response)
                    initBanner(response)
                    finishState()
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    finishState()
                }
            })
    }

    private fun getFastNews() {
        // Requests twenty items with content for the vertical ticker; a failure keeps whatever the
        // cache drew.
        ApiHelper.getDocListByChannelWithContent(0, 20, "flash").map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<InfoBean>>(this,false,false)  {
                override fun onSuccess(response: MutableList<InfoBean>) {
                    FeatureCacheSaveManager.saveFastNewsList(response)
                    initFastNews(response)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
    }

    private fun getLiveVideo() {
        // initLiveBroadcast shows only the first item, and one item is requested.
        ApiHelper.getDocListByChannelNotTimeSort(0, 1, "live").map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<InfoBean>>(this,false,false) {
                override fun onSuccess(response: MutableList<InfoBean>) {
                    FeatureCacheSaveManager.saveLiveVideoList(response)
                    initLiveBroadcast(response)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
    }

    private fun getDepthFeature() {
        ApiHelper.getDocListByChannel(0, 2, "sdtt").map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<InfoBean>>(this,false,false) {
                override fun onSuccess(response: MutableList<InfoBean>) {
                    FeatureCacheSaveManager.saveDepthFeatureList(response)
                    initDepth(response)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
    }

    private fun getOutStandingPerson() {
        // Zips the lead-article request with the six-person request, so nothing is drawn unless
        // both succeed. If either request fails, zip fails as a whole and onFailure leaves the
        // section as it was.
        Observable.zip(
            ApiHelper.getDocListByChannel(0, 1, "rwtt").map { it.toMutableList() },
            ApiHelper.getRecommendPersonsForSize(0, 6).map { it.toMutableList() },
            BiFunction { t1: MutableList<InfoBean>, t2: MutableList<PersonBean> ->
                initYinghua(t1)
                // The whole person section is hidden only when both lists are empty. A lead
                // article without people, or people without a lead article, keeps the section
                // visible. The person list is then passed on to onSuccess.
                if (t1.isEmpty() && t2.isEmpty()) {
                    binding.centerLayout.yinghuaTitleFl.visibility = View.GONE
                    binding.centerLayout.yinghuaView.visibility = View.GONE
                } else {
                    binding.centerLayout.yinghuaTitleFl.visibility = View.VISIBLE
                    binding.centerLayout.yinghuaView.visibility = View.VISIBLE
                }
                t2
            })
            .subscribe(object : CustomObserver<MutableList<PersonBean>>(this,false,false) {
                override fun onSuccess(response: MutableList<PersonBean>) {
                    FeatureCacheSaveManager.saveOutstandingPersonList(response)
                    initPersonLibrary(response)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
    }

    private fun getVideFeature() {
        ApiHelper.getDocListByChannelNotTimeSort(0, 4, "video").map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<InfoBean>>(this,false,false) {
                override fun onSuccess(response: MutableList<InfoBean>) {
                    FeatureCacheSaveManager.saveVideoFeatureList(response)
                    initVideo(response)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
    }

    private fun getHotTopTitle() {
        ApiHelper.getDocListByChannel(0, 3, "htgc").map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<InfoBean>>(this,false,false) {
                override fun onSuccess(response: MutableList<InfoBean>) {
                    FeatureCacheSaveManager.saveHotTopTitleList(response)
                    initHotTopic(response)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
    }

    private fun getAudioFeature() {
        // Fetches up to 500 tags and keeps, in order, only those whose metaInfo.isTop is 1,
        // stopping at six. A tag with null metaInfo is skipped. For example, if only the 2nd, 5th
        // and 9th tags are top tags, the row shows those three.
        ApiHelper.getgetAllAudioTags(0, 500).map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<TagsBean>>(this,false,false) {
                override fun onSuccess(response: MutableList<TagsBean>) {
                    val list: MutableList<TagsBean> = mutableListOf()
                    for (tagsBean in response) {
                        if (tagsBean.metaInfo?.isTop == 1) {
                            list.add(tagsBean)
                        }
                        if (list.size >= 6) {
                            break
                        }
                    }
                    FeatureCacheSaveManager.saveAudioFeatureList(list)
                    initAudioFeature(list)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
    }

    private fun getSpecialColumnList() {
        ApiHelper.getDocListByChannel(0, 4, "zljx").map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<InfoBean>>(this,false,false) {
                override fun onSuccess(response: MutableList<InfoBean>) {
                    FeatureCacheSaveManager.saveSpecialColumnList(response)
                    initColumn(response)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
    }

    /**
     * Resets paging and both splice lists before the request, so items from an earlier load are
     * not spliced into the new first page.
     */
    private fun getFirstPageFansAndNews() {
        mCurrentPage = FIRST_PAGE
        mFshlyList.clear()
        mSpecialList.clear()
        // The three requests are combined so that the splice lists are filled before the main list
        // reaches onSuccess. Only the jx list is passed on to the observer.
        Observable.zip(
            ApiHelper.getDocListByChannel(0, 1, "fshly").map { it.toMutableList() },
            ApiHelper.getDocListByChannel(0, 20, "zt").map { it.toMutableList() },
            ApiHelper.getDocListByChannel(0, 6, "jx").map { it.toMutableList() }, { t1: MutableList<InfoBean>, t2: MutableList<InfoBean>, t3 ->
                mFshlyList.addAll(t1)
                // Keeps at most five zt items and skips any whose docOrderPri is 1. A null
                // metaInfo counts as not 1, so that item is kept. Once five are held, every
                // remaining item is skipped.
                t2.forEach { infoBean ->
                    if (mSpecialList.size >= 5) {
                        return@forEach
                    }
                    if (infoBean.metaInfo?.docOrderPri != 1) {
                        mSpecialList.add(infoBean)
                    }
                }
                t3
            })
            .subscribe(object : CustomObserver<MutableList<InfoBean>>(this,false,false)  {
                override fun onSuccess(response: MutableList<InfoBean>) {
                    // Filtered with page 0, so earlier adapter data is ignored and splicing counts
                    // positions from zero.
                    val list = getFilterNewsShowData(FIRST_PAGE, response)
                    FeatureCacheSaveManager.saveFirstPageFansAndNewsList(list)
                    showFirstPageNewsData(list)
                    // showFirstPageNewsData sets END when fewer than six items are shown. A full
                    // raw response of six puts the state back to DEFAULT, so filtering that
                    // shrinks the shown list does not stop further loading.
                    if (response.size >= ONCE_LOAD_SIZE) setLoadState(STATE_DEFAULT)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    setLoadState(STATE_FAIL)
                }
            })
    }

    private fun getBottomFastNews(page: Int) {
        // Requests a later page of the jx channel. showNewsData receives both the raw response and
        // its filtered form, and uses the raw size to decide whether the list has ended.
        ApiHelper.getDocListByChannel(page, ONCE_LOAD_SIZE, "jx").map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<InfoBean>>(this, false, false) {
                override fun onSuccess(response: MutableList<InfoBean>) {
                    showNewsData(page, response, getFilterNewsShowData(page, response))
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    setLoadState(STATE_FAIL)
                }
            })
    }

    /**
     * banner
     */
     internal fun initBanner(response: MutableList<InfoBean>) {
        // Articles and at most one ad share a single list of Any, so the adapter and the click
        // handler must tell the two types apart.
        val bannerData = mutableListOf<Any>()
        bannerData.addAll(response)
        val featuredBannerAdv = AdvManager.featuredBannerAdv
        featuredBannerAdv?.let { advBean ->
            if (advBean.listPosition >= 0 && advBean.listPosition < bannerData.size) {
                bannerData.add(advBean.listPosition, advBean)
            } else {
                bannerData.add(advBean)
            }
        }
        val layoutBannerHeaderTopBinding = binding.topLayout
        // When there are no articles and no ad, a single rounded placeholder image is shown, with
        // no indicator count, loop time or click handler.
        if (bannerData.isNotEmpty()) {
            //初始化banner指示器
            layoutBannerHeaderTopBinding.indicatorLayout.setIndicatorCount(bannerData.size)
            layoutBannerHeaderTopBinding.topBanner.addBannerLifecycleObserver(this)
                .setLoopTime(6 * 1000L)
                .setAdapter(BannerImageTitleAdapterForAny(bannerData))
                .setBannerGalleryEffect(7, 8, 0.92f)
                .setOnBannerListener(object : OnBannerListener<Any> {
                    // Articles open their detail screen and ads open a web view. The tracked click
                    // records the slide position and a title, which stays empty when the item is
                    // neither type or reading its title throws. Tracking exceptions are caught, so
                    // they never escape the click handler.
                    override fun OnBannerClick(o: Any?, position: Int) {
                        var listTitle = ""
                        if (o is InfoBean) {
                            startDetailActivity(mContext, o)
                            try {
                                listTitle = o.metaInfo?.listTitle.toString()
                            } catch (e: Exception) {

                            }
                        } else if (o is AdvBean) {
                            try {
                                listTitle = o.title.toString()
                            } catch (e: Exception) {

                            }
                            CommonWebViewUtil.start(mContext, o, 130)
                        }
                        try {
                            EventTrackManager.click(ClickEvent(collectPageName, "首页banner", null, null, null, null, position, null, listTitle))
                        } catch (e: Exception) {
                        }
                    }
                }).addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        // Keeps the separate indicator view on the same page as the carousel.
                        layoutBannerHeaderTopBinding.indicatorLayout.setCurrentPosition(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
        } else {
            layoutBannerHeaderTopBinding.topBanner.addBannerLifecycleObserver(this)
                .setAdapter(
                    BannerImageResAdapter(
                        mutableListOf(R.drawable.ic_place_holder),
                        RoundedCorners(SizeUtil.dp2px(10f).toInt())
                    )
                )
                .setBannerGalleryEffect(7, 8, 0.92f)
        }
    }

    /**
     * 快讯
     */
    private fun initFastNews(list: MutableList<InfoBean>?) {
        val layoutBannerHeaderTopBinding = binding.topLayout
        // A null or empty list hides the whole ticker row.
        if (list.isNullOrEmpty()) {
            layoutBannerHeaderTopBinding.fastnewsLl.visibility = View.GONE
        } else {
            layoutBannerHeaderTopBinding.fastnewsBroadcastIv.setOnClickListener {
                switchRecommend("快讯")
            }
            // In dark mode the divider image is made invisible, so it keeps its space in the
            // layout.
            layoutBannerHeaderTopBinding.fastnewsDividerIv.visibility = if (NightModeConfig.isDark()) View.INVISIBLE else View.VISIBLE
            layoutBannerHeaderTopBinding.fastnewsLl.visibility = View.VISIBLE
            layoutBannerHeaderTopBinding.fastnewsBanner.addBannerLifecycleObserver(this)
                .setLoopTime(6 * 1000L)
                .setAdapter(BannerFastNewsAdapter(list)).setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            layoutBannerHeaderTopBinding.fastnewsBanner.setOnBannerListener(object : OnBannerListener<Any> {
                override fun OnBannerClick(data: Any?, position: Int) {
                    // The position indexes the list captured here, so each click maps to an item
                    // of the list this ticker was built with.
                    ArticleDetailActivity.start(mContext, list[position])
                }
            })
        }
    }

    /**
     * 直播
     */
    private fun initLiveBroadcast(list: MutableList<InfoBean>?) {
        // Stored before drawing so that a later login event can redraw the card from the same
        // list.
        liveVideoOrderList = list
        val layoutBannerHeaderTopBinding = binding.topLayout
        if (list.isNullOrEmpty()) {
            layoutBannerHeaderTopBinding.liveBroadcastFl.visibility = View.GONE
            layoutBannerHeaderTopBinding.liveBroadcastView.visibility = View.GONE
        } else {
            layoutBannerHeaderTopBinding.liveBroadcastFl.visibility = View.VISIBLE
            layoutBannerHeaderTopBinding.liveBroadcastView.visibility = View.VISIBLE
            val infoBean = list[0]
            // When logged in, the key for the booking check is the user name followed directly by
            // the document id; for example, user name "u1" and docId "42" give "u142". Logged-out
            // users get an empty string.
            val userId = if (UserDataManager.getInstance().isLogined()) UserDataManager.getInstance().userName + infoBean.docId else ""
            // The button is enabled first; the state branches below may then disable it again.
            liveOperateTvCanClick()
            //设置直播时间
            layoutBannerHeaderTopBinding.liveDateTv.text =
                "直播时间 ${DateUtil.getDateTime(infoBean.metaInfo?.liveDoc?.startTime ?: "", "MM月dd日")}"
            // The hour goes into liveMinuteTv and the minute into liveSecondTv. A missing start
            // time is passed to DateUtil as an empty string.
            layoutBannerHeaderTopBinding.liveMinuteTv.text = DateUtil.getDateTime(infoBean.metaInfo?.liveDoc?.startTime ?: "", "HH")
            layoutBannerHeaderTopBinding.liveSecondTv.text = DateUtil.getDateTime(infoBean.metaInfo?.liveDoc?.startTime ?: "", "mm")
            layoutBannerHeaderTopBinding.liveBroadcastIv.showThumbnail(infoBean, RoundedCorners(SizeUtil.dp2pxInt(9f)), -1)
            layoutBannerHeaderTopBinding.liveTitleTv.showVideoTitle(infoBean.getTitle(), 0, 18f)
            layoutBannerHeaderTopBinding
                .liveBroadcastIv
                .setOnClickListener {
                    startDetailActivity(mContext, infoBean)
                }
            // State 2 shows the playing view with an invite button that opens the detail screen.
            // State 1 shows the preview view and hands the button to the booking check, and states
            // 3 and 4 hide the card. Any other value leaves the card visible with only the shared
            // fields set.
            when (LiveStateUtil.getLiveState(infoBean)) {
                2 -> {
                    layoutBannerHeaderTopBinding.livePreviewIv.visibility = View.GONE
                    layoutBannerHeaderTopBinding.liveIngIv.visibility = View.VISIBLE
                    layoutBannerHeaderTopBinding.liveStateIv2.setImageResource(R.drawable.ic_live_state_ing)
                    layoutBannerHeaderTopBinding.livePlayIv.visibility = View.VISIBLE
                    layoutBannerHeaderTopBinding.liveOperateTv.text = "邀请好友"
                    layoutBannerHeaderTopBinding.liveOperateTv.background =
                        resources.getDrawable(R.drawable.shape_gradient_invite_friend_btn_bg)
                    layoutBannerHeaderTopBinding.liveOperateTv
                        .setOnClickListener {
                            startDetailActivity(mContext, infoBean)
                        }
                }
                1 -> {
                    // The button stays disabled after this. Only setLiveOperateTvtActive, reached
                    // through the booking observer, or a later call to this method makes it
                    // tappable again.
                    setLiveVideoBtnStatus(userId)
                    layoutBannerHeaderTopBinding.livePreviewIv.visibility = View.VISIBLE
                    layoutBannerHeaderTopBinding.liveIngIv.visibility = View.GONE
                    layoutBannerHeaderTopBinding.liveStateIv2.setImageResource(R.drawable.ic_live_state_not_begin)
                    layoutBannerHeaderTopBinding.livePlayIv.visibility = View.GONE
                    layoutBannerHeaderTopBinding.liveOperateTv
                        .setOnClickListener {
                            startDetailActivity(mContext, infoBean)
                        }
                }
                3, 4 -> {
                    layoutBannerHeaderTopBinding.liveBroadcastFl.visibility = View.GONE
                    layoutBannerHeaderTopBinding.liveBroadcastView.visibility = View.GONE
                }
            }
        }
    }


    /**
     * 监听预约或取消预约操作：是否为预约已结束事件
     */
    private fun processDocOrderMessage() {
        // A true event while logged in shows "已预约" and keeps the button disabled. A false event,
        // or any event while logged out, restores "预约" and enables the button again.
        LiveEventBus.get("PROCESS_DOC_IS_ORDER", Boolean::class.java)
            .observe(this) {
                if (UserDataManager.getInstance().isLogined()) {
                    if (it) {
                        setLiveOperateTvNotActive()
                    } else {
                        setLiveOperateTvtActive()
                    }
                } else {
                    setLiveOperateTvtActive()
                }
            }
    }

    private fun setLiveVideoBtnStatus(userId: String) {
        // Disables the button before LiveVideoOrderModel is asked about the booking state for this
        // key.
        liveOperateTvNotClick()
        LiveVideoOrderModel.judgeLiveOrderBtnStatus(userId)
    }

    internal fun setLiveOperateTvNotActive() {
        // Shows the booked label and background and leaves the button disabled.
        binding.topLayout.liveOperateTv.text = "已预约"
        binding.topLayout.liveOperateTv.background =
            resources.getDrawable(R.drawable.shape_live_oeder_has_click, null)
        liveOperateTvNotClick()
    }

    private fun liveOperateTvNotClick() {
        // isEnabled and isClickable are always set together by these helpers, so the two flags
        // never disagree.
        binding.topLayout.liveOperateTv.isEnabled = false
        binding.topLayout.liveOperateTv.isClickable = false
    }

    private fun liveOperateTvCanClick() {
        binding.topLayout.liveOperateTv.isEnabled = true
        binding.topLayout.liveOperateTv.isClickable = true
    }

    private fun setLiveOperateTvtActive() {
        binding.topLayout.liveOperateTv.text = "预约"
        binding.topLayout.liveOperateTv.background =
            resources.getDrawable(R.drawable.shape_gradient_invite_friend_btn_bg, null)
        binding.topLayout.liveOperateTv.isEnabled = true
        binding.topLayout.liveOperateTv.isClickable = true
    }

    /**
     * 监听登录状态
     */
    private fun setLoginSuccessOrFailedCall() {
        LiveEventBus.get("LOGIN_SUCCESS_OR_FAILED_KEY", String::class.java)
            .observe(this) {
                //只有有直播时调用需要初始化直播信息
                val liveVideoOrderList = this.liveVideoOrderList
                if (liveVideoOrderList.isNullOrEmpty()) {
                    return@observe
                } else {
                    initLiveBroadcast(liveVideoOrderList)
                }
            }
    }

    /**
     * 深度精选
     */
    private fun initDepth(list: MutableList<InfoBean>?) {
        // Each call replaces the list with setNewInstance and registers the click listeners again,
        // replacing the earlier ones.
        val layoutBinding = binding.topLayout
        if (list.isNullOrEmpty()) {
            layoutBinding.depthTitleFl.visibility = View.GONE
            layoutBinding.depthFeaturedRv.visibility = View.GONE
        } else {
            layoutBinding.depthTitleFl.visibility = View.VISIBLE
            layoutBinding.depthFeaturedRv.visibility = View.VISIBLE
            layoutBinding.depthFeaturedRv.adapter = mDepthFeatureAdapter
            mDepthFeatureAdapter.setNewInstance(list)
            // Clicks read the item from the adapter at tap time, so they follow the most recent
            // list.
            mDepthFeatureAdapter.setOnItemClickListener { adapter, view, position ->
                startDetailActivity(mContext, mDepthFeatureAdapter.getItem(position))
            }
            layoutBinding.depthMoreIv.setOnClickListener {
                switchRecommend("深度")
                try {
                    EventTrackManager.click(collectPageName, "深度精选-更多")
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * 精选专栏
     */
    private fun initColumn(list: MutableList<InfoBean>?) {
        val layoutBinding = binding.centerLayout
        if (list.isNullOrEmpty()) {
            layoutBinding.columnTitleFl.visibility = View.GONE
            layoutBinding.columnFeaturedRv.visibility = View.GONE
        } else {
            layoutBinding.columnTitleFl.visibility = View.VISIBLE
            layoutBinding.columnFeaturedRv.visibility = View.VISIBLE
            // The layout manager is recreated on every call, while the item decoration added in
            // handleView stays attached to the RecyclerView.
            layoutBinding.columnFeaturedRv.layoutManager =
                LinearLayoutManager(
                    mContext,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            layoutBinding.columnFeaturedRv.adapter = mColumnFeaturedAdapter
            mColumnFeaturedAdapter.setNewInstance(list)
            mColumnFeaturedAdapter.setOnItemClickListener { adapter, view, position ->
                ColumnListActivity.start(mContext, mColumnFeaturedAdapter.getItem(position).docId!!)
            }
            layoutBinding.columnMoreIv.setOnClickListener {
                startActivity(ColumnFeaturedActivity::class.java)
                try {
                    EventTrackManager.click(collectPageName, "专栏-更多")
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * 英华人物
     */
    private fun initYinghua(list: MutableList<InfoBean>?) {
        // An empty list hides the lead article and its manager labels but not the section title.
        // getOutStandingPerson sets the title's visibility separately.
        val layoutBinding = binding.centerLayout
        if (list.isNullOrEmpty()) {
            layoutBinding.yinghuaContentFl.visibility = View.GONE
            layoutBinding.featureLabelTvManagerName.visibility = View.GONE
            layoutBinding.featureLabelTvManagerPosition.visibility = View.GONE
        } else {
            layoutBinding.yinghuaContentFl.visibility = View.VISIBLE
            layoutBinding.yinghuaLibraryIv.visibility = View.GONE

            // Dark mode uses a solid rounded background with 16dp margins on all sides and no
            // padding. Light mode uses a shadow image with only a 16dp top margin, and moves the
            // side and bottom spacing into padding.
            if (NightModeConfig.isDark()) {
                layoutBinding.yinghuaContentFl.background = resources.getDrawable(R.drawable.shape_corners_9_solid_2c2722)
                val margin = SizeUtil.dp2pxInt(16f)
                LayoutParamsUtil.setMargin(layoutBinding.yinghuaContentFl, margin, margin, margin, margin)
                LayoutParamsUtil.setPadding(layoutBinding.yinghuaContentFl, 0, 0, 0, 0)
            } else {
                layoutBinding.yinghuaContentFl.setBackgroundResource(R.drawable.ic_shadow_bg)
                val margin = SizeUtil.dp2pxInt(16f)
                LayoutParamsUtil.setMargin(layoutBinding.yinghuaContentFl, 0, margin, 0, 0)
                LayoutParamsUtil.setPadding(layoutBinding.yinghuaContentFl, margin, 0, margin, margin)
            }
            val infoBean = list[0]
            val originalText = infoBean.getTitle()
            // Everything up to and including the first full-width colon gets the accent colour and
            // 16.5dp size. For example, "ABC：DEF" gets the span over "ABC：", indexes 0 to 4.
            if (originalText.contains("：")) {
                layoutBinding.yinghuaTitleTv.text = StringUtil.createTextSpan(
                    originalText, 0, originalText.indexOf("：") + 1,
                    resources.getColor(R.color.c_000000_E7C397), SizeUtil.dp2pxInt(16.5f), 1
                )
            } else {
                layoutBinding.yinghuaTitleTv.text = originalText
            }
            // The holder stores the displayed text; toString drops any span styling.
            yingHuaTopPerson.title = layoutBinding.yinghuaTitleTv.text.toString()
            yingHuaTopPerson.infoBean = list[0]

            layoutBinding.yinghuaLibraryIv.visibility =
                View.GONE

            layoutBinding.featureLabelTvManagerName.visibility = View.GONE
            layoutBinding.featureLabelTvManagerPosition.visibility = View.GONE

            layoutBinding.yinghuaContentIv.showThumbnail(
                infoBean,
                SectionRoundedCorners(
                    SizeUtil.dp2px(9f),
                    SizeUtil.dp2px(9f)
                )
            )
            yingHuaTopPerson.url = infoBean.getImageUrl()
            // Related people are fetched separately and stored only in the holder. A null docId is
            // sent as an empty string.
            ApiHelper.getArticlePersons(infoBean.docId ?: "").map { it.toMutableList() }
                .subscribe(object : CustomObserver<MutableList<PersonBean>>(this, false, false, false) {
                    override fun onSuccess(response: MutableList<PersonBean>) {
                        yingHuaTopPerson.personList = response
                    }

                    override fun onFailure(view: IBaseView?, message: String) {
                    }
                })
            layoutBinding.yinghuaMoreIv.setOnClickListener {
                // Posts position 2 on the SWITCH_MAIN key so that its observer can switch tabs.
                switchChannel("SWITCH_MAIN", 2)
                try {
                    EventTrackManager.click(collectPageName, "英华人物-更多")
                } catch (e: Exception) {

                }
            }
            layoutBinding.yinghuaContentIv.setOnClickListener {
                startDetailActivity(mContext, infoBean)
            }
            layoutBinding.yinghuaTitleTv.setOnClickListener {
                startDetailActivity(mContext, infoBean)
            }
        }
    }

    private fun initPersonLibrary(result: MutableList<PersonBean>?) {
        val layoutBinding = binding.centerLayout
        if (result.isNullOrEmpty()) {
            layoutBinding.yinghuaRv.visibility = View.GONE
        } else {
            layoutBinding.yinghuaRv.visibility = View.VISIBLE
            layoutBinding.yinghuaRv.adapter = mYingHuaPersonFeatureAdapter
            layoutBinding.yinghuaRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            //TODO 是否通用适配器
            mYingHuaPersonFeatureAdapter.setNewInstance(result)
            // Taps on either of two child views of a person card open that person's label screen
            // by personalCode. The two ids come from two different R classes, and the when below
            // matches both.
            mYingHuaPersonFeatureAdapter.addChildClickViewIds(
                com.taldaro.fundnews.R.id.library_iv, R.id.head_iv
            )
            mYingHuaPersonFeatureAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    com.taldaro.fundnews.R.id.library_iv, R.id.head_iv -> {
                        PersonLabelActivity.start(mContext, mYingHuaPersonFeatureAdapter.getItem(position).personalCode)
                    }
                }
            }
        }
    }

    /**
     * 视频精选
     */
    private fun initVideo(list: MutableList<InfoBean>?) {
        val layoutBinding = binding.centerLayout
        if (list.isNullOrEmpty()) {
            layoutBinding.videoTitleFl.visibility = View.GONE
            layoutBinding.videoFeatureRv.visibility = View.GONE
        } else {
            layoutBinding.videoTitleFl.visibility = View.VISIBLE
            layoutBinding.videoFeatureRv.visibility = View.VISIBLE
            layoutBinding.videoFeatureRv.layoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            layoutBinding.videoFeatureRv.adapter = mVideoFeatureAdapter
            mVideoFeatureAdapter.setNewInstance(list)
            mVideoFeatureAdapter.setOnItemClickListener { adapter, view, position ->
                startDetailActivity(mContext, mVideoFeatureAdapter.getItem(position))
            }
            layoutBinding.videoMoreIv.setOnClickListener {
                switchChannel("SWITCH_MAIN", 1)
                try {
                    EventTrackManager.click(collectPageName, "视频精选-更多")
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * 热门话题
     */
    private fun initHotTopic(list: MutableList<InfoBean>?) {
        val layoutBinding = binding.centerLayout
        if (list.isNullOrEmpty()) {
            layoutBinding.topicTitleFl.visibility = View.GONE
            layoutBinding.topicRv.visibility = View.GONE
            layoutBinding.topicView.visibility = View.GONE
        } else {
            layoutBinding.topicTitleFl.visibility = View.VISIBLE
            layoutBinding.topicRv.visibility = View.VISIBLE
            layoutBinding.topicView.visibility = View.VISIBLE
            layoutBinding.topicRv.layoutManager =
                LinearLayoutManager(
                    mContext,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            layoutBinding.topicRv.adapter = mHotTopicAdapter
            mHotTopicAdapter.setNewInstance(list)
            mHotTopicAdapter.setOnItemClickListener { adapter, view, position ->
                startDetailActivity(mContext, mHotTopicAdapter.getItem(position))
            }
            layoutBinding.topicMoreIv.setOnClickListener {
                startActivity(TopicSquareActivity::class.java)
                try {
                    EventTrackManager.click(collectPageName, "热门话题-更多")
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * 音频精选
     */
    private fun initAudioFeature(list: MutableList<TagsBean>?) {
        val layoutBinding = binding.centerLayout
        if (list.isNullOrEmpty()) {
            layoutBinding.audioTitleFl.visibility = View.GONE
            layoutBinding.audioRv.visibility = View.GONE
            layoutBinding.audioView.visibility = View.GONE
        } else {
            layoutBinding.audioTitleFl.visibility = View.VISIBLE
            layoutBinding.audioRv.visibility = View.VISIBLE
            layoutBinding.audioView.visibility = View.VISIBLE
            layoutBinding.audioRv.layoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            layoutBinding.audioRv.adapter = mAudioFeatureAdapter
            mAudioFeatureAdapter.setNewInstance(list)
            mAudioFeatureAdapter.setOnItemClickListener { adapter, view, position ->
                AlbumDetailActivity.start(mContext, mAudioFeatureAdapter.getItem(position))
            }
            layoutBinding.audioMoreIv.setOnClickListener {
                startActivity(AudioActivity::class.java)
                try {
                    EventTrackManager.click(collectPageName, "音频精选-更多")
                } catch (e: Exception) {

                }
            }
        }
    }


    private fun loadNewsData(page: Int) {
        // The list is marked as loading before either request, so scroll callbacks are ignored
        // until a response sets another state. The branch depends on mCurrentPage, not on page:
        // page 0 reloads the first page with its splice lists, and any other page loads plain
        // items.
        setLoadState(STATE_LOADING)
        if (mCurrentPage == FIRST_PAGE) getFirstPageFansAndNews() else getBottomFastNews(page)
    }

    private fun showFirstPageNewsData(result: MutableList<InfoBean>?) {
        //去除发布时间超过一个月的粉丝会文章
        try {
            // Only the first item from the fshly channel is checked. If its publish time is more
            // than a month old it is removed. Any exception is logged, and the list is then shown
            // as it is.
            val chnlId = ChannelManager.getChannelId("fshly")
            val fshlyDocIdList = result?.filter { chnlId == it.chnlId }
            if (!fshlyDocIdList.isNullOrEmpty() && TimeUtil.judgeTimeMoreThanOneMonth(
                    fshlyDocIdList[0].docPubTime
                )
            ) {
                result?.remove(fshlyDocIdList[0])
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "显示首页新闻资讯消息异常" + e.message)
        }

        // A null list is shown as empty.
        val showResult = result ?: mutableListOf()
        val layoutBinding = binding.centerLayout
        // The adapter and all of its listeners are bound again on every first-page draw. The ids
        // registered for child clicks are the same ones the when below handles.
        layoutBinding.newsFeaturedRv.adapter = mNewsFeaturedAdapter
        mNewsFeaturedAdapter.setOnItemClickListener { _, _, position ->
            startDetailActivity(mContext, mNewsFeaturedAdapter.getItem(position))
        }
        mNewsFeaturedAdapter.addChildClickViewIds(
            R.id.speech_iv, R.id.fan_more_iv, R.id.fan_content_fl
        )
        mNewsFeaturedAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Tapping the fshly card body opens the article by docId, or by an empty string
                // when docId is missing.
                R.id.fan_content_fl -> {
                    val infoBean = mNewsFeaturedAdapter.getItem(position)
                    ArticleDetailActivity.start(
                        mContext,
                        infoBean.docId ?: ""
                    )
                }

                // The card's more button opens the fshly column list and logs the tap; tracking
                // exceptions are caught.
                R.id.fan_more_iv -> {
                    PersonColumnActivity.start(mContext, "fshly")
                    try {
                        EventTrackManager.click(
                            collectPageName,
                            "粉丝会路演-更多"
                        )
                    } catch (e: Exception) {

                    }
                }

                // The speech icon plays only this article through playNewsFeaturedSpeechList.
                R.id.speech_iv -> {
                    val infoBean = mNewsFeaturedAdapter.getItem(position)
                    playNewsFeaturedSpeechList(infoBean)
                }
            }
        }
        // Removing the listener before adding it keeps exactly one copy of the shared listener on
        // the list.
        layoutBinding.newsFeaturedRv.removeOnScrollListener(mNewsLoadMoreListener)
        layoutBinding.newsFeaturedRv.addOnScrollListener(mNewsLoadMoreListener)
        mNewsFeaturedAdapter.setNewInstance(showResult)
        // Moves on to page 1, so the next load-more calls getBottomFastNews with page 1.
        mCurrentPage++
        if (showResult.size < ONCE_LOAD_SIZE) setLoadState(
            STATE_END
        ) else setLoadState(STATE_DEFAULT)
    }

    /**
     * Page 0 rebinds the adapter and replaces its data with result; any other page appends
     * loadResult. The end test uses sourceList, the unfiltered response, so filtering and splicing
     * do not change it. An empty first page stays in DEFAULT; otherwise a page-2 response of four
     * items sets END and one of six sets DEFAULT.
     */
    internal fun showNewsData(page: Int, sourceList: MutableList<InfoBean>?, result: MutableList<InfoBean>?) {
        val loadResult = result ?: mutableListOf()
        val layoutBinding = binding.centerLayout
        if (page == FIRST_PAGE) {
            layoutBinding.newsFeaturedRv.adapter = mNewsFeaturedAdapter
            mNewsFeaturedAdapter.setOnItemClickListener { _, _, position ->
                startDetailActivity(mContext, mNewsFeaturedAdapter.getItem(position))
            }
            mNewsFeaturedAdapter.addChildClickViewIds(
                R.id.speech_iv, R.id.fan_more_iv, R.id.fan_content_fl
            )
            mNewsFeaturedAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.fan_content_fl -> {
                        val infoBean = mNewsFeaturedAdapter.getItem(position)
                        ArticleDetailActivity.start(
                            mContext,
                            infoBean.docId ?: ""
                        )


                    }

                    R.id.fan_more_iv -> {
                        PersonColumnActivity.start(mContext, "fshly")
                    }

                    R.id.speech_iv -> {
                        val infoBean = mNewsFeaturedAdapter.getItem(position)
                        playNewsFeaturedSpeechList(infoBean)
                    }
                }
            }
            layoutBinding.newsFeaturedRv.addOnScrollListener(object : LoadMoreListener() {
                override fun onLoadMore() {
                    if (mLoadState != STATE_LOADING) {
                        loadNewsData(mCurrentPage)
                    }
                }
            })
            mNewsFeaturedAdapter.setNewInstance(result)
        } else {
            mNewsFeaturedAdapter.addData(loadResult)
        }
        // Advanced once for each shown page and only on success. A failure leaves it unchanged, so
        // a retry asks for the same page.
        mCurrentPage++
        if (null == sourceList || sourceList.size < ONCE_LOAD_SIZE) {
            // 首页无数据时保持默认状态
            if (page == FIRST_PAGE && sourceList.isNullOrEmpty()) setLoadState(STATE_DEFAULT) else setLoadState(
                STATE_END
            )
        } else setLoadState(STATE_DEFAULT)
    }

    internal fun getFilterNewsShowData(page: Int, list: MutableList<InfoBean>): MutableList<InfoBean> {
        // FilterUtil receives the current adapter data on later pages and null on the first,
        // together with a fixed set of type codes. Its result is what gets spliced below.
        val showData = FilterUtil.filterList(list, if (page == FIRST_PAGE) null 
            else mNewsFeaturedAdapter.data, intArrayOf(1, 4, 6, 7, 8))
        val realData = mutableListOf<InfoBean>()
        // size is the number of items already shown above this page. Splice positions count on
        // from it, so they carry over from one page to the next.
        val size = if (page == FIRST_PAGE) 0 else mNewsFeaturedAdapter.data.size
        // Splicing stops once the list already holds 3 + fshly count + 5 × special count items.
        // For example, with one fshly item and two special items the limit is 14.
        if (size < 3 + mFshlyList.size + mSpecialList.size * 5) {
            showData.forEach {
                realData.add(it)
                // Positions are checked after each item is added and include items already spliced
                // in this call. With one fshly and two special items, the fshly item follows the
                // 3rd item and becomes 4th. special[0] follows count 8 and becomes 9th, and
                // special[1] follows count 13 and becomes 14th. A six-item first page ends at
                // count 7, so special[0] opens page 1.
                when (size + realData.size) {
                    3 -> {
                        if (!mFshlyList.isNullOrEmpty()) {
                            // docType is set to 11 on the shared object, so the item held in
                            // mFshlyList changes too.
                            mFshlyList[0].docType = 11
                            realData.add(mFshlyList[0])
                        }
                    }

                    // With no fshly item these points move down by one; for example, the first
                    // special item then follows the 7th regular item.
                    3 + mFshlyList.size + 4 -> {
                        if (mSpecialList.size > 0) {
                            realData.add(mSpecialList[0])
                        }
                    }

                    3 + mFshlyList.size + 9 -> {
                        if (mSpecialList.size > 1) {
                            realData.add(mSpecialList[1])
                        }
                    }
                    3 + mFshlyList.size + 14 -> {
                        if (mSpecialList.size > 2) {
                            realData.add(mSpecialList[2])
                        }
                    }
                    3 + mFshlyList.size + 19 -> {
                        if (mSpecialList.size > 3) {
                            realData.add(mSpecialList[3])
                        }
                    }
                    3 + mFshlyList.size + 24 -> {
                        if (mSpecialList.size > 4) {
                            realData.add(mSpecialList[4])
                        }
                    }
                }
            }
        } else {
            // Past the limit the filtered items are returned without any splicing.
            realData.addAll(showData)
        }
        return realData
    }

    internal fun setLoadState(state: Int) {
        // Stores the state, then passes it with the current page to setLoadDataState and sets the
        // returned view as the adapter footer.
        mLoadState = state
        mNewsFeaturedAdapter.let {
            it.setFooterView(setLoadDataState(state, mCurrentPage))
        }
    }


    override fun loadFailedData(mCurrentPage: Int) {
        // A retry from the footer goes through loadNewsData, which picks the first-page or
        // later-page request from mCurrentPage.
        loadNewsData(mCurrentPage)
    }

    private fun playNewsFeaturedSpeechList(infoBean: InfoBean) {
        // Replaces the speech queue with this single article and starts playback. The play dialog
        // title is the name of the article's first audio label, or empty when it has none.
        val list: MutableList<InfoBean> = mutableListOf()
        list.add(infoBean)
        SpeechHelper.setQueue(list)
        SpeechHelper.play()
        val labelInfo = getFirstAudioLabel(infoBean.metaInfo?.classify)
        AudioPlayDialog.setListDialogName(labelInfo?.labelName ?: "")
        LogUtil.i(
            "NewsFeatureAdapter",
            "音频专辑标签：${labelInfo?.labelName}  ${labelInfo?.id}"
        )
        labelInfo?.id?.let { id ->
            ApiHelper.getVoiceArticleListByTagId(id).map { it.toMutableList() }
                .subscribe(object : CustomObserver<MutableList<InfoBean>>(this, false, false) {
                    override fun onSuccess(response: MutableList<InfoBean>) {
                    }

                    override fun onFailure(view: IBaseView?, message: String) {
                    }
                })
        }
    }

    internal fun switchChannel(key: String, position: Int) {
        // Posts the position on the given event-bus key; observers of that key receive it.
        LiveEventBus.get<Any>(key).post(position)
    }

    private fun switchRecommend(pageName: String) {
        // Posts a section name on a fixed key; observers of that key receive it.
        LiveEventBus.get<Any>(
            "SWITCH_RECOMMEND_DEPTH"
        ).post(pageName)
    }

    /**
     * 判断Token和首次安装获取栏目Id请求
     */
    internal fun judgeTokenAndChannelId() {
        // With no token, the token is refreshed first and the sections are requested afterwards.
        // With a token, the loading view is shown and all sections are requested at once.
        if (UserDataManager.getInstance().getToken().isEmpty()) {
            refreshToken()
        } else {
            mLoadingLayout?.loadStart()
            startRequestData()
        }
    }

    private fun refreshToken() {
        // Runs refreshToken inside an Observable composed with SchedulerUtil.ioToMain. On success,
        // channel loading is started and all sections are requested right after it, without
        // waiting for the channels. On error nothing more is requested.
        Observable.create<Boolean> {
            try {
                UserDataManager.getInstance().refreshToken()
                it.onNext(true)
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
            }
        }
            .compose(SchedulerUtil.ioToMain())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Boolean) {
                    loadChannels()
                    startRequestData()
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    internal fun loadChannels() {
        // Runs ChannelManager.loadChannels inside an Observable composed with
        // SchedulerUtil.ioToMain; a thrown exception is turned into onError.
        Observable.create<Boolean> {
            try {
                ChannelManager.loadChannels(this)
                it.onNext(true)
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
            }
        }
            .compose(SchedulerUtil.ioToMain())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Boolean) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    override fun isShowError(): Boolean {
        return false
    }
}
