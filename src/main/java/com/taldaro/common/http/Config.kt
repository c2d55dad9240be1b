package com.taldaro.common.http

/**
 * 服务地址配置
 * Every address derives from one setting, the system property "fundnews.server"
 * (a base such as "http://localhost:8080/", with trailing slash).
 */
object Config {

    /** 站点ID (request bodies and the siteId header) */
    const val SITE_ID = "1"

    /** 调试模式 */
    var DEBUG = false

    /** 当前环境，1 为正式环境 */
    var currentEnvironment = 1
        private set

    /** 搜索默认频道ID */
    var SEARCH_CHANNEL_ID = ""

    var BASE_URL = ""
    /** 广告图片路径（拼在 BASE_URL 之后） */
    const val IMG_URL = "images/ad/"
    var PERSON_URL = ""
    var TAGS_MAP_URL = ""
    var JOIN_US_URL = ""
    var FUND_DATA_INTERFACE_BASE_URL = ""
    var FUND_DATA_H5_BASE_URL = ""
    var CHN_FUND_BASE_URL = ""
    var PERSONAGE_CHECK_BASE_URL = ""
    var SEARCH_URL = ""
    var BEHAVIOR_LOG_UPLOAD_URL = ""
    /** 移动端静态配置（文章样式脚本、动态配置） */
    var MOBILE_SET_URL = ""

    init {
        switchEnvironment(currentEnvironment)
    }

    /**
     * 切换环境: 1 正式环境，其他为测试环境（调试开启）
     */
    fun switchEnvironment(env: Int) {
        currentEnvironment = env
        DEBUG = env != 1
        val server = System.getProperty("fundnews.server", "http://localhost:8080/")!!
            .let { if (it.endsWith("/")) it else "$it/" }
        BASE_URL = server + "gateway/"
        PERSON_URL = server + "images/person/"
        TAGS_MAP_URL = server + "static/tags.json"
        JOIN_US_URL = server + "h5/joinus"
        FUND_DATA_INTERFACE_BASE_URL = server + "funddata/"
        FUND_DATA_H5_BASE_URL = server + "fundh5/"
        CHN_FUND_BASE_URL = server + "chnfund/"
        PERSONAGE_CHECK_BASE_URL = server + "personcheck/"
        SEARCH_URL = server + "search/"
        BEHAVIOR_LOG_UPLOAD_URL = server + "dc/"
        MOBILE_SET_URL = server + "mobileset/"
    }
}
