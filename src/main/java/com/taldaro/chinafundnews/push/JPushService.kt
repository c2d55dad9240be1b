package com.taldaro.chinafundnews.push

import cn.jpush.android.service.JCommonService

/**
 * 用于JPush后台服务
 */
class JPushService : JCommonService() {
}
