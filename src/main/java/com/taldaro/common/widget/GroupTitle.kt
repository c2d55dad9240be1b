/*
 * A section header that inflates a layout with one TextView and styles it from the GroupTitle XML
 * attributes. Each property setter writes through to the TextView, so the init block must find the
 * view before it assigns any property.
 */
package com.taldaro.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.taldaro.common.R
import com.taldaro.common.utils.SizeUtil

class GroupTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
    null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {


    private lateinit var mGroupTitle: TextView

    companion object {
        private  var DEFAULT_TITLE = ""
        private val DEFAULT_TITLE_COLOR = Color.parseColor("#32200F")
        private val DEFAULT_TITLE_SIZE = SizeUtil.dp2px(16f)
    }


    var titleText: String = DEFAULT_TITLE
        set(value) {
            field = value
            mGroupTitle.text = value
        }

    var titleColor: Int = DEFAULT_TITLE_COLOR
        set(value) {
            field = value
            mGroupTitle.setTextColor(value)
        }

    var titleSize: Float = DEFAULT_TITLE_SIZE
        set(value) {
            field = value
            // Applied in pixels, consistent with getDimension in init converting XML units to
            // pixels.
            mGroupTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_group_title, this)
        mGroupTitle = view.findViewById(R.id.tv_group_title)

        //Style里的值只有在初始化的时候才会设置，所以这里进行统一一下
        val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.GroupTitle)
        // A missing attribute falls back to the defaults, and each assignment runs its setter so
        // the TextView is updated immediately.
        titleText = typedArray.getString(R.styleable.GroupTitle_groupTitle) ?: DEFAULT_TITLE
        titleColor = typedArray.getColor(R.styleable.GroupTitle_groupTitleColor, DEFAULT_TITLE_COLOR)
        titleSize = typedArray.getDimension(R.styleable.GroupTitle_groupTitleSize, DEFAULT_TITLE_SIZE)
        typedArray.recycle()
    }
}
