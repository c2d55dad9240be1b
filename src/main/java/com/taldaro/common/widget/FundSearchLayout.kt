/*
 * A search bar built from an inflated layout holding an EditText and a clear icon. Each property
 * setter pushes its value straight onto the inner views, and the init block reads the SearchLayout
 * XML attributes through those same setters. The init block must look up both views before any
 * setter runs, since every setter touches the lateinit views. A single TextWatcher keeps the clear
 * icon's visibility in step with the text and forwards changes to the optional change and clear
 * callbacks. When editing is off, touches never reach the inner views.
 */
package com.taldaro.common.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import com.taldaro.common.R
import com.taldaro.common.utils.SizeUtil

open class FundSearchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
    null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {


    private lateinit var mSearchEt: EditText
    private lateinit var mClearIv: ImageView

    /**
     * Only one listener is held in each slot, so a later set call replaces the earlier one.
     */
    private var mOnTextChangedListener: ((CharSequence, Int, Int, Int) -> Unit)? = null
    private var mOnTextClearListener: (() -> Unit)? = null

    companion object {
        private   var DEFAULT_SEARCH_TEXT = ""
        private   var DEFAULT_SEARCH_HINT = ""
        private val DEFAULT_SEARCH_TEXT_SIZE = SizeUtil.dp2px(15f)
        private   var DEFAULT_SEARCH_TEXT_COLOR = Color.BLACK
        private val DEFAULT_SEARCH_TEXT_COLOR_HINT = Color.parseColor("#BBBBBB")
        private   var DEFAULT_SEARCH_INPUT_TYPE = InputType.TYPE_CLASS_TEXT
        private   var DEFAULT_SEARCH_EDITABLE = true
    }


    /**
     * The getter reads the live EditText content, so the backing field can go stale once the user
     * types.
     */
    var searchText: String = DEFAULT_SEARCH_TEXT
        set(searchText) {
            field = searchText
            mSearchEt.setText(searchText)
            if (!TextUtils.isEmpty(searchText)) {
                // This moves the cursor to the end, e.g. "abc" puts it at index 3, and is skipped
                // for empty text.
                mSearchEt.setSelection(searchText.length)
            }
        }
        get() {
            return mSearchEt.text.toString()
        }

    var searchHint: String = DEFAULT_SEARCH_HINT
        set(searchHint) {
            field = searchHint
            mSearchEt.hint = searchHint
        }

    var searchTextSize: Float = DEFAULT_SEARCH_TEXT_SIZE
        set(searchTextSize) {
            field = searchTextSize
            // The value is applied in pixels, matching getDimension below, which already converts
            // units such as sp to pixels.
            mSearchEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchTextSize)

        }


    var searchTextColor: Int = DEFAULT_SEARCH_TEXT_COLOR
        set(searchTextColor) {
            field = searchTextColor
            mSearchEt.setTextColor(searchTextColor)

        }

    var searchTextColorHint: Int = DEFAULT_SEARCH_TEXT_COLOR_HINT
        set(searchTextColorHint) {
            field = searchTextColorHint
            mSearchEt.setHintTextColor(searchTextColorHint)

        }

    var searchInputType: Int = DEFAULT_SEARCH_INPUT_TYPE
        set(searchInputType) {
            field = searchInputType
            mSearchEt.inputType = searchInputType

        }

    var searchEditable: Boolean = DEFAULT_SEARCH_EDITABLE
        set(searchEditable) {
            field = searchEditable
            mSearchEt.isEnabled = searchEditable
            // This reads the searchText getter, so it depends on the EditText text. A disabled
            // field always hides the clear icon, whatever text it holds.
            mClearIv.visibility = if (searchEditable && !TextUtils.isEmpty(searchText)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_fund_search, this)
        mSearchEt = view.findViewById(R.id.search_et)
        mClearIv = view.findViewById(R.id.clear_iv)
        //Style里的值只有在初始化的时候才会设置，所以这里进行统一一下
        val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SearchLayout)
        // Each assignment goes through its property setter, so it both stores the value and
        // applies it to the views.
        searchText = typedArray.getString(R.styleable.SearchLayout_searchText) ?: DEFAULT_SEARCH_TEXT
        searchHint = typedArray.getString(R.styleable.SearchLayout_searchHint) ?: DEFAULT_SEARCH_HINT
        searchTextSize = typedArray.getDimension(R.styleable.SearchLayout_searchTextSize, DEFAULT_SEARCH_TEXT_SIZE)
        searchTextColor = typedArray.getColor(R.styleable.SearchLayout_searchTextColor, DEFAULT_SEARCH_TEXT_COLOR)
        searchTextColorHint = typedArray.getColor(R.styleable.SearchLayout_searchTextColorHint, DEFAULT_SEARCH_TEXT_COLOR_HINT)
        searchInputType = typedArray.getInt(R.styleable.SearchLayout_searchInputType, DEFAULT_SEARCH_INPUT_TYPE)
        searchEditable = typedArray.getBoolean(R.styleable.SearchLayout_searchEditable, DEFAULT_SEARCH_EDITABLE)
        // The TypedArray must be recycled after the last read.
        typedArray.recycle()

        //到这里应该能确定各个属性了吧...
        mSearchEt.apply {
            // This runs before the watcher is attached, so the initial text fires no callbacks.
            setText(searchText)
            addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    mClearIv.visibility = if (searchEditable && !TextUtils.isEmpty(s)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    mOnTextChangedListener?.invoke(s, start, before, count)
                    //回调清空
                    if (TextUtils.isEmpty(s)) {
                        mOnTextClearListener?.invoke()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            hint = searchHint
            inputType = searchInputType
            setTextSize(TypedValue.COMPLEX_UNIT_PX, searchTextSize)
            setTextColor(searchTextColor)
            setHintTextColor(searchTextColorHint)
            isEnabled = searchEditable
        }
        // This repeats the searchEditable setter's rule, so the icon shows only for editable,
        // non-empty text.
        mClearIv.visibility = if (!searchEditable || TextUtils.isEmpty(searchText)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mClearIv.setOnClickListener {
            // Clearing goes through setText, so the watcher above hides the icon and fires both
            // callbacks.
            mSearchEt.setText("")
            mSearchEt.requestFocus()
        }
    }

    /**
     * This exposes the inner EditText so callers can configure it beyond the properties offered
     * here.
     */
    fun getEditText(): EditText {
        return mSearchEt
    }

    /**
     * Unlike the searchText setter, this leaves the cursor where setText puts it. It still
     * triggers the watcher callbacks.
     */
    fun setEditText(text: CharSequence) {
        mSearchEt.setText(text)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        //不可编辑，就给父元素消耗
        if (ev?.action == MotionEvent.ACTION_DOWN && !searchEditable) {
            // Claiming ACTION_DOWN sends the whole gesture to this layout's own touch handling, so
            // neither the EditText nor the clear icon receives it.
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
    //Listener
    fun setOnTextChangedListener(listener: ((CharSequence, Int, Int, Int) -> Unit)) {
        this.mOnTextChangedListener = listener
    }

    fun setOnTextClearListener(onTextClearListener: (() -> Unit)) {
        this.mOnTextClearListener = onTextClearListener
    }

}
