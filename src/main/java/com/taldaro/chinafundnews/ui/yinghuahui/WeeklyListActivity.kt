/*
 * Shows a paged list of InfoBean items from the "bangdan" channel on top of BaseListActivity. The
 * base class asks loadDataFromServer for each page, passes the response through convertData, and
 * shows the result in the NewsAdapter returned by getAdapter. The title bar text stays empty until
 * the AppBarLayout fully collapses. Tapping a row opens DailyFundDetailActivity with that row's
 * item.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.taldaro.chinafundnews.adapter.NewsAdapter
import com.taldaro.chinafundnews.databinding.ActivityWeeklyListBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.common.DailyFundDetailActivity
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.getTitleHeaderView
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.utils.OnAppBarStateChangeListener
import com.taldaro.common.utils.StatusBarUtil
import io.reactivex.Observable

/**
 * 每周榜单列表页面
 */
class WeeklyListActivity : BaseListActivity<InfoBean, ActivityWeeklyListBinding>() {

    override fun getViewBinding(): ActivityWeeklyListBinding {
        return ActivityWeeklyListBinding.inflate(layoutInflater)
    }

    override fun getAdapter(): NewsAdapter {
        return NewsAdapter()
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        // The page number comes from the base class and the page size from getLoadSize; only the
        // channel key is fixed here.
        return ApiHelper.getDocListByChannel(page, getLoadSize(), "bangdan")
    }

    override fun convertData(response: List<InfoBean>?): List<InfoBean> {
        // On the first load, null is passed as FilterUtil.filterList's second argument. On later
        // pages, the items mAdapter already holds are passed instead, and whatever filterList
        // returns becomes the page's data.
        return FilterUtil.filterList(response, if (isFirstLoad()) null else mAdapter.data)
    }

    override fun initBar() {
        // mTitleBar is force-unwrapped here, so initBar expects the title bar to exist; the calls
        // below use safe calls.
        StatusBarUtil.darkModeAndPadding(this@WeeklyListActivity, mTitleBar!!, dark = false)
        mTitleBar?.let {
            it.setTitleTextColor(Color.WHITE)
            it.setOnLeftClickListener {
                finish()
            }
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("每周榜单")
        // The header view shows the same title text that onStateChanged later puts in the bar.
        mLoadingLayout?.setIntercept(false)
        
        // 设置标题头部
        mAdapter.setHeaderView(getTitleHeaderView("每周榜单"))
    }

    override fun initListener() {
        // AppBarLayout 滚动监听
        binding.appBarLayout.addOnOffsetChangedListener(object : OnAppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // Only the fully collapsed state shows the bar title; expanded and in-between
                // states clear it, so the text never appears in both the bar and the header view
                // at once.
                if (state === State.COLLAPSED) {
                    mTitleBar?.titleText = "每周榜单"
                } else {
                    mTitleBar?.titleText = ""
                }
            }
        })
        
        // 列表点击
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            DailyFundDetailActivity.start(this@WeeklyListActivity, mAdapter.getItem(position))
        }
    }
}
