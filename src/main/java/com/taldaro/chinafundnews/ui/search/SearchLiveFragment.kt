/*
 * Shows search results of one fixed document type and reloads whenever a new search term is posted
 * on the "lebSearch" event bus channel. handleView sets up the adapter and the empty state and
 * subscribes to that channel. Each posted term replaces mCurrentSearchLabel and calls refreshData.
 * loadData then requests a page from ApiHelper.getSearchInfos with that term. On success the term
 * is handed to the adapter and the items go to showData, passing through convertData before they
 * are shown.
 */
package com.taldaro.chinafundnews.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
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
import com.taldaro.common.base.IBaseView
import com.taldaro.common.databinding.LayoutListBinding
import com.taldaro.common.http.CustomObserver

class SearchLiveFragment : BaseListFragment<SearchBean.Data, LayoutListBinding>() {

    /**
     * Starts empty; a null value is sent as an empty string to both the API and the adapter.
     */
    private var mCurrentSearchLabel: String? = ""

    companion object {
        fun newInstance(): SearchLiveFragment = SearchLiveFragment()

        /**
         * Fixed document type sent with every search request from this fragment.
         */
        val doctype = "8"
    }

    override fun getAdapter(): BaseQuickAdapter<SearchBean.Data, BaseViewHolder> {
        return SearchAdapter()
    }

    override fun handleView(savedInstanceState: Bundle?) {
        // The cast relies on getAdapter always returning a SearchAdapter.
        mAdapter.let {
            (it as SearchAdapter).isShowMediaPic(true)
        }

        mLoadingLayout?.let {
            it.setEmptySrc(mContext?.let { it1 ->
                ContextCompat.getDrawable(
                        it1,
                        R.drawable.ic_empty_search
                )
            })
            it.setEmptyDescText("暂无搜索数据")
            it.setEmptySubDescText("哎呀，被您难倒了，换个词试试吧～")
        }

        // The observer is bound to this fragment's lifecycle, and runCatching keeps an exception
        // thrown during the refresh from escaping the observer callback.
        LiveEventBus.get("lebSearch", String::class.java)
                .observe(this, Observer {
                    runCatching {
                        mCurrentSearchLabel = it
                        refreshData()
                    }
                })
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, i ->
            activity?.let {
                val data = mAdapter.getItem(i)
                // The clicked row's position selects the adapter item, whose type, channel, id and
                // special flag decide which detail screen opens.
                startDetailActivity(it, data.docType, data.chnlid, data.docId, data.isSpecial)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    override fun loadData(page: Int, showLoadLayout: Boolean, showLoadingDialog: Boolean) {
        ApiHelper.getSearchInfos(page, getLoadSize(), mCurrentSearchLabel ?: "", doctype)
                .subscribe(object : CustomObserver<SearchBean>(this, false, false) {
                    override fun onSuccess(response: SearchBean) {
                        (mAdapter as SearchAdapter).setLabel(mCurrentSearchLabel ?: "")
                        showData(page, response.data?.toMutableList())

                    }

                    override fun onFailure(view: IBaseView?, message: String) {

                    }
                })
    }

    override fun convertData(response: MutableList<SearchBean.Data>): MutableList<SearchBean.Data> {
        // On the first load null is passed, so nothing is compared; later pages pass the rows
        // already shown for FilterUtil to compare against.
        return FilterUtil.filterSearchList(response, if (isFirstLoad()) null else mAdapter.data)
    }

    /**
     * Paging starts at 1, and each request asks for 20 items.
     */
    override fun getFirstPage(): Int {
        return 1
    }


    override fun getLoadSize(): Int {
        return 20
    }
}
