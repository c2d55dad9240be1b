/*
 * Shows a follow icon for one person or tag and toggles that follow on a short tap. A bind call
 * converts the entity to an OperationBean and refreshes the icon from PersonFocusManager or
 * TagFocusManager, chosen by the targetType attribute. While attached, the view listens on three
 * LiveEventBus channels. Focus-change events re-read the state, and a login event whose id matches
 * this target replays the pending follow. Taps from a logged-out user open the login screen with a
 * "focus|id" extra instead of operating.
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
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.operation.PersonFocusManager
import com.taldaro.chinafundnews.func.operation.TagFocusManager
import com.taldaro.chinafundnews.utils.ConvertEntityUtil
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.NetworkUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.utils.postDelayed

import io.reactivex.disposables.CompositeDisposable

import kotlin.math.abs

/**
 * 关注图标。  默认类型是关注人，1 是标签
 */
class FocuStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Set only by the bind overloads; while null, operate does nothing and gotoLogin sends no
     * extra.
     */
    private var mOperationBean: OperationBean? = null
    /**
     * Last state read from a manager; kept as is when there is no targetId, so the icon then shows
     * the previous value.
     */
    private var hasFocus = false
    /**
     * Touch-down position, compared on ACTION_UP to tell a tap from a drag.
     */
    private var mLastX: Float = 0f
    private var mLastY: Float = 0f
    private var notFocusIcon = R.drawable.ic_operation_not_focus
    private var focusIcon = R.drawable.ic_operation_focus
    private var curPageName: String = ""
    /**
     * 0 selects the person manager and 1 the tag manager; any other value makes both isPersonage
     * and isTag false, so no manager is queried or called.
     */
    private var targetType: Int = TYPE_PERSONAGE
    private var mInfoBean: InfoBean? = null

    init {
        // Attributes are read only when inflated from XML; views created in code keep the person
        // type and default icons.
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(it, R.styleable.FocuStateView)
            targetType = typeArray.getInt(R.styleable.FocuStateView_targetType, TYPE_PERSONAGE)
            notFocusIcon = typeArray.getResourceId(R.styleable.FocuStateView_notFocusIcon,
                    R.drawable.ic_operation_not_focus)
            focusIcon = typeArray.getResourceId(R.styleable.FocuStateView_focusIcon,
                    R.drawable.ic_operation_focus)
            typeArray.recycle()
        }
    }

    fun bind(personBean: PersonBean) {
        mOperationBean = ConvertEntityUtil.person2OperationBean(personBean)
        updateFocusState()
    }

    fun bind(tagsBean: TagsBean) {
        mOperationBean = ConvertEntityUtil.tags2OperationBean(tagsBean)
        updateFocusState()
    }

    fun bind(label: InfoBean.MetaInfo.Label?) {
        mOperationBean = ConvertEntityUtil.label2OperationBean(label)
        updateFocusState()
    }

    fun setInfoBean(infoBean: InfoBean) {
        mInfoBean = infoBean
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refreshes first because focus may have changed while detached, when no observer was
        // registered.
        updateFocusState()
        observeForever()
    }

    override fun onDetachedFromWindow() {
        // observeForever registrations are not lifecycle-bound, so they must be removed here or
        // the bus keeps this view alive.
        removeObserver()
        super.onDetachedFromWindow()
    }

    /**
     * Passed to the managers' operate calls and cleared on detach, so subscriptions added to it
     * are disposed with the view.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private fun observeForever() {
        LiveEventBus.get("lebPersonFocus", String::class.java)
                .observeForever(mPersonFocusObserver)
        LiveEventBus.get("lebTagFocus", String::class.java)
                .observeForever(mTagFocusObserver)
        LiveEventBus.get("lebLoginSuccess", String::class.java).observeForever(mLoginObserver)
    }

    private fun removeObserver() {
        LiveEventBus.get("lebPersonFocus", String::class.java)
                .removeObserver(mPersonFocusObserver)
        LiveEventBus.get("lebTagFocus", String::class.java)
                .removeObserver(mTagFocusObserver)
        LiveEventBus.get("lebLoginSuccess", String::class.java).removeObserver(mLoginObserver)
        mCompositeDisposable.clear()
    }

    /**
     * The payload is ignored; any focus change re-reads this target's state.
     */
    private val mPersonFocusObserver = Observer<String> {
        updateFocusState();
    }

    private val mTagFocusObserver = Observer<String> {
        updateFocusState();
    }

    // After a login started from this view, finish the pending focus operation
    private val mLoginObserver = Observer<String> {
        // Expects the shape of the extra gotoLogin sends: for "focus|42" the id is "42", which is
        // matched against targetId.
        if (it.contains(FLAG_FOCUS)) {
            val id = it.split("|")[1]
            if (mOperationBean?.targetId != null && TextUtils.equals(mOperationBean?.targetId, id)) {
                // Waits 600 ms and then rechecks hasFocus, so an already-followed target is not
                // toggled back off.
                postDelayed(600) {
                    if (hasFocus.not()) {
                        operate()
                    }
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    mLastX = it.x
                    mLastY = it.y
                    // Consuming the down event is what makes the view receive the matching
                    // ACTION_UP.
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    val diffX = abs(it.x - mLastX)
                    val diffY = abs(it.y - mLastY)
                    // Movement under 10 px on both axes counts as a tap: down at (100,100) and up
                    // at (105,108) passes; up at (100,115) does not.
                    val isClick = diffX < 10 && diffY < 10
                    if (isClick) {
                        if (CheckFastClickUtil.isFastClick(500).not()) {
                            try {
                                // Tracking failures are swallowed so they cannot block the follow
                                // action.
                                EventTrackManager.click(curPageName, "关注",
                                        mInfoBean?.docId, mInfoBean?.docType?.toString(), mInfoBean?.chnlId, mInfoBean?.listTitle)
                            } catch (e: Exception) {
                            }
                            if (UserDataManager.getInstance().isLogined) {
                                operate()
                            } else {
                                gotoLogin()
                            }
                        }
                    }
                }
            }
        }
        // Reached for every event except ACTION_DOWN, including handled taps.
        return super.onTouchEvent(event)
    }

    private fun updateFocusState() {
        // With no bean or no targetId, hasFocus stays unchanged before the icon is set.
        mOperationBean?.targetId?.let {
            if (isPersonage()) {
                hasFocus = PersonFocusManager.getInstance().contains(it)
            } else if (isTag()) {
                hasFocus = TagFocusManager.getInstance().contains(it)
            }
        }
        setImageResource(if (hasFocus) focusIcon else notFocusIcon)
    }

    private fun operate() {
        mOperationBean?.let {
            if (NetworkUtil.isConnected()) {
                // Flips the icon at once, and only when online; updateFocusState, run by the focus
                // observers, sets it from the managers again.
                setImageResource(if (hasFocus) notFocusIcon else focusIcon)
            }
            if (isPersonage()) {
                PersonFocusManager.getInstance().operate(it, mCompositeDisposable)
            } else if (isTag()) {
                TagFocusManager.getInstance().operate(it, mCompositeDisposable)
            }
        }
    }

    private fun gotoLogin() {
        ToastUtil.showToast("请先登录后再关注", true)
        val intent = Intent()
        mOperationBean?.targetId?.let {
            // The login screen receives "focus|<targetId>", the format mLoginObserver looks for.
            intent.putExtra("DEFAULT_VALUE", "focus|$it")
        }
        intent.action = "com.taldaro.chinafundnews.Login"
        context.startActivity(intent)
    }

    private fun isPersonage() = targetType == TYPE_PERSONAGE

    private fun isTag() = targetType == TYPE_TAG

    fun setPageName(pageName: String?) {
        this.curPageName = pageName ?: ""
    }


    companion object {
        private const val TYPE_PERSONAGE = 0;
        private const val TYPE_TAG = 1;
        private const val FLAG_FOCUS = "focus";
    }
}
