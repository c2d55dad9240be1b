package com.zensanex.datacollect.model.bean

import java.io.Serializable

/**
 * 登出事件
 */
data class LogOutEvent(
    var userId: String? = ""//用户主键
) : BaseProperties(), Serializable
