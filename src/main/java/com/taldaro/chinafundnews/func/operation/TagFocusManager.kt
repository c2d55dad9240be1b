/*
 * Supplies the tag-subscription requests and user feedback that BaseOperationManager needs for its
 * load, add and delete flows, through the overridden hooks. Loads and deletes go through ApiHelper
 * with the "tag" type, while adds send the bean as given. The add and delete start toasts appear
 * only when the network is connected. The failure toasts appear after the base class has handled
 * the failure. One shared instance is kept in a private holder object.
 */
package com.taldaro.chinafundnews.func.operation

import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.utils.NetworkUtil
import io.reactivex.Observable
import okhttp3.ResponseBody

class TagFocusManager private constructor() : BaseOperationManager() {
    companion object {
        private const val TAG = "TagFocusManagerTag"
        const val tag = "tag"
        /**
         * Returned from getSetUpdateEventKey as the event key for subscription-set updates.
         */
        const val lebTagFocus = "lebTagFocus"

        //静态内部类实现单例
        val instance = SingleTonHolder.holder
        /**
         * The property instance already compiles to a JVM getter named getInstance, so this
         * function needs another JVM name to avoid a signature clash; Java callers use
         * instanceOf().
         */
        @JvmName("instanceOf") fun getInstance() = instance
    }


    private object SingleTonHolder {
        val holder = TagFocusManager()
    }

    override fun getDataApi(): Observable<List<OperationBean>> {
        return ApiHelper.getSubscribes(tag)

    }

    override fun getAddApi(bean: OperationBean): Observable<OperationBean> {

        return ApiHelper.addSubscribes(bean)

    }

    override fun getDeleteApi(id: String): Observable<ResponseBody> {

        return ApiHelper.deleteSubscribes(tag, id)

    }

    /**
     * The toast is skipped when offline, so only the failure hook tells the user about that case.
     */
    override fun onAddInit(bean: OperationBean) {
        if (NetworkUtil.isConnected()) {
            showToast("已关注", true)
        }
    }

    override fun onAddFailure(bean: OperationBean) {
        // The base handling runs before the user is told of the failure.
        super.onAddFailure(bean)
        showToast("关注失败", false)
    }

    override fun onDeleteInit(id: String) {
        if (NetworkUtil.isConnected()) {
            showToast("取消关注", false)
        }
    }

    override fun onDeleteFailure(id: String) {
        super.onDeleteFailure(id)
        showToast("取消关注失败", false)
    }


    override fun getLogTag(): String{
        return TAG
    }

    override fun getSetUpdateEventKey(): String {
        return lebTagFocus
    }

}
