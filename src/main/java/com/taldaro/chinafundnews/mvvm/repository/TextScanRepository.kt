/*
 * Sends text scan requests through ZensanexApiHelper and hands each parsed BaseResponse to a
 * callback supplied by the caller. Two methods route results through a CustomObserver tied to the
 * view given at construction, and they send nothing when that view is null. The third subscribes
 * with a plain RxJava Observer that needs no view and only logs errors.
 */
package com.taldaro.chinafundnews.mvvm.repository

import com.taldaro.chinafundnews.mvvm.api.ZensanexApiHelper
import com.taldaro.chinafundnews.mvvm.base.BaseRepository
import com.taldaro.chinafundnews.mvvm.base.BaseResponse
import com.taldaro.chinafundnews.mvvm.bean.TextScanResponse
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.HashMap

/**
 * 文字扫描的数据提供仓库
 */
class TextScanRepository(private val mView: IBaseView?) : BaseRepository() {

    /**
     * 使用IBaseView对象
     */
    fun textScan(content: Map<String, Any>, callBack: RequestSuccessCall) {
        // With no view, no request is sent and the callback is never called, so the caller gets no
        // signal at all.
        if(mView == null) return
        ZensanexApiHelper.textScan(content).subscribe(object : CustomObserver<BaseResponse<TextScanResponse>>(mView, false, true) {
            override fun onSuccess(response: BaseResponse<TextScanResponse>) {
                callBack.requestSuccessCall(response)
            }

            override fun onFailure(view: IBaseView?, message: String) {
                super.onFailure(view, message)
            }
        })
    }

    /**
     * Same as textScan, but the request goes through ZensanexApiHelper.textScanManyArgs.
     */
    fun textScanManyArgs(content: Map<String, Any>, callBack: RequestSuccessCall) {
        // As in textScan, a null view means no request and no callback.
        if(mView == null) return
        ZensanexApiHelper.textScanManyArgs(content).subscribe(object : CustomObserver<BaseResponse<TextScanResponse>>(mView, false, true) {
            override fun onSuccess(response: BaseResponse<TextScanResponse>) {
                callBack.requestSuccessCall(response)
            }

            override fun onFailure(view: IBaseView?, message: String) {
                super.onFailure(view, message)
            }
        })
    }

    /**
     * 不需要IBaseView对象
     */
    fun textScanNoBaseView(content: Map<String, Any>, callBack: RequestSuccessCall) {
        // This path works even when mView is null, because this observer never uses the view.
        ZensanexApiHelper.textScan(content).subscribe(object : Observer<BaseResponse<TextScanResponse>> {
            override fun onNext(response: BaseResponse<TextScanResponse>) {
                callBack.requestSuccessCall(response)
            }

            override fun onError(e: Throwable) {
                // The callback is not invoked on failure, and errors with a null message are not
                // logged.
                e.message?.let { LogUtil.d("textScanNoBaseView", it) }
            }

            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }
        })
    }

    /**
     * Only delivered results reach this callback; the caller still checks success, code and msg.
     */
    public interface RequestSuccessCall {
        fun requestSuccessCall(result: BaseResponse<TextScanResponse>)
    }
}
