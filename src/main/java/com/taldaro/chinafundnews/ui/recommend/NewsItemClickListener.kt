/*
 * Opens the detail screen for a tapped featured news item, using the owning fragment's context and
 * adapter.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.startDetailActivity

class NewsItemClickListener constructor(
    private val featuredFragment: FeaturedFragment,
    private val page: Int,
    private val result: MutableList<InfoBean>?,
    private val showResult: MutableList<InfoBean>,
    private val sourceList: MutableList<InfoBean>
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item comes from the fragment's featured adapter at this position, not from the
        // adapter argument, and is cast to InfoBean, so any other item type throws.
        startDetailActivity(
            featuredFragment.mContext,
            featuredFragment.mNewsFeaturedAdapter.getItem(position) as InfoBean
        )
    }
}
