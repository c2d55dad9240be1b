/*
 * Pairs a nullable string key with a Boolean; defaults allow construction without arguments.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class LiveVideoOrderStatus(
    var liveKey:String?="",
    var liveValue:Boolean=false
):Serializable
