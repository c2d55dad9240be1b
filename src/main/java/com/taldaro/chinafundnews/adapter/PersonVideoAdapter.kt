/*
 * Binds person-page video rows from PersonArticleBean. Each bind converts the bean to an InfoBean
 * once, and that converted bean, which may be null, feeds the thumbnail and the collect view. The
 * title, digest and publish time come straight from item.article.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.chinafundnews.utils.ConvertEntityUtil
import com.taldaro.chinafundnews.utils.showThumbnail
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.chinafundnews.widget.CollectStateView
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.SizeUtil

/**
 * 人物页视频：封面、标题、简介、时间与收藏；点击进入视频详情（由页面处理）。
 */
class PersonVideoAdapter : BaseQuickAdapter<PersonArticleBean, BaseViewHolder>(R.layout.item_person_video) {
    override fun convert(holder: BaseViewHolder, item: PersonArticleBean) {
        val info = ConvertEntityUtil.personArticle2InfoBean(item)
        showVideoTitle(holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv), item.article?.listTitle)
        holder.setText(R.id.content_tv, item.article?.digest ?: "")
            .setText(R.id.time_tv, DateUtil.getDateTimeStr(item.article?.docPubTime ?: ""))
        // The thumbnail uses 9 dp corners, with video_find as its fallback image.
        showThumbnail(holder.getView(R.id.content_iv), info, RoundedCorners(SizeUtil.dp2pxInt(9f)), R.drawable.video_find)
        // The collect view is bound only when the conversion gives a bean.
        info?.let { holder.getView<CollectStateView>(R.id.collect_csv).bind(it) }
    }
}
