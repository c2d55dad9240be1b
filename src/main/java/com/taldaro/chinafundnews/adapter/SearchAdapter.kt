/*
 * Binds search results to rows with a title that highlights the search label, a formatted time and
 * an optional cover. The label and the media-icon flag are plain fields set through setLabel and
 * isShowMediaPic. Changing them affects later binds but does not refresh rows already on screen.
 */
package com.taldaro.chinafundnews.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.SearchBean
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StringUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

/**
 * 搜索页面列表adapter
 */
class SearchAdapter : LoadMoreAdapter<SearchBean.Data>(R.layout.item_search) {

    private var mLabel : String? = null

    private var showMediaPic = false

    fun setLabel(label:String){
        this.mLabel = label
    }

    fun isShowMediaPic(isShow:Boolean){
        this.showMediaPic = isShow
    }

    override fun convert(holder: BaseViewHolder, item: SearchBean.Data) {
        holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv).apply {
            val title = item.listTitle?:""
            // Only the first occurrence is highlighted, in #FF3B30 at 16dp; e.g. title "ABCBC"
            // with label "BC" colors indices 1 up to 3. A null or blank label, or one the
            // case-sensitive contains does not find, leaves the plain title.
            if (!mLabel.isNullOrBlank() && title.contains(mLabel.toString())){
                text = StringUtil.createTextSpan(title
                    , title.indexOf(mLabel.toString()),title.indexOf(mLabel.toString()) + mLabel.toString().length
                    , Color.parseColor("#FF3B30"),SizeUtil.dp2px(16f).toInt())
            }else{
                text = title
            }
        }
        // The time is cleared when docPubTime is absent, and is otherwise formatted like "2020-01-31
        // 08:05".
        holder.setText(R.id.time_tv, item.docPubTime?.let { DateUtil.long2String(it,"yyyy-MM-dd HH:mm") } ?: "")
        val coverPic = item.coverPic?:""
        // Both branches set visibility explicitly because holders are recycled. The media icon
        // appears only with a cover and showMediaPic true, and an empty or null coverPic hides
        // both views.
        holder.getView<ImageView>(R.id.content_iv).apply {
            if (!TextUtils.isEmpty(coverPic)) {
                visibility = View.VISIBLE
                showImageByCenterCrop(this,coverPic,RoundedCorners(SizeUtil.dp2pxInt(6f)))
                holder.setGone(R.id.media_iv, !showMediaPic)
            }else{
                visibility = View.GONE
                holder.setGone(R.id.media_iv, true)
            }
        }
    }
}
