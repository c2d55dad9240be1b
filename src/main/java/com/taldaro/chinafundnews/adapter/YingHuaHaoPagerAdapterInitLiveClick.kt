package com.taldaro.chinafundnews.adapter

import android.view.View
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.utils.startDetailActivity

internal class YingHuaHaoPagerAdapterInitLiveClick(private val item: InfoBean, private val label: InfoBean.MetaInfo.Label?) : (View) -> Unit {
    override fun invoke(it: View) {
        // If the label is null, null is passed as the label id.
        startDetailActivity(it.context, item, label?.id)
    }

}
