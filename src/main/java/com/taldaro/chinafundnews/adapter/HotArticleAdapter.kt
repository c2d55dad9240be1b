/*
 * Binds ranked article rows. Each row shows its one-based rank and the list title, and the top
 * three ranks get a different number color from the rest.
 */
package com.taldaro.chinafundnews.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean

class HotArticleAdapter  : BaseQuickAdapter<InfoBean, BaseViewHolder>(R.layout.item_hot_article){


    override fun convert(holder: BaseViewHolder, item: InfoBean) {
        holder.setText(R.id.num_tv,(holder.adapterPosition+1).toString())
        holder.setText(R.id.title_tv,if(item.metaInfo?.listTitle.isNullOrEmpty())"" else item.metaInfo?.listTitle.toString())
        // Positions 0, 1 and 2, shown as ranks 1 to 3, take the first color; position 3 onward
        // takes the second.
        if(holder.adapterPosition<3){
            holder.setTextColor(R.id.num_tv, Color.parseColor("#fff61616"))
        }else{
            holder.setTextColor(R.id.num_tv, Color.parseColor("#ffa9a9a9"))
        }

    }
}
