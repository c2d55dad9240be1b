/*
 * Binds a video's related documents. Each row shows listTitle as the title and the publish time
 * formatted by getDateTimeStr in author_tv, and the title StateTextView receives the docId string
 * through bind.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.widget.StateTextView
import com.taldaro.common.utils.DateUtil

class VideoRelatedRecommendAdapter : BaseQuickAdapter<InfoBean.MetaInfo.RelatedDoc, BaseViewHolder>(R.layout.item_video_related_recommend) {

    override fun convert(holder: BaseViewHolder, item: InfoBean.MetaInfo.RelatedDoc) {
        // A null listTitle or docPubTime becomes an empty string. The chain then fetches the title
        // view again to pass it the id.
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.listTitle ?: "")
            .setText(R.id.author_tv, DateUtil.getDateTimeStr(item.docPubTime ?: ""))
            .getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv).bind(item.docId.toString())
    }
}
