/*
 * Binds a person's articles into rows of title and formatted publish time, with a divider between
 * rows.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.chinafundnews.widget.StateTextView
import com.taldaro.common.utils.DateUtil

class PersonInfoAdapter :
    BaseQuickAdapter<PersonArticleBean, BaseViewHolder>(R.layout.item_person_info) {
    override fun convert(holder: BaseViewHolder, item: PersonArticleBean) {
        // Missing article data falls back to empty text. The divider is removed only for the row
        // at position itemCount minus one, which is the last row.
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.article?.listTitle ?: "")
            .setGone(R.id.divider_view, holder.adapterPosition == itemCount - 1)
            .setText(R.id.author_tv, DateUtil.getDateTimeStr(item.article?.docPubTime ?: ""))
            .getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv)
            .bind(item.docId)
    }
}
