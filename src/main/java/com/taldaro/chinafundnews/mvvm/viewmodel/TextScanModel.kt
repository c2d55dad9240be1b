/*
 * Sends text for scanning through TextScanRepository by one of three request methods and publishes
 * every success result into one shared LiveData, so observers cannot tell which method produced a
 * value. textScan and textScanManyArgs need a view and return without doing anything when there is
 * none. textScanNoBaseView always builds its repository with a null view.
 */
package com.taldaro.chinafundnews.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taldaro.chinafundnews.mvvm.base.BaseResponse
import com.taldaro.chinafundnews.mvvm.base.BaseViewModel
import com.taldaro.chinafundnews.mvvm.bean.TextScanResponse
import com.taldaro.chinafundnews.mvvm.repository.TextScanRepository
import com.taldaro.common.base.IBaseView

class TextScanModel(private val mView: IBaseView?) : BaseViewModel() {

    /**
     * The no-argument form leaves the view null, so only textScanNoBaseView issues a request.
     */
    constructor() : this(null)

    private val _textScanResult = MutableLiveData<BaseResponse<TextScanResponse>>()
    val textScanResult: LiveData<BaseResponse<TextScanResponse>>
        get() = _textScanResult
    @JvmName("textScanResultOf") fun getTextScanResult() = textScanResult

    fun textScan(needScanText: Map<String, Any>) {
        if (mView == null) {
            return
        }
        val repository = TextScanRepository(mView)
        repository.textScan(needScanText, object : TextScanRepository.RequestSuccessCall {
            override fun requestSuccessCall(result: BaseResponse<TextScanResponse>) {
                // This is set through value, which LiveData accepts only on the main thread, so
                // the repository must call back there.
                _textScanResult.value = result
            }
        })
    }

    fun textScanManyArgs(needScanText: Map<String, Any>) {
        if (mView == null) {
            return
        }
        val repository = TextScanRepository(mView)
        repository.textScanManyArgs(
            needScanText,
            object : TextScanRepository.RequestSuccessCall {
                override fun requestSuccessCall(result: BaseResponse<TextScanResponse>) {
                    _textScanResult.value = result
                }
            })
    }

    fun textScanNoBaseView(needScanText: Map<String, Any>) {
        // It passes null as the view even when this model was given one.
        val repository = TextScanRepository(null)
        repository.textScanNoBaseView(
            needScanText,
            object : TextScanRepository.RequestSuccessCall {
                override fun requestSuccessCall(result: BaseResponse<TextScanResponse>) {
                    _textScanResult.value = result
                }
            })
    }
}
