/*
 * Holds shared compile-time constants: a request timeout value, SharedPreferences and extra keys,
 * a user-agent marker, a domain to match, and action names. SP_NAME together with
 * KEY_HAS_OPEN_MOURN_MODEL locates the flag that CommonUserInfo stores. Renaming either one makes
 * a previously saved value unreadable, and the flag then falls back to false.
 */
package com.taldaro.common.utils

object CommonConstant {

    /**
     * 网络请求超时时间
     */
    const val REQUEST_TIME_OUT_TIME = 15L

    /**
     * 通用SharedPreferences 文件名
     */
    const val SP_NAME = "common_user_info"

    /**
     * WebViewActivity 设置的标识
     * key : 是否开启哀悼模式
     */
    const val IS_OPEN_MOURN_KEY = "isOpenMourn"

    /**
     * 通用 WebViewActivity
     * 用于埋点的标记
     */
    const val IS_UPLOAD_BEHAVIOR_KEY = "isUploadBehaviorLog"

    /**
     * 通用 UA
     */
    const val COMMON_WEB_USER_AGENT = "newsportal"

    /**
     * 通用 开启/关闭 哀悼模式标记
     */
    const val KEY_HAS_OPEN_MOURN_MODEL = "KEY_HAS_OPEN_MOURN_MODEL"

    /**
     * 公共域名
     */
    const val COMMON_WEB_MATCH_DOMAIN = "newsportal.example"

    /**
     * 重置视频画中画是否存在
     */
    const val RESET_VIDEO_HAS_PIP_ACTIVITY_STATE = "RESET_VIDEO_HAS_PIP_ACTIVITY_STATE"

    /**
     * 不存在视频画中画界面
     */
    const val CLOSE_VIDEO_HAS_PIP_ACTIVITY = "CLOSE_VIDEO_HAS_PIP_ACTIVITY"

    /**
     * 关闭中等屏幕画中画
     */
    const val CLOSE_VIDEO_MIDLE_NO_PIP_ACTIVITY = "CLOSE_VIDEO_MIDLE_NO_PIP_ACTIVITY"

    /**
     * 通用Web界面
     * JSBridge指定入口界面
     */
    const val ENTRY_UNIVERSAL_PAGE = "universal_entry_page"
}
