/*
 * Pretty-prints JSON text for debug logs and wraps Gson to convert between JSON strings, objects
 * and lists. formatJson scans the input one character at a time and keeps a nesting level that
 * sets how many tabs follow each line break it inserts. printString and printObject pass their
 * text through it and log only when Config.DEBUG is true.
 */
package com.taldaro.common.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldaro.common.http.Config

object JsonUtil {
    private val TAG = "JsonUtil"

    /**
     * 格式化json字符串
     *
     * @param strJson 需要格式化的json串
     * @return 格式化后的json串
     */
    fun formatJson(strJson: String): String {
        // Nesting depth that sets indentation. Tracing {"a":[1,2]}: the level rises to 1 at the
        // brace and to 2 at the bracket, so 1 and 2 sit two tabs in, the ] sits one tab in and the
        // } starts at column zero.
        var level = 0
        //存放格式化的json字符串
        val jsonForMatStr = StringBuilder()
        //将字符串中的字符逐个按行输出
        val strJsonLength = strJson.length
        var c: Char
        // Starts as the NUL character so that the first ] is never taken as closing an empty
        // array.
        var preChar: Char = 0.toChar()
        for (i in 0 until strJsonLength) {
            //获取s中的每个字符
            c = strJson[i]

            if (c == '{') {//遇到{ [换行，且下一行前面加缩进
                level++
                jsonForMatStr.append(c.toString() + "\n")
                jsonForMatStr.append(getSpaceOrTab(level))
            } else if (c == '}') {//遇到} ]换行，当前行缩进
                level--
                jsonForMatStr.append("\n")
                jsonForMatStr.append(getSpaceOrTab(level))
                jsonForMatStr.append(c)
            } else if (c == ',') {//遇到，换行
                jsonForMatStr.append(c.toString() + "\n")
                jsonForMatStr.append(getSpaceOrTab(level))
            } else if (c == ':') {
                jsonForMatStr.append(c.toString() + " ")
            } else if (c == '[') {
                level++
                val next = strJson[i + 1]
                // Empty arrays stay as [] on one line. No break is added here, and the matching ]
                // sees preChar '[' and adds none either.
                if (next == ']') {
                    jsonForMatStr.append(c)
                } else {
                    jsonForMatStr.append(c.toString() + "\n")
                    jsonForMatStr.append(getSpaceOrTab(level))
                }
            } else if (c == ']') {
                level--
                if (preChar == '[') {
                    jsonForMatStr.append(c)
                } else {
                    jsonForMatStr.append("\n" + getSpaceOrTab(level) + c)
                }
            } else {
                jsonForMatStr.append(c)
            }

            preChar = c
        }

        return jsonForMatStr.toString()
    }

    /**
     * 添加缩进
     *
     * @param sbTag 1个\t = 1个'['或1个','
     */
    private fun getSpaceOrTab(sbTag: Int): String {
        // Appends one tab per level, so a level of zero or below gives an empty string.
        val sbreturn = StringBuilder()
        for (i in 0 until sbTag) {
            sbreturn.append('\t')
        }
        return sbreturn.toString()
    }

    fun printString(strJson: String, tag: String = TAG) {
        if (Config.DEBUG) {
            LogUtil.logLongTag(tag, " \n===============================\n" + formatJson(strJson) + "\n===============================")
        }
    }

    fun printObject(obj: Any, tag: String = TAG) {
        if (Config.DEBUG) {
            val json = Gson().toJson(obj)
            LogUtil.logLongTag(tag, " \n===============================\n" + formatJson(json) + "\n===============================")
        }
    }

    /**
     * 接收String 转对象
     */
    fun <T : Any> strToKotlinBean(json: String?, classOfT: Class<T>?): T = Gson().fromJson<T>(json, classOfT)

    /**
     * json字符串转List<T>
     */
    fun <T : Any> json2List(jsonString: String, cls: Class<T>): MutableList<T> {
        val list = mutableListOf<T>()
        // Any exception during parsing is caught and printed, so malformed input returns an empty
        // list instead of throwing.
        try {
            // getParameterized builds the List<cls> type at runtime, so Gson creates elements as
            // cls rather than as its default maps.
            val array: List<T> = Gson().fromJson(jsonString, TypeToken.getParameterized(List::class.java, cls).type)
            list.addAll(array)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * bean to josn(Gson)
     */
    fun convertBeanToJson(obj: Any?): String {
        // Null input gives an empty string rather than Gson's "null" text.
        if (null == obj) {
            return ""
        }
        val json: String = Gson().toJson(obj)

        return if (!TextUtils.isEmpty(json)) json else ""

    }
}
