/*
 * Sends an image scan request for the given file path through ZensanexApiHelper. It subscribes
 * with a CustomObserver bound to the view passed in at construction, and passes the whole
 * BaseResponse, not just its data, to the caller's callback.
 */
package com.taldaro.chinafundnews.mvvm.repository

import com.taldaro.chinafundnews.mvvm.api.ZensanexApiHelper
import com.taldaro.chinafundnews.mvvm.base.BaseRepository
import com.taldaro.chinafundnews.mvvm.base.BaseResponse
import com.taldaro.chinafundnews.mvvm.bean.ImageScanResponse
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver

class ImageScanRepository(private val mView: IBaseView) : BaseRepository() {

    fun imageScan(imagePath: String, callBack: ImageScanSuccessCall) {
        ZensanexApiHelper.imageScan(imagePath).subscribe(object : CustomObserver<BaseResponse<ImageScanResponse>>(mView, false, true) {
            override fun onSuccess(response: BaseResponse<ImageScanResponse>) {
                callBack.requestSuccessCall(response)
            }

            override fun onFailure(view: IBaseView?, message: String) {
                super.onFailure(view, message)
            }
        })
    }


    /**
     * Called only from onSuccess, so failed requests never reach this callback.
     */
    public interface ImageScanSuccessCall {
        fun requestSuccessCall(result: BaseResponse<ImageScanResponse>)
    }


}
