/*
 * Favorites version of BaseOperationManager. It is a single shared instance whose add, delete and
 * list calls go to the ApiHelper favorites endpoints, and whose set changes are posted under
 * lebCollect. Its hooks show toasts around each request.
 */
package com.taldaro.chinafundnews.func.operation

import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.utils.NetworkUtil
import io.reactivex.Observable
import okhttp3.ResponseBody

class CollectManager private constructor() : BaseOperationManager() {
    private object SingleTonHolder {
        val holder = CollectManager()
    }
    companion object {
        /**
         * The instance is created once in the holder object, and instanceOf gives Java callers the
         * same object.
         */
        val instance: CollectManager = SingleTonHolder.holder
        @JvmName("instanceOf") fun getInstance() = instance

        private const val TAG = "CollectManagerTag"

        const val lebCollect = "lebCollect"
    }

    override fun getDataApi(): Observable<List<OperationBean>> {
        return ApiHelper.getFavorites()
    }

    override fun getAddApi(bean: OperationBean): Observable<OperationBean> {
        return ApiHelper.addFavorites(bean)
    }

    override fun getDeleteApi(id: String): Observable<ResponseBody> {
        return ApiHelper.deleteFavorites(id)
    }

    /**
     * The collected toast appears when the request starts and the device is online, before the
     * server answers. A later failure shows a second toast.
     */
    override fun onAddInit(bean: OperationBean) {
        if (NetworkUtil.isConnected()){
            showToast("已收藏")
        }
    }

    override fun onAddFailure(bean: OperationBean) {
        super.onAddFailure(bean)
        showToast("收藏失败")
    }

    override fun onDeleteInit(id: String) {
        if (NetworkUtil.isConnected()){
            showToast("取消收藏")
        }
    }

    override fun onDeleteFailure(id: String) {
        // The base call posts the set update before the failure toast is shown.
        super.onDeleteFailure(id)
        showToast("取消收藏失败")
    }

    override fun getLogTag(): String {
        return TAG
    }

    override fun getSetUpdateEventKey(): String {
        return lebCollect
    }
}
