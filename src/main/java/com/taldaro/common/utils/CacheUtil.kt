package com.taldaro.common.utils

import android.content.Context

/**
 * 简单键值缓存（SharedPreferences）
 */
class CacheUtil(context: Context) {

    private val prefs = context.getSharedPreferences("common_cache", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
