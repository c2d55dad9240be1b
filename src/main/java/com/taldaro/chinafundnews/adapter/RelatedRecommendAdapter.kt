/*
 * Binds related documents to rows with a title, a publication time and, when showPic is true, the
 * first thumbnail. The title view is also bound to the document id.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.widget.StateTextView
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.SizeUtil

/**
 * 相关推荐列表adapter
 */
class RelatedRecommendAdapter(private val showPic: Boolean = true) :
    BaseQuickAdapter<InfoBean.MetaInfo.RelatedDoc, BaseViewHolder>(R.layout.item_related_recommend) {

    override fun convert(holder: BaseViewHolder, item: InfoBean.MetaInfo.RelatedDoc) {
        // setGone(!showPic) runs on every bind, so a recycled row hidden earlier for lack of a
        // thumbnail is shown again before the thumbnail check.
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.listTitle.toString())
            .setGone(R.id.content_iv, !showPic)
            .getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv).bind(item.docId.toString())

        // The time is cleared when docPubTime is absent.
        holder.setText(R.id.time_tv, item.docPubTime?.let { DateUtil.getDateTime(it) } ?: "")
        if (showPic){
            holder.getView<ImageView>(R.id.content_iv).apply {
                // Only the first thumbnail is used, and a null or empty list hides the image view.
                // With showPic false the view stays hidden and nothing is loaded.
                item.thumbnails?.getOrNull(0)?.let {
                    GlideUtil.loadUrl(
                        context, this, it,
                        RoundedCorners(SizeUtil.dp2px(6f).toInt()),
                        R.drawable.ic_place_holder_smart,
                        R.drawable.ic_place_holder_smart
                    )
                }?: holder.setGone(R.id.content_iv, true)
            }
        }

    }
}
