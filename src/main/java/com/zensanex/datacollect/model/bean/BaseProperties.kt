package com.zensanex.datacollect.model.bean

import java.io.Serializable

/**
 * 各事件共有的应用与设备属性
 */
open class BaseProperties(
    var appVersion: String? = "",   // 应用版本号
    var packageId: String? = "",    // 包名
    var manufacturer: String? = "", // 设备厂商
    var model: String? = "",        // 设备型号
    var os: String? = "",           // 操作系统
    var osVersion: String? = "",    // 操作系统版本
    var deviceId: String? = ""      // 设备ID
) : Serializable
