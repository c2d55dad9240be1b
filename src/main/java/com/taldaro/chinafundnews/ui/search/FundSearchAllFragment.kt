/*
 * Shows a combined search page with up to three matching people and up to three matching fund
 * products for a keyword received over LiveEventBus. Each new keyword starts two independent
 * requests. Funds come from a server-side search. People are gathered by paging through the whole
 * person list and then filtering it locally by name. The flags isFundRequestFinish and
 * isPersonRequestFinish gate loadFinish, which chooses between the empty state and the result
 * state once both searches have reported back.
 */
package com.taldaro.chinafundnews.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.FocusPersonAdapter
import com.taldaro.chinafundnews.adapter.FundSearchListAdapter
import com.taldaro.chinafundnews.databinding.FragmentFundSearchAllBinding
import com.taldaro.chinafundnews.entity.FundSearchResultInfo
import com.taldaro.chinafundnews.entity.PersonAlphaBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.model.PersonResultCallBack
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.funddata.FundDataH5Activity
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.ext.click
import com.taldaro.common.http.Config
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NetworkUtil

class FundSearchAllFragment : BaseFragment<FragmentFundSearchAllBinding>() {

    private val TAG = "FundSearchAllFragment"
    private var keyword: String? = null

    /**
     * Both flags are set to false when their search starts and set to true when it ends, on
     * success or failure. loadFinish clears them again once it has acted.
     */
    internal var isFundRequestFinish = false
    private var isPersonRequestFinish = false


    companion object {
        fun newInstance(): FundSearchAllFragment =
            FundSearchAllFragment()
    }

    override fun handleView(savedInstanceState: Bundle?) {
        mLoadingLayout?.apply {
            setEmptySrc(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_empty_search
                )
            )
            setEmptyDescText("暂无搜索数据")
            setEmptySubDescText("哎呀，被您难倒了，换个词试试吧～")
        }
        // Each keyword posted on this channel replaces the stored keyword and restarts both
        // searches.
        LiveEventBus.get("lebSearch", String::class.java).observe(this, Observer {
            keyword = it
            refreshData()
        })
        // The clear event only hides both result sections. The stored keyword and the loading
        // layout are left as they are.
        LiveEventBus.get("LEB_CLEAR_ALL_SEARCH", String::class.java).observe(this, Observer {
            runCatching {
                resetPageStatus()
            }
        })
    }

    private fun resetPageStatus() {
        runCatching {
            binding.personLl.visibility = View.GONE
            binding.fundLl.visibility = View.GONE
        }
    }

    override fun initListener() {
        binding.personTv.click {
            jumToAllList(1)
        }
        binding.fundTv.click {
            jumToAllList(2)
        }
        initFundDataAdapter()
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFundSearchAllBinding {
        return FragmentFundSearchAllBinding.inflate(inflater, container, false)
    }

    override fun refreshData() {
        runCatching {
            // With a null or empty keyword no request is sent. The return leaves refreshData
            // itself, because runCatching is inline.
            if (keyword.isNullOrEmpty()) {
                return
            }
            searchPerson()
            searchFund()
        }
    }

    private fun initFundDataAdapter() {
        binding.fundLl.visibility = View.GONE
        binding.fundRv.run {
            // The adapter is created once, with an empty list. searchFund and showFundData cast
            // fundRv.adapter to this type, so initListener has to run before the first search.
            val fundSearchAllListAdapter = FundSearchListAdapter().apply {
                keyword?.let { setLabel(it) }
                setNewInstance(mutableListOf())
                setOnItemClickListener { _, _, position ->
                    val act = activity ?: return@setOnItemClickListener
                    // The position is checked against the adapter's current data, because that
                    // list is replaced on every fund result.
                    if (position < data.size) {
                        FundDataH5Activity.start(
                            act,
                            "",
                            "${Config.FUND_DATA_H5_BASE_URL}fundDetail?secucode=" + data[position].secucode
                        )
                    }
                }
            }
            adapter = fundSearchAllListAdapter
        }
    }

    private fun searchFund() {
        isFundRequestFinish = false
        val adapter =
            binding.fundRv.adapter as FundSearchListAdapter
        adapter.setLabel(keyword ?: "")
        val startTime = System.currentTimeMillis()
        EventTrackManager.apiEventStart(
            "${Config.FUND_DATA_INTERFACE_BASE_URL}api/fund/information/get-selects",
            "基金产品搜索接口",
            startTime
        )
        // Requests page 1 with 15 records, but showFundData keeps only the first three.
        ApiHelper.searchFundProduct(1, 15, keyword ?: "")
            .subscribe(object : CustomObserver<FundSearchResultInfo>(this, false, false) {
                override fun onSuccess(response: FundSearchResultInfo) {
                    EventTrackManager.apiEventEnd(
                        "成功",
                        null,
                        200,
                        "基金产品搜索接口",
                        startTime
                    )
                    isFundRequestFinish = true
                    showFundData(response)
                }

                // On failure the fund section keeps whatever visibility it already had, so results
                // from the previous keyword can stay on screen.
                override fun onFailureCall(view: IBaseView?, message: String, code: Int?) {
                    EventTrackManager.apiEventEnd(
                        "失败",
                        message,
                        code,
                        "基金产品搜索接口",
                        startTime
                    )
                    isFundRequestFinish = true
                }
            })
    }

    fun showFundData(holdingsInfo: FundSearchResultInfo) {
        if (holdingsInfo.data.records.isNullOrEmpty()) {
            binding.fundLl.visibility = View.GONE
        } else {
            binding.fundLl.visibility = View.VISIBLE
            //最多显示3条数据
            if (holdingsInfo.data.records.size > 3) {
                holdingsInfo.data.records = holdingsInfo.data.records.subList(0, 3)
            }
            (binding.fundRv.adapter as FundSearchListAdapter).setNewInstance(
                holdingsInfo.data.records
            )
        }
    }

    override fun loadFinish(isError: Boolean) {
        // Nothing happens until both searches have finished, so whichever search finishes first is
        // effectively ignored here.
        if (isFundRequestFinish && isPersonRequestFinish) {
            super.loadFinish(isError)
            //两个都为空情况下，就显示无数据
            if (binding.personLl.visibility == View.GONE && binding.fundLl.visibility == View.GONE) {
                mLoadingLayout?.loadEmpty()
            } else {
                mLoadingLayout?.loadComplete()
            }
            isFundRequestFinish = false
            isPersonRequestFinish = false
            // Cleared after every completed pair, so the next keyword starts from a fresh state.
            hasDataLoadedSuccess = false
        }
    }

    private fun searchPerson() {
        isPersonRequestFinish = false
        //如果之前已经有数据了，在没网络的情况下，就不需要进行显示了
        if (!NetworkUtil.isConnected()) {
            if (binding.personLl.visibility == View.VISIBLE) {
                isPersonRequestFinish = true
                return
            }
        }
        getAllPersonData(this, object : PersonResultCallBack {
            override fun personResultCallBack(data: MutableList<PersonBean>) {
                isPersonRequestFinish = true
                showPersonData(data)
            }
        })
    }

    /**
     * Paging state shared by one chain of person requests. currentPage is the next page to fetch,
     * and personSearchId identifies the newest chain.
     */
    private var currentPage = 0
    private var personSearchId = 0
    private val MAX_PAGE_COUNT = 200
    val mAllPersonList: MutableList<PersonBean> = mutableListOf()

    /**
     * 获取所有的人物数据,里面有分页逻辑，
     */
    private fun getAllPersonData(
        mView: IBaseView,
        mCallBack: PersonResultCallBack
    ) {
        try {
            // Starts a new chain. Bumping the id makes responses still pending from an older chain
            // drop themselves.
            mAllPersonList.clear()
            currentPage = 0
            personSearchId++
            showLoadingLayout()
            getAllPersonDataForLimitPage(mView, mCallBack)
        } catch (e: Exception) {
            isPersonRequestFinish = true
        }
    }

    private fun getAllPersonDataForLimitPage(
        mView: IBaseView,
        mCallBack: PersonResultCallBack
    ) {
        LogUtil.d(TAG, "分页请求人物开始，page=" + currentPage + "}")
        val requestId = personSearchId
        ApiHelper.getPersons(currentPage, MAX_PAGE_COUNT)
            .subscribe(object :
                CustomObserver<List<PersonBean>>(mView, false, showLoadingDialog = false) {
                override fun onSuccess(response: List<PersonBean>) {
                    // Ignores a page that belongs to a superseded search.
                    if (requestId != personSearchId) return
                    LogUtil.d(
                        TAG,
                        "分页请求人物数据成功，page=" + currentPage + ",size = " + response.size
                    )
                    try {
                        mAllPersonList.addAll(response)
                        // A full page means more may follow. For example, pages of 200, 200 and 57
                        // end after the third request, with 457 people collected.
                        if (response.size >= MAX_PAGE_COUNT) {
                            currentPage++
                            getAllPersonDataForLimitPage(mView, mCallBack)
                        } else {
                            currentPage = 0
                            mCallBack.personResultCallBack(mAllPersonList)
                        }
                    } catch (e: Exception) {
                        // If appending or requesting fails, the callback still receives the people
                        // collected so far.
                        mCallBack.personResultCallBack(mAllPersonList)
                    }
                }

                override fun onFailure(
                    view: IBaseView?,
                    message: String
                ) {
                    super.onFailure(view, message)
                    // The base failure handling runs even for a stale request. Only the callback
                    // is skipped in that case.
                    if (requestId != personSearchId) return
                    LogUtil.d(
                        TAG,
                        "分页请求人物数据失败，page=" + currentPage + ",size = " + mAllPersonList.size
                    )
                    // A failed page hands over the pages already collected, so earlier pages are
                    // not thrown away.
                    mCallBack.personResultCallBack(mAllPersonList)
                    currentPage = 0
                }
            })
    }


    private fun showPersonData(personListLast: List<PersonBean>) {
        val personList = getFilterPersonList(personListLast)
        if (personList.isEmpty()) {
            binding.personLl.visibility = View.GONE
        } else {
            binding.personLl.visibility = View.VISIBLE
            // A new adapter is built for each result, with the keyword set as its label before the
            // data.
            binding.personRv.adapter = FocusPersonAdapter(mutableListOf()).apply {
                keyword?.let { setLabel(it) }
                setNewInstance(personList)
                setOnItemClickListener { _, _, position ->
                    val act = activity ?: return@setOnItemClickListener
                    PersonLabelActivity.start(act, getItem(position).personBean?.personalCode)
                }
            }
        }
        // Reports completion here, so the empty or complete state is decided only after the person
        // section's visibility is set.
        loadFinish(false)
    }

    private fun getFilterPersonList(allPeopleBeanList: List<PersonBean>): MutableList<PersonAlphaBean> {
        val allPeopleList = mutableListOf<PersonAlphaBean>()
        // A null keyword yields an empty list, which hides the person section.
        if (keyword == null) {
            return allPeopleList
        }
        for (person in allPeopleBeanList) {
            val name: String = person.name ?: continue
            // The match is a case-sensitive substring test, in list order, capped at three. For
            // example, with five matching names, only the first three are kept. People with a null
            // name are skipped.
            if (name.contains(keyword!!) && allPeopleList.size < 3) {
                allPeopleList.add(PersonAlphaBean("", person))
            }
        }
        return allPeopleList
    }

    /**
     * personTv passes 1 and fundTv passes 2. Nothing happens unless the host is
     * FundMainSearchActivity.
     */
    private fun jumToAllList(pager: Int) {
        val act = activity ?: return
        (act as? FundMainSearchActivity)?.switchPager(pager)
    }

    private fun getViewPagerIndex(): Int {
        // Returns -1 with no attached activity, and 0 when the host is not FundMainSearchActivity.
        val act = activity ?: return -1
        return (act as? FundMainSearchActivity)?.getCurrentItemIndex() ?: 0
    }
}
