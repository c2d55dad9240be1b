/*
 * Binds one PersonArticleBean per row of item_person_roadshow as title, digest and formatted
 * publish time, each defaulting to an empty string when the article or the field is null.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.common.utils.DateUtil

class PersonRoadshowAdapter : BaseQuickAdapter<PersonArticleBean, BaseViewHolder>(R.layout.item_person_roadshow) {
    override fun convert(holder: BaseViewHolder, item: PersonArticleBean) {
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.article?.listTitle ?: "")
            .setText(R.id.content_tv, item.article?.digest ?: "")
            .setText(R.id.time_tv, DateUtil.getDateTimeStr(item.article?.docPubTime ?: ""))
    }
}
