/*
 * An icon-and-count view that shows and toggles the like state of one bound item. bind turns the
 * InfoBean into an OperationBean, and that bean's targetId keys every PriseManager lookup.
 * updatePriseState reads the liked flag and the count from PriseManager and draws them. While the
 * view is attached, "lebPrise" events redraw it, and "lebLoginSuccess" events carrying
 * "prise|<targetId>" finish a like that was started before login. A tap from a logged-in user
 * updates the icon and count at once and then calls PriseManager.operate; other users are sent to
 * login with that same "prise|<targetId>" string.
 */
package com.taldaro.chinafundnews.widget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.operation.PriseManager
import com.taldaro.chinafundnews.utils.ConvertEntityUtil
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.NetworkUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.utils.postDelayed

import io.reactivex.disposables.CompositeDisposable

class PriseView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ImageTextView(context, attrs, defStyleAttr) {
    /**
     * 上次按下的位置坐标点
     */
    private var mLastX = 0f
    /**
     * Paired with mLastX; ACTION_UP compares against both to tell a tap from a drag.
     */
    private var mLastY = 0f

    /**
     * Handed to PriseManager.operate and cleared in removeObserver when the view detaches.
     */
    private var mCompositeDisposable = CompositeDisposable()
    private var infoBean: InfoBean? = null
    private var mOperationBean: OperationBean? = null
    /**
     * Cached liked flag, set only in updatePriseState; operate reads it but never changes it, so
     * it stays as it was until the next "lebPrise" event, attach or bind.
     */
    private var hasPrise = false
    /**
     * Used only as the page label for click tracking; empty until setCurPageName is called.
     */
    private var curPageName: String = ""

    companion object{
        private const val FLAG_PRISE = "prise"
    }
    fun setCurPageName(pageName: String) {
        this.curPageName = pageName
    }

    /**
     * State is refreshed before subscribing, so a re-attached view shows the current count even if
     * no event arrives.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updatePriseState()
        observeForever()
    }

    override fun onDetachedFromWindow() {
        removeObserver()
        super.onDetachedFromWindow()
    }

    /**
     * The item is registered with PriseManager before updatePriseState reads the count and flag
     * for the new targetId.
     */
    fun bind(infoBean: InfoBean) {
        this.infoBean = infoBean
        mOperationBean = ConvertEntityUtil.info2OperationBean(infoBean)
        PriseManager.getInstance().addInitPriseCount(infoBean)
        updatePriseState()
    }

    private fun observeForever(){//注册观察者
        // observeForever has no lifecycle owner, so removeObserver in onDetachedFromWindow is the
        // only thing that unsubscribes these.
        LiveEventBus.get("lebPrise", String::class.java).observeForever(mPriseObserver)
        LiveEventBus.get("lebLoginSuccess", String::class.java).observeForever(mOperateObserver)
    }


    private fun removeObserver(){//移除观察者
        LiveEventBus.get("lebPrise", String::class.java).removeObserver(mPriseObserver)
        LiveEventBus.get("lebLoginSuccess", String::class.java).removeObserver(mOperateObserver)
        mCompositeDisposable.clear()
    }

    //观察
    private val mPriseObserver = Observer<String> {
        updatePriseState()
    }

    /**
     * The text after the first "|" is taken as the target id. For example, "prise|123" with
     * targetId "123" triggers operate after 600 ms. Messages without "prise" only re-register the
     * count.
     */
    private val mOperateObserver = Observer<String> {
        //用户数据初始化
        PriseManager.getInstance().addInitPriseCount(infoBean)
        if (it.contains(FLAG_PRISE)) {
            val id = it.split("|")[1]
            mOperationBean?.targetId?.let {
                if (TextUtils.equals(it, id)) {
                    // hasPrise is checked when the delay ends, so an item already liked by then is
                    // not toggled back off.
                    postDelayed(600) {
                        //当前没有点赞去操作点赞
                        if (!hasPrise) operate()
                    }
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                /** 记录按下的位置点 */
                mLastX = event.x
                mLastY = event.y
                // Returning true on DOWN is what makes this view receive the matching UP.
                return true
            }

            MotionEvent.ACTION_UP -> {
                /** 点击事件 */
                if (Math.abs(event.x - mLastX) < ViewConfiguration.get(context).scaledTouchSlop && Math.abs(event.y - mLastY) < ViewConfiguration.get(context).scaledTouchSlop && !CheckFastClickUtil.isFastClick(500)){
                    if (UserDataManager.getInstance().isLogined()) {
                        //登录走点赞操作
                        operate()
                    } else {
                        //未登录跳到登录页面
                        gotoLogin()
                    }

                    // Tracking errors are swallowed so they cannot interrupt tap handling.
                    try {
                        EventTrackManager.click(curPageName, "点赞",infoBean?.docId,infoBean?.docType.toString(),infoBean?.chnlId,infoBean?.metaInfo?.listTitle)
                    } catch (e : Exception){

                    }


                }

            }
        }
        // Every action, UP included, still reaches the base handler.
        return super.onTouchEvent(event)
    }


    /**
     * 更新点赞状态
     */
    private fun updatePriseState(){
        // With nothing bound, only the icon is redrawn from the current hasPrise.
        mOperationBean?.targetId?.let {
            hasPrise = PriseManager.getInstance().contains(it)
            val tvText = findViewById<TextView>(R.id.tvText)
            val priseCount =  PriseManager.getInstance().getPriseCount(it)
            tvText.text = priseCount.toString()
        }
        val image = findViewById<ImageView>(R.id.ivImage)
        image.setImageResource(getIcon(hasPrise))
    }

    /**
     * 点赞操作
     */
    private fun operate() {
        mOperationBean?.targetId?.let {
            // With no connection, nothing changes, not even the icon.
            if (!NetworkUtil.isConnected()) {//无网络
                return
            }
            val image = findViewById<ImageView>(R.id.ivImage)
            image.setImageResource(getIcon(!hasPrise))
            // Optimistic count: a stored 10 shows 11 when liking and 9 when unliking.
            val priseCount = if (!hasPrise){
                PriseManager.getInstance().getPriseCount(it)+1
            }else{
                PriseManager.getInstance().getPriseCount(it)-1
            }

            //点赞显示赞+1
            if (!hasPrise){
                // Posted only when liking, and only with the target id.
                LiveEventBus.get<String>("lebPriseTemporary").post(it)
            }

            val tvText = findViewById<TextView>(R.id.tvText)
            // A negative result, such as 0 - 1 on unlike, is shown as "0".
            tvText.text = if (priseCount > 0) priseCount.toString() else "0"

            PriseManager.getInstance().operate(mOperationBean!!, mCompositeDisposable)

        }
    }

    /**
     * 跳转到登录页面
     */
    private fun gotoLogin() {
        ToastUtil.showToast("请先登录后再点赞", true)
        val intent = Intent()
        mOperationBean?.targetId?.let {
            // Same "prise|<id>" format that mOperateObserver parses.
            intent.putExtra("DEFAULT_VALUE","$FLAG_PRISE|$it")
        }
        intent.action = "com.taldaro.chinafundnews.Login"
        context.startActivity(intent)
    }

    private fun getIcon(isPrise: Boolean): Int {
        return when (isPrise) {
            true -> R.drawable.icon_prise2
            else -> R.drawable.icon_prise
        }
    }


}
