/*
 * Binds InfoBean items into notice rows that show the date and the title text, plus a thumbnail
 * when the item has an image URL.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getDateTime
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class NoticeAdapter : LoadMoreAdapter<InfoBean>(R.layout.item_notice) {
    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        holder.setText(R.id.time_tv, item.getDateTime())
            .setText(R.id.content_tv, item.getTitle())

        val imageUrl = item.getImageUrl()
        // The head image is removed from the layout for a blank URL and loaded only otherwise.
        // Visibility is set on every bind, so a reused row does not keep its previous state.
        holder.setGone(R.id.head_iv, imageUrl.isBlank())
        if (!imageUrl.isBlank()) {
            holder.getView<ImageView>(R.id.head_iv).showThumbnail(item)
        }
    }
}
