/*
 * Paged adapter for an album's items: each row passes a 1-based position and the item, converted
 * to a speech bean, to PlayStateLayout2, and shows the publish date.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.speech.widget.PlayStateLayout2
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class AlbumDetailAdapter : LoadMoreAdapter<InfoBean>(R.layout.album_detail_item) {

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // adapterPosition starts at 0, so the first row is numbered 1.
        holder.getView<PlayStateLayout2>(R.id.psl2).bind(
            holder.adapterPosition + 1, SpeechHelper.info2SpeechBean(item)
        )

        //发布日期
        holder.setText(R.id.tv_date, item.getDateTime())
    }

}
