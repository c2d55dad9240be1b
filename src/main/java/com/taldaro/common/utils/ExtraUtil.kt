/*
 * Top-level UI helpers: delayed execution on a Handler, percent and rank text formatting, touch
 * handling for scrollable EditTexts inside scrolling parents, and day/night color or resource
 * selection. The extension functions at the end only delegate to the top-level versions.
 */
package com.taldaro.common.utils

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import java.math.BigDecimal

fun postDelayed(delayMillis: Long = 1000L, method: () -> Unit) {
    // Handler() binds to the calling thread's Looper, so the caller's thread must have one, such
    // as the main thread.
    Handler().postDelayed({
        method()
    }, delayMillis)
}

//获取百分比格式化string,参数为string，返回也为string
fun getPercentText(value: String): String {
    var result = try {
        val b = BigDecimal(value)
        // ROUND_DOWN truncates toward zero: "12.3456" gives "12.34%", "-1.239" gives "-1.23%" and
        // "5" gives "5.00%". A non-numeric string makes BigDecimal throw and is returned
        // unchanged, without a percent sign.
        b.setScale(2, BigDecimal.ROUND_DOWN).toString() + "%"
    } catch (e: Throwable) {
        value
    }

    return result
}

fun getRankText(text: String): SpannableString? {
    if (!TextUtils.isEmpty(text) && text.contains("/")) {
        val orgText = text
        // The span runs from just after the first '/' to the end, so for "3/10" it covers "10".
        // Text without a '/' yields null.
        val sp_text = StringUtil.createTextSpan(
                orgText,
                text.indexOf("/") + 1,
                text.length,
                Color.parseColor("#888888"), SizeUtil.dp2px(14f).toInt())
        return sp_text
    } else {
        return null
    }
}

fun getRankTextForBack(text: String, backColor :Int = Color.parseColor("#888888")): SpannableString? {
    if (!TextUtils.isEmpty(text) && text.contains("/")) {
        val orgText = text
        val sp_text = StringUtil.createTextSpan(
                orgText,
                text.indexOf("/") + 1,
                text.length,
                backColor, SizeUtil.dp2px(14f).toInt())
        return sp_text
    } else {
        return null
    }
}

//解决edittext中滚动问题
@SuppressLint("ClickableViewAccessibility")
fun handleScroll(et: EditText) {
    // While the field can scroll, the parent is stopped from intercepting the gesture until
    // ACTION_UP. Returning false leaves the EditText to handle the touch itself.
    et.setOnTouchListener { v, event ->
        if (canVerticalScroll(et)) {
            //设置none or distable 都不行，要设真，《禁止父视图获取事件》
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                //释放，让ScrollView获得touch事件
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return@setOnTouchListener false
    }
}

//判断EditText中的文字是否可滚动，上下都可以
fun canVerticalScroll(et: EditText): Boolean {
    //滚动条偏移量
    val offset = et.scrollY
    //滚动条的范围
    val range = et.layout.height - (et.height - et.compoundPaddingTop - et.compoundPaddingBottom)

    // Example: a layout height of 500, a view height of 300 and paddings of 20 each give range 500
    // - 260 = 240; at scrollY 0 the check 0 < 239 returns true.
    if (range == 0)
        return false

    if (offset > 0) {
        //向下滑动
        return true
    } else if (offset < range - 1) {
        //向上滑动
        return true
    }
    return false
}


/**
 * 日夜模式下颜色取值判断
 */
fun getDayNightColor(normalColor: String, nightColor: String): Int {
    return try {
        if (NightModeConfig.isDark()) {
            Color.parseColor(nightColor)
        } else {
            Color.parseColor(normalColor)
        }
    } catch (e: Throwable) {
        // Color.parseColor throws on a malformed string, and in that case 0 is returned.
        0
    }
}

fun getDayNightRes(normalRes: Int, nightRes: Int): Int {
    return if (NightModeConfig.isDark()) nightRes else normalRes
}

fun checkViewState(view: View, vararg ets: EditText) {
}

// Extension forms of the functions above, as some callers use them
@JvmName("getPercentTextOf")
fun String.getPercentText(): String = getPercentText(this)

/**
 * JvmName gives each extension a distinct JVM name, since otherwise it would compile to the same
 * static signature as the top-level function it calls.
 */
@JvmName("handleScrollOf")
fun EditText.handleScroll() = handleScroll(this)

@JvmName("getDayNightColorOf")
fun String.getDayNightColor(nightColor: String): Int = getDayNightColor(this, nightColor)

@JvmName("getDayNightResOf")
fun Int.getDayNightRes(nightRes: Int): Int = getDayNightRes(this, nightRes)
