/*
 * Colors every case-insensitive occurrence of a keyword in a string, and builds styled text piece
 * by piece, where each appended piece can carry its own leading margin.
 */
package com.taldaro.common.utils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan

object SpannableStringUtils {

    /**
     * 把 text 中所有 key（忽略大小写）标成 color
     */
    fun setSpanColorStr(text: String, key: String?, color: Int): SpannableString {
        val span = SpannableString(text)
        // A null or empty key returns the text with no spans, which also avoids an endless search
        // for an empty match.
        if (key.isNullOrEmpty()) return span
        var index = text.indexOf(key, 0, true)
        while (index >= 0) {
            span.setSpan(ForegroundColorSpan(color), index, index + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search continues after the match, so matches never overlap: "aaa" with key "aa"
            // colors only characters 0–1.
            index = text.indexOf(key, index + key.length, true)
        }
        return span
    }

    /**
     * Keeps one pending piece of text with its margin settings until the next append or create
     * adds it to the result.
     */
    class Builder {
        private val builder = SpannableStringBuilder()
        private var text: CharSequence = ""
        /**
         * -1 means no margin is set for the pending piece.
         */
        private var first = -1
        private var rest = 0

        fun append(text: CharSequence): Builder {
            applyLast()
            this.text = text
            return this
        }

        /**
         * 首行缩进 first，其余行缩进 rest
         */
        fun setLeadingMargin(first: Int, rest: Int): Builder {
            // Applies to the text most recently appended; calling it before any append gives an
            // empty piece.
            this.first = first
            this.rest = rest
            return this
        }

        fun create(): SpannableStringBuilder {
            // The final pending piece is added here; calling create again appends nothing and
            // returns the same builder.
            applyLast()
            return builder
        }

        private fun applyLast() {
            val start = builder.length
            builder.append(text)
            if (first >= 0) {
                // first indents the first line of this piece and rest indents its other lines, for
                // example 40 and 0 for a paragraph indent.
                builder.setSpan(LeadingMarginSpan.Standard(first, rest), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Reset so that the settings of one piece are never carried over to the next.
            text = ""
            first = -1
            rest = 0
        }
    }
}
