/*
 * Lays out video items in a two-column grid whose cell width is computed once from the display
 * width. Each bind sizes the image view by whether the item counts as live video, then shows the
 * title and the video picture with 6dp section corners. The kind of video also picks the
 * placeholder drawable.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.getTitle
import com.taldaro.chinafundnews.utils.getVideoPicUrl
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.utils.showVideoTitle
import com.taldaro.common.utils.DisplayUtils
import com.taldaro.common.utils.SectionRoundedCorners
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class RecommendVideoListAdapter(val activity: FragmentActivity?) : LoadMoreAdapter<InfoBean>(R.layout.recommend_video_item) {
    // Width of one item in the two-column grid
    private val mWidth = (DisplayUtils.getDisplayWidth(activity) - SizeUtil.dp2px(42f)) / 2


    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        val contentIv = holder.getView<ImageView>(R.id.content_iv)
        val imgLayoutParmas = contentIv.layoutParams
        // An item counts as live when liveLabel equals 2 or chnlName equals "dsp"; either
        // condition alone is enough.
        val isLiveVideo = if (item.metaInfo?.liveLabel == 2 || item.metaInfo?.chnlName == "dsp") {
            true
        } else {
            false
        }
        imgLayoutParmas.width = mWidth.toInt()
        // Live items get a portrait image and others a landscape one. With a 477px width, heights
        // are 596px and 318px.
        val ratio = if (isLiveVideo) 1.25f else 0.6666667f
        imgLayoutParmas.height = (mWidth * ratio).toInt()
        // The params are assigned back to the view so the new size triggers a layout pass.
        holder.getView<ImageView>(R.id.content_iv).layoutParams = imgLayoutParmas
        val title = holder.getView<TextView>(com.taldaro.fundnews.R.id.title_tv)
        title.showVideoTitle(item.getTitle(), textSize = 16f)
        val imgUrl = item.getVideoPicUrl()
        val imgCorners = SectionRoundedCorners(SizeUtil.dp2px(6f), SizeUtil.dp2px(6f))
        // The same drawable is passed for both placeholder arguments, short_video_ for live items
        // and video_find otherwise.
        contentIv.showImageByCenterCrop(imgUrl,
            imgCorners,
            if (isLiveVideo) R.drawable.short_video_ else R.drawable.video_find,
            if (isLiveVideo) R.drawable.short_video_ else R.drawable.video_find)
    }
}
