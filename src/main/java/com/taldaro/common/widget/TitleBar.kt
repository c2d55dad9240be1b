/*
 * Builds a reusable title bar by inflating a fixed layout into this frame and pulling its child
 * views out by id. Appearance comes from XML attributes read once in the init block, with
 * fallbacks from the companion constants. After construction, callers change it through properties
 * whose setters push each new value straight into the matching child view. Click handling is
 * forwarded from caller lambdas to individual children. Some views are reached through public
 * fields or Java-named helper functions.
 */
package com.taldaro.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.taldaro.common.R
import com.taldaro.common.utils.SizeUtil

class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These child-view fields have no initializer. They are assigned only in init after inflation,
     * so nothing may read them before that block runs.
     */
    private var mTitleFl: FrameLayout
    private var mLeftFl: LinearLayout

    private var mLeftIv: ImageView
    /**
     * Public and mutable, so callers can reach the close icon directly instead of going through a
     * property.
     */
    var mLeftCloseIv: ImageView
    private var mLeftTv: TextView

    var mTitleTv: TextView

    private var mRightTv: TextView
    private var mFundDataRightTv: TextView

    private var mRightFl: FrameLayout
    private var mRightIv: ImageView

    private var mDividerLine: View

    /**
     * A property initializer writes the backing field without running the setter. That is why the
     * null default never touches mLeftIv before init assigns it.
     */
    var leftIcon: Drawable? = null
        set(icon) {
            field = icon
            mLeftIv.setImageDrawable(icon)
        }

    /**
     * Stored as a Float pixel value and truncated when applied, so 10.7f becomes a 10px margin.
     * The cast throws if the layout did not give mLeftFl margin-capable params.
     */
    var leftIconMargin: Float = 0f
        set(margin) {
            field = margin
            val lp = mLeftFl.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = margin.toInt()
            mLeftFl.requestLayout()
        }

    /**
     * Each call replaces the previous listener on the left container. The lambda receives the
     * clicked view.
     */
    fun setOnLeftClickListener(listener: (View) -> Unit) {
        mLeftFl.setOnClickListener { v -> listener(v) }
    }

    /**
     * GONE removes the whole left container from layout, not just its pixels.
     */
    var showLeftIcon: Boolean = true
        set(isShow) {
            field = isShow
            if (isShow) {
                mLeftFl.visibility = View.VISIBLE
            } else {
                mLeftFl.visibility = View.GONE
            }
        }

    /**
     * Once the icon has its own listener it becomes clickable and takes taps on itself, so those
     * taps reach this lambda rather than the container's.
     */
    fun setOnLeftIconListener(listener: (View) -> Unit) {
        mLeftIv.setOnClickListener { v -> listener(v) }
    }

    fun setOnLeftCloseListener(listener: (View) -> Unit) {
        mLeftCloseIv.setOnClickListener { v -> listener(v) }
    }


    /**
     * A null icon is stored but leaves whatever image mRightIv already shows.
     */
    var rightIcon: Drawable? = null
        set(icon) {
            field = icon
            icon?.let { mRightIv.setImageDrawable(icon) }
        }

    var rightIconMargin: Float = 0f
        set(margin) {
            field = margin
            val lp = mRightFl.layoutParams as ViewGroup.MarginLayoutParams
            lp.rightMargin = margin.toInt()
            mRightFl.requestLayout()
        }


    /**
     * Height is in pixels. Reassigning layoutParams, not just mutating them, is what schedules the
     * new layout.
     */
    fun setHeight(height: Int) {
        val mTitleFlLp = mTitleFl.layoutParams as ViewGroup.MarginLayoutParams
        mTitleFlLp.height = height
        mTitleFl.layoutParams = mTitleFlLp
    }


    /**
     * Bound to the right text view, not the right icon container; icon taps go through
     * setOnRightIconClickListener.
     */
    fun setOnRightClickListener(listener: (View) -> Unit) {
        mRightTv.setOnClickListener { v -> listener(v) }
    }


    fun setOnRightIconClickListener(listener: (View) -> Unit) {
        mRightFl.setOnClickListener { v -> listener(v) }
    }

    fun setOnFundDataRightClickListener(listener: (View) -> Unit) {
        mFundDataRightTv.setOnClickListener { v -> listener(v) }
    }


    /**
     * Unlike the left side, the right icon starts hidden unless the attribute or a caller turns it
     * on.
     */
    var showRightIcon: Boolean = false
        set(isShow) {
            field = isShow
            if (isShow) {
                mRightFl.visibility = View.VISIBLE
            } else {
                mRightFl.visibility = View.GONE
            }
        }


    /**
     * A null value, such as an absent XML attribute, shows as empty text.
     */
    var leftText: String? = ""
        set(value) {
            field = value
            mLeftTv.text = value
        }

    /**
     * Applied in raw pixels, matching getDimension and the pixel defaults in the companion.
     */
    var leftTextSize: Float = 0f
        set(textSize) {
            field = textSize
            mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

    var leftTextColor: Int = DEFAULT_SIDE_TEXT_COLOR
        set(textColor) {
            field = textColor
            mLeftTv.setTextColor(textColor)
        }

    var leftTextMargin: Float = 0f
        set(margin) {
            field = margin
            val lp = mLeftTv.layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = margin.toInt()
            mLeftTv.requestLayout()
        }


    var titleText: String? = ""
        set(value) {
            field = value
            mTitleTv.text = value
        }

    var titleTextSize: Float = 0f
        set(textSize) {
            field = textSize
            mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

    /**
     * This initializer default is never shown after construction, because init overwrites it from
     * the attribute or DEFAULT_TEXT_COLOR.
     */
    var titleTextColor: Int = DEFAULT_SIDE_TEXT_COLOR
        set(textColor) {
            field = textColor
            mTitleTv.setTextColor(textColor)
        }


    var rightText: String? = ""
        set(value) {
            field = value
            mRightTv.text = value
        }

    var rightTextSize: Float = 0f
        set(textSize) {
            field = textSize
            mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

    var rightTextColor: Int = DEFAULT_SIDE_TEXT_COLOR
        set(textColor) {
            field = textColor
            mRightTv.setTextColor(textColor)
        }

    var rightTextMargin: Float = 0f
        set(margin) {
            field = margin
            val lp = mRightTv.layoutParams as ViewGroup.MarginLayoutParams
            lp.rightMargin = margin.toInt()
            mRightTv.requestLayout()
        }

    var leftCloseIcon: Drawable? = null
        set(icon) {
            field = icon
            mLeftCloseIv.setImageDrawable(icon)
        }

    var showDividerLine: Boolean = true
        set(isShow) {
            field = isShow
            if (isShow) {
                mDividerLine.visibility = View.VISIBLE
            } else {
                mDividerLine.visibility = View.GONE
            }
        }

    /**
     * init never assigns this property, so the background from the inflated layout stays until a
     * caller sets a color.
     */
    var titleBarBg: Int = -1
        set(value) {
            field = value
            mTitleFl.setBackgroundColor(field)
        }

    /**
     * Not read from XML. It stays empty until set in code.
     */
    var fundDataRightText: String? = ""
        set(value) {
            field = value
            mFundDataRightTv.text = value
        }

    init {

        // Passing this as root attaches the inflated views to this frame. That is why findViewById
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this)

        mTitleFl = findViewById(R.id.title_fl)
        mLeftFl = findViewById(R.id.left_fl)
        mLeftIv = findViewById(R.id.left_iv)
        mLeftCloseIv = findViewById(R.id.left_close_iv)
        mLeftTv = findViewById(R.id.left_tv)
        mTitleTv = findViewById(R.id.title_tv)
        mRightTv = findViewById(R.id.right_tv)
        mFundDataRightTv = findViewById(R.id.fund_data_right_tv)
        mRightFl = findViewById(R.id.right_fl)
        mRightIv = findViewById(R.id.right_iv)
        mDividerLine = findViewById(R.id.divider_line)


        // With a null attrs, as in a code-only constructor, every lookup below falls back to its
        // default.
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar)

        //左边图标
        val leftIcon = array.getDrawable(R.styleable.TitleBar_leftIcon)
        // Falls back to the bundled back arrow when no left icon is given.
        this.leftIcon = leftIcon ?: array.resources.getDrawable(R.drawable.ic_back)

        this.leftIconMargin =
            array.getDimension(R.styleable.TitleBar_leftIconMargin, DEFAULT_LEFT_MARGIN)

        this.showLeftIcon = array.getBoolean(R.styleable.TitleBar_showLeftIcon, true)

        //右边图标
        this.rightIcon = array.getDrawable(R.styleable.TitleBar_rightIcon)
        // Dimensions come back in pixels, with dp-based defaults already converted by SizeUtil.
        this.rightIconMargin =
            array.getDimension(R.styleable.TitleBar_rightIconMargin, DEFAULT_RIGHT_MARGIN)
        this.showRightIcon = array.getBoolean(R.styleable.TitleBar_showRightIcon, false)

        //左边文字
        this.leftText = array.getString(R.styleable.TitleBar_leftText)
        this.leftTextSize =
            array.getDimension(R.styleable.TitleBar_leftTextSize, DEFAULT_SIDE_TEXT_SIZE)
        this.leftTextColor =
            array.getColor(R.styleable.TitleBar_leftTextColor, DEFAULT_SIDE_TEXT_COLOR)
        this.leftTextMargin =
            array.getDimension(R.styleable.TitleBar_leftTextMargin, DEFAULT_TEXT_MARGIN)

        //中间文字
        this.titleText = array.getString(R.styleable.TitleBar_titleText)
        // The title uses its own larger size and darker color defaults, not the side-text ones.
        this.titleTextSize = array.getDimension(R.styleable.TitleBar_titleTextSize, DEFAULT_TEXT_SIZE)
        this.titleTextColor =
            array.getColor(R.styleable.TitleBar_titleTextColor, DEFAULT_TEXT_COLOR)

        //右边文字
        this.rightText = array.getString(R.styleable.TitleBar_rightText)
        this.rightTextSize =
            array.getDimension(R.styleable.TitleBar_rightTextSize, DEFAULT_SIDE_TEXT_SIZE)
        this.rightTextColor =
            array.getColor(R.styleable.TitleBar_rightTextColor, DEFAULT_SIDE_TEXT_COLOR)
        this.rightTextMargin =
            array.getDimension(R.styleable.TitleBar_rightTextMargin, DEFAULT_TEXT_MARGIN)

        //底部线条
        this.showDividerLine = array.getBoolean(R.styleable.TitleBar_showDividerLine, true)

        // Every attribute read must happen before recycle. The array must not be used afterwards.
        array.recycle()

        // apply the resolved values to the views once more
        mLeftIv.setImageDrawable(this.leftIcon)
        // Same MarginLayoutParams precondition as the margin setters, and the same Float-to-int
        // truncation.
        val leftFlLp = mLeftFl.layoutParams as ViewGroup.MarginLayoutParams
        leftFlLp.leftMargin = this.leftIconMargin.toInt()
        mLeftFl.requestLayout()
        if (this.showLeftIcon) {
            mLeftFl.visibility = View.VISIBLE
        } else {
            mLeftFl.visibility = View.GONE
        }

        // Matches the rightIcon setter: a null icon leaves mRightIv unchanged.
        this.rightIcon?.let { mRightIv.setImageDrawable(it) }
        val rightFlLp = mRightFl.layoutParams as ViewGroup.MarginLayoutParams
        rightFlLp.rightMargin = this.rightIconMargin.toInt()
        mRightFl.requestLayout()
        if (this.showRightIcon) {
            mRightFl.visibility = View.VISIBLE
        } else {
            mRightFl.visibility = View.GONE
        }

        // The left, title and right text views receive the same size, color and margin values the
        // setters already applied.
        mLeftTv.text = this.leftText
        mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.leftTextSize)
        mLeftTv.setTextColor(this.leftTextColor)
        val leftTvLp = mLeftTv.layoutParams as ViewGroup.MarginLayoutParams
        leftTvLp.leftMargin = this.leftTextMargin.toInt()
        mLeftTv.requestLayout()

        mTitleTv.text = this.titleText
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleTextSize)
        mTitleTv.setTextColor(this.titleTextColor)

        mRightTv.text = this.rightText
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.rightTextSize)
        mRightTv.setTextColor(this.rightTextColor)
        val rightTvLp = mRightTv.layoutParams as ViewGroup.MarginLayoutParams
        rightTvLp.rightMargin = this.rightTextMargin.toInt()
        mRightTv.requestLayout()

        // fundDataRightText is still its empty initializer here, since no attribute feeds it.
        mFundDataRightTv.text = this.fundDataRightText

        if (this.showDividerLine) {
            mDividerLine.visibility = View.VISIBLE
        } else {
            mDividerLine.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Computed once when the class loads and kept as Float pixels, because getDimension takes
         * a Float default.
         */
        val DEFAULT_LEFT_MARGIN = SizeUtil.dp2px(10F)
        val DEFAULT_RIGHT_MARGIN = SizeUtil.dp2px(16F)
        val DEFAULT_TEXT_MARGIN = SizeUtil.dp2px(16F)
        val DEFAULT_SIDE_TEXT_SIZE = SizeUtil.sp2px(15F)
        val DEFAULT_SIDE_TEXT_COLOR: Int = Color.BLACK
        val DEFAULT_TEXT_SIZE = SizeUtil.sp2px(17F)
        val DEFAULT_TEXT_COLOR: Int = Color.parseColor("#2D2A2A")

    }

    // Java-style accessors for Kotlin callers (JVM names differ from the property accessors)
    @JvmName("readTitleText") fun getTitleText(): String? = titleText
    /**
     * The distinct JVM names keep these functions from clashing with the property accessors. Each
     * one just assigns the property, so its setter updates the view.
     */
    @JvmName("applyTitleText") fun setTitleText(text: String?) { titleText = text }
    @JvmName("applyTitleTextColor") fun setTitleTextColor(color: Int) { titleTextColor = color }
    @JvmName("applyRightText") fun setRightText(text: String?) { rightText = text }
    @JvmName("applyRightTextColor") fun setRightTextColor(color: Int) { rightTextColor = color }
    @JvmName("applyLeftCloseIcon") fun setLeftCloseIcon(icon: Drawable?) { leftCloseIcon = icon }
    @JvmName("applyShowDividerLine") fun setShowDividerLine(show: Boolean) { showDividerLine = show }
    @JvmName("applyTitleBarBg") fun setTitleBarBg(color: Int) { titleBarBg = color }
    @JvmName("applyShowLeftIcon") fun setShowLeftIcon(show: Boolean) { showLeftIcon = show }
    @JvmName("applyShowRightIcon") fun setShowRightIcon(show: Boolean) { showRightIcon = show }
    @JvmName("applyRightIcon") fun setRightIcon(icon: Drawable?) { rightIcon = icon }
    @JvmName("applyFundDataRightText") fun setFundDataRightText(text: String?) { fundDataRightText = text }
}
