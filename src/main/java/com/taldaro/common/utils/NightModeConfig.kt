/*
 * Saves the app's day/night choice as a string through CacheUtil and applies it through
 * AppCompatDelegate. Each open or follow method sets AppCompatDelegate's default mode first and
 * then saves the same value, so the saved choice matches what was applied. Every is* check reads
 * the saved choice through getNightMode. initMode reapplies the saved choice, and isDark resolves
 * follow-system from the current resource configuration.
 */
package com.taldaro.common.utils

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.taldaro.common.base.BaseApplication

/**
 * 该类用于配置APP的夜间模式
 */
object NightModeConfig {

    /** 日志前缀  */
    private val TAG = "NightModeConfig"

    /** 白天模式  */
    private val MODE_NIGHT_NO = AppCompatDelegate.MODE_NIGHT_NO

    /** 夜间模式  */
    private val MODE_NIGHT_YES = AppCompatDelegate.MODE_NIGHT_YES

    /** 跟随系统  */
    private val MODE_NIGHT_FOLLOW_SYSTEM =
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM

    /** 本地缓存的夜间模式值的key  */
    private val NIGHT_MODE_VALUE = ""

    /** 本地缓存的夜间模式值  */
    private val mCacheUtil = CacheUtil(BaseApplication.instance)

    /**
     * 设置夜间模式，状态可能有3种
     */
    private fun setNightMode(mode: Int) {
        mCacheUtil.putString(NIGHT_MODE_VALUE, mode.toString())
    }

    /**
     * 获取本地保存的夜间模式值
     */
    fun getNightMode(): Int {
        return try {
            // A missing value makes !! throw and a non-numeric one makes toInt throw; both are
            // caught below, so an unset or unreadable entry reads as follow-system.
            mCacheUtil.getString(NIGHT_MODE_VALUE)?.toInt()!!
        } catch (e: Throwable) {
            MODE_NIGHT_FOLLOW_SYSTEM
        }
    }

    /**
     * 初始化夜间模式
     */
    fun initMode() {
        LogUtil.i(
            TAG, "开启前系统夜间模式值："
                    + AppCompatDelegate.getDefaultNightMode() + "，本地保存的夜间模式值："
                    + getNightMode()
        )
        // Follow-system is checked first, and any stored number that is neither follow-system nor
        // night falls through to normal mode, which also overwrites the saved value with
        // MODE_NIGHT_NO.
        if (isFollowSystem()) {
            followSystem()
        } else if (isNightMode()) {
            openNightMode()
        } else {
            openNormalMode()
        }
        LogUtil.i(
            TAG, "设置后系统夜间模式值："
                    + AppCompatDelegate.getDefaultNightMode() + "，本地保存的夜间模式值："
                    + getNightMode()
        )
    }

    /**
     * 是否显示为黑夜模式
     */
    fun isDark(): Boolean {
        if (isNormalMode()) {
            return false
        } else if (isNightMode()) {
            return true
        } else {
            val config: Configuration =
                BaseApplication.instance.getResources().getConfiguration()
            // Only the night bits of uiMode are kept, and only UI_MODE_NIGHT_YES counts as dark,
            // so an undefined night state reads as light.
            return (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }

    /**
     * 开启普通模式
     */
    fun openNormalMode() {
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)
        setNightMode(MODE_NIGHT_NO)
    }

    /**
     * 是否是普通模式
     */
    fun isNormalMode(): Boolean {
        return getNightMode() == MODE_NIGHT_NO
    }

    /**
     * 开启夜间模式
     */
    fun openNightMode() {
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES)
        setNightMode(MODE_NIGHT_YES)
    }

    /**
     * 是否是夜间模式
     */
    fun isNightMode(): Boolean {
        return getNightMode() == MODE_NIGHT_YES
    }

    /**
     * 跟随系统
     */
    fun followSystem() {
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
        setNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * 是否是跟随系统
     */
    fun isFollowSystem(): Boolean {
        return getNightMode() == MODE_NIGHT_FOLLOW_SYSTEM
    }

    /** Property forms of isNightMode() / isFollowSystem() */
    val isNightMode: Boolean
        /**
         * The renamed getters avoid a JVM signature clash with the functions of the same name.
         */
        @JvmName("nightModeFlag") get() = isNightMode()
    val isFollowSystem: Boolean
        @JvmName("followSystemFlag") get() = isFollowSystem()
}
