/*
 * Handles the reply to one favorite-delete request. On success it removes the id from
 * CollectManager's set, drops the row at the captured position from the activity's adapter and
 * shows a toast. On failure it only shows a toast with the message.
 */
package com.taldaro.chinafundnews.ui.mine

import com.taldaro.chinafundnews.func.operation.CollectManager
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver

import okhttp3.ResponseBody

/**
 * @description: 删除收藏块Observer
 */
class DeleteFavoritesObserver(

    private val activity: MyCollectionActivity,
    private val docId: String,
    private val position: Int,
    view: IBaseView,
    showLoadLayout: Boolean,
    showLoadingDialog: Boolean,
    loadingMessage: String
) : CustomObserver<ResponseBody>(
    view, showLoadLayout, showLoadingDialog,
    loadingMessage
) {

    override fun onSuccess(response: ResponseBody) {
        CollectManager.instance.remove(docId)
        // The position is the one captured when delete was tapped, so it must still point at the
        // same row when the reply arrives.
        activity.mAdapter.removeAt(position)
        activity.showToast("删除成功")
    }

    override fun onFailure(view: IBaseView?, message: String) {
        activity.showToast("删除失败，$message")
    }
}
