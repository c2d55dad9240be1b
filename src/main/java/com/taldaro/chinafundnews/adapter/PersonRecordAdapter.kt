/*
 * Shows a list of strings, one per row, each set as the text of content_tv.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R

/**
 * 人物语录：每条一段文字
 */
class PersonRecordAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_person_record) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.content_tv, item)
    }
}
