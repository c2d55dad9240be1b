package com.zensanex.datacollect.model.bean

import java.io.Serializable

/**
 * 按钮点击事件
 */
data class ClickEvent(
    var pageName: String? = "",//页面名称
    var action: String? = "",//点击-action
    var docId: String? = "",//当前文章Id
    var docType: String? = "",//文章类型
    var channelId: String? = "",//频道id-栏目
    var content: String? = "",//点击-content
    var position: Int? = 0,  //点击~position
    var imageUrl: String? = "",//图片url
    var title: String? = ""//文章标题
) : BaseProperties(), Serializable
