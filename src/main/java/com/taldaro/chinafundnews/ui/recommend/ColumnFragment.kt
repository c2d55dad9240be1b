/*
 * Works like the big asset list: it shows a paged, pull-to-refresh InfoBean list from a different
 * fixed channel with NewsAdapter rows. Pages come from loadDataFromServer and pass through
 * convertData before display. Unlike that screen, the row click that opens an article's detail is
 * wired in initListener.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.taldaro.chinafundnews.adapter.NewsAdapter
import com.taldaro.chinafundnews.databinding.FragmentColumnBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.utils.NightModeConfig
import io.reactivex.Observable

class ColumnFragment :
    BaseListFragment<InfoBean, FragmentColumnBinding>() {

    override fun getAdapter(): NewsAdapter {
        return NewsAdapter()
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        // The page number and the base class's loadSize are passed straight to the channel
        // request.
        return ApiHelper.getDocListByChannel(page, loadSize, "zljx")
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentColumnBinding {
        return FragmentColumnBinding.inflate(layoutInflater, container, false)
    }

    override fun initBaseView() {
        super.initBaseView()
        mSmartRefreshLayout?.apply {
            // context!! throws if the fragment is not attached; the header colour follows night
            // mode only at the moment this runs.
            val classicsHeader = ClassicsHeader(this@ColumnFragment.context!!)
            if (!NightModeConfig.isDark()) {
                classicsHeader.setAccentColor(Color.parseColor("#783E07"))
            } else {
                classicsHeader.setAccentColor(Color.parseColor("#B3FFFFFF"))
            }
            setRefreshHeader(classicsHeader)
            setHeaderHeight(60f)
            // Allows 60 dp × 1.8 = 108 dp of drag.
            setHeaderMaxDragRate(1.8f)
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("专栏")
    }

    override fun initListener() {
        // The tapped row's item is cast to InfoBean and opens the detail screen.
        mAdapter.setOnItemClickListener { _, _, i ->
            mContext.startDetailActivity(mAdapter.getItem(i) as InfoBean)
        }
    }

    override fun convertData(response: List<InfoBean>): List<InfoBean>? {
        // On the first load no existing rows are passed; on later loads the current adapter data
        // is given to FilterUtil with the new page.
        return FilterUtil.filterList(response, if (isFirstLoad()) null else mAdapter.data)

    }

    companion object {
        fun newInstance() = ColumnFragment()
    }
}
