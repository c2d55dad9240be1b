/*
 * Binds one PersonArticleBean per row of item_person: the article's list title, its formatted
 * publish time and a cover image loaded from the article's content string. A missing article or
 * field falls back to an empty string before formatting or loading. The library icon is always
 * shown, and the divider is hidden only under the last row.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.SizeUtil

class PersonRecommendAdapter : BaseQuickAdapter<PersonArticleBean, BaseViewHolder>(R.layout.item_person) {
    override fun convert(holder: BaseViewHolder, item: PersonArticleBean) {
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.article?.listTitle ?: "")
            .setText(R.id.time_tv, DateUtil.getDateTimeStr(item.article?.docPubTime ?: ""))
            .setVisible(com.taldaro.fundnews.R.id.library_iv, true)
            .setGone(R.id.divider_line, holder.adapterPosition == itemCount - 1)
        val contentIv = holder.getView<ImageView>(R.id.content_iv)
        // The image is drawn with 6dp rounded corners, and ic_place_holder is passed for both
        // placeholder drawable arguments.
        GlideUtil.loadUrl(
            contentIv.context,
            contentIv,
            item.article?.content ?: "",
            RoundedCorners(SizeUtil.dp2px(6f).toInt()),
            R.drawable.ic_place_holder,
            R.drawable.ic_place_holder
        )
    }
}
