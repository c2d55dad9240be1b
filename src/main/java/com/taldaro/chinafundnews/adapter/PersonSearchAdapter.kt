/*
 * Binds PersonBean search results into item_focus_person rows: the follow-state view, the top
 * margin, the name and a circular head image. A label set through setLabel is coloured in the name
 * where it occurs. With no label, or one that is blank or absent from the name, the plain name is
 * shown.
 */
package com.taldaro.chinafundnews.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.chinafundnews.widget.FocuStateView
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StringUtil

class PersonSearchAdapter(data: MutableList<PersonBean>) :
    BaseQuickAdapter<PersonBean, BaseViewHolder>(R.layout.item_focus_person, data) {
    override fun convert(holder: BaseViewHolder, item: PersonBean) {
        initPerson(holder, item)
    }

    /**
     * Search label to highlight; it stays null until setLabel is called.
     */
    private var mLabel: String? = null

    /**
     * Only stores the label, so rows already on screen keep their old text until they are bound
     * again.
     */
    fun setLabel(label: String) {
        mLabel = label
    }

    private fun initPerson(holder: BaseViewHolder, item: PersonBean) {
        val focus = holder.getView<FocuStateView>(R.id.focus_fsv)
        focus.bind(item)
        // The first row gets a 7dp top margin and every other row 1dp; both branches set it
        // because holders are reused across positions.
        if (holder.adapterPosition == 0) {
            LayoutParamsUtil.setMarginTop(holder.getView(R.id.content_ll), SizeUtil.dp2px(7f).toInt())
        } else {
            LayoutParamsUtil.setMarginTop(holder.getView(R.id.content_ll), SizeUtil.dp2px(1f).toInt())
        }
        val nameTv = holder.getView<TextView>(R.id.name_tv)
        val name = item.name ?: ""
        val label = mLabel
        // Highlight the searched label inside the name
        if (!label.isNullOrBlank() && name.contains(label)) {
            // Both indices come from the first occurrence, so only that match is coloured. For
            // name "Wang Fund" and label "Fund", start is 5 and the span end is 5 + 4 = 9,
            // coloured #FF3B30 at 16dp.
            val startIndex = name.indexOf(label)
            val endIndex = name.indexOf(label)
            nameTv.text =
                StringUtil.createTextSpan(name, startIndex, endIndex + label.length, Color.parseColor("#FF3B30"), SizeUtil.dp2px(16f).toInt())
        } else {
            nameTv.text = name
        }
        val headIv = holder.getView<ImageView>(R.id.head_iv)
        headIv.showCircleHeadImage(item)
    }
}
