/*
 * Formats a double with two decimals and rounds a read count to one decimal.
 */
package com.taldaro.common.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object NumberUtils {

    /**
     * 保留两位小数，如 12.3456 -> "12.35"
     */
    fun getNumberFilter(value: Double): String = DecimalFormat("0.00").format(value)

    /**
     * 阅读量保留一位小数（四舍五入），如 1.26 -> 1.3
     */
    fun decimalKFormatReadCount(value: Double): Double =
        BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toDouble()
}
