/*
 * Declares what a screen offers shared logic: login redirects, toasts, tracking Rx subscriptions,
 * and a loading layout or dialog.
 */
package com.taldaro.common.base

import io.reactivex.disposables.Disposable

interface IBaseView {
    //登录
    fun gotoLogin(startFlag: String? = null)

    /**
     * By default the toast is centered and short.
     */
    fun showToast(text: CharSequence, isCenter: Boolean = true, longToast: Boolean = false)

    fun addDisposable(d: Disposable)
    //显示网络加载动画
    fun showLoadingLayout()
    //隐藏网络加载动画
    fun loadFinish(isError: Boolean)
    //显示loading弹窗
    fun showLoadingDialog(message: String = "加载中", cancelable: Boolean = true)

}
