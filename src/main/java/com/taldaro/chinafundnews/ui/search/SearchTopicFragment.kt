/*
 * Lists search results of one document type for the current keyword, twenty per page starting at
 * page 1. Each keyword posted on the "lebSearch" bus replaces the stored keyword and triggers a
 * refresh. loadData then requests a page and hands the reply to a SearchTopicLoadObserver, which
 * shows it only if the keyword has not changed in the meantime. Tapping a row opens its detail
 * screen.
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

class SearchTopicFragment : BaseListFragment<SearchBean.Data, LayoutListBinding>() {

    /**
     * Public so the load observer can compare it with the keyword its request was made for; it
     * stays null until the first bus event arrives.
     */
    var mCurrentSearchLabel: String? = null //当前搜索关键词

    companion object {

        private var doctype: String = "6" //策划专题

        fun newInstance(): SearchTopicFragment {
            return SearchTopicFragment()
        }

        fun getDoctype(): String {
            return doctype
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    override fun getFirstPage(): Int {
        return 1
    }

    override fun getLoadSize(): Int {
        return 20
    }

    override fun getAdapter(): BaseQuickAdapter<SearchBean.Data, BaseViewHolder> {
        return SearchAdapter()
    }

    override fun handleView(savedInstanceState: Bundle?) {
        mLoadingLayout?.let {
            it.setEmptySrc(ContextCompat.getDrawable(mContext, R.drawable.ic_empty_search))
            it.setEmptyDescText("暂无搜索数据")
            it.setEmptySubDescText("哎呀，被您难倒了，换个词试试吧～")
        }
        // Delivery is tied to this fragment's lifecycle, and runCatching keeps an exception from
        // refreshData from escaping the observer.
        LiveEventBus.get("lebSearch", String::class.java).observe(this) { searchLabel ->
            runCatching {
                mCurrentSearchLabel = searchLabel
                refreshData()
            }
        }
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            activity?.let {
                val bean = mAdapter.getItem(position)
                it.startDetailActivity(bean.docType, bean.chnlid, bean.docId, bean.isSpecial)
            }
        }
    }

    override fun loadData(page: Int, showLoadLayout: Boolean, showLoadingDialog: Boolean) {
        // A null keyword is sent as an empty string, and the observer built here captures the
        // keyword read on this same line.
        ApiHelper.getSearchInfos(page, getLoadSize(), mCurrentSearchLabel ?: "", doctype).subscribe(
            SearchTopicLoadObserver(
                this, page, this,
                showWaiting = false,
                cancelable = false
            )
        )
    }

    override fun convertData(response: MutableList<SearchBean.Data>?): MutableList<SearchBean.Data>? {
        // On the first load no earlier rows are passed; for later pages the rows already shown go
        // along with the new batch.
        return FilterUtil.filterSearchList(response, if (isFirstLoad) null else mAdapter.data)
    }
}
