/*
 * Paged adapter for audio albums that shows title, description and cover. When a view is supplied,
 * it also fetches each row's article count. The count field starts hidden and is tagged with the
 * row's labelDocId, so a response that arrives after the holder shows another album is dropped.
 */
package com.taldaro.chinafundnews.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.getAudioAvatar
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class AudioAlbumItemAdapter(
    private val view: IBaseView?
) : LoadMoreAdapter<TagsBean>(R.layout.adapter_audio_album) {

    override fun convert(holder: BaseViewHolder, item: TagsBean) {
        val index=holder.adapterPosition

        val v=holder.getView<View>(R.id.v)
        // The divider shows on every row except the first.
        if (index>0) {
            v.visibility=View.VISIBLE
        } else {
            v.visibility=View.GONE
        }

        holder.setText(R.id.tvTitle, item.metaInfo?.labelsName ?: "")
            .setText(R.id.tvDesc, item.metaInfo?.labelsDesc ?: "")

        GlideUtil.loadUrl(
            holder.getView<ImageView>(R.id.ivCover),
            item.getAudioAvatar(),
            null,
            R.drawable.ic_place_holder_yellow_square,
            R.drawable.ic_place_holder_yellow_square
        )

        holder.setGone(R.id.tvTotalCount,true)
        // The tag records which album id this holder currently shows; the response check below
        // compares against it.
        holder.getView<View>(R.id.tvTotalCount).tag = item.metaInfo?.labelDocId

        // With a null view, no request is made and the count stays hidden.
        view?.let {
            val labelDocId = item.metaInfo?.labelDocId
            if (!labelDocId.isNullOrBlank()) {
                ApiHelper.getExclusiveTypeVoiceArticleCount(labelDocId)
                    .subscribe(object : CustomObserver<String>(it, false, false) {
                        override fun onSuccess(response: String) {
                            // String != compares by content, so a late response is accepted only
                            // if the holder still shows an album with the same id.
                            if (holder.getView<View>(R.id.tvTotalCount).tag != labelDocId) return
                            var sum = 0L
                            // A response that is not a number leaves sum at 0, which keeps the
                            // field hidden; "12" shows 共12篇.
                            runCatching { sum = response.toLong() }
                            holder.setGone(R.id.tvTotalCount,sum <=0)
                                .setText(R.id.tvTotalCount,"共${sum}篇")
                        }
                    })
            }
        }
    }
}
