/*
 * Renders channel and tag chips in one of two modes. With isMine set, chips get a fixed or movable
 * style by position, a delete icon for tag entries while canEdit is on, a highlight for the entry
 * matching selectChannelTag otherwise, and a marker for channels with onUp set. Without isMine,
 * every chip shows an add icon. objectType 0 reads from channelBean and any other value from
 * tagsBean. Callers change canEdit, selectChannelTag or dontMoveCount and must rebind rows for the
 * change to show.
 */
package com.taldaro.chinafundnews.adapter

import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.ChannelTagBean
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.getDayNightColor

class MyChannelsAdapter(data: MutableList<ChannelTagBean>,var isMine:Boolean=false) : BaseQuickAdapter<ChannelTagBean, BaseViewHolder>(R.layout.item_my_channels, data) {

    var canEdit:Boolean = false
    var selectChannelTag:ChannelTagBean?=null
    /**
     * Rows at positions below this count, 0 to 2 by default, get the fixed-chip background and
     * grey text.
     */
    var dontMoveCount:Int = 3

    override fun convert(holder: BaseViewHolder, item: ChannelTagBean) {


        // All three icons are hidden first, since a recycled holder may still show icons set for
        // another row.
        holder.setVisible(R.id.ivAdd,false)
        holder.setVisible(R.id.ivDelete,false)
        holder.setVisible(R.id.ivNew,false)

        var channelName:String?=null
        when(item.objectType){
            0-> channelName=item.channelBean?.title
            else-> channelName=item.tagsBean?.name
        }
        if(channelName!=null){
            holder.setText(R.id.tvChannelName,channelName)
            // Names of five or more characters drop to 12dp, while a four-character name stays at
            // 14dp; px units are used because dp2px already converts.
            if(channelName.length>=5){
                holder.getView<TextView>(R.id.tvChannelName).setTextSize(TypedValue.COMPLEX_UNIT_PX,SizeUtil.dp2px(12f))
            }else{
                holder.getView<TextView>(R.id.tvChannelName).setTextSize(TypedValue.COMPLEX_UNIT_PX,SizeUtil.dp2px(14f))
            }
        }
        if(isMine){
            if(holder.getAdapterPosition()<dontMoveCount){
                holder.setBackgroundResource(R.id.tvChannelName,R.drawable.shape_corners_19_solid_f0f0f0)
                holder.setTextColor(R.id.tvChannelName,Color.parseColor("#888888"))
            }else{
                holder.setBackgroundResource(R.id.tvChannelName,R.drawable.shape_corners_19_solid_ffffff_stroke_0_5_c8c8c8)
                holder.setTextColor(R.id.tvChannelName,getDayNightColor("#2C2722","#FFFFFF"))
            }
            if(canEdit){
                if (item.objectType == 1) {
                    holder.setVisible(R.id.ivDelete, true)
                    holder.setTextColor(R.id.tvChannelName,getDayNightColor("#474747","#FFFFFF"))
                }
            }
              if(!(canEdit)) {
                  if(item.objectType == 1){
                      // Elvis binds before ==, so missing ids become -1 and 0 and never match each
                      // other; this later color overrides the one chosen by position.
                      if (item.tagsBean?.labelDocId ?: -1 == (selectChannelTag?.tagsBean?.labelDocId ?: 0)) {
                          holder.setTextColor(R.id.tvChannelName, getDayNightColor("#CEB49B", "#E7C397"))
                      }

                  }
                if(item.objectType == 0) {
                    if (item.channelBean?.chnlName ?: "-1" == (selectChannelTag?.channelBean?.chnlName
                            ?: "0")
                    ) {
                        holder.setTextColor(R.id.tvChannelName, getDayNightColor("#CEB49B", "#E7C397"))
                    }
                }
            }
            if(item.objectType == 0 && item.channelBean?.onUp==true){//新频道 show tag
                holder.setVisible(R.id.ivNew,true)
            }

        }else{
            holder.setBackgroundResource(R.id.tvChannelName,R.drawable.shape_corners_19_solid_ffffff_stroke_0_5_e1e1e1)
            holder.setVisible(R.id.ivAdd,true)
            holder.setTextColor(R.id.tvChannelName,getDayNightColor("#474747","#CCFFFFFF"))
        }

    }
}
