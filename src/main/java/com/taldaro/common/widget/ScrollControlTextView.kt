/*
 * Single-line text view whose marquee scrolling is switched on and off in code. The marquee only
 * runs while the view reports focus, so startScroll and stopScroll change both the reported focus
 * and the ellipsize mode.
 */
package com.taldaro.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class ScrollControlTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttrs) {

    /**
     * Returned by isFocused in place of real focus, so scrolling does not depend on the view
     * actually having focus.
     */
    private var focused: Boolean = false

    init {
        setSingleLine(true)
    }

    fun startScroll() {
        focused = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    /**
     * Switches to end ellipsis with no repeats, which freezes the text as truncated.
     */
    fun stopScroll() {
        focused = false
        ellipsize = TextUtils.TruncateAt.END
        marqueeRepeatLimit = 0
    }

    override fun isFocused(): Boolean {
        return focused
    }

}
