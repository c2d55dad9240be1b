package com.taldaro.chinafundnews.push

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.taldaro.common.utils.LogUtil

/**
 * JPush SDK的便捷功能工具类
 */
object JPushUtil {

    fun initPush(context: Context) {
        // Init failures are only logged, so startup continues without push. Geofence and smart
        // push are switched off after init.
        try {
            JPushInterface.setDebugMode(false)
            JPushInterface.init(context)
            JPushInterface.setGeofenceEnable(context, false) // 关闭JPush地理围栏
            JPushInterface.setSmartPushEnable(context, false) // 关闭JPush智能推广
        } catch (e: Exception) {
            LogUtil.d("JPushUtil", "极光初始化异常：${e.message}")
        }
    }
}
