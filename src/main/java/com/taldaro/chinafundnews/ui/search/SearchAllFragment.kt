/*
 * Shows a combined search-results page that reacts to keywords posted on an event bus and fills up
 * to seven sections, each capped at three entries. Each keyword starts four searches: people
 * (every page fetched from the server, then filtered locally by name), tags held in UserInfo, one
 * zipped request for information, video, live and topic items, and a fund-product request. The
 * people, zipped and fund searches each set a completion flag. loadFinish acts only once all three
 * are set: it picks the empty or loaded state from section visibility, then clears the flags.
 * searchFund expects the adapter that initFundDataAdapter installs from initListener.
 */
package com.taldaro.chinafundnews.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.AllYingHuaHaoAdapter
import com.taldaro.chinafundnews.adapter.FocusPersonAdapter
import com.taldaro.chinafundnews.adapter.FundSearchListAdapter
import com.taldaro.chinafundnews.adapter.SearchAdapter
import com.taldaro.chinafundnews.databinding.FragmentSearchAllBinding
import com.taldaro.chinafundnews.entity.FundSearchResultInfo
import com.taldaro.chinafundnews.entity.PersonAlphaBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.entity.SearchBean
import com.taldaro.chinafundnews.entity.TagsAlphaBean
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.model.PersonResultCallBack
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.funddata.FundDataH5Activity
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoDetailActivity
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.ext.click
import com.taldaro.common.http.Config
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NetworkUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchAllFragment : BaseFragment<FragmentSearchAllBinding>() {

    /**
     * Most recent keyword from the "lebSearch" event; every search and highlight label reads it,
     * and the calls that use keyword!! rely on refreshData having checked it is neither null nor
     * empty.
     */
    private var keyword: String? = null

    companion object {
        fun newInstance() = SearchAllFragment()
    }

    private val TAG = "SearchAllFragment"

    /**
     * Page size for the person fetch; a page with at least this many items means another page is
     * requested, so one search may fetch 200, 400, ... people until a short page arrives.
     */
    private val MAX_PAGE_COUNT = 200

    /**
     * Zero-based page index for the person fetch; set to 0 when a fetch starts and again after the
     * last page or a failure.
     */
    private var currentPage = 0
    /**
     * Callback of the latest person fetch; responses compare their own callback with this one by
     * reference, so pages for an older keyword are ignored.
     */
    private var mActiveCallBack: PersonResultCallBack? = null
    /**
     * Gathers every person page of the current fetch; the getter returns this same list instance,
     * so the list a callback receives is cleared when the next fetch starts.
     */
    private val mAllPersonList: MutableList<PersonBean> = mutableListOf<PersonBean>()
    fun getMAllPersonList(): MutableList<PersonBean> {
        return mAllPersonList
    }
    /**
     * 其他API标识
     */
    private var isOtherApiRequestFinish= false

    /**
     * 基金产品标识
     */
    private var isFundRequestFinish = false

    /**
     * Set once the person step has delivered its result or could not start; loadFinish clears it
     * again.
     */
    private var isPersonRequestFinish = false

    /**
     * Each header text switches the host pager to the tab for its section: 1 people, 2 yinghua, 3
     * information, 4 fund, 5 video, 6 live, 7 topic.
     */
    override fun initListener() {
        binding.personTv.click {
            jumToAllList(1)
        }
        binding.yinghuaTv.click {
            jumToAllList(2)
        }
        binding.infomationTv.click {
            jumToAllList(3)
        }
        binding.fundTv.click {
            jumToAllList(4)
        }
        binding.videoTv.click {
            jumToAllList(5)
        }
        binding.liveTv.click {
            jumToAllList(6)
        }
        binding.topicTv.click {
            jumToAllList(7)
        }
        // searchFund casts fundRv.adapter to FundSearchListAdapter, and that cast fails unless
        // this adapter is installed first.
        initFundDataAdapter()

    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSearchAllBinding {
        return FragmentSearchAllBinding.inflate(inflater, container, false)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        mLoadingLayout?.let {
            it.setEmptySrc(ContextCompat.getDrawable(mContext,R.drawable.ic_empty_search))
            it.setEmptyDescText("暂无搜索数据")
            it.setEmptySubDescText("哎呀，被您难倒了，换个词试试吧～")
        }
        // A new keyword on the bus replaces the stored one and reruns every search; the observer
        // is bound to this fragment's lifecycle.
        LiveEventBus.get("lebSearch", String::class.java).observe(this, Observer {
            keyword = it
            refreshData()
        })
        // The clear event hides all seven sections, and runCatching swallows any exception raised
        // while touching the views.
        LiveEventBus.get("LEB_CLEAR_ALL_SEARCH",String::class.java).observe(this, Observer {
            kotlin.runCatching {
                //clear page
                resetPageStatus()
            }
        })
    }

    /**
     * A null or empty keyword starts nothing and leaves the previous results on screen;
     * runCatching swallows any exception thrown while starting the searches.
     */
    override fun refreshData() {
        runCatching {
            if (!keyword.isNullOrEmpty()) {
                searchPerson()
                searchYingHuaHao()
                searchByApi()
                searchFund()
            }
        }

    }

    /**
     * Asks for page 1 with 15 fund records and shows at most the first three; the start and end
     * analytics events both receive the same start timestamp.
     */
    private fun searchFund() {
        isFundRequestFinish = false
        val fundHeadRvAdapter = binding.fundRv.adapter as FundSearchListAdapter
        fundHeadRvAdapter.setLabel(keyword ?: "")
        val start = System.currentTimeMillis()
        EventTrackManager.apiEventStart("${Config.FUND_DATA_INTERFACE_BASE_URL}api/fund/information/get-selects", "基金产品搜索接口", start)
        ApiHelper.searchFundProduct(1,15,keyword?:"").subscribe(object : CustomObserver<FundSearchResultInfo>(this, false, false) {
            override fun onSuccess(response: FundSearchResultInfo) {
                EventTrackManager.apiEventEnd("成功",null, 200, "基金产品搜索接口", start)
                isFundRequestFinish = true
                if (response.data.records.isNullOrEmpty()) {
                    binding.fundLl.visibility = View.GONE
                } else {
                    binding.fundLl.visibility = View.VISIBLE
                    // Example: 15 records become subList(0, 3), so only the first three reach the
                    // adapter, and the response object now holds the shortened list.
                    if  (response.data.records.size>3){
                        response.data.records= response.data.records.subList(0,3)
                    }
                    (binding.fundRv.adapter as FundSearchListAdapter).setNewInstance(response.data.records)
                }
            }

            // A failure still marks the fund request finished, so loadFinish's three-flag check
            // can pass after an error.
            override fun onFailureCall(view: IBaseView?, message: String, code: Int?) {
                super.onFailureCall(view, message, code)
                isFundRequestFinish = true
                EventTrackManager.apiEventEnd("失败", message, code, "基金产品搜索接口", start)
            }

        })
    }

    /**
     * Only visibility changes here; adapters keep their data, and loadFinish treats sections that
     * are all hidden as no results.
     */
    private fun resetPageStatus() {
        binding.personLl.visibility = View.GONE
        binding.yinghuaLl.visibility = View.GONE
        binding.informationLl.visibility = View.GONE
        binding.videoLl.visibility = View.GONE
        binding.liveLl.visibility = View.GONE
        binding.topicLl.visibility = View.GONE
        binding.fundLl.visibility = View.GONE

    }

    /**
     * Does nothing until the fund, zipped and person flags are all true. Then the empty view
     * appears only if all seven sections are hidden; for example, one matching fund record keeps
     * fundLl visible and leads to loadComplete. The flags and hasDataLoadedSuccess are then
     * cleared, so the next keyword must set all three again.
     */
    override fun loadFinish(isError: Boolean) {
        if (isFundRequestFinish&&isOtherApiRequestFinish&&isPersonRequestFinish){
            super.loadFinish(isError)
            if (binding.personLl.visibility==View.GONE&&
                binding.yinghuaLl.visibility==View.GONE&&
                binding.informationLl.visibility==View.GONE&&
                binding.videoLl.visibility==View.GONE&&
                binding.liveLl.visibility==View.GONE&&
                binding.topicLl.visibility==View.GONE&&
                binding.fundLl.visibility==View.GONE){
                mLoadingLayout?.loadEmpty()
            }else{
                mLoadingLayout?.loadComplete()
            }

            isPersonRequestFinish= false
            isFundRequestFinish = false
            isOtherApiRequestFinish= false
            hasDataLoadedSuccess = false
        }


    }

    /**
     * Four searches for information, video, live and topic, each page 1 of size 6, run on the io
     * scheduler. zip delivers one map only after all four respond. An error in any of them fails
     * the whole round, and no section is updated.
     */
    private fun searchByApi() {
        isOtherApiRequestFinish= false
        val infoSearch =
            ApiHelper.getSearchInfos(1, 6,keyword!!,SearchInformationFragment.doctype)
        val videoSearch =
            ApiHelper.getSearchInfos(1, 6,keyword!!,SearchVideoFragment.getDoctype())
        val liveSearch =
            ApiHelper.getSearchInfos(1, 6,keyword!!,SearchLiveFragment.doctype)
        val topicSearch =
            ApiHelper.getSearchInfos(1, 6,keyword!!,SearchTopicFragment.getDoctype())

        Observable.zip(
            infoSearch,videoSearch,liveSearch,topicSearch,
            { infomationSearchBean: SearchBean, videoSearchBean: SearchBean, liveSearchBean: SearchBean, topicSearchBean: SearchBean  ->
                mapOf(
                    "infomationSearchBean" to infomationSearchBean,
                    "videoSearchBean" to videoSearchBean,
                    "liveSearchBean" to liveSearchBean,
                    "topicSearchBean" to topicSearchBean
                )
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<Map<String, SearchBean?>>(this, false, false) {
                // The keys read here match those built in the zip function; video and live pass
                // true so their adapters show media pictures.
                override fun onSuccess(response: Map<String, SearchBean?>) {
                    isOtherApiRequestFinish= true
                    binding.apply {
                        showList(informationLl,  infomationRv , response["infomationSearchBean"])
                        showList(videoLl,  videoRv , response["videoSearchBean"], true)
                        showList(liveLl,  liveRv , response["liveSearchBean"],true)
                        showList(topicLl,  topicRv , response["topicSearchBean"])


                    }

                }

                // The failure is only recorded as finished; the four sections keep whatever they
                // showed before.
                override fun onFailure(view: IBaseView?, message: String) {
                    LogUtil.d("", "")
                    isOtherApiRequestFinish= true
                }
            })



    }


    /**
     * Starts with the fund section hidden and an empty list. The click handler checks the position
     * against the current data size before reading secucode, then opens the fund detail page built
     * from FUND_DATA_H5_BASE_URL plus "fundDetail?secucode=".
     */
    private fun initFundDataAdapter() {
        binding.fundLl.visibility = View.GONE
        binding.fundRv.apply {
            val adapter = FundSearchListAdapter()
            keyword?.let {
                adapter.setLabel(it)
            }
            adapter.setNewInstance(arrayListOf<FundSearchResultInfo.SearchRecordInfo.RecordListBean>() as MutableList<FundSearchResultInfo.SearchRecordInfo.RecordListBean>?)
            adapter.setOnItemClickListener { _, _, position ->
                activity?.let {
                    if (position < adapter.data.size) {
                        val url = Config.FUND_DATA_H5_BASE_URL +"fundDetail" + "?secucode=${adapter.data[position].secucode}"
                        FundDataH5Activity.start(it, "", url)
                    }

                }
            }
            this.adapter = adapter
        }
    }

    /**
     * Cap on entries per section, shared by filterList, getFilterPersonList and getFilterTagList.
     */
    private var MAX_COUNT = 3

    /**
     * Hides the section when no items survive filtering. A SearchAdapter is created only the first
     * time the RecyclerView has none, so showMedia and the click listener are set once; later
     * calls only replace the data and the highlight label.
     */
    private fun showList(v: View, rv: RecyclerView, searchBean : SearchBean?, showMedia : Boolean = false) {
        val filterList = filterList(searchBean?.data as? MutableList<SearchBean.Data>)
        if (filterList.isEmpty()){
            v.visibility = View.GONE
            return
        }else{
            v.visibility = View.VISIBLE
        }

        if (rv.adapter==null) {
            val adapter = SearchAdapter()
            adapter.isShowMediaPic(showMedia)
            adapter.setOnItemClickListener { _, _, position ->
                activity?.let {
                    val item = adapter.getItem(position)
                    it.startDetailActivity(item.docType, item.chnlid, item.docId, item.isSpecial)
                }
            }
            rv.adapter = adapter
        }
        (rv.adapter as SearchAdapter).setNewInstance(filterList)
        (rv.adapter as SearchAdapter).setLabel(keyword!!)
    }

    /**
     * Runs the items through FilterUtil.filterSearchList with an empty second argument and returns
     * as soon as MAX_COUNT survivors are collected; for example, 6 results of which 5 pass yield
     * the first 3.
     */
    private fun filterList(searchList: List<SearchBean.Data>?): MutableList<SearchBean.Data> {
        val list = mutableListOf<SearchBean.Data>()
        FilterUtil.filterSearchList(searchList, arrayListOf()).forEach {
            list.add(it)
            if (list.size>=MAX_COUNT){
                return list
            }
        }

        return list
    }


    /*影花入*/


    private fun searchYingHuaHao() {

        // Matches against tags held in UserInfo rather than a network result, so this section has
        // no completion flag and never holds back loadFinish.
        val filterList = getFilterTagList()
        if (filterList.isEmpty()){
            binding.yinghuaLl.visibility = View.GONE
            return
        }else{
            binding.yinghuaLl.visibility = View.VISIBLE
        }

        // A fresh adapter is built for each search and replaces the previous one along with its
        // click listener.
        binding.yinghuaRv.apply {
            val adapter = AllYingHuaHaoAdapter(mutableListOf())
            keyword?.let {
                adapter.setLabel(it)
            }
            adapter.setNewInstance(filterList as MutableList<TagsAlphaBean>)
            adapter.setOnItemClickListener { _, _, position ->
                activity?.let {
                    YingHuaHaoDetailActivity.start(it,adapter.getItem(position).tagsBean)
                }
            }
            this.adapter = adapter
        }
    }




    /*查询人物*/



    private fun searchPerson() {
        isPersonRequestFinish = false
        if (!NetworkUtil.isConnected()) {
            //如果当前没联网，且人物列表之前已经有数据时，则不重复清空和添加数据了
            if (binding.personLl.visibility == View.VISIBLE) {
                // Marks the person step finished without fetching again, so the list already shown
                // stays as it is.
                isPersonRequestFinish = true
                return
            }
        }

        // Each search passes a new callback object, and getAllPersonData makes it the active one.
        getAllPersonData(this, object : PersonResultCallBack {
            override fun personResultCallBack(data: MutableList<PersonBean>) {
                isPersonRequestFinish = true
                showPersonData(data)
            }
        })

    }

    /**
     * The list and page counter are reset before the first request so results from an earlier
     * keyword are not mixed in; pages that still arrive for an earlier keyword are dropped.
     */
    private fun getAllPersonData(mView: IBaseView?, mCallBack: PersonResultCallBack) {
        // If anything throws before the first request is sent, the flag is still set, so the
        // person step is not left pending.
        try {
            mActiveCallBack = mCallBack
            mAllPersonList.clear()
            currentPage = 0
            showLoadingLayout()
            getAllPersonDataForLimitPage(mView, mCallBack)
        } catch (e: java.lang.Exception) {
            isPersonRequestFinish = true
        }
    }

    /**
     * Requests page currentPage of MAX_PAGE_COUNT people and calls itself again while pages come
     * back full. Example: 200 and then 57 items means two requests, 257 people delivered once, and
     * currentPage back at 0.
     */
    private fun getAllPersonDataForLimitPage(mView: IBaseView?, mCallBack: PersonResultCallBack) {
        LogUtil.d(TAG, "分页请求人物开始，page=" + currentPage + "}")
        ApiHelper.getPersons(currentPage, MAX_PAGE_COUNT)
            .subscribe(object : CustomObserver<List<PersonBean>>(mView, false) {
                override fun onSuccess(response: List<PersonBean>) {
                    LogUtil.d(
                        TAG,
                        "分页请求人物数据成功，page=" + currentPage + ",size = " + response.size
                    )
                    // A callback other than the active one belongs to an earlier keyword, so its
                    // page is neither added nor followed by another request.
                    if (mCallBack !== mActiveCallBack) {
                        return
                    }
                    try {
                        mAllPersonList.addAll(response)
                        if (response.size >= MAX_PAGE_COUNT) {
                            //翻页
                            currentPage++
                            getAllPersonDataForLimitPage(mView, mCallBack)
                        } else {
                            currentPage = 0
                            mCallBack.personResultCallBack(getMAllPersonList())
                        }
                    } catch (e: java.lang.Exception) {
                        // If appending or requesting the next page throws, the people gathered so
                        // far are delivered instead.
                        mCallBack.personResultCallBack(getMAllPersonList())
                    }
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                    LogUtil.d(
                        TAG,
                        "分页请求人物数据失败，page=" + currentPage + ",size = " + getMAllPersonList().size
                    )
                    if (mCallBack !== mActiveCallBack) {
                        return
                    }
                    // On failure, the pages gathered before the error are delivered as the result,
                    // so they still reach showPersonData.
                    mCallBack.personResultCallBack(getMAllPersonList())
                    currentPage = 0
                }
            })
    }

    /**
     * Builds a new adapter on each call and ends with loadFinish(false), the only call to
     * loadFinish in this class.
     */
    private fun showPersonData(personListLast: List<PersonBean>) {


        val filterList = getFilterPersonList(personListLast)
        if (filterList.isEmpty()){
            binding.personLl.visibility = View.GONE
        }else{
            binding.personLl.visibility = View.VISIBLE
            binding.personRv.apply {
                val adapter = FocusPersonAdapter(mutableListOf())
                keyword?.let {
                    adapter.setLabel(it)
                }
                adapter.setNewInstance(filterList as MutableList<PersonAlphaBean>)
                adapter.setOnItemClickListener { _, _, position ->
                    activity?.let {
                        val personBean = adapter.getItem(position).personBean
                        PersonLabelActivity.start(it,personBean?.personalCode)
                    }
                }
                this.adapter = adapter
            }
        }
        loadFinish(false)
    }

    /**
     * Keeps people whose name contains the keyword as a case-sensitive substring, in server order,
     * up to MAX_COUNT; null names are skipped. Example: keyword "ab" with names "xab", "Abc", "ab"
     * and "yab" keeps "xab", "ab" and "yab", and any later match is dropped.
     */
    private fun getFilterPersonList(personListLast: List<PersonBean>): List<PersonAlphaBean> {
        val mutableList = mutableListOf<PersonAlphaBean>()

        keyword?.let {strings ->
            personListLast.forEach {
                it.name?.let { name->
                    if (name.contains(strings)){
                        if (mutableList.size<MAX_COUNT) {
                            mutableList.add(PersonAlphaBean("", it))
                        }
                    }
                }
            }
        }

        return mutableList
    }


    /**
     * Applies the same substring and MAX_COUNT rule to labelsName in UserInfo's tag list; a null
     * list, metaInfo or labelsName adds nothing.
     */
    private fun getFilterTagList(): List<TagsAlphaBean> {
        val mutableList = mutableListOf<TagsAlphaBean>()
        keyword?.let {strings ->
            UserInfo.getInstance().tagList?.forEach {
                it.metaInfo?.let { mi ->
                    mi.labelsName?.let { name->
                        if (name.contains(strings)){
                            if (mutableList.size<MAX_COUNT) {
                                mutableList.add(TagsAlphaBean("", it))
                            }
                        }
                    }
                }
            }
        }
        return mutableList
    }

    /**
     * Only acts when the host activity is a Search2Activity; otherwise the tap does nothing.
     */
    private fun jumToAllList(pager: Int) {
        activity?.let {
            (it as? Search2Activity)?.switchPager(pager)
        }

    }

    /**
     * Returns the host's current tab index, 0 when the host is not a Search2Activity, and -1 when
     * the fragment has no activity.
     */
    private fun getViewPagerIndex(): Int {
        activity?.let {
           return (it as? Search2Activity)?.getCurrentItemIndex() ?: 0
        }
        return -1
    }
}
