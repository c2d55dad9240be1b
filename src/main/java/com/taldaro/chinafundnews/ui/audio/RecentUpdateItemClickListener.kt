package com.taldaro.chinafundnews.ui.audio

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.taldaro.chinafundnews.adapter.AudioRecentAdapter
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper

/**
 * A tapped recent update becomes the playing item, with the whole recent list it came from as
 * the queue, and the now-playing page opens.
 */
class RecentUpdateItemClickListener(
    private val adapter: AudioRecentAdapter,
    private val activity: AudioActivity,
    private val list: List<InfoBean>
) : OnItemClickListener {
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = adapter.getItem(position)
        SpeechHelper.setLoopPlayMode()
        AudioPlayDialog.setListDialogName("最近更新")
        SpeechHelper.resetQueueAndPlayAgain(list, bean)
        AudioPlayActivity.start(activity, bean)
    }
}
