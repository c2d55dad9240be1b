/*
 * Shows a list of people that mixes letter header rows (item type 0) with person rows (item type
 * 1), each with its own layout. Person rows bind the follow-state widget and a circular head
 * image. The person's name is coloured red at the first place it contains the label stored by
 * setLabel. setLabel only stores the label, so rows change only when they are bound again.
 */
package com.taldaro.chinafundnews.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.PersonAlphaBean
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.chinafundnews.widget.FocuStateView
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StringUtil

class FocusPersonAdapter(data:MutableList<PersonAlphaBean>) : BaseMultiItemQuickAdapter<PersonAlphaBean,BaseViewHolder>(data) {


    /**
     * Each item type maps to a layout. convert handles only types 0 and 1, so a row of any other
     * type is left unbound.
     */
    init {
        addItemType(0,R.layout.item_focus_person_alpha)
        addItemType(1,R.layout.item_focus_person)
    }

    override fun convert(holder: BaseViewHolder, item: PersonAlphaBean) {
        when (item.itemType){
            0 -> {
                initAlpha(holder, item)
            }
            1 ->{
              initPerson(holder, item)
            }
        }
    }

    private fun initAlpha(holder: BaseViewHolder,item:PersonAlphaBean) {
        holder.setText(R.id.alpha_tv,item.alpha)
        val view = holder.getView<View>(R.id.alpha_tv)
        val position = holder.adapterPosition
        // The header at adapter position 1 gets a 3dp top margin and every other header gets 30dp.
        val marginTop = if (position == 1){
            SizeUtil.dp2pxInt(3f)
        }else{
            SizeUtil.dp2pxInt(30f)
        }
        LayoutParamsUtil.setMarginTop(view, marginTop)
    }

   private var mLabel: String? =null
    fun setLabel(label: String) {
            mLabel = label
    }


    private fun initPerson(holder: BaseViewHolder, item: PersonAlphaBean) {
        val personBean = item.personBean
        // A person row whose personBean is null is not bound at all and keeps whatever a recycled
        // view last showed.
        if (personBean != null){
            holder.getView<FocuStateView>(R.id.focus_fsv).bind(personBean)
            val adapterPosition = holder.adapterPosition
            // The row at adapter position 0 gets a 7dp top margin and the others get 1dp.
            if (adapterPosition == 0) {
                LayoutParamsUtil.setMarginTop(holder.getView(R.id.content_ll), SizeUtil.dp2px(7f).toInt())
            } else {
                LayoutParamsUtil.setMarginTop(holder.getView(R.id.content_ll), SizeUtil.dp2px(1f).toInt())
            }
            //标红
            val textView = holder.getView<TextView>(R.id.name_tv)
            // A null name becomes an empty string, which never contains a non-blank label, so
            // plain text is shown.
            val name = personBean.name?:""
            if (mLabel.isNullOrBlank().not()){
                if (name.contains(mLabel!!)){
                    // start and end both hold the index of the label's first match, and end +
                    // length closes the span. For example, the name "张三丰" with the label "三"
                    // colours the span from 1 to 2. The match is case-sensitive, and only the
                    // first match is coloured.
                    val start = name.indexOf(mLabel!!)
                    val end = name.indexOf(mLabel!!)
                    textView.text = StringUtil.createTextSpan(
                        name,
                        start,
                        end + mLabel!!.length,
                        Color.parseColor("#FF3B30"),
                        SizeUtil.dp2px(16f).toInt()
                    )
                }else{
                    textView.text = name
                }
            }else{
                textView.text = name
            }
            showCircleHeadImage(holder.getView<ImageView>(R.id.head_iv),item.personBean)
        }
    }
}
