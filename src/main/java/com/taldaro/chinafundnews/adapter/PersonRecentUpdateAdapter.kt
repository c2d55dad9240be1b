/*
 * Binds recently updated people into items that show a circular head image and a name coloured for
 * day or night mode.
 */
package com.taldaro.chinafundnews.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.common.utils.NightModeConfig
import com.taldaro.common.utils.getDayNightColor

class PersonRecentUpdateAdapter :
    BaseQuickAdapter<PersonBean, BaseViewHolder>(R.layout.item_person_recent_update) {
    override fun convert(holder: BaseViewHolder, item: PersonBean) {
        // The name colour is picked by getDayNightColor from a black and a grey value. In dark
        // mode the background view is removed from the layout.
        holder.setText(R.id.name_tv, item.name)
            .setTextColor(R.id.name_tv, getDayNightColor("#000000","#888888"))
            .setGone(R.id.bg_view, NightModeConfig.isDark())
        holder.getView<ImageView>(R.id.head_iv).showCircleHeadImage(item)
    }
}
