/*
 * Shows a paged list of notice items in a NoticeAdapter and opens the detail screen for a tapped
 * row. BaseListFragment drives loading, paging and the binding lifecycle, and it calls these
 * overrides to get the adapter, each page of data and the layout.
 */
package com.taldaro.chinafundnews.ui.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.taldaro.chinafundnews.adapter.NoticeAdapter
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.databinding.LayoutListBinding

import io.reactivex.Observable

class NoticeFragment: BaseListFragment<InfoBean, LayoutListBinding>() {
    companion object {
        fun newInstance(): NoticeFragment {
            return NoticeFragment()
        }
    }


    override fun getAdapter(): NoticeAdapter = NoticeAdapter()

    /**
     * Passes the requested page number and the base class's loadSize as the page size, so paging
     * state stays in BaseListFragment.
     */
    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> = ApiHelper.getNotices(page, loadSize)

    override fun initListener() {
        // The row at the tapped position is cast to InfoBean, which is the fragment's item type,
        // and is passed with the context to startDetailActivity.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            startDetailActivity(mContext, mAdapter.getItem(position) as InfoBean)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    override fun handleView(savedInstanceState: Bundle?) {

    }
}
