/*
 * Shows a paged article list for one fixed channel under a collapsing app bar. The base list
 * activity calls loadDataFromServer for each page, passes the response through convertData and
 * shows the result in a NewsLabelAdapter. A header view carries the large title, and the title bar
 * shows the same title only once the app bar has fully collapsed. Tapping a row opens that
 * article's detail screen.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.graphics.Color
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import com.taldaro.chinafundnews.adapter.NewsLabelAdapter
import com.taldaro.chinafundnews.databinding.ActivityThroughTrainBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.getTitleHeaderView
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.utils.OnAppBarStateChangeListener
import com.taldaro.common.utils.StatusBarUtil
import io.reactivex.Observable

class ThroughTrainActivity : BaseListActivity<InfoBean, ActivityThroughTrainBinding>() {

    override fun getAdapter(): NewsLabelAdapter {
        return NewsLabelAdapter()
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        // The page number and the base class's loadSize go straight into the request, and the
        // channel key is fixed for this screen.
        return ApiHelper.getDocListByChannel(page, loadSize, "lcztc")
    }

    override fun initBar() {
        // The `!!` throws if the base class has not bound a title bar by the time initBar runs.
        StatusBarUtil.darkModeAndPadding(this, mTitleBar!!)
        mTitleBar?.run {
            setTitleTextColor(Color.WHITE)
            setOnLeftClickListener {
                finish()
            }
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("直通车")
        mLoadingLayout?.setIntercept(false)
        mAdapter.setHeaderView(getTitleHeaderView("直通车"))
    }

    override fun initListener() {
        // Show the title only once the app bar is fully collapsed
        binding.appBarLayout.addOnOffsetChangedListener(object : OnAppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // Every state other than collapsed clears the title. The text therefore never
                // shows in the bar while the header view's own title is still visible.
                if (state == State.COLLAPSED) {
                    mTitleBar?.setTitleText("直通车")
                } else {
                    mTitleBar?.setTitleText("")
                }
            }
        })

        // The clicked position is used directly with getItem.
        mAdapter.setOnItemClickListener { _, _, position ->
            ArticleDetailActivity.start(this, mAdapter.getItem(position))
        }
    }

    override fun getViewBinding(): ActivityThroughTrainBinding {
        return ActivityThroughTrainBinding.inflate(layoutInflater)
    }

    override fun convertData(response: List<InfoBean>?): MutableList<InfoBean> {
        // On the first load, null is passed as the list to compare against. On later pages, the
        // items already in the adapter are passed, so each new page is filtered against what is
        // already shown.
        return FilterUtil.filterList(response, if (isFirstLoad) null else mAdapter.data)
    }
}
