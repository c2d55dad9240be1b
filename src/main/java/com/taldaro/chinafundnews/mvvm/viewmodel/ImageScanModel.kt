/*
 * Runs an image scan through ImageScanRepository and exposes the result as LiveData. Each
 * imageScan call builds a fresh repository with the held view. Its success callback sets the
 * private MutableLiveData, and observers read it through the read-only imageScanResult.
 */
package com.taldaro.chinafundnews.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taldaro.chinafundnews.mvvm.base.BaseResponse
import com.taldaro.chinafundnews.mvvm.base.BaseViewModel
import com.taldaro.chinafundnews.mvvm.bean.ImageScanResponse
import com.taldaro.chinafundnews.mvvm.repository.ImageScanRepository
import com.taldaro.common.base.IBaseView

class ImageScanModel(private val mView: IBaseView) : BaseViewModel() {

    private val _imageScanResult = MutableLiveData<BaseResponse<ImageScanResponse>>()
    val imageScanResult: LiveData<BaseResponse<ImageScanResponse>>
        get() = _imageScanResult
    /**
     * Java callers reach the same LiveData as imageScanResultOf, because the property getter
     * already takes the JVM name getImageScanResult.
     */
    @JvmName("imageScanResultOf") fun getImageScanResult() = imageScanResult

    fun imageScan(imagePath: String) {
        val repository = ImageScanRepository(mView)
        repository.imageScan(imagePath, object : ImageScanRepository.ImageScanSuccessCall {
            override fun requestSuccessCall(result: BaseResponse<ImageScanResponse>) {
                _imageScanResult.value = result
            }
        })
    }
}
