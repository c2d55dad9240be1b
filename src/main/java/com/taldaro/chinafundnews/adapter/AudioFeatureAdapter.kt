/*
 * Binds audio feature tags as cards with a rounded cover and a name. The first and last cards get
 * 8dp outer margins, and the inner edges get -2dp. A card's article count is fetched
 * asynchronously when a view is supplied. The count field is hidden until the response arrives,
 * and a response is used only if the holder still shows the same item object.
 */
package com.taldaro.chinafundnews.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.getAudioAvatar
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil

class AudioFeatureAdapter(
    private val view: IBaseView?
) :
    BaseQuickAdapter<TagsBean, BaseViewHolder>(R.layout.item_audio_feature) {

    override fun convert(holder: BaseViewHolder, item: TagsBean) {
        holder.getView<ImageView>(R.id.content_iv).apply {
            GlideUtil.loadRoundedImage(this, item.getAudioAvatar(), 6f, R.drawable.ic_place_holder_yellow_square, R.drawable.ic_place_holder_yellow_square)
        }
        holder.setText(com.taldaro.fundnews.R.id.title_tv, item.metaInfo?.labelsName ?: "")
        holder.getView<View>(R.id.content_ll).apply {
            // The negative inner margins pull neighbouring cards 4dp closer in total; only
            // position 0 gets the 8dp left margin.
            LayoutParamsUtil.setMarginLeft(this, if (holder.adapterPosition == 0) {
                SizeUtil.dp2px(8f).toInt()
            } else {
                -SizeUtil.dp2px(2f).toInt()
            })
            // Only the position equal to itemCount - 1 gets the 8dp right margin.
            LayoutParamsUtil.setMarginRight(this, if (holder.adapterPosition == itemCount - 1) {
                SizeUtil.dp2px(8f).toInt()
            } else {
                -SizeUtil.dp2px(2f).toInt()
            })
        }

        holder.setGone(R.id.count_tv,true)
        // The tag is keyed by the view id and holds the item object itself, not its id.
        holder.getView<View>(R.id.count_tv).setTag(R.id.count_tv, item)

        view?.let {
            val labelDocId = item.metaInfo?.labelDocId
            if (!labelDocId.isNullOrBlank()) {
                ApiHelper.getExclusiveTypeVoiceArticleCount(labelDocId)
                    .subscribe(object : CustomObserver<String>(it, false, false) {
                        override fun onSuccess(response: String) {
                            // !== checks identity, so a response is dropped once the holder is
                            // bound to any other object, even one with equal content.
                            if (holder.getView<View>(R.id.count_tv).getTag(R.id.count_tv) !== item) return
                            var sum = 0L
                            // A response such as "5" shows 5篇; 0, a negative number or text that
                            // is not a number leaves the field hidden.
                            runCatching { sum = response.toLong() }
                            holder.setGone(R.id.count_tv,sum <=0)
                                .setText(R.id.count_tv,"${sum}篇")
                        }
                    })
            }
        }
    }
}
