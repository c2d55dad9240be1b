/*
 * Dynamic app configuration, split into URL and switch groups; every nested class is Serializable
 * so the whole tree can be serialized together.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class AppDynamicConfigBean(
    val url: UrlConfig,
    val switch: SwitchConfig
) : Serializable {
    data class UrlConfig(
        val managerDetail: String,
        val optimization: String,
        val albumShare: String?
    ) : Serializable

    data class SwitchConfig(
        //专栏分享开关
        val columnShare: Boolean,
        //专辑分享开关
        val albumShare: Boolean
    ) : Serializable
}
