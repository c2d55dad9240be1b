package com.zensanex.datacollect.model.bean

import java.io.Serializable

/**
 * 广告曝光事件
 */
data class AdsEvent(
    var imageUrl: String? = "", // 广告图片url
    var title: String? = "",    // 广告标题
    var jumpUrl: String? = ""   // 广告跳转url
) : BaseProperties(), Serializable
