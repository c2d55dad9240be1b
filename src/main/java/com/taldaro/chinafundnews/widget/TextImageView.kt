/*
 * Builds a LinearLayout that holds one TextView and one ImageView, laid out from XML attributes.
 * initView reads the text, size, color, image, image size, spacing and position. It then picks the
 * orientation and child order from the position: LEFT and RIGHT lay out horizontally, TOP and
 * BOTTOM vertically, and the image comes first for LEFT and TOP. The child getters create each
 * view once and cache it. The later setters find children by type in the child list. initListener
 * runs after the children are added, as a hook for subclasses.
 */
package com.taldaro.chinafundnews.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.taldaro.chinafundnews.R
import com.taldaro.common.utils.SizeUtil

/**
 * 可以设置文字和图标的组合控件
 */
open class TextImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Pixels, read with getDimension and truncated to Int; placed only on the image's side that
     * faces the text.
     */
    private var margin: Int = 0//文字和图片之间的距离
    private var imgPos: Int = LEFT//图片显示的位置
    private var imgRes: Int = R.mipmap.ic_launcher_round//图片的资源id
    /**
     * Pixels; applied as the image's exact layout width and height, replacing WRAP_CONTENT.
     */
    private var imgWidth: Int = 0//图片的宽度
    private var imgHeight: Int = 0//图片的高度
    private var textColor: Int = 0


    private var textView: TextView? = null

    private var imageView: ImageView? = null

    init {
        gravity = Gravity.CENTER
        initView(attrs)
        initListener()
    }

    private fun initView(attrs: AttributeSet?) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TextImageView, 0, 0)

        // A missing text attribute gives an empty label.
        val text = typedArray.getString(7) ?: ""
        // A pixel value; the default is 14dp converted through SizeUtil.dp2px.
        val size = typedArray.getDimension(
            0, SizeUtil.dp2px(14f)
        )
        textColor = typedArray.getColor(
            6, context.resources.getColor(R.color.black)
        )

        // The position defaults to TOP, so a view without the attribute stacks the image above the
        // text.
        imgPos = typedArray.getInt(2, TOP)
        imgRes = typedArray.getResourceId(
            3, R.mipmap.ic_launcher_round
        )
        imgWidth = typedArray.getDimension(
            4, SizeUtil.dp2px(30f)
        ).toInt()
        imgHeight = typedArray.getDimension(
            1, SizeUtil.dp2px(30f)
        ).toInt()
        margin = typedArray.getDimension(
            5, SizeUtil.dp2px(5f)
        ).toInt()//给控件默认一个5dp的margin.
        // The checks are independent ifs; a position value outside LEFT..BOTTOM adds no children,
        // and the type-based setters then find nothing.
        if (imgPos == LEFT) {
            orientation = HORIZONTAL
            addView(getImgView())
            addView(getTextView(text, size))
        }
        if (imgPos == TOP) {
            orientation = VERTICAL
            addView(getImgView())
            addView(getTextView(text, size))
        }

        if (imgPos == RIGHT) {
            orientation = HORIZONTAL
            addView(getTextView(text, size))
            addView(getImgView())
        }

        if (imgPos == BOTTOM) {
            orientation = VERTICAL
            addView(getTextView(text, size))
            addView(getImgView())
        }
        typedArray.recycle()
    }

    private fun getTextView(text: String, size: Float): TextView {
        if (textView == null) {
            textView = TextView(context)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textView?.let {
                it.text = text
                // The pixel size is turned back into dp so it can be applied with
                // COMPLEX_UNIT_DIP.
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SizeUtil.px2dp(size))
                it.setTextColor(textColor)
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // This 4dp margin is added whatever the position; with TOP and the defaults, the
                // gap is the image's 5dp bottom margin plus these 4dp, 9dp in all.
                params.topMargin = SizeUtil.dp2pxInt(4f)    // 增加文字与头像显示的间距
                it.layoutParams = params
                it.isSingleLine = true
                it.ellipsize = TextUtils.TruncateAt.END
            }
        }
        // Cached after the first call; later calls return the same view and ignore the text and
        // size arguments.
        return textView!!
    }


    open fun initListener() {
    }


    fun getImgView(): ImageView {
        if (imageView == null) {
            imageView = ImageView(context).apply {
                setImageResource(imgRes)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Only the side facing the text gets the margin, e.g. LEFT puts it to the image's
                // right; an unknown position gets none.
                when (imgPos) {
                    LEFT -> params.rightMargin = margin
                    TOP -> params.bottomMargin = margin
                    RIGHT -> params.leftMargin = margin
                    BOTTOM -> params.topMargin = margin
                }
                params.width = imgWidth
                params.height = imgHeight
                layoutParams = params
            }
        }
        return imageView!!

    }

    fun setClickListener(listener: OnClickListener) {
        this.setOnClickListener(listener)
    }

    fun setImageRes(imgRes: Int) {
        // Applies to every ImageView child, without touching the cached imageView field.
        for (i in 0 until this.childCount)
            (this.getChildAt(i) as? ImageView)?.setImageResource(imgRes)
    }

    fun setViewText(text: String) {
        for (i in 0 until this.childCount)
            (this.getChildAt(i) as? TextView)?.text = text
    }

    /**
     * Here the size is taken as dp directly, unlike the pixel attribute in initView.
     */
    fun setViewTextSize(size: Float) {
        for (i in 0 until this.childCount)
            (this.getChildAt(i) as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }


    companion object {
        private const val LEFT = 0x01
        private const val TOP = 0x02
        private const val RIGHT = 0x03
        private const val BOTTOM = 0x04
    }
}
