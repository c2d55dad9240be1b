/*
 * An image button that shows whether the bound item is collected and toggles that state on tap. A
 * tap records a tracking click. Logged-in users then go through CollectManager, while other users
 * are sent to a login screen with a "collect|<targetId>" extra. While the view is attached, it
 * listens on two LiveEventBus channels. Any "lebCollect" message refreshes the icon. A
 * "lebLoginSuccess" message carrying this item's tag replays the collect after 600 ms. bind must
 * be called before taps can do anything.
 */
package com.taldaro.chinafundnews.widget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.operation.CollectManager
import com.taldaro.chinafundnews.utils.ConvertEntityUtil
import com.taldaro.chinafundnews.utils.TrackConstant.ACTION_COLLECT
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.NetworkUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.utils.postDelayed

import io.reactivex.disposables.CompositeDisposable

/**
 * desc : 收藏按钮组件
 *
 */
class CollectStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Null until bind is called. While it is null, a tap tracks null document fields, operate does
     * nothing, and the login intent carries no extra.
     */
    private var mOperationBean: OperationBean? = null

    /**
     * These defaults apply when the XML gives no attributes. Otherwise init replaces them with the
     * collectIcon and notCollectIcon attributes.
     */
    private var notCollectIcon = R.drawable.ic_operation_not_collect
    private var collectIcon = R.drawable.ic_operation_collect

    /**
     * Where the touch went down. ACTION_UP compares against this to tell a tap from a drag.
     */
    private var mLastX = 0f
    private var mLastY = 0f

    private var curPageName = ""

    /**
     * Changes only when the bean has a targetId. Otherwise the previous value stays in place.
     */
    private var hasCollect = false

    /**
     * Holds the subscriptions from CollectManager.operate. Detach clears it rather than disposing
     * it, so the same instance stays usable if the view is attached again.
     */
    private val mCompositeDisposable = CompositeDisposable()

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollectStateView)
            notCollectIcon = typedArray.getResourceId(R.styleable.CollectStateView_notCollectIcon, R.drawable.ic_operation_not_collect)
            collectIcon = typedArray.getResourceId(R.styleable.CollectStateView_collectIcon, R.drawable.ic_operation_collect)
            typedArray.recycle()
        }
    }

    fun bind(infoBean: InfoBean) {
        mOperationBean = ConvertEntityUtil.info2OperationBean(infoBean)
        updateCollectState()
    }


    /**
     * Re-reads the state on attach, since the collection may have changed while the view was
     * detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateCollectState()
        observeForever()
    }

    override fun onDetachedFromWindow() {
        removeObserver()
        super.onDetachedFromWindow()
    }

    /**
     * observeForever is not tied to any lifecycle. onDetachedFromWindow must remove both
     * observers, or the bus keeps this view alive.
     */
    private fun observeForever() {
        LiveEventBus
            .get("lebCollect", String::class.java)
            .observeForever(mCollectObserver)
        LiveEventBus
            .get("lebLoginSuccess", String::class.java)
            .observeForever(mOperateObserver)
    }

    private fun removeObserver() {
        LiveEventBus
            .get("lebCollect", String::class.java)
            .removeObserver(mCollectObserver)
        LiveEventBus
            .get("lebLoginSuccess", String::class.java)
            .removeObserver(mOperateObserver)
        mCompositeDisposable.clear()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                // Returning true on DOWN is what makes this view receive the matching UP.
                MotionEvent.ACTION_DOWN -> {
                    mLastX = event.x
                    mLastY = event.y
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    // Movement must stay under 10 px on both axes. Down at (100,100) and up at
                    // (108,95) counts as a tap; up at (112,100) does not. Taps for which
                    // isFastClick(500) returns true are ignored.
                    if (Math.abs(event.x - mLastX) < 10 && Math.abs(event.y - mLastY) < 10) {
                        if (!CheckFastClickUtil.isFastClick(500)) {
                            // A tracking failure is swallowed so the collect action still runs.
                            try {
                                val option = mOperationBean
                                val docId = option?.extra?.docId
                                val docType = option?.extra?.docType
                                val docChnl = option?.extra?.chnlId
                                val docTitle = option?.extra?.listTitle
                                EventTrackManager.click(curPageName, ACTION_COLLECT, docId, docType, docChnl, docTitle)
                            } catch (e: Exception) {
                            }

                            if (UserDataManager.getInstance().isLogined()) {
                                operate()
                            } else {
                                gotoLogin()
                            }
                        }
                    }
                }
            }
        }
        // UP also falls through to the superclass, so ordinary click handling still runs after the
        // collect logic.
        return super.onTouchEvent(event)
    }



    private fun updateCollectState() {
        mOperationBean?.targetId?.let {
            hasCollect = CollectManager.getInstance().contains(it)
        }
        setImageResource(if (hasCollect) collectIcon else notCollectIcon)
    }

    /**
     * Refreshes on every "lebCollect" message, whatever its payload.
     */
    private val mCollectObserver = object : Observer<String> {
        override fun onChanged(s: String) {
            updateCollectState()
        }
    }

    private val mOperateObserver = object : Observer<String> {
        override fun onChanged(s: String) {
            if (s.contains(FLAG_COLLECT)) {
                // The payload follows the format built in gotoLogin. For example, "collect|123"
                // yields "123", which must equal the bound targetId.
                val targetId = s.split("|")[1]
                mOperationBean?.targetId?.let {
                    if (TextUtils.equals(it, targetId)) {
                        postDelayed(600) {
                            // Only collects if the item is not already collected, so logging in
                            // never removes an existing collection.
                            if (!hasCollect) {
                                operate()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun operate() {
        mOperationBean?.let { operationBean ->
            if (NetworkUtil.isConnected()) {
                // Flips the icon ahead of the request, but only when a network is connected.
                // hasCollect itself is not changed here; it is read again in updateCollectState.
                setImageResource(if (hasCollect) notCollectIcon else collectIcon)
            }
            CollectManager.getInstance().operate(operationBean, mCompositeDisposable)
        }
    }

    private fun gotoLogin() {
        ToastUtil.showToast("请先登录后再收藏", true)
        val intent = Intent().apply {
            mOperationBean?.targetId?.let {
                // Writes "collect|<targetId>", the exact format that mOperateObserver checks for
                // after login.
                putExtra("DEFAULT_VALUE", "$FLAG_COLLECT|$it")
            }
            action = "com.taldaro.chinafundnews.Login"
        }
        context.startActivity(intent)
    }

    fun setPageName(curPageName: String?) {
        // A null page name becomes an empty string, which is also the value used before this is
        // called.
        this.curPageName = curPageName ?: ""
    }

    companion object {
        private const val FLAG_COLLECT = "collect"
    }

}
