/*
 * Lists paged InfoBean items from the "zljx" channel, using the BaseListActivity paging flow. Each
 * page is fetched by loadDataFromServer and passed through convertData before it is shown. The
 * adapter header carries the title, and the bar's title text appears only when the app bar is
 * collapsed. Tapping an item opens ColumnListActivity for that item.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.graphics.Color
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import com.taldaro.chinafundnews.adapter.NewsAdapter
import com.taldaro.chinafundnews.databinding.ActivityColumnFeaturedBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.getTitleHeaderView
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.utils.OnAppBarStateChangeListener
import com.taldaro.common.utils.StatusBarUtil
import io.reactivex.Observable

/**
 * 专栏推荐列表
 */
class ColumnFeaturedActivity :
    BaseListActivity<InfoBean, ActivityColumnFeaturedBinding>() {
    override fun getAdapter(): NewsAdapter {
        return NewsAdapter()
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        // page and loadSize come from the base list class.
        return ApiHelper.getDocListByChannel(page, loadSize, "zljx")
    }

    override fun initBar() {
        StatusBarUtil.darkModeAndPadding(this, mTitleBar!!, dark = false)
        mTitleBar?.run {
            setTitleTextColor(Color.WHITE)
            setOnLeftClickListener {
                finish()
            }
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        mLoadingLayout?.setIntercept(false)
        mAdapter.setHeaderView(getTitleHeaderView("专栏"))
    }

    override fun initListener() {
        binding.appBarLayout.addOnOffsetChangedListener(object : OnAppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: State,
            ) {
                // Any state other than COLLAPSED, including expanded, clears the bar title.
                if (state == State.COLLAPSED) {
                    mTitleBar?.setTitleText("专栏")
                } else {
                    mTitleBar?.setTitleText("")
                }
            }
        })
        mAdapter.setOnItemClickListener { _, _, i ->
            ColumnListActivity.start(this, mAdapter.getItem(i))
        }
    }

    override fun getViewBinding(): ActivityColumnFeaturedBinding {
        return ActivityColumnFeaturedBinding.inflate(layoutInflater)
    }

    override fun convertData(response: List<InfoBean>?): List<InfoBean> {
        // The first load is filtered with no comparison list. Later pages pass the items already
        // in the adapter to FilterUtil alongside the new page.
        return FilterUtil.filterList(response, if (isFirstLoad) null else mAdapter.data)
    }
}
