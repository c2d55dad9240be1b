/*
 * Base RxJava observer that ties one request to a page. Subscribing registers the disposable and,
 * if asked, shows the loading layout or dialog; each item goes to onSuccess, and completion or
 * error closes the loading state through loadFinish. Errors pass through convertException,
 * onFailureCall and onFailure, each open, so a subclass can step in at any of these levels.
 */
package com.taldaro.common.http

import com.google.gson.JsonParseException
import com.taldaro.common.base.IBaseView
import com.taldaro.common.utils.LogUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 网络请求回调
 *
 * @param view 页面，订阅交给它管理，加载状态与错误提示显示在它上面
 * @param showLoading 是否显示加载占位（LoadingLayout）
 * @param showLoadingDialog 是否显示加载弹窗
 * @param loadingText 加载弹窗文字
 * @param cancelable 加载弹窗是否可取消
 * @param errorToast 失败时是否toast提示
 */
abstract class CustomObserver<T>(
    private val view: IBaseView?,
    private val showLoading: Boolean = true,
    private val showLoadingDialog: Boolean = false,
    private val loadingText: String? = null,
    private val cancelable: Boolean = true,
    private val errorToast: Boolean = true
) : Observer<T> {

    /** (view, showLoading, showLoadingDialog, cancelable) */
    constructor(view: IBaseView?, showLoading: Boolean, showLoadingDialog: Boolean, cancelable: Boolean) :
            this(view, showLoading, showLoadingDialog, null, cancelable)

    override fun onSubscribe(d: Disposable) {
        view?.addDisposable(d)
        if (showLoading) {
            view?.showLoadingLayout()
        }
        if (showLoadingDialog) {
            if (loadingText == null) view?.showLoadingDialog(cancelable = cancelable)
            else view?.showLoadingDialog(loadingText, cancelable)
        }
    }

    override fun onNext(t: T) {
        // Every emitted item is passed to onSuccess, so a stream of several items calls it several
        // times.
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        LogUtil.e("CustomObserver", e)
        // loadFinish runs only if some loading UI was requested, and true marks the failure.
        if (showLoading || showLoadingDialog) {
            view?.loadFinish(true)
        }
        convertException(e)
    }

    override fun onComplete() {
        if (showLoading || showLoadingDialog) {
            view?.loadFinish(false)
        }
    }

    /**
     * 把异常转成提示文字，交给 onFailureCall
     */
    open fun convertException(t: Throwable) {
        // Only HTTP errors carry a status code, so for all other throwables the code is null.
        val code: Int? = (t as? HttpException)?.code()
        // Example: an HTTP 404 gives 网络请求失败(404) with code 404, while a timeout gives the timeout
        // text with a null code.
        val message = when (t) {
            is HttpException -> "网络请求失败($code)"
            is SocketTimeoutException -> "网络连接超时"
            is ConnectException, is UnknownHostException -> "网络连接失败，请检查网络"
            is JsonParseException, is JSONException -> "数据解析错误"
            else -> "请求失败，请稍后再试"
        }
        onFailureCall(view, message, code)
    }

    open fun onFailureCall(view: IBaseView?, message: String, code: Int?) {
        onFailure(view, message)
    }

    open fun onFailure(view: IBaseView?, message: String) {
        if (errorToast) {
            // With errorToast false a failure shows nothing, unless a subclass overrides this
            // method.
            view?.showToast(message)
        }
    }

    abstract fun onSuccess(t: T)
}
