package com.taldaro.chinafundnews.entity

/**
 * 栏目 数据实体类
 */
data class SubjectBean(val name: String = "",
                       val serial: Int,
                       val docList: List<InfoBean>)
