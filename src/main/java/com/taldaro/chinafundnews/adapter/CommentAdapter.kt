/*
 * Fills each row of a comment list from a CommentBean: the publisher name after maskPhoneNumber,
 * the formatted creation time, the commented article's list title, the comment text and the head
 * image.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.utils.maskPhoneNumber
import com.taldaro.chinafundnews.utils.showUserHeadImage
import com.taldaro.common.utils.DateUtil

/**
 * 我的评论
 */
class CommentAdapter: BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_comment) {

    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        holder.setText(R.id.name_tv, item.publisherFullname.maskPhoneNumber())
             .setText(R.id.time_tv, DateUtil.getDateTimeStr(item.crDate))
             .setText(com.taldaro.fundnews.R.id.title_tv, item.article?.metaInfo?.listTitle?:item.content)
             .setText(R.id.content_tv, item.content)
        showUserHeadImage(holder.getView(R.id.head_iv))
    }
}
