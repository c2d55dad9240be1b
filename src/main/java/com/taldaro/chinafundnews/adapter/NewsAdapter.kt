/*
 * Binds InfoBean rows into item_news for a load-more list. Each row gets a title, a "source time"
 * line and an optional thumbnail, and the title view is bound to the item's docId. The divider is
 * hidden on the final row only when the constructor flag hideLastDivier is true.
 */
package com.taldaro.chinafundnews.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.chinafundnews.widget.StateTextView
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class NewsAdapter(private val hideLastDivier: Boolean = false) :
        LoadMoreAdapter<InfoBean>(R.layout.item_news) {
    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // 基金来源
        var source = item.metaInfo?.source ?: ""
        // A non-empty source gets a trailing space, so for source "ABC" the time line reads "ABC "
        // followed by the date; with no source, only the date is shown.
        if (!TextUtils.isEmpty(source)) {
            source += " "
        }
        holder
                .setText(com.taldaro.fundnews.R.id.title_tv, getTitle(item))
                .setText(R.id.time_tv, "$source${getDateTime(item)}")
                .setGone(R.id.divider_view, holder.adapterPosition == itemCount - 1 && hideLastDivier)
                .getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv).bind(item.docId)

        val title = holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv)
        // The image decides the title height: a row without an image keeps one minimum title line,
        // while a row with a thumbnail keeps at least two.
        if (TextUtils.isEmpty(getImageUrl(item))) {
            holder.setGone(R.id.content_iv, true)
            title.minLines = 1
        } else {
            holder.setGone(R.id.content_iv, false)
            holder.getView<ImageView>(R.id.content_iv).showThumbnail(item)
            title.minLines = 2
        }
    }
}
