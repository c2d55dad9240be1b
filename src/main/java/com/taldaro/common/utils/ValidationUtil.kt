/*
 * Format checks on strings, plus a network probe that records the connection kind in a shared
 * mutable field. Most checks reject empty input first, then test either the length or a regex
 * against the whole string. hasChinese instead searches for a single matching character anywhere
 * in the input. Call checkActiveNetwork before reading NetWorkState, because the field holds
 * "STATE" until that call sets it.
 */
package com.taldaro.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils

import java.util.regex.Pattern

/**
 * 各种验证工具类
 */
object ValidationUtil {
    /**
     * 验证身份证
     */
    fun checkIDCardNumber(idCardNumber: String): Boolean {
        if (TextUtils.isEmpty(idCardNumber)) return false

        // Only the length is tested, so any 18 characters pass, letters included.
        return idCardNumber.length == 18
    }

    /**
     * 验证手机号码
     */
    fun checkPhoneNumber(mobileNums: String): Boolean {
        // The whole string must be "1" followed by exactly ten digits, so 11 characters in all.
        return if (TextUtils.isEmpty(mobileNums)) false else mobileNums.matches("^1[\\d]{10}".toRegex())
    }

    /**
     * 验证银行卡
     */
    fun checkBankCardNumber(bankCardNumber: String): Boolean {
        if (TextUtils.isEmpty(bankCardNumber)) return false

        // Only the length is tested, and the range is inclusive, so 12 and 19 both pass.
        return bankCardNumber.length in 12..19
    }

    /**
     * 验证邮箱
     */
    fun checkEmail(email: String): Boolean {
        if (TextUtils.isEmpty(email)) return false

        // The ending after the last dot must be 2 to 4 letters, so ".info" passes but a
        // five-letter ending fails.
        val pattern =
            Pattern.compile("^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}$")
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * 验证姓名(中文/英文字母/数字/下划线)
     */
    fun checkName(name: String): Boolean {
        if (TextUtils.isEmpty(name)) return false

        // {0,} allows an empty match, but empty input was already rejected above, so a space or
        // any symbol besides the underscore fails.
        val pattern =
            Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9_]{0,}")
        val matcher = pattern.matcher(name)
        return matcher.matches()
    }

    /**
     * 判断是否包含中文
     */
    fun hasChinese(words: String): Boolean {
        val chinese = "[\u4e00-\u9fa5]"; //判断中文的正则表达式
        val pat = Pattern.compile(chinese);
        // find() succeeds on any single matching character anywhere, and an empty string returns
        // false.
        return pat.matcher(words).find();
    }

    /**
     * Shared by all callers, and the last checkActiveNetwork call wins.
     */
    var NetWorkState: String = "STATE" // 存储网络类型
    const val NetWorkNONE = "NONE" //无网络类型
    const val NetWorkMOBILE = "MOBILE" //流量网络
    const val NetWorkWIFI = "WIFI" //WIFI网络
    /**
     * 检测网络
     */
    fun checkActiveNetwork(context: Context): Boolean {
        val connManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val allNetworks = connManager.allNetworkInfo
        // The first connected network decides the result, and other connected types return true
        // without updating NetWorkState.
        for (curNetwork in allNetworks) {
            if (curNetwork.state === NetworkInfo.State.CONNECTED) {
                when (curNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> {
                        NetWorkState = NetWorkWIFI
                        return true
                    }
                    ConnectivityManager.TYPE_MOBILE -> {
                        NetWorkState = NetWorkMOBILE
                        return true
                    }
                    else -> return true
                }
            }

        }
        // Reached only when no network reports CONNECTED, including an empty list.
        NetWorkState = NetWorkNONE
        return false
    }
}
