/*
 * Shows a paged list of fund announcements from the "gonggao" channel, with a title header on top
 * of the list. loadDataFromServer supplies each page, and convertData runs the result through
 * FilterUtil before it reaches the adapter. The toolbar title stays blank until the app bar
 * collapses, and tapping a row opens its detail screen.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.graphics.Color
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import com.taldaro.chinafundnews.adapter.NewsAdapter
import com.taldaro.chinafundnews.databinding.ActivityFundAnnouncementBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.common.DailyFundDetailActivity
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.getTitleHeaderView
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.utils.OnAppBarStateChangeListener
import com.taldaro.common.utils.StatusBarUtil
import io.reactivex.Observable

class FundAnnouncementActivity : BaseListActivity<InfoBean, ActivityFundAnnouncementBinding>() {
    override fun getAdapter(): NewsAdapter = NewsAdapter()

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        return ApiHelper.getDocListByChannel(page, loadSize,"gonggao")
    }

    override fun initBar(){
        // dark = false together with white title text suits a dark toolbar background.
        StatusBarUtil.darkModeAndPadding(this, mTitleBar!!, dark = false)
        mTitleBar?.apply {
            setTitleTextColor(Color.WHITE)
            setOnLeftClickListener {
                finish()
            }
        }
    }

    override fun convertData(response: List<InfoBean>?): MutableList<InfoBean> {
        // The rows already shown are passed as the second argument on later loads, and null on the
        // first load, so FilterUtil only compares against earlier pages.
        return FilterUtil.filterList(response, if (isFirstLoad) null else mAdapter.data)
    }
    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("公告精选")
        mLoadingLayout?.apply {
            setIntercept(false)
        }
        // The header carries the page title inside the list, which is why the toolbar title stays
        // empty until the app bar collapses.
        mAdapter.setHeaderView(getTitleHeaderView("基金公告"))
    }

    override fun initListener() {
        binding.appBarLayout.addOnOffsetChangedListener(object : OnAppBarStateChangeListener(){
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // Only the COLLAPSED state sets the title; every other state clears it.
                if(state == State.COLLAPSED){
                    mTitleBar?.setTitleText("基金公告")
                }else{
                    mTitleBar?.setTitleText("")
                }
            }

        })
        mAdapter.setOnItemClickListener { _, _, position ->
            DailyFundDetailActivity.start(this, mAdapter.getItem(position))
        }
    }

    override fun getViewBinding() = ActivityFundAnnouncementBinding.inflate(layoutInflater)
}
