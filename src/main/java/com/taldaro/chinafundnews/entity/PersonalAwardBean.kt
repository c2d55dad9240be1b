package com.taldaro.chinafundnews.entity

import java.io.Serializable

/**
 * Awards may be null as well as empty; check both.
 */
data class PersonalAwardBean(val PersonalCode:String,val awards:List<Award>?):Serializable{
    data class Award(val InfoPublDate:String,val FundCode: String,val WinnerType: String,val Fund: String,
                     val hjnf: String,val AwardName: String,val AppraisalOrg: String,val UpdateTime: String)
}
