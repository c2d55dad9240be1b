package com.zensanex.datacollect.model.bean

import java.io.Serializable

/**
 * 上传的一条行为日志：公共字段加按事件类型组装的 properties
 */
class BaseDataCollect : Serializable {
    var properties: Any? = null // 事件属性（ClickEvent、PageViewEvent ...）
    var userid: String? = null  // 用户id
    var time: Long? = null      // 事件时间---毫秒级时间戳
    var type: String? = null    // 数据类型：track / systemLog
    var event: String? = null   // 事件名称
    var source: String? = null  // 来源
}
