package com.zensanex.datacollect.model.bean

import java.io.Serializable

/**
 *
 * 页面访问事件
 */
data class PageViewEvent(
    var pageName: String? = "",//页面名称
    var enterTime: Long? = 0,  //进入时间---毫秒级时间戳
    var leaveTime: Long? = 0,  //离开时间---毫秒级时间戳
    var docId: String? = "",//当前文章Id
    var docType: String? = "",//文章类型
    var channelId: String? = "",//频道id-栏目
    var title: String? = ""  //文章标题
) : BaseProperties(), Serializable
