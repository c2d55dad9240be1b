/*
 * Shows a paged, pull-to-refresh list of InfoBean articles from one fixed channel on top of
 * BaseListFragment. The base class calls these hooks: it takes the adapter and binding from here,
 * requests each page through loadDataFromServer, and passes every response through convertData
 * before the list shows it. Tapping a row opens that article's detail screen. The refresh header
 * is restyled after the base setup has run.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.taldaro.chinafundnews.adapter.NewsLabelAdapter
import com.taldaro.chinafundnews.databinding.FragmentBigAssetManageBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.utils.NightModeConfig
import io.reactivex.Observable

class BigAssetManageFragment : BaseListFragment<InfoBean, FragmentBigAssetManageBinding>() {

    override fun getAdapter(): NewsLabelAdapter {
        return NewsLabelAdapter()
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        return ApiHelper.getDocListByChannel(page, loadSize, "dzg")
    }

    override fun initBaseView() {
        super.initBaseView()
        mSmartRefreshLayout?.apply {
            // context!! throws if the fragment is not attached, so this must run while attached;
            // the accent colour is picked once here from night mode.
            val classicsHeader = ClassicsHeader(this@BigAssetManageFragment.context!!)
            if (!NightModeConfig.isDark()) {
                classicsHeader.setAccentColor(Color.parseColor("#783E07"))
            } else {
                classicsHeader.setAccentColor(Color.parseColor("#B3FFFFFF"))
            }
            setRefreshHeader(classicsHeader)
            setHeaderHeight(60f)
            // The header can be dragged to 1.8 times its height, so 60 dp × 1.8 gives 108 dp of
            // pull.
            setHeaderMaxDragRate(1.8f)
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("大资管")
        // The row click listener is registered here, so initListener below stays empty.
        mAdapter.setOnItemClickListener { _, _, i ->
            mContext.startDetailActivity(mAdapter.getItem(i) as InfoBean)
        }
    }

    override fun initListener() {

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBigAssetManageBinding {
        return FragmentBigAssetManageBinding.inflate(inflater, container, false)
    }

    override fun convertData(response: List<InfoBean>): List<InfoBean>? {
        // The first load passes null, so nothing is compared; later pages pass the rows already in
        // the adapter so FilterUtil can filter the new page against them.
        return FilterUtil.filterList(response, if (isFirstLoad()) null else mAdapter.data)
    }

    companion object {
        fun newInstance() = BigAssetManageFragment()
    }
}
