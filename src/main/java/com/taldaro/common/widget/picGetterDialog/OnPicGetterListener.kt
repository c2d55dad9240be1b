/*
 * Callback for picking a picture from the camera or gallery, with one method for a bitmap and
 * path, one for an error message and one for cancellation.
 */
package com.taldaro.common.widget.picGetterDialog

import android.graphics.Bitmap

/**
 * 选图（拍照/相册）结果回调
 */
interface OnPicGetterListener {
    fun onSuccess(bitmap: Bitmap?, picPath: String?)

    fun onFailure(errorMsg: String?)

    fun onCancel()
}
