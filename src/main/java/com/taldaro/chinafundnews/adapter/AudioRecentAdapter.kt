/*
 * Shows recently played InfoBean items, converting each one to a SpeechBean through SpeechHelper
 * so that the PlayStateLayout row can bind it.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.speech.widget.PlayStateLayout

/**
 * 最近播放页适配器
 */
class AudioRecentAdapter : BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_audio_recent) {
    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        // The conversion runs on every bind, including each time a recycled row is bound again.
        holder.getView<PlayStateLayout>(R.id.psl).bind(SpeechHelper.info2SpeechBean(item))
    }

}
