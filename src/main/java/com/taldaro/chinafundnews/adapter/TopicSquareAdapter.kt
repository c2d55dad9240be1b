/*
 * Binds topic-square InfoBean cards. Each card gets a thumbnail chosen by showThumbnail from the
 * whole item, with 9dp rounded sections, then a title and a publish time formatted by
 * DateUtil.getDateTimeStr.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.SectionRoundedCorners
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class TopicSquareAdapter : LoadMoreAdapter<InfoBean>(R.layout.item_topic_square) {

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // The whole item is passed rather than a URL, so showThumbnail chooses which image field
        // to load.
        showThumbnail(
            holder.getView(R.id.content_iv),
            item,
            SectionRoundedCorners(
                SizeUtil.dp2px(9f),
                SizeUtil.dp2px(9f)
            )
        )

        // The title id comes from com.taldaro.fundnews.R. A missing docPubTime is passed to
        // getDateTimeStr as "".
        holder.setText(com.taldaro.fundnews.R.id.title_tv, getTitle(item))
            .setText(R.id.time_tv, DateUtil.getDateTimeStr(item.metaInfo?.docPubTime ?: ""))
    }
}
