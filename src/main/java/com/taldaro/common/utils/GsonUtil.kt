/*
 * Parses JSON into an instance of a given class with one shared Gson, logging any parse error and
 * returning null.
 */
package com.taldaro.common.utils

import com.google.gson.Gson

object GsonUtil {

    private val gson = Gson()

    /**
     * json 转对象，失败返回 null
     */
    fun <T> GsonToBean(json: String?, clazz: Class<T>): T? =
        try {
            // A null json string makes Gson return null rather than throw.
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            LogUtil.e("GsonUtil", e)
            null
        }
}
