/*
 * Binds a person's related articles to rows with a title and a publication time, hiding the
 * divider under the last row.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.common.utils.DateUtil

/**
 * 分享详情的人物的相关文章
 */
class SharePersonInfoAdapter :
    BaseQuickAdapter<PersonArticleBean, BaseViewHolder>(R.layout.item_share_person_info) {

    override fun convert(holder: BaseViewHolder, item: PersonArticleBean) {
        // The publication time goes into author_tv. A missing article gives an empty title and
        // passes an empty string to DateUtil.getDateTimeStr.
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.article?.listTitle ?: "")
            .setGone(R.id.divider_view,holder.adapterPosition == itemCount -1)
            .setText(R.id.author_tv, DateUtil.getDateTimeStr(item.article?.docPubTime ?: ""))
    }
}
