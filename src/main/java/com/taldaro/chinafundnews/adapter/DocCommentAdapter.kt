/*
 * Shows one comment per row of a load-more list: the masked publisher name, the comment text, the
 * formatted creation time and a circular avatar.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.utils.maskPhoneNumber
import com.taldaro.common.http.Config
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

/**
 * 评论适配器
 */
class DocCommentAdapter: LoadMoreAdapter<CommentBean>(R.layout.item_doc_comment) {

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        holder.setText(R.id.tvUserName, item.publisherFullname.maskPhoneNumber())
            .setText(R.id.tvComment, item.content)
            .setText(R.id.tvTime, DateUtil.getDateTimeStr(item.crDate))
        val riv = holder.getView<ImageView>(R.id.riv)
        val user_id = item.publisher
        // The URL is built from Config.BASE_URL, the publisher id and an :avatar suffix, so
        // publisher 42 gives BASE_URL + uc/api/files/42:avatar. The default avatar drawable is
        // passed as both of the last two arguments.
        GlideUtil.loadUrl(riv.context, riv, "${Config.BASE_URL}uc/api/files/${user_id}:avatar",CircleCrop(),R.drawable.ic_default_avatar,R.drawable.ic_default_avatar)
    }
}
