/*
 * Models a person's awards for Gson: a code plus a nullable list of Award records, all
 * Java-serializable.
 */
package com.taldaro.chinafundnews.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PersonalAwardBean(val PersonalCode:String,val awards:List<Award>?):Serializable{
    data class Award(val InfoPublDate:String,val FundCode: String,val WinnerType: String,@SerializedName("Fund") val fund: String,
                     val hjnf: String,@SerializedName("AwardName") val awardName: String,@SerializedName("AppraisalOrg") val appraisalOrg: String,val UpdateTime: String):Serializable
}
