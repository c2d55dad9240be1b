/*
 * Binds InfoBean items into short-video cells. Each cell gets a title from getTitle and a
 * center-cropped cover from getImageUrl, with 6dp rounded sections and the short_video_ drawable
 * passed for both fallback images. When the adapter is attached to a RecyclerView that uses a
 * GridLayoutManager, it installs a span lookup so the footer fills a row. Any other layout manager
 * is left untouched.
 */
package com.taldaro.chinafundnews.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.common.utils.SectionRoundedCorners
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class ShortVideoAdapter : LoadMoreAdapter<InfoBean>(R.layout.item_short_video) {

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // The title id comes from com.taldaro.fundnews.R, not this module's R.
        holder.setText(com.taldaro.fundnews.R.id.title_tv, getTitle(item))

        showImageByCenterCrop(
            holder.getView(R.id.content_iv),
            getImageUrl(item),
            SectionRoundedCorners(SizeUtil.dp2px(6f), SizeUtil.dp2px(6f)),
            R.drawable.short_video_,
            R.drawable.short_video_
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // The lookup reads spanCount each time it is called, so it follows later span changes.
            // For example, with a span count of 2 the footer returns 2 and every video cell
            // returns 1, so the cells sit two per row.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The load-more footer (view type 0x10000222) spans the full row
                override fun getSpanSize(position: Int): Int =
                    if (getItemViewType(position) == 268436002) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
            }
        }
    }
}
