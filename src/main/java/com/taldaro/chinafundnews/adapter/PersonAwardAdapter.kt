/*
 * Binds a person's award entries into rows with the year, the award name, the issuing
 * organisation, an optional fund name and a logo chosen from the award text.
 */
package com.taldaro.chinafundnews.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.PersonalAwardBean

class PersonAwardAdapter :
    BaseQuickAdapter<PersonalAwardBean.Award, BaseViewHolder>(R.layout.item_person_award) {
    override fun convert(holder: BaseViewHolder, item: PersonalAwardBean.Award) {
        // The year gets a fixed suffix and the organisation a fixed prefix. The fund name row is
        // removed when its value is null or empty.
        holder.setText(R.id.time_tv, "${item.hjnf}年")
            .setText(R.id.content_tv, item.awardName)
            .setText(R.id.organization_tv, "颁奖机构：${item.appraisalOrg}")
            .setText(R.id.name_tv, item.fund)
            .setGone(R.id.name_tv, TextUtils.isEmpty(item.fund))

        val awardName = item.awardName
        // The logo is made visible first and hidden only in the final branch, which resets
        // whatever a recycled row showed. Award-name keywords are tested first, ignoring case,
        // before the organisation names, and the first match wins. An award named with a keyword
        // therefore gets that keyword's logo whatever its organisation.
        holder.setVisible(R.id.iv_person_award_logo, true)
        if (awardName.contains("明星基金", true)) {
            holder.setImageResource(R.id.iv_person_award_logo, R.drawable.ic_award_start_fund)
        } else if (awardName.contains("金牛", true)) {
            holder.setImageResource(R.id.iv_person_award_logo, R.drawable.ic_award_gold_cow)
        } else if (awardName.contains("英华", true)) {
            holder.setImageResource(R.id.iv_person_award_logo, R.drawable.ic_award_ying_hua)
        } else if (awardName.contains("金麒麟", true)) {
            holder.setImageResource(R.id.iv_person_award_logo, R.drawable.ic_award_gold_kylin)
        } else if (item.appraisalOrg.contains("中国基金报")) {
            holder.setImageResource(R.id.iv_person_award_logo, R.drawable.ic_award_ying_hua)
        } else if (item.appraisalOrg.contains("上海证券报社")) {
            holder.setImageResource(R.id.iv_person_award_logo, R.drawable.ic_award_gold_fund)
        } else {
            holder.setVisible(R.id.iv_person_award_logo, false)
        }
    }
}
