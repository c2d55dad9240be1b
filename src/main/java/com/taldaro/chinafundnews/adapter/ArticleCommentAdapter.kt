/*
 * Binds one comment per row: the publisher's name passed through maskPhoneNumber, the comment
 * text, and a circle-cropped avatar. The avatar URL is built from BASE_URL and the publisher
 * value, with the default avatar shown while loading and on error.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.utils.maskPhoneNumber
import com.taldaro.common.http.Config
import com.taldaro.common.utils.GlideUtil

class ArticleCommentAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_article_comment) {

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        holder.setText(R.id.name_tv, item.publisherFullname.maskPhoneNumber())
            .setText(com.taldaro.fundnews.R.id.title_tv, item.content)
        holder.getView<ImageView>(R.id.head_iv).apply {
            // With a null publisher, no image request is made for this row.
            item.publisher?.let {
                GlideUtil.loadUrl(context, this, "${Config.BASE_URL}uc/api/files/$it:avatar", CircleCrop(), R.drawable.ic_default_avatar, R.drawable.ic_default_avatar)
            }
        }
    }
}
