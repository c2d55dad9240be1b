/*
 * Shows SpeechBean items in the given or reversed order; setData stores the list size and the
 * order flag, which convert later uses to number each row.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.speech.entity.SpeechBean
import com.taldaro.chinafundnews.speech.widget.PlayStateLayout2
import com.taldaro.common.widget.recyclerView.LoadMoreAdapter

class AudioListAdapter : LoadMoreAdapter<SpeechBean>(R.layout.item_audio_list) {

    private var mTotalSize = 0 //数据总数
    private var isUpOrder = true //是否是升序排列（时间顺序）

    fun setData(list: List<SpeechBean>, upOrder:Boolean) {
        mTotalSize = list.size
        isUpOrder = upOrder
        if (upOrder) {
            // The player queue is passed as List; the adapter keeps using that same list.
            setNewInstance(list as? MutableList<SpeechBean> ?: list.toMutableList())
        } else {
            // A copy is reversed, so the list the caller passed in keeps its own order.
            val list1 = ArrayList<SpeechBean>()
            list1.addAll(list)
            list1.reverse()
            setNewInstance(list1)
        }
    }

    override fun convert(holder: BaseViewHolder, item: SpeechBean) {
        // Numbers follow the ascending order. Example: with five items in descending order,
        // adapter position 0 shows 5; in ascending order it shows 1.
        val position = if (isUpOrder) holder.adapterPosition+1 else mTotalSize-holder.adapterPosition
        holder.getView<PlayStateLayout2>(R.id.psl2).bind(position,item)
    }

}
