package com.taldaro.chinafundnews.entity

import java.io.Serializable

/**
 * All three are non-null var Strings, so every value must be given on construction.
 */
data class AppUpgradeConfig(
    var appStoreName: String,//应用商店名
    var appStoreUrl: String,//应用商店跳转地址
    var customUrl: String//自家版本升级地址
) : Serializable {
    // Also called as getters.
    @JvmName("appStoreUrlOf") fun getAppStoreUrl() = appStoreUrl
    @JvmName("customUrlOf") fun getCustomUrl() = customUrl
}
