package com.zensanex.datacollect.model.bean

import java.io.Serializable

/**
 *
 * 登录事件
 */
data class LoginEvent(
   var userId: String? = ""//用户主键
) : BaseProperties(), Serializable
