/*
 * Shows a paged list of topics for one fixed channel, and tapping an item opens
 * TopicDetailActivity for it. The base list activity fetches each page through loadDataFromServer,
 * filters it in convertData and shows it in a TopicSquareAdapter. handleView also replaces the
 * pull-to-refresh header with a classic header that has a white accent and custom drag sizes.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.graphics.Color
import android.os.Bundle
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.taldaro.chinafundnews.adapter.TopicSquareAdapter
import com.taldaro.chinafundnews.databinding.ActivityTopicSquareBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.utils.StatusBarUtil
import io.reactivex.Observable

class TopicSquareActivity : BaseListActivity<InfoBean, ActivityTopicSquareBinding>() {

    override fun getAdapter(): TopicSquareAdapter {
        return TopicSquareAdapter()
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        // The page and loadSize come from the base class, and the channel key is fixed.
        return ApiHelper.getDocListByChannel(page, loadSize, "htgc")
    }

    override fun initBar() {
        // The `!!` throws if no title bar is bound when initBar runs.
        StatusBarUtil.darkModeAndPadding(this, mTitleBar!!)

        mTitleBar?.setOnLeftClickListener {
            finish()
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("话题广场")

        mSmartRefreshLayout?.run {
            val refreshHeader = ClassicsHeader(this@TopicSquareActivity)
            refreshHeader.setAccentColor(Color.parseColor("#FFFFFF"))
            setRefreshHeader(refreshHeader)
            // SmartRefreshLayout takes this height in dp. With a max drag rate of 1.5, the header
            // can be pulled to 1.5 × 40 = 60 dp.
            setHeaderHeight(40f)
            setHeaderMaxDragRate(1.5f)
        }
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            TopicDetailActivity.start(this, mAdapter.getItem(position))
        }
    }

    override fun getViewBinding(): ActivityTopicSquareBinding {
        return ActivityTopicSquareBinding.inflate(layoutInflater)
    }

    override fun convertData(response: List<InfoBean>?): MutableList<InfoBean> {
        // The first load passes null as the existing list. Later loads pass the adapter's current
        // items, so new pages are filtered against topics already shown.
        return FilterUtil.filterList(response, if (isFirstLoad) null else mAdapter.data)
    }
}
