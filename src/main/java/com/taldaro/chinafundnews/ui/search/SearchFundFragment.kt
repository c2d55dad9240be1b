/*
 * Lists fund products that match the search keyword posted on the "lebSearch" LiveEventBus
 * channel, 15 per page starting at page 1. Each keyword is stored in mCurrentSearchLabel and then
 * refreshData is called. loadData tells the adapter which label to highlight and records an
 * API-start tracking event with a start time. It then subscribes a SearchFundLoadObserver, which
 * carries that same start time and page index. The observer closes the tracking event and gives
 * the records back through showData. Tapping a result opens FundDataH5Activity on a fund-detail
 * page for that row's secucode.
 */
package com.taldaro.chinafundnews.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.FundSearchListAdapter
import com.taldaro.chinafundnews.databinding.FragmentSearchFundBinding
import com.taldaro.chinafundnews.entity.FundSearchResultInfo
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.funddata.FundDataH5Activity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.http.Config
import com.taldaro.common.utils.EventTrackManager

class SearchFundFragment :
    BaseListFragment<FundSearchResultInfo.SearchRecordInfo.RecordListBean, FragmentSearchFundBinding>() {

    companion object {
        fun newInstance(): SearchFundFragment {
            return SearchFundFragment()
        }
    }

    /**
     * Stays null until the first keyword arrives. Until then, requests and the adapter label use
     * an empty string.
     */
    private var mCurrentSearchLabel: String? = null

    override fun getLoadSize(): Int = 15

    /**
     * Paging starts at 1, so the first request for a new keyword asks for page 1.
     */
    override fun getFirstPage(): Int = 1

    override fun getAdapter(): BaseQuickAdapter<FundSearchResultInfo.SearchRecordInfo.RecordListBean, BaseViewHolder> =
        FundSearchListAdapter()

    override fun handleView(savedInstanceState: Bundle?) {
        mLoadingLayout?.apply {
            emptySrc = ContextCompat.getDrawable(mContext, R.drawable.ic_empty_search)
            emptyDescText = "暂无搜索数据"
            emptySubDescText = "哎呀，被您难倒了，换个词试试吧～"
        }

        // The observer is bound to this fragment's lifecycle. runCatching swallows any exception
        // thrown while storing the keyword or refreshing, so a failed refresh does not crash the
        // bus callback.
        LiveEventBus.get("lebSearch", String::class.java).observe(this) { str ->
            kotlin.runCatching {
                mCurrentSearchLabel = str
                refreshData()
            }
        }
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position < mAdapter.data.size) {
                // For example, secucode "000001" gives FUND_DATA_H5_BASE_URL followed by
                // "fundDetail?secucode=000001".
                val url =
                    Config.FUND_DATA_H5_BASE_URL + "fundDetail" + "?secucode=" + mAdapter.data[position].secucode
                FundDataH5Activity.start(mContext, "", url)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentSearchFundBinding = FragmentSearchFundBinding.inflate(inflater, parent, false)

    override fun loadData(pageIndex: Int, showLoadingLayout: Boolean, showLoadingDialog: Boolean) {
        (mAdapter as FundSearchListAdapter).setLabel(mCurrentSearchLabel ?: "")
            .setShowLineState(true)

        // The same timestamp goes to the start event and to the observer, so the end event can be
        // paired with this request.
        val startTime = System.currentTimeMillis()

        EventTrackManager.apiEventStart(
            Config.FUND_DATA_INTERFACE_BASE_URL + "api/fund/information/get-selects",
            "基金产品搜索接口",
            startTime
        )

        // This fragment is passed twice: once as the target for showData and once as the IBaseView
        // that CustomObserver uses.
        ApiHelper.searchFundProduct(pageIndex, loadSize, mCurrentSearchLabel?:"")
            .subscribe(
                SearchFundLoadObserver(
                    this,
                    startTime,
                    pageIndex,
                    showLoadingLayout,
                    this,
                    showLoadingLayout,
                    false
                )
            )
    }
}
