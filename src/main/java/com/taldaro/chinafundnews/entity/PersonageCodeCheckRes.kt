package com.taldaro.chinafundnews.entity

import java.io.Serializable

/**
 * 校验授权码对象
 */
data class PersonageCodeCheckRes(val id:String,val isPublished:Boolean):Serializable
