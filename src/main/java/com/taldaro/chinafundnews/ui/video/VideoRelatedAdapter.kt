/*
 * Binds each InfoBean to an item_live_related row. The title is drawn through showVideoTitle at
 * text size 16f, and the cover image is loaded by Glide into a RoundedImageView.
 */
package com.taldaro.chinafundnews.ui.video

import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.SizeUtil

class VideoRelatedAdapter : BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_live_related) {
    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        showVideoTitle(holder.getView<TextView>(R.id.tvTitle), item.listTitle, textSize = 16f)
        val iv = holder.getView<RoundedImageView>(R.id.riv)
        // Only the first two radii are 6dp, converted to pixels; the other two are 0, so the two
        // top corners are rounded and the bottom corners stay square.
        iv.setCornerRadius(
            SizeUtil.dp2px(6f),
            SizeUtil.dp2px(6f),
            0f, 0f
        )
        try {
            // The image URL goes through GlideUtil.replaceLANUrl before loading, and video_find is
            // shown until the image arrives. The title is already set before this block, so an
            // exception here leaves it in place.
            Glide.with(iv.context)
                .load(GlideUtil.replaceLANUrl(item.getImageUrl()))
                .apply(
                    RequestOptions().placeholder(R.drawable.video_find)
                ).into(iv)
        } catch (e: Exception) {
        }
    }
}
