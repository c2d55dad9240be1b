/*
 * Binds video feature cards. Each card gets a cover from getVideoPicUrl with 6dp rounded corners
 * and video_find as both fallbacks, and a title drawn through showVideoTitle. It also sets
 * content_fl margins so the first and last cards have 16dp outer edges while every inner edge gets
 * 4.5dp.
 */
package com.taldaro.chinafundnews.adapter

import android.view.View
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.getVideoPicUrl
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil

class VideoFeatureAdapter : BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_video_feature) {

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        showImageByCenterCrop(
            holder.getView(R.id.content_iv),
            getVideoPicUrl(item),
            RoundedCorners(SizeUtil.dp2pxInt(6f)),
            R.drawable.video_find,
            R.drawable.video_find
        )

        showVideoTitle(holder.getView(com.taldaro.fundnews.R.id.title_tv), getTitle(item), 0, 16f)

        // For example, with three items the left/right margins are 16/4.5dp at position 0,
        // 4.5/4.5dp at position 1 and 4.5/16dp at position 2, so neighbours end up 9dp apart. A
        // single item gets 16dp on both sides. The pixel value is truncated by toInt.
        LayoutParamsUtil.setMarginLeft(
            holder.getView<View>(R.id.content_fl),
            (if (holder.adapterPosition == 0) SizeUtil.dp2px(16f) else SizeUtil.dp2px(
                4.5f
            )).toInt()
        )

        // itemCount is read at bind time. After an append, the old last card keeps its 16dp right
        // margin until it is rebound.
        LayoutParamsUtil.setMarginRight(
            holder.getView<View>(R.id.content_fl),
            (if (holder.adapterPosition == itemCount - 1) SizeUtil.dp2px(16f) else SizeUtil.dp2px(
                4.5f
            )).toInt()
        )
    }
}
