/*
 * A TextView that ends cut-off text with an ellipsis; text is only cut when a line limit such as
 * maxLines is also set.
 */
package com.taldaro.common.widget

import android.content.Context
import android.util.AttributeSet
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView

/**
 * 内容超出时以省略号结尾的文本
 */
class SuffixTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Plain text setter, with no formatting.
     */
    fun setContentText(content: String) {
        text = content
    }
}
