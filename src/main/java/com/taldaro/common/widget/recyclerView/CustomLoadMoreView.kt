/*
 * Supplies the list footer for BaseQuickAdapter's load-more feature from view_load_more, returning
 * a child view for each state so the adapter shows only the one for the current state.
 */
package com.taldaro.common.widget.recyclerView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.common.R

/**
 * 列表加载更多脚布局（view_load_more：加载中 / 失败 / 完成 / 没有更多）
 */
class CustomLoadMoreView : BaseLoadMoreView() {

    /**
     * attachToRoot is false because the adapter adds the view to the list itself.
     */
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.view_load_more, parent, false)

    /**
     * Each state view is looked up by id in the holder, so the layout must contain all four ids.
     */
    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.loading_ll)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.complete_fl)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.end_fl)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.fail_fl)
}
