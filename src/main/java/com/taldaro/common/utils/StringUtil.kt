/*
 * Builds styled text and tests string content. isEmpty and isNumeric check a nullable string,
 * while createTextSpan wraps content in a SpannableString whose given range gets color, size,
 * style, optional underline and an optional click handler.
 */
package com.taldaro.common.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

import java.util.regex.Pattern

object StringUtil {

    /**
     * Returns true for null, for "" and for any string made only of whitespace; the first
     * non-whitespace character returns false at once.
     */
    fun isEmpty(str: String?): Boolean {
        if (str != null) {
            for (i in str.indices) {
                if (!Character.isWhitespace(str[i])) {
                    return false
                }
            }
        }
        return true
    }

    fun createTextSpan(
        content: String, startIndex: Int, endIndex: Int, textColor: Int,
        textSize: Int, textStyle: Int = Typeface.NORMAL, showUnderLine : Boolean = false,
        listener: ((View) -> Unit)? = null
    ): SpannableString {
        // Clamps only the end: content "Hello" with endIndex 10 gives 5. startIndex is used as
        // given.
        val truEndIndex = if(endIndex > content.length) content.length else endIndex
        val span = SpannableString(content)
        // Inclusive-exclusive flags let text inserted at the start of the range take the styling,
        // but not text inserted at its end.
        span.setSpan(
            ForegroundColorSpan(textColor),
            startIndex,
            truEndIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            AbsoluteSizeSpan(textSize),
            startIndex,
            truEndIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(StyleSpan(textStyle), startIndex, truEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if(showUnderLine) span.setSpan(UnderlineSpan(), startIndex, truEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (listener != null)
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener(widget)
                }

                // Keeps the clickable range in textColor and underlines it only when showUnderLine
                // is set, instead of the ClickableSpan default look.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = textColor
                    ds.isUnderlineText = showUnderLine
                }
            }, startIndex, truEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * Matches only whole strings of ASCII digits; the pattern allows zero digits, so "" returns
     * true, while signs, decimal points or spaces return false.
     */
    fun isNumeric(inputContent: String?): Boolean {
        return try {
            val pattern = Pattern.compile("[0-9]*")
            val match = pattern.matcher(inputContent)
            match.matches()
        } catch (e: Exception) {
            false
        }
    }
}
