package com.taldaro.chinafundnews.entity

/**
 * 搜索记录
 */
data class FundSearchRecordInfo(
    val keyWord:String
)
