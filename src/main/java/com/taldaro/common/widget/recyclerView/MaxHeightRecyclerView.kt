/*
 * A RecyclerView whose height can be capped, either from the maxHeight XML attribute or in code.
 */
package com.taldaro.common.widget.recyclerView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.taldaro.common.R

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * A value of zero or less means no cap. Setting it requests a new layout so that the new cap
     * is measured.
     */
    var maxHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView).apply {
            maxHeight = getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, 0)
            recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec,
            if (maxHeight > 0) {
                // AT_MOST lets the list shrink to its content: with maxHeight 300, content needing
                // 500 px measures 300, and content needing 120 measures 120.
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            } else {
                heightSpec
            }
        )
    }
}
