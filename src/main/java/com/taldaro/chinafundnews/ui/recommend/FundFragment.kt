/*
 * Lists the fund channel under a styled pull-to-refresh header, and tapping an item opens its
 * detail page. Pages come from ApiHelper by page index and loadSize. Each response goes through
 * FilterUtil together with the adapter's current data, except on the first load.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.taldaro.chinafundnews.adapter.NewsLabelAdapter
import com.taldaro.chinafundnews.databinding.FragmentFundBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.utils.NightModeConfig
import io.reactivex.Observable

class FundFragment : BaseListFragment<InfoBean, FragmentFundBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFundBinding {
        return FragmentFundBinding.inflate(inflater, container, false)
    }

    override fun getAdapter(): NewsLabelAdapter {
        return NewsLabelAdapter()
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        return ApiHelper.getDocListByChannel(page, loadSize, "fund")
    }

    override fun convertData(response: List<InfoBean>): List<InfoBean> {
        // Same rule as the fast-news list: null old data on the first load, so the first page is
        // filtered on its own.
        return FilterUtil.filterList(response, if (isFirstLoad) null else mAdapter.data)
    }

    /**
     * The accent colour is read from NightModeConfig once when the view is built, so it changes
     * only when the view is rebuilt. Height 60 and max drag rate 1.8 are passed to
     * SmartRefreshLayout.
     */
    override fun initBaseView() {
        super.initBaseView()
        mSmartRefreshLayout?.let {
            val classicsHeader = ClassicsHeader(context!!)
            if (!NightModeConfig.isDark()) classicsHeader.setAccentColor(Color.parseColor("#783E07"))
            else classicsHeader.setAccentColor(Color.parseColor("#B3FFFFFF"))
            it.setRefreshHeader(classicsHeader)
            it.setHeaderHeight(60f)
            it.setHeaderMaxDragRate(1.8f)
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("基金")
        // The item at the tapped position goes straight to startDetailActivity.
        mAdapter.setOnItemClickListener { _, _, position ->
            startDetailActivity(mContext, mAdapter.getItem(position))
        }
    }

    override fun initListener() {

    }

    companion object {

        fun newInstance(): FundFragment {
            return FundFragment()
        }

    }
}
