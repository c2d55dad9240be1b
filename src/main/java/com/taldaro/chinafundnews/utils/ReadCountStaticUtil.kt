/*
 * Formats a read count with a label, switching to units of ten thousand (w) from 10000 and to 亿
 * from 100000000. For example, 9999 gives 阅读量9999.
 */
package com.taldaro.chinafundnews.utils

import com.taldaro.common.utils.NumberUtils

/**
 *   description：阅读量统计util
 */
object ReadCountStaticUtil {

    fun getReadCountFormatForNumber(readCount: Int, readDesc: String = "阅读量"): String {
        if (readCount < 10000) {//阅读量小于1万
            return readDesc + readCount
        } else if (readCount >= 10000 && readCount < 100000000) {
            //阅读量大于1万并且小于1亿
            val result = NumberUtils.decimalKFormatReadCount(readCount.toDouble() / 10000)
            // When the scaled value formats to 10000, the text switches to 1.0亿 instead of showing
            // 10000w.
            return if (result.toInt() == 10000) {
                "${readDesc}1.0亿"
            } else {
                readDesc + result + "w"
            }
        } else if (readCount >= 100000000) {
            //阅读量大于1亿
            return readDesc + NumberUtils.decimalKFormatReadCount(readCount.toDouble() / 100000000) + "亿"
        }
        return readDesc + readCount
    }

}
