package com.zensanex.datacollect.model.bean

import java.io.Serializable

/**
 * 接口请求事件
 */
data class ApiEvent(
    var url: String? = "",      // 接口url
    var name: String? = "",     // 接口名称
    var startTime: Long? = 0,   // 请求开始时间---毫秒级时间戳
    var endTime: Long? = 0,     // 请求结束时间---毫秒级时间戳
    var status: String? = "",   // 请求状态
    var msg: String? = "",      // 返回信息
    var code: Int? = 0          // 返回码
) : BaseProperties(), Serializable
