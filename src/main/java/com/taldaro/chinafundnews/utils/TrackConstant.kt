/*
 * Constant strings for event tracking: page names, the places clicked and the action names. Each
 * value is the Chinese label as recorded. CollectStateView, for example, passes ACTION_COLLECT as
 * the second argument of EventTrackManager.click. Since these are const val, each value is copied
 * into the code that uses it when that code is compiled. Editing a string changes what is recorded
 * from then on; renaming a constant does not.
 */
package com.taldaro.chinafundnews.utils

/**
 * desc : 事件埋点统计常量记录：
 * 页面名称，地方名称，事件名称
 */
object TrackConstant {
    //埋点的页面名称（页面点击事件第一个参数）
    const val PAGE_NAME_SHORT_VIDEO = "短视频稿件"
    /**
     * Per the heading comment, the page names are meant as the first argument of a page click
     * event.
     */
    const val PAGE_NAME_LONG_VIDEO = "长视频稿件"
    const val PAGE_NAME_ARTICLE = "文章稿件"
    /**
     * A plain "更多" with no section prefix. Section-specific "more" buttons use the "<section>-更多"
     * form further down.
     */
    const val MORE_TIP = "更多"

    //埋点的落地地方名称（页面点击事件第三个参数）
    //1首页
    const val TITLE_WEEKLY_TOP = "每周榜单"
    const val TITLE_TOP_SQUARE = "话题广场"
    const val TITLE_NOTICE_FEATURE = "公告精选"
    const val TITLE_VIDEO_FUND_MANAGE = "基金课堂"
    const val TITLE_DIRECT_TRAIN = "直通车"
    const val TITLE_WINDOW_AD = "弹窗广告"
    const val MAIN_PAGE_BANNER = "首页banner"
    //2消息模块
    const val TITLE_READ_HISTORY = "阅读历史"
    //3搜索模块-搜索框
    const val SEARCH = "搜索"
    const val ACTION_CLICK_SEARCH = "点击搜索"
    //4基金模块
    const val TITLE_HEIGHT_TAIL = "高端访谈"
    const val TITLE_FUND_RANKING = "基金排行"
    const val TITLE_FUND_NOTICE = "基金公告"
    const val TITLE_FUND_OBSERVE = "基金观察"

    //5视频模块点击
    const val VIDEO_FEATURE_MORE = "视频精选-更多"
    const val AUDIO_FEATURE_MORE = "音频精选-更多"
    const val COLUMN_MORE = "专栏-更多"

    //6我的模块
    const val TITLE_MINE = "我的"
    const val ONE_KEY_LOGIN = "一键登录"
    const val TITLE_VIDEO = "视频"
    const val TITLE_MY_FOCUS = "我的关注"
    const val TITLE_MY_COLLECT = "我的收藏"
    const val TITLE_MY_MESSAGE = "我的消息"
    const val TITLE_FEEDBACK = "意见反馈"
    const val TITLE_PERSON_LABEL = "个人名片"
    /**
     * This is the only value written in Latin letters rather than Chinese.
     */
    const val TITLE_FUND = "FUND"
    const val TITLE_YING_HUA_HUI = "英华汇"
    const val JOIN_US = "加入我们"
    const val TITLE_INVITE_FRIENDS = "邀请好友"
    const val TITLE_SETTING = "设置"

    //7视频模块点击
    const val TITLE_VIDEO_RECOMMEND = "推荐"
    const val TITLE_VIDEO_HOT_POINT = "热点说"
    const val TITLE_VIDEO_LIVE = "直播"
    const val TITLE_VIDEO_HEIGHT_TALK = "高端对话"
    const val TITLE_VIDEO_DA_KA_SHUO = "大咖说"
    const val TITLE_FUND_MANAGER = "基金经理"
    const val TITLE_FUND_OPTIMIZATION = "中基优选"
    const val TITLE_FUND_SELECT = "股票选基"
    const val FM_CLICK = "FM点击"
    const val TITLE_FANS_PLAY = "粉丝会路演"
    const val TITLE_VIDEO_SHORT_VIDEO = "短视频"
    const val TITLE_MAIN = "首页"

    //点赞，评论，分享，收藏点击事件
    const val ACTION_GIVE_A_ADMIRE = "点赞"
    const val ACTION_COMMENT = "评论"
    const val ACTION_SHARE_ENTRY = "分享"
    const val ACTION_COLLECT = "收藏"
    /**
     * Shares the value "关注" with TITLE_MAIN_FOCUS, so the recorded string alone does not tell the
     * two apart.
     */
    const val ACTION_FOCUS = "关注"



    //评论弹框
    const val TIP_OFFS_CONTENT = "举报内容"
    const val COMMIT_TIP_OFFS_REASON = "提交举报理由"

    //举报理由弹框
    const val TITLE_TIP_OFFS_REASON = "举报理由"
    const val TITLE_I_WANTS_QUESTION = "我要提问"

    /**
     * Labels for "more" buttons take the form "<section>-更多". Labels for refresh buttons take the
     * form "<section>-换一换", as in HOT_YING_HUA_HAO_MORE and HOT_VIDEO_CHANGE.
     */
    const val PERSON_LIB_MORE = "人物库-更多"
    const val TITLE_MAIN_ZHUANTI = "专题"
    const val TITLE_MAIN_COLUMN = "专栏"
    const val TITLE_MAIN_DEPTH = "深度"
    const val TITLE_MAIN_FEATURE = "精选"
    const val TITLE_MAIN_FAST = "快讯"
    const val TITLE_MAIN_BIG_BAY = "大湾区"
    const val TITLE_MAIN_BIG_ZI_GUAN = "大资管"
    const val TITLE_MAIN_FOCUS = "关注"
    const val TITLE_MAIN_FUND = "基金"
    const val COMMON_WEB_NAME = "通用webview"
    const val ACTION_SHARE_WEI_BO = "分享微博"
    const val ACTION_SHARE_FRIENDS = "分享朋友圈"
    const val ACTION_SHARE_QQ = "分享QQ"
    const val ACTION_SHARE_WECHAT = "分享微信"

    const val FUND_MANAGER_MORE = "基金经理-更多"

    //视频模块
    const val ACTION_VIDEO_PLAY = "视频播放"
    const val ACTION_VIDEO_PAUSE = "视频暂停"
    const val ACTION_VIDEO_TINY_WINDOW = "视频小窗"
    const val ACTION_VIDEO_SPEED = "视频倍速"
    /**
     * The name says FRONT, but the value "字体" is the label that gets recorded.
     */
    const val ACTION_FRONT= "字体"

    //粉丝会路演
    const val YING_HUA_PERSON_MORE = "英华人物-更多"
    const val FANS_PLAY_MORE = "粉丝会路演-更多"
    const val TITLE_OUTSTANDING_PERSON_LIB = "英华人物库"

    //发现页面的热点英华号
    const val TITLE_YING_HUA_HAO = "英华号"
    const val YING_HUA_HAO_MORE = "英华号-更多"
    const val TITLE_CHECK_ALL_YING_HUA_HAO = "查看全部英华号"
    const val HOT_YING_HUA_HAO_MORE = "热门英华号-换一换"

    //深度精选
    const val DEPTH_FEATURE_MORE = "深度精选-更多"
    const val HOT_TALK_MORE = "热门话题-更多"

    //基金排行-更多
    const val FUN_RANK_MORE = "基金排行-更多"

    //紫荆动态-更多
    const val RED_BUD_DYNAMIC_MORE = "紫荆动态-更多"

    //热点视频
    const val HOT_VIDEO_CHANGE = "热门视频-换一换"

    const val CHANNEL_MANAGE = "频道管理"

    /**
     * A count of records rather than a label. It is the only constant here that is not a String.
     */
    const val USER_BEHAVIOR_UPLOAD_LIMIT = 50 // 用户行为数据上报的条数限制

}
