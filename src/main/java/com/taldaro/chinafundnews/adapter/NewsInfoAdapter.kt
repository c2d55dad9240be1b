/*
 * Binds InfoBean.MetaInfo entries into item_news_info rows. Each row shows the title, the
 * formatted publish time and the first thumbnail if there is one, and the title view is bound to
 * the docId as a string.
 */
package com.taldaro.chinafundnews.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.widget.StateTextView
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.SizeUtil

class NewsInfoAdapter : BaseQuickAdapter<InfoBean.MetaInfo, BaseViewHolder>(R.layout.item_news_info) {
    override fun convert(holder: BaseViewHolder, item: InfoBean.MetaInfo) {
        // A null title or publish time is replaced by an empty string before it is set or
        // formatted.
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.listTitle ?: "")
                .setText(R.id.time_tv, DateUtil.getDateTimeStr(item.docPubTime ?: ""))
                .getView<StateTextView>(com.taldaro.fundnews.R.id.title_tv)
                .bind(item.docId.toString())

        val tv = holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv)
        val image = holder.getView<ImageView>(R.id.content_iv)
        // Only the first thumbnail is used, and a null or empty list gives an empty url. An empty
        // url hides the image and lets the title drop to one minimum line. An image is drawn with
        // 6 dp rounded corners, and the title then keeps at least two lines.
        val url = if (item.thumbnails.isNullOrEmpty()) {
            ""
        } else {
            item.thumbnails!![0]
        }
        if (TextUtils.isEmpty(url)) {
            image.visibility = View.GONE
            tv.minLines = 1
        } else {
            image.visibility = View.VISIBLE
            image.showImageByCenterCrop(url, RoundedCorners(SizeUtil.dp2px(6F).toInt()), R.drawable.ic_place_holder_smart)
            tv.minLines = 2
        }
    }
}
