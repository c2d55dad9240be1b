package com.zensanex.datacollect.room.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 用户行为日志表：一行一个事件，公共字段加各事件类型自己的字段
 */
@Entity(tableName = "user_behavior_log")
class UserBehaviorLog {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var userid: String? = null
    var time: Long? = null
    var type: String? = null   // track / systemLog
    var event: String? = null  // pageView / click / login / logout / ads / api / launch / error
    var source: String? = null
    var appVersion: String? = null
    var packageId: String? = null
    var manufacturer: String? = null
    var model: String? = null
    var os: String? = null
    var osVersion: String? = null
    var deviceId: String? = null
    var pageName: String? = null
    var enterTime: Long? = null
    var leaveTime: Long? = null
    var action: String? = null
    var docId: String? = null
    var docType: String? = null
    var channelId: String? = null
    var content: String? = null
    var position: Int? = null
    var imageUrl: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var isFirstLaunch: Boolean = false
    var title: String? = null
    var url: String? = null
    var msg: String? = null
    var stack: String? = null
    var jumpUrl: String? = null
    var name: String? = null
    var status: String? = null
    var code: Int? = null
}
