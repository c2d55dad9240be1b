/*
 * Shows a full-size overlay that switches between a loading GIF, an empty view and a failure view,
 * each with description text, optional sub-text and an action button. All three states share one
 * description view, one sub-description view and one button. setLoadState rewrites them from the
 * state's stored properties each time the state changes. XML attributes fill those properties once
 * in init. The layout starts hidden until loadStart, loadEmpty or loadFail is called. The action
 * button calls the empty or fail listener set by the caller, and touches can be swallowed so
 * content underneath cannot be clicked.
 */
package com.taldaro.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.taldaro.common.R
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NetworkUtil

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class LoadingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Private state codes that only setLoadState reads; STATE_HIDE hides the whole layout instead
     * of choosing a child view.
     */
    companion object {
        private const val STATE_LOADING = 0
        private const val STATE_EMPTY = 1
        private const val STATE_FAIL = 2
        private const val STATE_HIDE = 3
        const val GONE = View.GONE
    }

    private val mRootLayout: LinearLayout
    private val mLoadingGiv: GifImageView
    private val mEmptyIv: ImageView
    private val mFailIv: ImageView
    private val mDescTv: TextView
    private val mSubDescTv: TextView
    private val mActionBtn: Button

    /**
     * Read when the button is clicked, not when it is bound, so setting a listener after loadEmpty
     * or loadFail still takes effect; null makes the click do nothing.
     */
    private var mOnEmptyListener: (() -> Unit)? = null
    private var mOnFailListener: (() -> Unit)? = null

    val rootLayout: LinearLayout
        get() = mRootLayout

    /**
     * -1 means no GIF. Any other value is a raw resource id that is decoded into a GifDrawable
     * straight away. A decode exception is only logged, and the previous drawable stays on the
     * view.
     */
    var loadingSrc: Int = -1
        set(value) {
            field = value
            if (value != -1) {
                try {
                    mLoadingGiv.setImageDrawable(
                        GifDrawable(
                            resources,
                            value
                        )
                    )
                } catch (e: Exception) {
                    e.message?.let {
                        LogUtil.i("LoadingLayout setImageDrawable failed:", it)
                    }
                }
            }
        }

    /**
     * These text setters write straight into the shared description views whatever state is
     * showing. Setting emptyDescText while the loading state is visible changes the loading text
     * until the next state change rewrites it.
     */
    var loadingDescText: String = ""
        set(value) {
            field = value
            setDescText(mDescTv, value)
        }

    var emptySrc: Drawable? = null
        set(value) {
            field = value
            mEmptyIv.setImageDrawable(value)
        }
    var emptyDescText: String = ""
        set(value) {
            field = value
            setDescText(mDescTv, value)
        }
    var emptySubDescText: String = ""
        set(value) {
            field = value
            setDescText(mSubDescTv, value)
        }
    var emptyActionText: String = ""
        set(value) {
            field = value
            setActionText(mActionBtn, value)
        }

    var failSrc: Drawable? = null
        set(value) {
            field = value
            mFailIv.setImageDrawable(value)
        }
    var failDescText: String = ""
        set(value) {
            field = value
            setDescText(mDescTv, value)
        }
    var failSubDescText: String = ""
        set(value) {
            field = value
            setDescText(mSubDescTv, value)
        }
    var failActionText: String = ""
        set(value) {
            field = value
            setActionText(mActionBtn, value)
        }

    /**
     * Returned as-is by onTouchEvent.
     */
    var intercept: Boolean = true

    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.layout_loading, this)
        mRootLayout = inflate.findViewById(R.id.root_ll)
        mLoadingGiv = inflate.findViewById(R.id.loading_giv)
        mEmptyIv = inflate.findViewById(R.id.empty_iv)
        mFailIv = inflate.findViewById(R.id.fail_iv)
        mDescTv = inflate.findViewById(R.id.desc_tv)
        mSubDescTv = inflate.findViewById(R.id.sub_desc_tv)
        mActionBtn = inflate.findViewById(R.id.action_btn)
        // With no attrs, for example when the view is created in code, none of these defaults
        // apply: loadingSrc stays -1 so no GIF shows, both images are null and every text is
        // empty.
        attrs?.run {
            val ta = context.obtainStyledAttributes(this, R.styleable.LoadingLayout)
            // Falls back to ic_load_loading when the attribute is not set in XML.
            loadingSrc = ta.getResourceId(
                R.styleable.LoadingLayout_loadingSrc,
                R.drawable.ic_load_loading
            )
            loadingDescText = ta.getString(R.styleable.LoadingLayout_loadingDescText) ?: ""
            emptySrc = ta.getDrawable(R.styleable.LoadingLayout_emptySrc)
                ?: resources.getDrawable(R.drawable.ic_load_empty)
            emptyDescText = ta.getString(R.styleable.LoadingLayout_emptyDescText) ?: ""
            emptySubDescText = ta.getString(R.styleable.LoadingLayout_emptySubDescText) ?: ""
            emptyActionText = ta.getString(R.styleable.LoadingLayout_emptyActionText) ?: ""
            failSrc = ta.getDrawable(R.styleable.LoadingLayout_failSrc)
                ?: resources.getDrawable(R.drawable.ic_load_fail)
            failDescText = ta.getString(R.styleable.LoadingLayout_failDescText) ?: ""
            failSubDescText = ta.getString(R.styleable.LoadingLayout_failSubDescText) ?: ""
            failActionText = ta.getString(R.styleable.LoadingLayout_failActionText) ?: ""
            intercept = ta.getBoolean(R.styleable.LoadingLayout_intercept, true)
            // Must run after the last read from ta. Reading the typed array after recycle is not
            // allowed.
            ta.recycle()
        }
        // Starts hidden, so the overlay takes no space until a load state is requested.
        setLoadState(STATE_HIDE)
    }

    fun loadStart() {
        setLoadState(STATE_LOADING)
    }

    fun loadEmpty() {
        setLoadState(STATE_EMPTY)
    }

    fun loadFail() {
        setLoadState(STATE_FAIL)
    }

    fun loadComplete() {
        setLoadState(STATE_HIDE)
    }

    private fun setLoadState(loadState: Int) {
        // Returns before touching any child, so the children keep whatever visibility they had
        // until the next visible state.
        if (loadState == STATE_HIDE) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }

        // Hides every image and the button first so only the chosen state's image shows. The
        // description views are skipped here because each branch below sets both of them.
        mLoadingGiv.visibility = View.GONE
        mEmptyIv.visibility = View.GONE
        mFailIv.visibility = View.GONE
        mActionBtn.visibility = View.GONE

        when (loadState) {
            STATE_LOADING -> {
                mLoadingGiv.visibility = View.VISIBLE
                // -1 means no loading animation was configured
                if (loadingSrc != -1) {
                    mLoadingGiv.setImageDrawable(
                        GifDrawable(
                            resources,
                            loadingSrc
                        )
                    )
                }
                setDescText(mDescTv, loadingDescText)
                // Clears sub-text left over from an earlier empty or fail state.
                setDescText(mSubDescTv, "")
            }
            STATE_EMPTY -> {
                mEmptyIv.visibility = View.VISIBLE
                mEmptyIv.setImageDrawable(emptySrc)
                setDescText(mDescTv, emptyDescText)
                setDescText(mSubDescTv, emptySubDescText)
                setActionText(mActionBtn, emptyActionText)
                // Replaces any earlier click listener, so the button only ever calls the listener
                // for the state now showing.
                mActionBtn.setOnClickListener {
                    mOnEmptyListener?.invoke()
                }
            }
            STATE_FAIL -> {
                mFailIv.visibility = View.VISIBLE
                mFailIv.setImageDrawable(failSrc)
                // Goes through the failDescText setter, so any text set through XML or code is
                // replaced on every loadFail. One of two fixed strings is chosen from
                // NetworkUtil.isConnected().
                failDescText = if (NetworkUtil.isConnected()) "暂无数据" else "暂无网络"
                setDescText(mDescTv, failDescText)
                setDescText(mSubDescTv, failSubDescText)
                setActionText(mActionBtn, failActionText)
                mActionBtn.setOnClickListener {
                    mOnFailListener?.invoke()
                }
            }
        }
    }

    /**
     * An empty string hides the view rather than leaving a blank line. For example,
     * setDescText(mSubDescTv, "") makes it GONE, and the next non-empty call makes it VISIBLE
     * again.
     */
    private fun setDescText(tv: TextView, text: String) {
        if (TextUtils.isEmpty(text)) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            tv.text = text
        }
    }

    private fun setActionText(btn: Button, text: String) {
        if (TextUtils.isEmpty(text)) {
            btn.visibility = View.GONE
        } else {
            btn.visibility = View.VISIBLE
            btn.text = text
        }
    }

    fun setOnEmptyListener(listener: () -> Unit) {
        mOnEmptyListener = listener
    }

    fun setOnFailListener(listener: () -> Unit) {
        mOnFailListener = listener
    }

    /**
     * Returning true consumes every touch that reaches the overlay, so views beneath it get none.
     * When intercept is false the event passes on to other views.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return intercept
    }

    // Java-style setters for Kotlin callers (JVM names differ from the property setters)
    @JvmName("applyLoadingSrc") fun setLoadingSrc(src: Int) { loadingSrc = src }
    @JvmName("applyEmptySrc") fun setEmptySrc(src: Drawable?) { emptySrc = src }
    @JvmName("applyEmptyDescText") fun setEmptyDescText(text: String) { emptyDescText = text }
    @JvmName("applyEmptySubDescText") fun setEmptySubDescText(text: String) { emptySubDescText = text }
    @JvmName("applyEmptyActionText") fun setEmptyActionText(text: String) { emptyActionText = text }
    @JvmName("applyFailDescText") fun setFailDescText(text: String) { failDescText = text }
    @JvmName("applyFailActionText") fun setFailActionText(text: String) { failActionText = text }
    @JvmName("applyIntercept") fun setIntercept(value: Boolean) { intercept = value }
}
