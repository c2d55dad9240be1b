/*
 * Splits the column spacing across each cell's left and right offsets, so every cell in a row
 * loses the same width and the outer edges get none. Row spacing goes above every row except the
 * first.
 */
package com.taldaro.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：spanCount 列，列间距 columnSpacing，行间距 rowSpacing（px），两侧不留边
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val rowSpacing: Int,
    private val columnSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items with no adapter position, such as ones being removed, get no offsets.
        if (position < 0) return
        val column = position % spanCount
        // Example: 3 columns with spacing 30 give left/right offsets of 0/20, 10/10 and 20/0, and
        // each gap sums to 30.
        outRect.left = column * columnSpacing / spanCount
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
        if (position >= spanCount) {
            outRect.top = rowSpacing
        }
    }
}
