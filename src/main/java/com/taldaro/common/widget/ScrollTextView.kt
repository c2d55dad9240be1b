/*
 * Single-line text view that always scrolls as a marquee, repeating without limit, because it
 * reports itself as focused.
 */
package com.taldaro.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class ScrollTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttrs) {

    init {
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    /**
     * Marquee only animates on a focused view; always returning true keeps it running without real
     * focus.
     */
    override fun isFocused(): Boolean {
        return true
    }

}
