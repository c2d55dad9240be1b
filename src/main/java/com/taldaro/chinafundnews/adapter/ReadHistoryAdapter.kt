/*
 * Shows read-history InfoBean rows in item_my_collect with the meta title, a formatted date and an
 * optional thumbnail. The first thumbnail is used when the list is non-empty; otherwise the image
 * view is removed from layout.
 */
package com.taldaro.chinafundnews.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.common.utils.SizeUtil

class ReadHistoryAdapter : BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_my_collect) {
    /**
     * Returning the position makes each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    override fun getDefItemViewType(position: Int): Int {
        return position
    }

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.metaInfo?.listTitle)
            .setText(R.id.time_tv, item.getDateTime())
            .setGone(R.id.divider_view, holder.adapterPosition == 0)
        val contentIv = holder.getView<ImageView>(R.id.content_iv)
        val imgUrl = if (item.metaInfo?.thumbnails?.isNotEmpty() == true) {
            item.metaInfo?.thumbnails?.get(0)
        } else {
            ""
        }
        // Both branches set visibility so a rebound holder never keeps the state from its last
        // bind. An empty or null URL gives GONE; otherwise the image is drawn centre-cropped with
        // 6dp rounded corners.
        if (!TextUtils.isEmpty(imgUrl)) {
            contentIv.visibility = View.VISIBLE
            contentIv.showImageByCenterCrop(
                imgUrl ?: "",
                RoundedCorners(SizeUtil.dp2pxInt(6f))
            )
        } else {
            contentIv.visibility = View.GONE
        }
    }
}
