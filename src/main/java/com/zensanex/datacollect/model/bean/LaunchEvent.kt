package com.zensanex.datacollect.model.bean

import java.io.Serializable

/**
 *
 * 启动事件
 */
data class LaunchEvent(
    var startTime: Long = 0,//	APP启动时间	毫秒级时间戳
    var endTime: Long = 0, //	APP离开时间	毫秒级时间戳
    var isFirstLaunch: Boolean = false //	是否首次启动	是（true）：首次启动	/	启动（false）
) : BaseProperties(), Serializable
