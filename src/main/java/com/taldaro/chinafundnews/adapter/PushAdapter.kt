/*
 * Binds InfoBean push items into item_push rows through the load-more adapter. Each row shows the
 * publish time, a fixed name, the list title in a SuffixTextView and a circle-cropped head image
 * built from the item.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.widget.SuffixTextView
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class PushAdapter : LoadMoreAdapter<InfoBean>(R.layout.item_push) {
    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // The name text is a fixed string literal, the same for every row and not read from the
        // item.
        holder.setText(R.id.time_tv, item.docPubTime)
            .setText(R.id.name_tv, "张三")
        val contentTv = holder.getView<SuffixTextView>(R.id.content_stv)
        val content = item.listTitle
        // A null title becomes an empty string through the elvis operator inside the template.
        contentTv.setContentText("${content ?: ""}")
        val headIv = holder.getView<ImageView>(R.id.head_iv)
        // The head image is circle-cropped, with the circular placeholder passed for both drawable
        // arguments.
        GlideUtil.loadUrl(
            headIv.context,
            headIv,
            item.getImageUrl(),
            CircleCrop(),
            R.drawable.ic_place_holder_circle,
            R.drawable.ic_place_holder_circle
        )
    }
}
