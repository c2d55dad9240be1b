/*
 * Finds people whose name contains the current search term by downloading the whole person list
 * page by page and filtering it on the device. A term from "lebSearch" is stored and pushed to the
 * adapter, then refreshData starts a load unless the term is empty. getAllPersonData resets the
 * shared state and starts a chain of page requests of 200 each; a full page triggers the next
 * request, while a short page or a failure delivers the accumulated list. The delivered list flows
 * through loadPersonData into filterData and showData. mActiveCallBack marks the newest chain so
 * that responses from chains it replaced are dropped, and "LEB_CLEAR_ALL_SEARCH" empties the shown
 * list.
 */
package com.taldaro.chinafundnews.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.PersonSearchAdapter
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.model.PersonResultCallBack
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.databinding.LayoutListBinding
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NetworkUtil
import com.taldaro.common.widget.LoadingLayout

class SearchPersonFragment : BaseListFragment<PersonBean, LayoutListBinding>() {
    /**
     * Zero-based index of the next page to request, reset to 0 when a chain starts and when it
     * ends.
     */
    private var currentPage = 0

    private var mCurrentSearchLabel: String = ""

    /**
     * Callback of the newest load; responses whose callback is not this same object are ignored.
     */
    private var mActiveCallBack: PersonResultCallBack? = null

    /**
     * Page size; a page with at least this many items is taken to mean more pages follow.
     */
    private val MAX_PAGE_COUNT = 200

    private val TAG = "SearchPersonFragment"

    companion object {
        fun newInstance(): SearchPersonFragment = SearchPersonFragment()
    }

    /**
     * Collects every page of the current chain and is cleared whenever a new chain starts.
     */
    val mAllPersonList: MutableList<PersonBean> = mutableListOf()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    override fun getAdapter(): PersonSearchAdapter {
        return PersonSearchAdapter((mutableListOf()))
    }

    override fun handleView(savedInstanceState: Bundle?) {
        mAdapter.setEmptyView(R.layout.layout_empty_search)

        mLoadingLayout?.let { layout: LoadingLayout ->
            layout.setEmptySrc(mContext?.let { it1 ->
                ContextCompat.getDrawable(
                    it1,
                    R.drawable.ic_empty_search
                )
            })
            layout.setEmptyDescText("暂无搜索数据")
            layout.setEmptySubDescText("哎呀，被您难倒了，换个词试试吧～")
        }
        LiveEventBus.get("lebSearch", String::class.java)
            .observe(this, Observer {
                runCatching {
                    mCurrentSearchLabel = it
                    val label = mCurrentSearchLabel
                    (mAdapter as PersonSearchAdapter).setLabel(label)
                    refreshData()
                }
            })


        LiveEventBus.get(
            "LEB_CLEAR_ALL_SEARCH",
            String::class.java
        )
            .observe(this, Observer {
                runCatching {
                    // The payload of the clear event is not read.
                    resetPageData()
                }
            })
    }

    override fun initListener() {
        mAdapter.run {
            setOnItemClickListener { _, _, i ->
                activity?.let {
                    val data = mAdapter.getItem(i)
                    PersonLabelActivity.start(it, data?.personalCode)
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefreshing = true
        mLoadingDialog?.dismiss()
        //无网，直接走加载完成的状态
        if (!NetworkUtil.isConnected()) {
            // With no connection the refresh ends at once and no request is sent.
            loadFinish(false)
        } else {
            refreshData()
        }
    }

    override fun refreshData() {
        //当请求前关键字为空时，不执行拉取更新
        if("".equals(mCurrentSearchLabel)){
            loadFinish(false)
            return
        }
        loadData()
    }

    //首次获取所有人员数据。并查找。
    private fun getAllPersonData(mView: IBaseView, mCallBack: PersonResultCallBack) {
        // Setting the new callback before the list is cleared makes late responses from an earlier
        // chain fail the identity check, so they never add into the new list.
        mActiveCallBack = mCallBack
        mAllPersonList.clear()
        currentPage = 0
        // The overridden showLoadingLayout suppresses the loading layout while a pull-to-refresh
        // is running.
        showLoadingLayout()
        getAllPersonDataForLimitPage(mView, mCallBack)
    }

    //递归调用，目的是获取全部数据
    private fun getAllPersonDataForLimitPage(mView: IBaseView, mCallBack: PersonResultCallBack) {
        LogUtil.d(TAG, "分页请求人物开始，page=${currentPage}}")
        ApiHelper.getPersons(currentPage, MAX_PAGE_COUNT)
            .subscribe(object : CustomObserver<List<PersonBean>>(mView, false, false, null, false, false) {
                override fun onSuccess(response: List<PersonBean>) {
                    LogUtil.d(
                        TAG,
                        "分页请求人物数据成功，page=${currentPage},size = ${response?.size}"
                    )
                    if (mCallBack !== mActiveCallBack) {
                        return
                    }
                    try {
                        mAllPersonList.addAll(response)
                        // For example, with 450 people pages 0 and 1 return 200 each and page 2
                        // returns 50, so the chain stops after three requests holding 450 items;
                        // with exactly 400, a third request returns 0 items and ends the chain.
                        if (response.size >= MAX_PAGE_COUNT) {
                            currentPage += 1
                            getAllPersonDataForLimitPage(mView, mCallBack)
                        } else {
                            currentPage = 0
                            mCallBack.personResultCallBack(mAllPersonList)
                        }
                    } catch (e: Exception) {
                        // If adding or starting the next request throws, whatever was already
                        // collected is still delivered.
                        mCallBack.personResultCallBack(mAllPersonList)
                    }

                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                    LogUtil.d(
                        TAG,
                        "分页请求人物数据失败，page=${currentPage},size = ${mAllPersonList?.size}"
                    )
                    // The stale check comes after the base failure handling and the log, so a
                    // superseded chain still runs those.
                    if (mCallBack !== mActiveCallBack) {
                        return
                    }
                    // Pages fetched before the failure are still delivered and filtered.
                    mCallBack.personResultCallBack(mAllPersonList)
                    currentPage = 0
                }
            });
    }

    private fun loadData() {
        getAllPersonData(this, object : PersonResultCallBack {
            override fun personResultCallBack(data: MutableList<PersonBean>) {
                loadPersonData(data)
            }

        })

    }

    // 刷新中不显示加载布局
    override fun showLoadingLayout() {
        // Runs on the UI thread; if the fragment has no activity, nothing is shown.
        activity?.runOnUiThread {
            if (!isRefreshing) {
                mLoadingLayout?.loadStart()
            }
        }
    }

    private fun resetPageData() {
        runCatching {
            // An empty list gives an empty result, which replaces the rows currently shown.
            filterData(mutableListOf(), mCurrentSearchLabel)
            loadFinish(false)
        }

    }

    //*********  PRIVATE METHODS ***********

    private fun loadPersonData(personData: MutableList<PersonBean>) {
        LogUtil.i("CurrentSearchLabel",mCurrentSearchLabel)
        // When offline, rows are already shown and nothing was fetched, the existing rows are kept
        // instead of being replaced by an empty result.
        if (!NetworkUtil.isConnected() && mAdapter.data.size > 0 && personData.isEmpty()) {
            loadFinish(false)
        } else {
            try {
                // A filtering error is ignored, and loadFinish runs in either case.
                filterData(personData, mCurrentSearchLabel)
            } catch (e: Exception) {
            }
            loadFinish(false)
        }
    }

    private fun filterData(list: MutableList<PersonBean>, label: String?) {
        val result = mutableListOf<PersonBean>()

        for (personBean in list) {
            // This is a case-sensitive substring match against mCurrentSearchLabel, so the term
            // "ab" matches the name "cabd" but not "AB". An empty term or a null name matches
            // nothing.
            if (mCurrentSearchLabel.isNotEmpty() && personBean.name?.contains(mCurrentSearchLabel) == true) {
                result.add(personBean)
            }
        }
        // The whole filtered result is passed as page 0 in a single call, without splitting it
        // into pages.
        showData(0, result)
    }

    override fun isFirstLoad(): Boolean {
        // Always reports a first load, whatever has already been shown.
        return true
    }
}
