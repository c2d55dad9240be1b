/*
 * Inflates a related-document row into this RelativeLayout and fills its title and time views.
 * setData formats the time, uses empty text for null fields, and makes the whole row post the item
 * on the event_open_another_hot_spot_detail bus.
 */
package com.taldaro.chinafundnews.ui.video

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.common.ext.click
import com.taldaro.common.utils.DateUtil

class ItemHotSpotRelatedLayout @JvmOverloads constructor(
    context: Context,
) : RelativeLayout(context) {

    private val tvTitle: TextView
    private val tvTime: TextView


    //往数据布局中填数据
    fun setData(item: InfoBean.MetaInfo.RelatedDoc) {
        tvTitle.text = item.listTitle ?: ""
        tvTime.text = DateUtil.getDateTimeStr(item.docPubTime ?: "")
        this.click {
            LiveEventBus.get<Any>("event_open_another_hot_spot_detail").post(item)
        }
    }


    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_hot_spot_related, this)
        tvTitle = view.findViewById(R.id.tvTitle) as TextView
        tvTime = view.findViewById(R.id.tvTime) as TextView
    }

    /**
     * Sets the raw title and time, with no null fallback, no date formatting and no click handler,
     * unlike setData.
     */
    constructor(context: Context, data: InfoBean.MetaInfo.RelatedDoc) : this(context) {
        tvTitle.text = data.listTitle
        tvTime.text = data.docPubTime
    }


}
