/*
 * Holds the app's shared constants in one object. They cover storage key names, request codes,
 * short extra names and event keys, and the numbers for jump, ad and list-item types. They also
 * cover font size levels, H5 page ids, deep-link parameter names, relative fund API paths with
 * descriptions, award and tab labels, and app store channel names. The object has no state or
 * methods, so every value is fixed and groups only work if their members stay distinct.
 */
package com.taldaro.chinafundnews.utils

/**
 * desc:app常量类
 */
object Constant {

    /**
     * SP 相关
     */
    const val SP_NAME = "user_info"

    /**
     * Each upper-case key uses its own constant name as its text. Changing a value means later
     * reads no longer find data saved under the old text.
     */
    const val KEY_UPDATE_TENDINFO = "KEY_UPDATE_TENDINFO"

    const val KEY_IS_FIRST_USE = "KEY_IS_FIRST_USE"

    const val DEFAULT_VALUE = "DEFAULT_VALUE"

    const val KEY_DEVICE_ID: String = "KEY_DEVICE_ID"

    const val KEY_DEVICE_TOKEN: String = "KEY_DEVICE_TOKEN"

    //推送相关
    const val KEY_PUSH_TOKEN: String = "KEY_PUSH_TOKEN"

    const val KEY_PUSH_DEVICE_TOKEN: String = "KEY_PUSH_DEVICE_TOKEN"

    //请求码
    const val REQUEST_LOGIN = 100
    /**
     * The request codes step by 10 from 100 to 130, so all four are unique, and any new code must
     * avoid these values.
     */
    const val REQUEST_PUSH = 110
    const val REQUEST_COMMENT = 120
    const val REQUEST_ADV = 130

    /**
     * These are plain lower-case words, unlike the upper-case KEY_ entries, and string matching on
     * them is case-sensitive.
     */
    const val FLAG_COMMENT = "comment"
    const val SETTING = "setting"
    const val BINDINBG = "binding"

    const val KEY_USER_TOKEN = "KEY_USER_TOKEN"

    const val KEY_USER_PHONE = "KEY_USER_PHONE"

    const val KEY_LOGOUT_PHONE = "KEY_LOGOUT_PHONE"

    const val KEY_USER_EMAIL = "KEY_USER_EMAIL"

    const val KEY_USER_NAME = "KEY_USER_NAME"

    const val KEY_USER_GENDER = "KEY_USER_GENDER"

    const val KEY_VISITOR_TOKEN = "KEY_VISITOR_TOKEN"

    const val KEY_USER_INFO = "KEY_USER_INFO"

    const val KEY_EQUIPMENT_INFO = "KEY_EQUIPMENT_INFO"

    const val KEY_AD = "KEY_AD"
    //上一次广告
    const val KEY_LAST_AD = "KEY_LAST_AD"

    //人物列表是否已经加载到全部数据
    const val KEY_PERSON_LIB_IS_LOAD_ALL_LIST = "KEY_PERSON_LIB_IS_LOAD_ALL_LIST"
    const val KEY_PERSON_LIB_CURRENT_PAGE = "KEY_PERSON_LIB_CURRENT_PAGE"
    const val KEY_PERSON_LIB_LIST = "KEY_PERSON_LIB_LIST"
    //上次人物列表数据更新的时间
    const val KEY_LAST_UPDATE_PERSON_LIB_LIST = "KEY_LAST_UPDATE_PERSON_LIB_LIST"

    const val KEY_CHANNELS = "KEY_CHANNELS"

    /**
     * This is a different key from KEY_CHANNELS because of the trailing 1, not an alias of it.
     */
    const val KEY_CHANNELS1 = "KEY_CHANNELS1"

    //检索词列表
    const val KEY_FUND_SEARCH_LIST = "KEY_FUND_SEARCH_LIST"

    //直播视频排序的键
    const val KEY_LIVE_VIDEO_ORDER = "KEY_LIVE_VIDEO_ORDER"

    //音频栏目列表的键
    const val KEY_AUDIO_TAG_LIST = "KEY_AUDIO_TAG_LIST"
    const val KEY_AUDIO_TAG_IDS = "KEY_AUDIO_TAG_IDS"

    //音频栏目数量的键
    const val KEY_AUDIO_COUNT_MAP = "KEY_AUDIO_COUNT_MAP"

    /**
     * These short lower-case values overlap no KEY_ value in this object, so the two sets cannot
     * be mistaken for each other.
     */
    const val INPUT_VALUE = "input_value"
    const val HINT = "hint"
    const val TYPE = "type"
    const val VALUE = "value"
    const val TITLE = "title"
    const val LABEL = "label"
    const val ID = "id"
    const val WARN = "warn"

    const val KEY_FEATURE_LIVE_LIST = "KEY_FEATURE_LIVE_LIST"
    const val KEY_FEATURE_DEPTH_LIST = "KEY_FEATURE_DEPTH_LIST"
    const val KEY_FEATURE_COLUMN_LIST = "KEY_FEATURE_COLUMN_LIST"
    const val KEY_FEATURE_PERSON_LIB_LIST = "KEY_FEATURE_PERSON_LIB_LIST"
    const val KEY_ALL_TAG_LIST = "KEY_ALL_TAG_LIST"
    const val KEY_TAG_LIST = "KEY_TAG_LIST"
    const val KEY_SHORT_VIDEO_LIST = "KEY_SHORT_VIDEO_LIST"
    const val KEY_FEATURE_VIDEO_LIST = "KEY_FEATURE_VIDEO_LIST"
    const val KEY_PERSON_LIST = "KEY_PERSON_LIST"
    const val KEY_FEATURE_YING_HUA_PERSON_INFO = "KEY_FEATURE_YING_HUA_PERSON_INFO"
    const val KEY_FEATURE_FAST_NEWS_LIST = "KEY_FEATURE_FAST_NEWS_LIST"
    const val KEY_FEATURE_HOT_TOP_TITLE_LIST = "KEY_FEATURE_HOT_TOP_TITLE_LIST"
    const val KEY_FEATURE_AUDIO_LIST = "KEY_FEATURE_AUDIO_LIST"
    const val KEY_FEATURE_BANNER_LIST = "KEY_FEATURE_BANNER_LIST"
    const val KEY_VIDEO_SEEK_TIME = "KEY_VIDEO_SEEK_TIME"
    const val KEY_FEATURE_NEWS_LIST = "KEY_FEATURE_NEWS_LIST"
    const val KEY_HOME_CHANNEL = "KEY_HOME_CHANNEL"
    const val KEY_HOME_PAGE_CHANNEL_CACHE_DATA = "KEY_HOME_PAGE_CHANNEL_CACHE_DATA"
    const val KEY_JIGOU_ID = "KEY_JIGOU_ID"

    const val KEY_PRIVACY_SHOW_TIME = "KEY_PRIVACY_SHOW_TIME"  //存储隐私政策弹出的时间值

    //个人信息列表的键
    const val PERSONAL_INFO_LIST = "personalInfoList"

    //字体大小
    const val KEY_FONT_SIZE = "KEY_FONT_SIZE"

    //是否开启在线参数
    const val KEY_IS_OPEN_ONLINE_ARGS = "KEY_IS_OPEN_ONLINE_ARGS"

    //登录方式
    const val KEY_LOGIN_TYPE = "KEY_LOGIN_TYPE"

    //是否显示注销
    const val KEY_SHOW_LOGOUT = "KEY_SHOW_LOGOUT"

    //app首次启动
    const val KEY_IS_FIRST_LAUNCH = "KEY_IS_FIRST_LAUNCH"
    //消息提示气泡
    const val KEY_MESSAGE_STATE = "KEY_MESSAGE_STATE"
    //新手引导 版本号
    const val KEY_NOVICE_GUIDE_VERSION = "KEY_NOVICE_GUIDE_VERSION"

    //权限申请次数
    const val KEY_PERMISSION_COUNT = "KEY_PERMISSION_COUNT"

    //用户姓名
    const val KEY_FULL_NAME = "KEY_FULL_NAME"

    //用户昵称
    const val KEY_NICK_NAME = "KEY_NICK_NAME"

    //微信code
    const val WX_CODE = "wx_code"

    //崩溃收集平台应用id
    const val CRASH_BUG_LY_ID = "YOUR_BUGLY_APP_ID"

    //首页刷新栏目实时更新
    const val SWITCH_MAIN = "SWITCH_MAIN"

    //推荐/深度tab刷新实时更新
    const val SWITCH_RECOMMEND = "SWITCH_RECOMMEND_DEPTH"

    //问题更新时间
    const val KEY_QUESTION_MOD_DATE = "KEY_QUESTION_MOD_DATE"

    //是否已同意隐私政策
    const val KEY_AGREE_PRIVACY = "KEY_AGREE_PRIVACY"

    //web登录状态更新
    const val UPDATE_WEB_LOIN_STATUS = "UPDATE_WEB_LOIN_STATUS"
    const val LOGIN_STATUS_WEB_KEY = "LOGIN_STATUS_WEB_KEY"
    const val LOGIN_SUCCESS_OR_FAILED_KEY = "LOGIN_SUCCESS_OR_FAILED_KEY"

    const val IMG_DOWNLOADED = "img_downloaded"

    //刷新盈华荟列表
    const val REFRESH_YINGHUAHUI = "refresh_yinghuahui"

    /******** shared preferences  ********* 结束 ***********/

    /**
     * 网络请求结果相关
     */
    const val API_SUCCESS_STATUS = "成功"
    /**
     * The status texts are the Chinese words for success and failure. The success code 200 is the
     * same number as HTTP OK.
     */
    const val API_SUCCESS_CODE = 200
    const val API_FAILED_STATUS = "失败"

    //banner类型，对应跳转类型
    //新闻
    const val TYPE_NEWS = 1

    //专题
    const val TYPE_SPECIAL = 3
    //话题
    const val TYPE_TOPIC = 6
    //直播
    const val TYPE_LIVE = 8
    //视频
    const val TYPE_VIDEO = 7
    //链接
    const val TYPE_LINK = 4
    /**
     * 11 lies outside the other jump type numbers 1, 3, 4, 6, 7, 8 and 9, which keeps every type
     * number in this group distinct.
     */
    const val TYPE_FSHLY = 11

    //其他
    const val TYPE_OTHER = 9

    //广告类型
    const val TYPE_INSERT = 22
    //无焦点广告图片
    const val TYPE_NO_FOCUS = 33

    // 专题、直播、长视频、短视频
    const val TYPE_SPECIAL_KEY = "special"
    /**
     * The content-kind keys are bare lower-case words, while the three /uls/ entries are
     * path-shaped. Both styles must be matched exactly as written.
     */
    const val TYPE_LIVE_KEY = "live"
    const val TYPE_LONG_VIDEO_KEY = "longvideo"
    const val TYPE_SHORT_VIDEO_KEY = "shortvideo"
    const val TYPE_ARTICLE_KEY = "article"
    const val TYPE_HOME_PAGE_KEY = "/uls/homepage"
    const val TYPE_FEED_BACK_KEY = "/uls/feedback"
    const val TYPE_LOGIN_KEY = "/uls/login"
    const val TYPE_FUND_NOTICE_KEY = "fundnotice"

    //专栏、榜单、话题、英华号
    const val TYPE_COLUMN_KEY = "column"
    const val TYPE_BILLBOARD_KEY = "billboard"
    const val TYPE_TOPIC_KEY = "topic"
    const val TYPE_YING_HUA_HAO_KEY = "yhh"

    //版本更新类型
    const val TYPE_VERSION_FORCE_UPDATE = 0
    /**
     * The version update types are Ints, 0 for forced and 1 for normal. The online-args switch
     * below uses the strings "0" and "1", so comparing across the two needs a conversion.
     */
    const val TYPE_VERSION_NORMAL_UPDATE = 1

    //在线参数开关
    const val TYPE_VERSION_OPEN_ONLINE_ARGS = "0"
    /**
     * Open is "0" and close is "1", the reverse of a 0-means-off reading, so test against these
     * constants rather than the digits.
     */
    const val TYPE_VERSION_CLOSE_ONLINE_ARGS = "1"

    //字体大小选择
    const val TYPE_FACE_SMALL = 100
    /**
     * The levels rise 100, 110, 120, 140, 160, so numeric order is also smallest-to-largest order.
     * The gaps are uneven, so a level cannot be reached by adding a fixed step.
     */
    const val TYPE_FACE_STAND = 110
    const val TYPE_FACE_BIG = 120
    const val TYPE_FACE_SUPER_BIG = 140
    const val TYPE_FACE_MOST_BIG = 160

    /**
     * 基金诊断的h5Id
     */
    const val URL_FUND_COMPARISON_SEARCH = "comparisonIndex"
    /**
     * The H5 ids are camel-case page names, and each value is distinct.
     */
    const val URL_FUND_DIAGNOSE_SEARCH = "fundSearch"
    const val URL_FUND_STOCK_SEARCH = "stockSearch"
    const val URL_FUND_FILTER = "fundFiltration"
    const val URL_FUND_DETAIL = "fundDetail"
    const val URL_FUND_RANKING = "fundRanking"
    const val URL_FUND_MANAGER_SEARCH = "managerSearch"
    const val URL_FUND_NOTICE = "fundNotice"

    //深度连接key
    const val DEPTH_LINK_BEAN_KEY = "depth_link_bean_key"
    /**
     * Three deep-link names (docid, fallbackurl, tagId) are short raw parameter names, while the
     * other three are long snake-case keys. Each must be used exactly as written.
     */
    const val DEPTH_LINK_BEAN_DOC_ID_KEY = "docid"
    const val DEPTH_LINK_BEAN_DOC_TYPE_KEY = "depth_link_bean_doc_type_key"
    const val DEPTH_LINK_BEAN_CHANNEL_ID_KEY = "depth_link_bean_channel_id_key"
    const val DEPTH_LINK_BEAN_FALL_BACK_URL_KEY = "fallbackurl"
    const val DEPTH_LINK_BEAN_TAG_ID_KEY = "tagId"

    /**
     * 专题列表头尾类型
     */
    const val SUBJECT_LIST_HEADER = 66
    /**
     * 66, 77 and 88 differ from every banner and ad type number in this object.
     */
    const val SUBJECT_LIST_FOOTER = 77
    const val SUBJECT_LIST_LAST_FOOTER = 88

    /**
     * URI
     */
    const val URI = "uri"

    /**
     * 事件key
     */
    const val LEB_CLEAR_ALL_SEARCH = "LEB_CLEAR_ALL_SEARCH"
    /**
     * The event keys mix an upper-case value with camel-case lebX values, and matching is exact.
     */
    const val LEB_SEARCH = "lebSearch"
    //头像
    const val LEB_AVATAR = "lebAvatar"
    //登录成功
    const val LEB_LOGIN_SUCCESS = "lebLoginSuccess"
    //点赞暂存
    const val LEB_PRISE_TEMPORARY = "lebPriseTemporary"

    /**
     * This is the fully qualified class name as plain text, so moving or renaming that class does
     * not update this string.
     */
    const val MAIN_ACTIVITY_NAME =
        "com.taldaro.chinafundnews.ui.main.MainActivity"

    const val PERSON_LOAD_ALL_KEY = "PERSON_LOAD_ALL_KEY"

    /**
     * Each path is relative with no leading slash, and is followed by a _NAME holding a Chinese
     * description of the same endpoint.
     */
    const val FUND_SEARCH_URL =
        "api/fund/information/get-selects"
    const val FUND_SEARCH_NAME =
        "基金产品搜索接口"
    const val FUND_RANK_URL =
        "api/fund/ranking/get-fund-ranking"
    const val FUND_RANK_NAME =
        "基金排行数据接口"
    const val FUND_RANK_LABEL_URL =
        "api/fund/ranking/get-fund-type-labels"
    const val FUND_RANK_LABEL_NAME =
        "基金排行标签列表接口"
    const val FUND_MANAGER_URL =
        "api/manager/search/get-managers"
    const val FUND_MANAGER_NAME =
        "获取基金经理接口"
    const val FUND_MANAGER_LABEL_URL =
        "api/manager/search/get-manager-quick-selection-labels"
    const val FUND_MANAGER_LABEL_NAME =
        "基金经理标签列表接口"

    //奖项名称
    const val AWARD_YING_HUA_FUND = "英华"//英华
    /**
     * The award values are short Chinese names, and some are only the first part of the longer
     * title given in the trailing comment, such as 金牛 for 金牛奖.
     */
    const val AWARD_GOLD_FUND = "金基金"//金基金
    const val AWARD_GOLD_COW_FUND = "金牛"//金牛奖
    const val AWARD_GOLD_KYLIN_FUND = "金麒麟"//金麒麟
    const val AWARD_START_FUND = "明星基金"//明星基金
    const val AWARD_UNIT_CHN_FUND = "中国基金报"//中国基金报
    const val AWARD_UNIT_SH_ZH_FUND = "上海证券报社"//上海证券报社

    const val PAGE_FLASH = "快讯" // 首页tab 快讯
    const val PAGE_DEPTH = "深度" // 首页tab 深度
    const val PAGE_SPECIAL = "专题" // 首页tab 专题

    const val EVENT_OPEN_ANOTHER_HOT_SPOT_DETAIL = "event_open_another_hot_spot_detail"  // 打开另一个热点详情页
    const val EVENT_OPEN_ANOTHER_HIGH_END_DETAIL = "event_open_another_high_end_detail"  // 打开另一个高端详情页

    /**
     * KEY_JS_CSS and KEY_JS_CSS_NIGHT are two separate keys with different values.
     */
    const val CSS = "css"
    const val KEY_JS_CSS = "KEY_JS_CSS"
    const val KEY_JS_CSS_NIGHT = "KEY_JS_CSS_NIGHT"

    //应用商店渠道
    const val APPSTORE_OPPO = "oppo"
    /**
     * The channel values are all lower-case, so comparing them with mixed-case channel text needs
     * normalising first.
     */
    const val APPSTORE_XIAOMI = "xiaomi"
    const val APPSTORE_HUAWEI = "huawei"
    const val APPSTORE_VIVO = "vivo"
    const val APPSTORE_OTHERS = "others"

    //标签数量限制
    const val MAX_TAG_COUNT = 500 //标签多选总上限(500)
    /**
     * Both limits are 500 and independent of each other, so raising one leaves the other
     * unchanged.
     */
    const val MAX_PERSON_COUNT = 500 //人物多选总上限(500)
}
