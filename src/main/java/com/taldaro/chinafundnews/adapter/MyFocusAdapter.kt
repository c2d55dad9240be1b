/*
 * Lists followed entries with a name and a circular head image, giving the first row a 7dp top
 * margin and later rows 1dp.
 */
package com.taldaro.chinafundnews.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.common.http.Config
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil

class MyFocusAdapter  (private val mType:String): BaseQuickAdapter<OperationBean, BaseViewHolder>(R.layout.item_my_focus){


    override fun convert(holder: BaseViewHolder, item: OperationBean) {

        LayoutParamsUtil.setMarginTop(holder.getView<View>(R.id.content_ll),if(holder.adapterPosition==0) SizeUtil.dp2px(7f).toInt() else SizeUtil.dp2px(1f).toInt())

        holder.setText(R.id.name_tv,item.targetTitle)

        // For mType "personage" the URL is Config.PERSON_URL plus smallHeadImage, or the bare
        // prefix when that is missing; any other type uses extra.avatar converted to a string.
        val headUrl = if(TextUtils.equals(mType, "personage")) Config.PERSON_URL+ (item.extra?.smallHeadImage ?: "") else item.extra?.avatar.toString()

        holder.getView<ImageView>(R.id.head_iv).showCircleHeadImage(headUrl)
    }
}
