/*
 * Builds a common base screen for activities: it inflates a subclass-supplied view binding, then
 * looks up optional shared views by fixed ids (title bar, loading layout, pull-to-refresh layout,
 * list, network-error overlay) and wires each one it finds. onCreate runs a fixed order:
 * swipe-back setup and navigation bar colour, super.onCreate, content view, base views, bar,
 * network receiver, then the subclass hooks handleView, initListener and refreshData. The flags
 * isRefreshing and hasDataLoadedSuccess decide what loadFinish shows: the failure view, the
 * content, or the end of the pull-to-refresh animation. RxJava subscriptions, the network receiver
 * and the loading dialog are released in onDestroy, and page-view tracking runs between onResume
 * and onStop.
 */
package com.taldaro.common.base

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper

import com.android.util.uiparse.ParseUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.taldaro.common.R
import com.taldaro.common.http.Config
import com.taldaro.common.receiver.NetReceiver
import com.taldaro.common.user.CommonDataManager
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NetworkUtil
import com.taldaro.common.utils.NightModeConfig
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.widget.LoadingLayout
import com.taldaro.common.widget.TitleBar
import com.taldaro.common.widget.loadingDialog.LoadingDialog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 基类，ui层
 */

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), IBaseView, OnRefreshListener,
    BGASwipeBackHelper.Delegate {

    /**
     * Found by the id title_bar in initBaseView; when the layout has no such view it stays null
     * and initBar pads the content root instead.
     */
    var mTitleBar: TitleBar? = null
        protected set

    protected var mRecyclerView: RecyclerView? = null

    protected var mSmartRefreshLayout: SmartRefreshLayout? = null

    protected var mLoadingLayout: LoadingLayout? = null

    protected var mLoadingDialog: LoadingDialog? = null

    /**
     * Every Disposable passed to addDisposable is gathered here and disposed by clear() in
     * onDestroy.
     */
    protected var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Only created and registered when the layout contains the network-error overlay.
     */
    private var mNetReceiver: NetReceiver? = null
    private var mNetErrorFl: FrameLayout? = null

    protected var mSwipeBackHelper: BGASwipeBackHelper? = null

    /**
     * Set true by onRefresh and reset by loadFinish; while true, showLoadingLayout skips the
     * full-page loading state and loadFinish ends the pull-down animation.
     */
    protected var isRefreshing = false

    /**
     * The property isRefreshing already produces a JVM setter named setRefreshing, so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("applyRefreshing")
    protected fun setRefreshing(refreshing: Boolean) { isRefreshing = refreshing }

    /**
     * Only ever set to true, in loadFinish. Afterwards showLoadingLayout no longer shows the
     * loading state, and failed loads keep the existing content instead of showing the failure
     * view.
     */
    protected var hasDataLoadedSuccess = false

    /**
     * These collect values are sent with page-view tracking; an empty page name turns tracking off
     * in onResume and onStop.
     */
    open var collectPageName: String = ""
    open var collectDocId: String = ""
    open var collectDocType: String = ""
    open var collectChnId: String = ""
    open var collectTitle: String = ""

    lateinit var binding: VB
        protected set

    fun setPageName(currentName: String) {
        collectPageName = currentName
    }

    fun setDocIdData(currentDocId: String) {
        collectDocId = currentDocId
    }

    fun setDocTypeData(currentDocType: String) {
        collectDocType = currentDocType
    }

    fun setChannelIdData(currentChnId: String) {
        collectChnId = currentChnId
    }

    fun setCollectTitleData(currentTitle: String) {
        collectTitle = currentTitle
    }

    // =======生命周期========

    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before super.onCreate, as does the navigation bar colour; any failure in either is
        // swallowed by runCatching.
        initSwipeBackFinish()
        if (NightModeConfig.isDark()) {
            runCatching {
                window.navigationBarColor = Color.parseColor("#141414");
            }
        }
        super.onCreate(savedInstanceState)

        // The content view must be set before initBaseView, because its findViewById calls search
        // this binding's root.
        binding = getViewBinding()
        setContentView(binding.root)

        // Paired with removeActivity in onDestroy.
        BaseApplication.getInstance().addActivity(this)

        initBaseView()
        initBar()

        initNetReceiver()

        // Subclass hooks run after the base views are found, so they can use mTitleBar and the
        // others; refreshData comes last so listeners are already attached when loading starts.
        handleView(savedInstanceState)
        initListener()
        refreshData()

        judgeIsOpenMournModel()
    }

    open fun judgeIsOpenMournModel() {
        if (CommonDataManager.getInstance().getOpenMournModel()) {
            try {
                val p = Paint()
                val cm = ColorMatrix()
                cm.setSaturation(0F)//饱和度0为灰色
                p.setColorFilter(ColorMatrixColorFilter(cm))
                // A hardware layer drawn with a zero-saturation colour filter renders the whole
                // window, with all child views, in grayscale; errors are logged only when they
                // carry a message.
                window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, p)
            } catch (e: Exception) {
                e.message?.let { LogUtil.d("judgeIsOpenMournModel:", it) }
            }

        }
    }

    abstract fun getViewBinding(): VB

    /**
     * 初始化视图信息
     */
    abstract fun handleView(savedInstanceState: Bundle?)

    /**
     * 初始化点击事件
     */
    abstract fun initListener()

    /**
     * 是否支持滑动返回
     */
    override fun isSupportSwipeBack(): Boolean {
        // Subclasses return false to turn swipe-back off for their page.
        return true
    }

    /**
     * If the helper constructor throws, mSwipeBackHelper stays null and the safe call in
     * onSwipeBackLayoutExecuted skips the swipe.
     */
    private fun initSwipeBackFinish() {
        runCatching {
            mSwipeBackHelper = BGASwipeBackHelper(this, this)
            // 在 super.onCreate(savedInstanceState) 之前调用该方法
            // 设置滑动返回是否可用
            mSwipeBackHelper!!.setSwipeBackEnable(true)
            // 设置是否仅仅跟踪左侧边缘的滑动返回
            mSwipeBackHelper!!.setIsOnlyTrackingLeftEdge(true)
            // 设置是否是微信滑动返回样式
            mSwipeBackHelper!!.setIsWeChatStyle(true)
            // 设置阴影资源 id
            mSwipeBackHelper!!.setShadowResId(R.drawable.bga_sbl_shadow)
            // 设置是否显示滑动返回的阴影效果
            mSwipeBackHelper!!.setIsNeedShowShadow(true)
            // 设置阴影区域的透明度是否根据滑动的距离渐变
            mSwipeBackHelper!!.setIsShadowAlphaGradient(true)
            // 设置触发释放后自动滑动返回的阈值
            mSwipeBackHelper!!.setSwipeBackThreshold(0.3f)
            // 设置底部导航条是否悬浮在内容上
            mSwipeBackHelper!!.setIsNavigationBarOverlap(false)
        }
    }

    /**
     * Slide and cancel callbacks are not used; only a completed swipe has an effect.
     */
    override fun onSwipeBackLayoutSlide(slideOffset: Float) {
    }

    override fun onSwipeBackLayoutCancel() {
    }

    override fun onSwipeBackLayoutExecuted() {
        // Called once a swipe passes the release threshold; lets the helper carry out the backward
        // navigation.
        mSwipeBackHelper?.swipeBackward()
    }

    /**
     * Relies on initBaseView having run first, otherwise mTitleBar would still be null here.
     */
    protected open fun initBar() {
        if (null != mTitleBar) {
            StatusBarUtil.darkModeAndPadding(this, mTitleBar!!);
            if (isBarBack) {
                // Only when isBarBack is true does the left title-bar button finish the page.
                mTitleBar?.setOnLeftClickListener{ finish() }
            }
        } else {
            StatusBarUtil.darkModeAndPadding(this, findViewById<ViewGroup>(android.R.id.content))
        }
    }

    /**
     * 初始化公共视图
     */
    protected open fun initBaseView() {
        // Each lookup may return null when the subclass layout lacks that id; the code that later
        // uses these fields checks for null.
        mTitleBar = findViewById<TitleBar>(R.id.title_bar)

        mLoadingDialog = LoadingDialog(this, R.style.LoadingDialogStyle)
        mLoadingLayout = findViewById<LoadingLayout>(R.id.loading_layout)
        mLoadingLayout?.let {
            it.setOnFailListener {
                // Tapping the failure view retries the whole load.
                refreshData()
            }
        }

        mSmartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
        mSmartRefreshLayout?.let {
            it.setRefreshHeader(ClassicsHeader(this)) // 下拉刷新样式
            // Load-more is off, so only pull-down refresh reaches onRefresh.
            it.setEnableLoadMore(false)
            it.setOnRefreshListener(this)
        }

        mRecyclerView = findViewById<RecyclerView>(R.id.recycler_view)

        mNetErrorFl = findViewById<FrameLayout>(R.id.net_error_fl)
    }

    /**
     * 标题栏左侧点击是否关闭页面，默认是
     */
    protected open val isBarBack: Boolean
        get() = true

    /**
     * 获取数据
     */
    protected open fun refreshData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters under the same condition initNetReceiver used to register.
        unregisterNetReceiver()
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mCompositeDisposable.clear()
        BaseApplication.getInstance().removeActivity(this)
    }

    // =============================IBaseView start==========================

    override fun showLoadingDialog(message: String, cancelable: Boolean) {
        // runOnUiThread lets presenters call these methods from background threads.
        runOnUiThread { mLoadingDialog?.show(message, cancelable) }
    }

    fun closeLoadingDialog() {
        runOnUiThread { mLoadingDialog?.dismiss() }
    }

    /**
     * Does the same as closeLoadingDialog.
     */
    fun stopShowLoadingDialog() {
        runOnUiThread { mLoadingDialog?.dismiss() }
    }

    override fun showLoadingLayout() {
        runOnUiThread {
            // Example: on first open both flags are false, so the loading state shows; during a
            // pull-down refresh, or after any successful load, it is skipped.
            if (!isRefreshing && !hasDataLoadedSuccess) {
                mLoadingLayout?.loadStart()
            }
        }
    }

    /**
     * Example: if the first load fails, hasDataLoadedSuccess is still false and loadFail shows the
     * retry view. If a later refresh fails after one success, loadComplete runs instead and the
     * old content stays.
     */
    override fun loadFinish(isError: Boolean) {
        runOnUiThread {
            if (!isError) {
                hasDataLoadedSuccess = true
            }
            // Re-checks connectivity on every load result, so the overlay follows the current
            // network state.
            showNetErrorLayout()

            if (isError && !hasDataLoadedSuccess) {
                if (null != mLoadingLayout) {
                    mLoadingLayout!!.loadFail()
                }
            } else {
                if (null != mLoadingLayout) {
                    mLoadingLayout!!.loadComplete()
                }
            }

            mLoadingDialog?.dismiss()

            if (null != mSmartRefreshLayout) {
                if (isRefreshing) {
                    // Passes whether the load succeeded, so the header finishes as success or
                    // failure; it only runs when the load was started by a pull-down.
                    mSmartRefreshLayout?.finishRefresh(!isError)
                }
                isRefreshing = false
            }
        }
    }

    override fun showToast(text: CharSequence, isCenter: Boolean, longToast: Boolean) {
        // Skips toasts once the page is finishing or destroyed.
        if (!this@BaseActivity.isFinishing && !this@BaseActivity.isDestroyed) {
            runOnUiThread { ToastUtil.showToast(text, isCenter, longToast) }
        }
    }

    override fun gotoLogin(startFlag: String?) {
        val intent = Intent()
        // The extra is added only for a non-null flag; the Login action is an implicit intent
        // resolved by the system.
        if (startFlag != null) {
            intent.putExtra("DEFAULT_VALUE", startFlag)
        }
        intent.action = "com.taldaro.chinafundnews.Login"
        startActivity(intent)
    }


    override fun addDisposable(d: Disposable) {
        mCompositeDisposable.add(d)
    }

    // ===============================IBaseView end==========================

    // =======================刷新start==================================
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Set before refreshData so a showLoadingLayout call made inside it does not cover the
        // list with the full-page loading view.
        isRefreshing = true
        refreshData()
        // Closes any dialog so only the pull-down header indicates progress.
        mLoadingDialog?.dismiss()
    }

    // ===============================刷新end=================================

    fun showNetErrorLayout() {
        runOnUiThread {
            if (null != mNetErrorFl) {
                // Visible only while NetworkUtil reports no connection.
                mNetErrorFl!!.visibility =
                    if (NetworkUtil.isConnected(applicationContext)) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * 打开新的 Activity
     */
    protected fun startActivity(clazz: Class<*>, extras: Bundle? = null) {
        //防止快速多次打开同一个activity
        if (CheckFastClickUtil.isFastClick()) {
            return
        }

        val mIntent = Intent()
        if (null != extras) {
            mIntent.putExtras(extras)
        }
        mIntent.setClass(this, clazz)
        startActivity(mIntent)
    }

    /**
     * 打开新的 Activity
     */
    protected fun startActivityForResult(clazz: Class<*>, requestCode: Int, extras: Bundle? = null) {
        //防止快速多次打开同一个activity
        if (CheckFastClickUtil.isFastClick()) {
            return
        }

        val mIntent = Intent()
        if (null != extras) {
            mIntent.putExtras(extras)
        }
        mIntent.setClass(this, clazz)
        startActivityForResult(mIntent, requestCode)
    }

    // ==================NetReceiver============================

    private fun initNetReceiver() {
        // Without the error overlay there is nothing to update, so no receiver is registered.
        if (null == mNetErrorFl) {
            return
        }

        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        /*动态注册广播接收器*/
        mNetReceiver = NetReceiver()
        registerReceiver(mNetReceiver, filter)
        // Each connectivity broadcast re-evaluates the overlay visibility.
        mNetReceiver!!.setOnNetChangeListener {
            showNetErrorLayout()
        }
    }

    /**
     * 反注册
     */
    private fun unregisterNetReceiver() {
        if (null == mNetErrorFl) {
            return
        }
        unregisterReceiver(mNetReceiver)
        mNetReceiver = null
    }
    // =========================NetReceiver end=======================================

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only in debug builds, where every touch is passed to ParseUtil together with this
        // activity.
        if (Config.DEBUG) {
            ParseUtil.showTopActivityInfo(this, ev)
        }
        return super.dispatchTouchEvent(ev)
    }


    // 字体缩放变化时重新获取资源
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) {
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Starts page-view timing only for named pages; exceptions are ignored so tracking
            // cannot interrupt resuming.
            if (collectPageName.isNotEmpty()) {
                EventTrackManager.collectPageViewEventStart(collectPageName)
            }
        } catch (e: Exception) {

        }
    }

    override fun onStop() {
        super.onStop()
        try {
            if (collectPageName.isNotEmpty()) {
                // Ends the timing started in onResume and sends the collect values as they stand
                // when the page stops, so setters called before then are included.
                EventTrackManager.collectPageViewEventEnd(
                    collectPageName,
                    collectDocId,
                    collectDocType,
                    collectChnId,
                    collectTitle
                )
            }
        } catch (e: Exception) {

        }
    }

}
