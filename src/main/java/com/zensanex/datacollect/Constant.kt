/*
 * Shared constants for the data collection code: database name, record types, event names, error
 * messages and the default network timeout.
 */
package com.zensanex.datacollect

object Constant {
    const val SYSTEM_LOG_EVENT_ERROR = "error"  // 系统日志事件类型，系统异常类型
    const val DATA_COLLECT_DB_NAME = "app_data_collect_db" // 数据库名称
    /**
     * RetrofitFactory uses this as its default timeout in seconds, for both connecting and
     * reading, so 15 means 15 seconds each.
     */
    const val REQUEST_TIME_OUT_TIME: Long = 15 // 请求超时时间

    // - 数据类型 - //
    const val DATA_COLLECT_TYPE_TRACK = "track"  // 事件追踪分析
    const val DATA_COLLECT_TYPE_SYSTEM_LOG = "systemLog"  // 系统日志

    // - 页面事件 - //
    const val EVENT_PAGE_VIEW_NAME = "pageView"      // 页面进入
    const val EVENT_CLICK_NAME = "click"             // 点击页面
    const val EVENT_LOGIN = "login"                  // 登录
    const val EVENT_LOGOUT = "logout"                // 登出
    const val EVENT_ADS = "ads"                      // 广告
    const val EVENT_LAUNCH = "launch"                // 启动
    const val EVENT_API = "api"                      // API

    // 上传行为数据失败
    const val UPLOAD_BEHAVIOR_DATA_FAILED = "上传行为日志接口请求失败"

    const val SHORT_VIDEO_PLAY_ERROR = "短视频播放错误"
    const val LIVE_VIDEO_PLAY_ERROR = "直播视频播放错误"
    const val LONG_VIDEO_PLAY_ERROR = "回看类长视频播放错误"
    const val EVENT_BUS_UPLOAD_DATA = "event_bus_upload_data"
}
