/*
 * Shows a paged list of the "depth" channel with a banner header of up to four "sdtt" items.
 * BaseListFragment drives paging through loadDataFromServer and convertData, which filters each
 * page. handleView attaches the header hidden, and every refreshData, besides reloading the list,
 * fetches the banner items again; initBanner shows the header only when some arrive.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taldaro.chinafundnews.adapter.DepthFeatureAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageTitleAdapter
import com.taldaro.chinafundnews.databinding.ItemDepthHeaderBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.TrackConstant
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.databinding.LayoutListBinding
import com.taldaro.common.http.CustomObserver
import com.youth.banner.listener.OnPageChangeListener
import io.reactivex.Observable

/**
 * 深度：深度头条（sdtt）轮播作为列表头，下方为深度（depth）频道的稿件列表
 */
class DepthFragment : BaseListFragment<InfoBean, LayoutListBinding>() {

    /**
     * Lazy, so the header is inflated once and the same view is reused across refreshes.
     */
    private val mHeaderBinding by lazy { ItemDepthHeaderBinding.inflate(layoutInflater) }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    override fun getAdapter(): DepthFeatureAdapter {
        return DepthFeatureAdapterFactory()
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        // Page number and loadSize come from the base list paging.
        return ApiHelper.getDocListByChannel(page, loadSize, "depth")
    }

    override fun convertData(response: List<InfoBean>): List<InfoBean>? {
        // No existing list on the first load; later pages are checked against the adapter's items.
        return FilterUtil.filterList(response, if (isFirstLoad()) null else mAdapter.data)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName(TrackConstant.TITLE_MAIN_DEPTH)
        // Hidden until the headline request returns items.
        mHeaderBinding.root.visibility = View.GONE
        // The header is attached before any data arrives, so later banner loads only change its
        // visibility.
        mAdapter.setHeaderView(mHeaderBinding.root)
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, i ->
            startDetailActivity(mContext, mAdapter.getItem(i))
        }
    }

    override fun refreshData() {
        super.refreshData()
        // Page 0 with a size of 4, so the banner holds at most four slides.
        ApiHelper.getDocListByChannel(0, 4, "sdtt")
            .subscribe(object : CustomObserver<List<InfoBean>>(this, false, false) {
                override fun onSuccess(t: List<InfoBean>) {
                    initBanner(t)
                }

                // No super call: a failed banner request shows nothing and leaves the header as it
                // was.
                override fun onFailure(view: IBaseView?, message: String) {
                }
            })
    }

    private fun initBanner(list: List<InfoBean>) {
        // An empty result hides the header again, so an empty banner is never left on screen.
        mHeaderBinding.root.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        if (list.isEmpty()) return
        // The dot count matches the slide count, so the index that onPageSelected passes fits it.
        mHeaderBinding.indicatorLayout.setIndicatorCount(list.size)
        mHeaderBinding.banner.addBannerLifecycleObserver(this)
            .setLoopTime(6000)
            .setAdapter(BannerImageTitleAdapter(list))
            .setOnBannerListener { _, position -> startDetailActivity(mContext, list[position]) }
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The dots are a separate layout and only move through this callback.
                    mHeaderBinding.indicatorLayout.setCurrentIndex(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
    }

    companion object {
        fun newInstance() = DepthFragment()
    }
}
