/*
 * Pairs an integer icon identifier with a title, kept Serializable.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class FundMinToolsBean(
    val iconId:Int,
    val title:String
):Serializable
