/*
 * Shows the flash-news channel as a list grouped by publishing day. Each page from ApiHelper is
 * walked in order, and a date entry is inserted whenever an item's day differs from mCurrentDate.
 * mCurrentDate carries over between pages, so a day that spans two pages gets one heading;
 * refreshData clears it first. On the first page the leading date entry is replaced by an inflated
 * header view, and the share button opens a poster share for the tapped item.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.FastNewsAdapter
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.databinding.LayoutListBinding
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil
import java.util.ArrayList

/**
 * 快讯
 */
class FastNewsFragment : BaseListFragment<InfoBean, LayoutListBinding>() {

    /**
     * Day (yyyy-MM-dd) of the last item added, kept across pages; empty means no heading has been
     * emitted yet.
     */
    private var mCurrentDate = ""

    override fun loadData(page: Int, showLoadLayout: Boolean, showLoadingDialog: Boolean) {
        ApiHelper.getDocListByChannelWithContent(page, loadSize, "flash")
                .subscribe(object : CustomObserver<List<InfoBean>>(this@FastNewsFragment) {
                    override fun onSuccess(response: List<InfoBean>) {
                        val list = ArrayList<InfoBean>()
                        for (bean in response) {
                            // A missing metaInfo or pub time is formatted from an empty string.
                            // Example: items on days A, A, B give [heading A, item1, item2,
                            // heading B, item3].
                            val dateStr = DateUtil.getDateTime(bean.metaInfo?.docPubTime ?: "", "yyyy-MM-dd")
                            if (!TextUtils.equals(dateStr, mCurrentDate)) {
                                // 日期分组标题条目
                                val dateBean = InfoBean().apply {
                                    docId = "-9999"
                                    // Heading text is the date, two spaces, then the Chinese
                                    // weekday; the fixed docId "-9999" marks the entry.
                                    docPubTime = "$dateStr  ${DateUtil.getDayOfWeekCH(dateStr, "yyyy-MM-dd")}"
                                }
                                list.add(dateBean)
                                mCurrentDate = dateStr
                            }
                            list.add(bean)
                        }
                        // When mCurrentDate started empty, index 0 is the first day's heading, so
                        // it is dropped and the header layout is shown instead. E.g. [heading A,
                        // item1, item2] becomes [item1, item2] plus the header view; with one
                        // entry or none nothing changes.
                        if (page == 0) {
                            if (list.size > 1) {
                                list.removeAt(0)
                                LayoutParamsUtil.setMarginTop(mRecyclerView!!, SizeUtil.dp2px(5f).toInt())
                                val headerView = LayoutInflater.from(mContext).inflate(R.layout.item_fast_news_header, null)
                                mAdapter.setHeaderView(headerView)
                            }
                        }
                        showData(page, list)
                    }
                })
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("快讯")
    }

    override fun refreshData() {
        // Cleared before the base reload so the new page 0 starts a fresh heading, which the
        // page-0 branch then removes.
        mCurrentDate = ""
        super.refreshData()
    }

    override fun initListener() {
        (mAdapter as FastNewsAdapter).setOnTextClickListener {

        }
        mAdapter.addChildClickViewIds(R.id.share_tv)
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.share_tv -> {
                        // Passes childFragmentManager, so anything ShareManager adds through it
                        // belongs to this fragment.
                        ShareManager.sharePoster(mContext, childFragmentManager, mAdapter.getItem(position) as InfoBean)
                    }
                }
            }

        })
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    override fun getAdapter(): FastNewsAdapter {
        return FastNewsAdapter()
    }

    override fun convertData(response: List<InfoBean>): List<InfoBean> {
        // The first load gives FilterUtil no previous data; later loads pass the adapter's current
        // items to check against.
        val oldList: MutableList<InfoBean>? = if (isFirstLoad) {
            null
        } else {
            mAdapter.data
        }
        return FilterUtil.filterList(response, oldList)
    }

    companion object {

        fun newInstance(): FastNewsFragment {
            return FastNewsFragment()
        }

    }
}
