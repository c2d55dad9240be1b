package com.taldaro.chinafundnews.entity

/**
 * 栏目 中 TAB分类
 */
data class SubjectTabInfo(val tabName: String, val serial: Int)
