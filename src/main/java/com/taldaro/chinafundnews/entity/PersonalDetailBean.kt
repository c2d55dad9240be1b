/*
 * Models one person's detail record for Gson and Java serialization; unannotated properties use
 * their own names as JSON keys.
 */
package com.taldaro.chinafundnews.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * background is the only var, so it alone can be reassigned after parsing.
 */
data class PersonalDetailBean(val PersonalCode:String,val name: String, val js: String, val rzhblmax: String, val rzhblmin: String,
                              val nx: String, val zhgm: String, val jjjlgxrq: String, @SerializedName("Background") var background: String,
                              val pmzg: String, val pmzd: String, @SerializedName("Jjgs") val jjgs: String):Serializable
