package com.zensanex.datacollect.model.bean

import java.io.Serializable

/**
 * 日志 - 错误事件
 */
data class SystemLogErrorEvent(
    var docId: String? = "",//当前文章Id
    var docType: String? = "",//文章类型
    var channelId: String? = "",//频道id-栏目
    var title: String? = "",  //文章标题
    var url: String? = "",  //页面url
    var msg: String? = "",  //	错误信息
    var stack: String? = ""  //	错误栈
) : BaseProperties(), Serializable
