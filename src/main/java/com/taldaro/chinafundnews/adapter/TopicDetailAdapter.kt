/*
 * Binds topic comments. Each row shows the masked publisher name, the creation time as "yyyy-MM-dd
 * HH:mm", the content, and a circle-cropped avatar. The row also has a divider that is hidden on
 * the last row.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.utils.maskPhoneNumber
import com.taldaro.common.http.Config
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.GlideUtil

class TopicDetailAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_topic_detail) {

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        holder.setText(R.id.name_tv, maskPhoneNumber(item.publisherFullname))
            .setText(
                R.id.time_tv,
                DateUtil.getDateTime(item.crDate, "yyyy-MM-dd HH:mm")
            )
            .setText(R.id.content_tv, item.content)

        // The avatar URL is BASE_URL + "uc/api/files/" + publisher + ":avatar", so publisher "abc"
        // yields ".../uc/api/files/abc:avatar". The default avatar is passed for both fallback
        // images.
        if (item.publisher != null) {
            GlideUtil.loadUrl(
                context,
                holder.getView(R.id.head_iv),
                Config.BASE_URL + "uc/api/files/" + item.publisher + ":" + "avatar",
                CircleCrop(),
                R.drawable.ic_default_avatar,
                R.drawable.ic_default_avatar
            )
        } else {
            // Clearing first cancels any Glide load still pending for this recycled view, so it
            // cannot later overwrite the default avatar.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.head_iv))
            holder.setImageResource(R.id.head_iv, R.drawable.ic_default_avatar)
        }

        // The divider is decided at bind time from itemCount. After items are appended, the former
        // last row shows its divider only once it is rebound.
        holder.setGone(R.id.divider_view, holder.adapterPosition == itemCount - 1)
    }
}
