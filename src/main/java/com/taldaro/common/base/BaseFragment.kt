/*
 * Inflates a subclass-supplied ViewBinding, looks up optional shared widgets by fixed ids (title
 * bar, loading layout, pull-to-refresh layout, recycler view, network-error frame) and sends every
 * data load through the overridable refreshData. That load runs once from onViewCreated when
 * needLazyLoadData returns false, and otherwise on the first onResume after each view creation;
 * pull-to-refresh and the loading layout's retry also call it. Subclasses report each outcome
 * through loadFinish, which updates the success flag, placeholder, dialog, refresh header and
 * network-error frame. Page-view tracking starts in onResume and ends in onPause when a page name
 * is set, and disposables passed to addDisposable are cleared in onDetach.
 */
package com.taldaro.common.base

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.taldaro.common.R
import com.taldaro.common.receiver.NetReceiver
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NetworkUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.widget.LoadingLayout
import com.taldaro.common.widget.TitleBar
import com.taldaro.common.widget.loadingDialog.LoadingDialog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Fragment基类
 */
abstract class BaseFragment<VB:ViewBinding> : Fragment(), IBaseView, OnRefreshListener {
    /**
     * Assigned in onAttach; reading it before then throws, because the property is lateinit.
     */
    lateinit var mContext: Context
        protected set
    protected var mLoadingDialog: LoadingDialog? = null
    protected var mTitleBar:TitleBar?=null
    var mLoadingLayout:LoadingLayout?=null
        protected set
    protected var mSmartRefreshLayout: SmartRefreshLayout?=null
    protected var mRecyclerView: RecyclerView?=null

    /**
     * Stays null when the layout has no net_error_fl, and then the connectivity receiver is
     * neither registered nor unregistered.
     */
    private var mNetErrorFl:FrameLayout?=null
    private var mNetReceiver: NetReceiver?=null
    /**
     * Assigned in onCreateView before initBaseView runs, because every view lookup goes through
     * binding.root.
     */
    lateinit var binding:VB
        protected set

    /**
     * Created once per fragment instance, so subscriptions added after a view is recreated go into
     * the same container.
     */
    protected var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Guards lazy loading in onResume and is reset in onDestroyView.
     */
    protected var hasDataLoaded = false //是否已加载数据
    protected var hasDataLoadedSuccess = false;//数据是否加载成功
    /**
     * Set by onRefresh and cleared in loadFinish, so showLoadingLayout can skip the full-page
     * placeholder during a pull-down refresh.
     */
    protected var isRefreshing = false //是否正在刷新

    //页面数据统计
    open var collectPageName = ""
    open var collectDocId = ""
    open var collectDocType = ""
    open var collectChnId = ""

    /**
     * The private state codes are read only by setLoadDataState, so subclasses pass the raw values
     * 0 to 3; any other value leaves the footer parts as the layout inflated them.
     */
    companion object{
        const val TAG = "BaseFragment"
        private const val STATE_LOADING = 1
        private const val STATE_FAIL = 2
        private const val STATE_END = 3
        private const val STATE_DEFAULT = 0
    }

    /**
     * These setters only store values; onResume and onPause read them, so values set before a
     * pause go into that pause's end event.
     */
    fun setPageName(currentName: String){
        collectPageName = currentName
    }
    fun setDocIdData(currentDocId: String){
        collectDocId = currentDocId
    }
    fun setDocTypeData(currentDocType: String){
        collectDocType = currentDocType
    }
    fun setChannelIdData(currentChnId: String){
        collectChnId = currentChnId
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * The order matters: initBaseView needs binding, and initNetReceiver tests mNetErrorFl, which
     * only initBaseView assigns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = getViewBinding(inflater, container)
        initBaseView()
        initNetReceiver()
        return binding.root
    }

    /**
     * 初始化View相关
     */
    protected open fun initBaseView() {
        mTitleBar = binding.root.findViewById(R.id.title_bar);
        // A new dialog is built for each created view and dismissed and nulled in onDestroyView.
        mLoadingDialog = LoadingDialog(context!!, R.style.LoadingDialogStyle);
        mLoadingLayout = binding.root.findViewById(R.id.loading_layout);
        // Retry calls refreshData without setting isRefreshing, so the placeholder can show again
        // for that attempt.
        mLoadingLayout?.setOnFailListener { refreshData() }
        mSmartRefreshLayout = binding.root.findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout?.run {
            setRefreshHeader(ClassicsHeader(this@BaseFragment.context!!));
            setEnableLoadMore(false);//禁用加载更多
            setOnRefreshListener(this@BaseFragment);
        }
        mRecyclerView = binding.root.findViewById(R.id.recycler_view);
        mNetErrorFl = binding.root.findViewById(R.id.net_error_fl)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view setup and listeners run before the non-lazy load below, so they are ready when
        // results arrive.
        handleView(savedInstanceState)
        initListener()
        //如果不延迟加载 就在页面创建加载数据
        if(!needLazyLoadData()){
            LogUtil.i(TAG, "${javaClass.name} 正在加载数据（非懒加载）")
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i(TAG, "${javaClass.name} onResume")
        //获取是否需要懒加载标识
        var needLazyLoadData = needLazyLoadData()
        // Lazy loading happens on the first onResume after the view is created, because
        // onDestroyView resets hasDataLoaded. In non-lazy mode onViewCreated loads and this flag
        // stays false.
        if(needLazyLoadData && !hasDataLoaded){
            LogUtil.i(TAG, "${javaClass.name} 正在加载数据（懒加载）")
            refreshData()
            hasDataLoaded = true
        }

        //页面统计
        try {
            // Any Exception from tracking is swallowed, so a tracking failure cannot break the
            // lifecycle callback.
            if (collectPageName.isNotEmpty()) {
                EventTrackManager.collectPageViewEventStart(collectPageName)
            }
        }catch (e:Exception){
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.i(TAG, "${javaClass.name} onPause")

        //页面统计
        try {
            //添加需要的页面统计数据
            if (collectPageName.isNotEmpty()) {
                // The end event carries the doc id, type and channel values held at pause time,
                // which may be empty strings.
                EventTrackManager.collectPageViewEventEnd(collectPageName,collectDocId,collectDocType,collectChnId)
            }
        }catch (e:Exception){
        }
    }

    override fun onStop() {
        super.onStop()
    }

    //fragment销毁时消失
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterNetReceiver();
        // After both flags are cleared, a recreated view in lazy mode loads again on its next
        // onResume and may show the placeholder again.
        hasDataLoaded = false
        hasDataLoadedSuccess = false
        if (mLoadingDialog != null) {
            mLoadingDialog!!.dismiss()
            mLoadingDialog = null
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach rather than in onDestroyView, so subscriptions outlive the view until
        // the fragment detaches.
        mCompositeDisposable.clear()
    }

    /**
     * Posting to the UI thread lets callers report from background threads; nothing happens once
     * the activity is gone or after onDestroyView has nulled the dialog.
     */
    override fun showLoadingDialog(message: String, cancelable: Boolean) {
        activity?.run {
            runOnUiThread {
                mLoadingDialog?.show(message, cancelable)
            }
        }
    }

    fun closeLoadingDialog() {
        activity?.run {
            runOnUiThread {
                mLoadingDialog?.dismiss()
            }
        }
    }

    override fun showLoadingLayout() {
        activity?.run {
            runOnUiThread {
                //下拉刷新不显示占位图;数据加载成功不再显示占位图
                if (!isRefreshing && !hasDataLoadedSuccess) {
                    mLoadingLayout?.loadStart()
                }
            }
        }
    }

    override fun loadFinish(isError: Boolean) {
        activity?.run {
            runOnUiThread {
                // Once a load has succeeded the flag stays true, so a later failure keeps the
                // loaded content and showLoadingLayout no longer covers it.
                hasDataLoadedSuccess = hasDataLoadedSuccess || !isError //数据是否加载成功
                // Connectivity is checked again after every load, not only on broadcasts.
                showNetErrorLayout()
                // Example: a first load fails with isShowError true, so loadFail shows; a failure
                // after any earlier success falls to loadComplete and keeps the content.
                if (isError && !hasDataLoadedSuccess && isShowError()) { //数据加载完成  数据失败&&没有加载成功&&显示加载失败
                    mLoadingLayout?.loadFail()
                } else {
                    mLoadingLayout?.loadComplete()
                }
                //取消对话框
                mLoadingDialog?.dismiss()
                if (mSmartRefreshLayout != null) {
                    if (isRefreshing) {
                        // The header is told the refresh succeeded only when isError is false; it
                        // is finished only for loads started by pull-down.
                        mSmartRefreshLayout?.finishRefresh(!isError) //请求结束，完成刷新 true,则表明成功
                    }
                    isRefreshing = false //刷新完成
                }
            }
        }
    }

    //统一处理toast
    override fun showToast(text: CharSequence, isCenter: Boolean, longToast: Boolean) {
        activity?.run {
            runOnUiThread {
                ToastUtil.showToast(text, isCenter, longToast)
            }
        }
    }

    /**
     * 前往登录
     */
    override fun gotoLogin(startFlag: String?) {
        // Opens the login screen through an implicit intent by action string; the extra is added
        // only for a non-null startFlag.
        val intent = Intent()
        if (startFlag != null) {
            intent.putExtra("DEFAULT_VALUE", startFlag);
        }
        intent.action = "com.taldaro.chinafundnews.Login"
        startActivity(intent)
    }

    override fun addDisposable(d: Disposable) {
        mCompositeDisposable.add(d)
    }

    /**
     * 刷新数据
     */
    protected open fun refreshData() {
    }

    /**
     * 是否需要懒加载数据
     *
     * @return
     */
    protected open fun needLazyLoadData(): Boolean {
        return true
    }

    /**
     * 是否显示错误页面
     *
     * @return
     */
    protected open fun isShowError(): Boolean {
        return true
    }

    /**
     * 页面间跳转
     *
     * @param clazz
     * @param extras  参数
     */
    protected fun startActivity(clazz: Class<*>, extras: Bundle? = null) {
        // A tap the fast-click check flags is dropped silently, with no intent built.
        if (CheckFastClickUtil.isFastClick()) {
            return;
        }
        activity?.run {
            val intent = Intent()
            if (extras != null) {
                intent.putExtras(extras)
            }
            intent.setClass(activity!!, clazz)
            this@BaseFragment.startActivity(intent)
        }
    }

    /**
     * 带返回值的跳转
     *
     * @param clazz
     * @param requestCode 返回码
     * @param extras      参数
     */
    protected fun startActivityForResult(clazz: Class<*>, requestCode: Int, extras: Bundle? = null ) {
        if (CheckFastClickUtil.isFastClick()) {
            return;
        }
        activity?.run {
            val intent = Intent()
            if (extras != null) {
                intent.putExtras(extras)
            }
            intent.setClass(activity!!, clazz)
            this@BaseFragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * isRefreshing is set before refreshData so showLoadingLayout skips the placeholder; the
     * dialog is dismissed because the refresh header already shows progress.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefreshing = true
        refreshData()
        mLoadingDialog?.dismiss()
    }

    /**
     * 显示无网络提示页
     */
    fun showNetErrorLayout(){
        activity?.run {
           runOnUiThread {
               //展示网络错误提示
               mNetErrorFl?.let {
                   // GONE while connected, VISIBLE otherwise.
                   it.visibility = if (NetworkUtil.isConnected(activity!!)) View.GONE else View.VISIBLE
               }

           }
        }
    }

    /**
     * 注册无网络监听广播
     */
    private fun initNetReceiver(){
        // The same null check in unregisterNetReceiver keeps registering and unregistering paired.
        if (mNetErrorFl == null){//无网络提示页为空 直接返回
            return;
        }
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION) //网络发生变化的广播

        mNetReceiver = NetReceiver()
        context?.registerReceiver(mNetReceiver, filter)
        // The listener is attached after registration; each connectivity change refreshes the
        // error frame.
        mNetReceiver!!.setOnNetChangeListener { //网络改变回调
            showNetErrorLayout()
        }
    }

    /**
     * 注销无网络监听广播
     */
    private fun unregisterNetReceiver(){
        if (mNetErrorFl == null){//无网络提示页为空 直接返回
            return;
        }
        context?.unregisterReceiver(mNetReceiver)
        // Nulling the field lets the next created view register a fresh receiver.
        mNetReceiver = null
    }

    /**
     * 加载失败
     *
     * @param mCurrentPage 当前页码
     */
    protected open fun loadFailedData(mCurrentPage:Int) {}

    /**
     * 初始化监听器
     */
    abstract fun initListener()

    /**
     * 获取ViewBinding
     */
    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 处理View
     */
    abstract fun handleView(savedInstanceState: Bundle?);


    /**
     * 设置脚布局状态
     *
     * @param state 脚布局状态
     */
    protected fun setLoadDataState(state: Int, mCurrentPage: Int): View {
        // Each call inflates a new footer with no parent, and the caller must attach it.
        var view = LayoutInflater.from(mContext).inflate(R.layout.view_load_more, null)
        var loadingLl: LinearLayout = view.findViewById(R.id.loading_ll)
        var failFl: FrameLayout = view.findViewById(R.id.fail_fl)
        var completeFl: FrameLayout = view.findViewById(R.id.complete_fl)
        var endFl: FrameLayout = view.findViewById(R.id.end_fl)
        when (state) {
            STATE_LOADING -> {
                loadingLl.visibility = View.VISIBLE
                failFl.visibility = View.GONE
                completeFl.visibility = View.GONE
                endFl.visibility = View.GONE
            }
            STATE_FAIL -> {
                loadingLl.visibility = View.GONE
                failFl.visibility = View.VISIBLE
                completeFl.visibility = View.GONE
                endFl.visibility = View.GONE
                // Retry passes the page number captured when this footer was built.
                failFl.setOnClickListener { loadFailedData(mCurrentPage)  }
            }
            STATE_END -> {
                loadingLl.visibility = View.GONE
                failFl.visibility = View.GONE
                completeFl.visibility = View.GONE
                endFl.visibility = View.VISIBLE
            }
            // The default state shows the complete frame.
            STATE_DEFAULT -> {
                loadingLl.visibility = View.GONE
                failFl.visibility = View.GONE
                completeFl.visibility = View.VISIBLE
                endFl.visibility = View.GONE
            }
        }
        return view
    }
}
