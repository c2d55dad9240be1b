/*
 * Converts Chinese text into an uppercase, space-separated pinyin string and gets its first
 * letter. getFirstLetter builds on toHanYuPinyinString, so null or blank input gives null from
 * both.
 */
package com.taldaro.common.utils

import java.util.Locale

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

object PinyinUtil {

    /**
     * 获取汉字的拼音
     */
    fun toHanYuPinyinString(text: CharSequence?): String? {
        if (text.isNullOrBlank()) return null
        var result: String? = null

        try {
            // The default format yields lowercase syllables with tone numbers; passing true keeps
            // characters that have no pinyin.
            val format = HanyuPinyinOutputFormat()
            // 把汉字转为以空格分隔的拼音字符串
            val pinyinStr =
                PinyinHelper.toHanYuPinyinString(text.toString(), format, " ", true)
            result = pinyinStr.uppercase(Locale.getDefault())
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            e.printStackTrace()
        }
        // Stays null if the format combination is rejected, so callers can't tell this from blank
        // input.
        return result
    }

    /**
     * 获取汉字的拼音首字母
     */
    fun getFirstLetter(text: CharSequence?): String? {
        return toHanYuPinyinString(text)?.let { pinyin ->
            // 首个字母
            pinyin[0].toString().let {
                // Only a letter passes; text starting with a digit, space or other kept character
                // returns null.
                if (it.matches(Regex("^[a-zA-Z]+$"))) {
                    return it.uppercase(Locale.getDefault())
                }
                return null
            }
        }
    }
}
