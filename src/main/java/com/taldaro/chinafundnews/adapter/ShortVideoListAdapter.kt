/*
 * Binds each InfoBean into an item_tiktok row. The row holds a looping JzvdStdTikTok player backed
 * by JZMediaExo, a source name, an optional circular logo and the videoDoc content as digest. The
 * name and logo come from the first classify label if any label exists; otherwise the name comes
 * from meta.source. If neither supplies text, the placeholder title stays.
 */
package com.taldaro.chinafundnews.adapter

import android.text.TextUtils
import cn.jzvd.JZDataSource
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.video.JZMediaExo
import com.taldaro.chinafundnews.video.JzvdStdTikTok
import com.taldaro.common.utils.GlideUtil

class ShortVideoListAdapter : BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_tiktok) {

    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        val meta = item.metaInfo
        val url = meta?.videoDoc?.url

        // The url is null when metaInfo or videoDoc is missing, and it is passed to the data
        // source unchanged.
        val jzDataSource = JZDataSource(url, "")
        jzDataSource.looping = true
        holder.getView<JzvdStdTikTok>(R.id.videoplayer)
            .setUp(
                jzDataSource,
                0, JZMediaExo::class.java
            )

        var logo = ""
        var title = "示例资讯"
        val classifyList: List<InfoBean.MetaInfo.Label> =
            meta?.classify ?: arrayListOf()
        // Once a label exists, source is never consulted. For example, a label with empty
        // labelHead and labelName "Funds" gives no logo and the title "Funds". If labelName is
        // also empty, the placeholder title stays even when source is set.
        if (classifyList.isNotEmpty()) {
            val classifyBean = classifyList[0]
            logo = if (TextUtils.isEmpty(classifyBean.labelHead)) "" else classifyBean.labelHead ?: ""
            if (!TextUtils.isEmpty(classifyBean.labelName)) {
                title = classifyBean.labelName ?: ""
            }
        } else if (!TextUtils.isEmpty(meta?.source)) {
            title = meta?.source ?: ""
        }

        if (!logo.isNullOrEmpty()) {
            GlideUtil.loadCircleImage(
                holder.getView(R.id.iv),
                logo,
                R.drawable.ic_logo_circle,
                R.drawable.ic_logo_circle
            )
        } else {
            // Clearing the image keeps a recycled holder from showing the previous item's logo.
            holder.setImageDrawable(R.id.iv, null)
        }

        holder.setText(R.id.tvSource, title)
        holder.setText(R.id.tvDigest, meta?.videoDoc?.content)
    }
}
