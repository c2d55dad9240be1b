/*
 * Lists article search results for the keyword posted on "lebSearch", 20 per page starting at page
 * 1. Every request is limited to doctype "1,3". Each keyword replaces mCurrentSearchLabel and then
 * calls refreshData. loadData builds a SearchInformationLoadObserver before sending the request,
 * so the observer records which keyword the request was for and can drop stale replies. Incoming
 * pages are filtered against rows already shown, except on the first load. Tapping a row opens its
 * detail screen using the type, channel, id and special flag of that row.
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
import com.taldaro.chinafundnews.adapter.SearchAdapter
import com.taldaro.chinafundnews.entity.SearchBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.databinding.LayoutListBinding

class SearchInformationFragment : BaseListFragment<SearchBean.Data, LayoutListBinding>() {

    companion object {
        fun newInstance(): SearchInformationFragment {
            return SearchInformationFragment()
        }

        /**
         * The value lives in the companion object, so it is shared by every instance. Its setter
         * is private, and nothing in this class changes it.
         */
        var doctype: String = "1,3"
            private set
    }

    /**
     * Public so that SearchInformationLoadObserver can compare it with the keyword it captured
     * when the request was made.
     */
    var mCurrentSearchLabel: String? = null

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, parent, false)
    }

    override fun getAdapter(): BaseQuickAdapter<SearchBean.Data, BaseViewHolder> {
        return SearchAdapter()
    }

    override fun handleView(savedInstanceState: Bundle?) {
        mLoadingLayout?.apply {
            emptySrc = ContextCompat.getDrawable(mContext, R.drawable.ic_empty_search)
            emptyDescText = "暂无搜索数据"
            emptySubDescText = "哎呀，被您难倒了，换个词试试吧～"
        }

        LiveEventBus.get("lebSearch", String::class.java).observe(this) { str ->
            kotlin.runCatching {
                mCurrentSearchLabel = str
                refreshData()
            }
        }
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            activity?.let {
                val item = mAdapter.getItem(position) as SearchBean.Data
                startDetailActivity(it, item.docType, item.chnlid, item.docId, item.isSpecial)
            }
        }
    }

    override fun loadData(pageIndex: Int, showLoadingLayout: Boolean, showLoadingDialog: Boolean) {
        // The observer is constructed here and reads mCurrentSearchLabel at that moment. The
        // keyword sent and the keyword it later checks are therefore the same.
        ApiHelper.getSearchInfos(pageIndex, loadSize, mCurrentSearchLabel ?: "", doctype)
            .subscribe(SearchInformationLoadObserver(this, pageIndex, this, false, false))
    }

    /**
     * Works like the other list fragments: null on the first load, otherwise the adapter's current
     * rows.
     */
    override fun convertData(info: List<SearchBean.Data>): List<SearchBean.Data> =
        FilterUtil.filterSearchList(info, if (isFirstLoad) null else mAdapter.data)

    override fun getFirstPage(): Int = 1

    override fun getLoadSize(): Int = 20
}
