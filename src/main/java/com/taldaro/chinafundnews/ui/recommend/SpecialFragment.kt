/*
 * Shows a paged list of documents from the "zt" channel, 15 per request, using SpecialAdapter.
 * Tapping a row opens its detail screen. The refresh header is restyled when the base view is set
 * up, with its accent colour picked from the night-mode setting. Each incoming page goes through
 * FilterUtil.filterList. On the first load it is checked against nothing; after that it is checked
 * against the rows the adapter already holds.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.taldaro.chinafundnews.adapter.SpecialAdapter
import com.taldaro.chinafundnews.databinding.FragmentSpecialBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.utils.NightModeConfig
import io.reactivex.Observable

class SpecialFragment : BaseListFragment<InfoBean, FragmentSpecialBinding>() {

    companion object {
        fun newInstance(): SpecialFragment {
            return SpecialFragment()
        }

    }

    override fun getAdapter(): SpecialAdapter = SpecialAdapter()

    override fun getLoadSize() = 15

    override fun loadDataFromServer(pageIndex: Int): Observable<List<InfoBean>> {
        return ApiHelper.getDocListByChannel(pageIndex, loadSize,"zt")
    }

    override fun initBaseView() {
        super.initBaseView()

        // If the base class has no refresh layout, the default header is kept and nothing here
        // runs.
        mSmartRefreshLayout?.let {

            // Throws if the fragment is not attached to a context when this runs.
            val classsicsHeader = ClassicsHeader(context!!)

            if (!NightModeConfig.isDark()) {
                classsicsHeader.setAccentColor(Color.parseColor("#783E07"));
            } else {
                classsicsHeader.setAccentColor(Color.parseColor("#B3FFFFFF"));
            }
            it.setRefreshHeader(classsicsHeader)
            // SmartRefreshLayout measures the max drag rate against the header height, so the
            // header can be pulled to about 60 × 1.8 = 108 before it stops.
            it.setHeaderHeight(60f)
            it.setHeaderMaxDragRate(1.8f)
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("专题")
    }

    override fun initListener() {
        // The adapter item is cast to InfoBean before the detail screen opens. The listener's own
        // adapter and view parameters are not used.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            startDetailActivity(mContext, (mAdapter.getItem(position)) as InfoBean)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentSpecialBinding {
        return FragmentSpecialBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * isFirstLoad selects null as the comparison list, so the first page is filtered on its own.
     * Later pages pass mAdapter.data, so FilterUtil can judge new items against rows already
     * shown.
     */
    override fun convertData(info: List<InfoBean>): List<InfoBean> = FilterUtil.filterList(info, if (isFirstLoad) null else mAdapter.data)
}
