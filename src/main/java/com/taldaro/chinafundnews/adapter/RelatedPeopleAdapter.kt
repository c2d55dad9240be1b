/*
 * Binds each PersonBean to a row showing the person's name, organization and a circular head
 * image.
 */
package com.taldaro.chinafundnews.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.utils.showCircleHeadImage

/**
 * 人物列表项
 */
class RelatedPeopleAdapter: BaseQuickAdapter<PersonBean, BaseViewHolder>(R.layout.item_related_person) {

    override fun convert(holder: BaseViewHolder, item: PersonBean) {
        holder.setText(R.id.name_tv, item.name.toString())
            .setText(R.id.position_tv, item.organization.toString())
        // showCircleHeadImage receives the whole bean, not just a URL.
        showCircleHeadImage(holder.getView(R.id.person_iv), item)
    }
}
