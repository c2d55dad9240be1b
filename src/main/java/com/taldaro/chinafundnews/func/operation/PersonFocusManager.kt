/*
 * Adds a person-follow manager to BaseOperationManager. It supplies the subscription endpoints,
 * all scoped to the "personage" type, plus the follow and unfollow toasts, the update event key
 * and the log tag. The base class calls these hooks. This class keeps no state of its own beyond
 * the singleton.
 */
package com.taldaro.chinafundnews.func.operation

import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.utils.NetworkUtil
import io.reactivex.Observable
import okhttp3.ResponseBody

/**
 * 人物关注管理, 单例模式, 使用 PersonFocusManager.instance 来获取单例。
 *
 * @see PriseManager
 */
class PersonFocusManager private constructor() : BaseOperationManager() {

    companion object {
        private const val TAG = "PersonFocusManagerTag"
        /**
         * Returned by getSetUpdateEventKey as the key that identifies this manager's update event.
         */
        const val lebPersonFocus = "lebPersonFocus"
        /**
         * Type argument for the list and delete subscription calls; the add call takes only the
         * bean.
         */
        const val personage = "personage"
        val instance = SingleTonHolder.holder
        /**
         * The instance property already generates a JVM getInstance() getter. This rename lets
         * Java callers use instanceOf() without a signature clash.
         */
        @JvmName("instanceOf") fun getInstance() = instance
    }

    override fun getDataApi(): Observable<List<OperationBean>> {
       return ApiHelper.getSubscribes(personage)
    }

    override fun getAddApi(bean: OperationBean): Observable<OperationBean> {
        return ApiHelper.addSubscribes(bean)
    }

    override fun getDeleteApi(id: String): Observable<ResponseBody> {
        return ApiHelper.deleteSubscribes(personage, id)
    }

    override fun onAddInit(bean: OperationBean) {
        // The success toast is shown from the add-init hook, and only while the network is
        // connected; when offline no toast appears here.
        if (NetworkUtil.isConnected()) showToast("已关注", true)
    }

    override fun onAddFailure(bean: OperationBean) {
        // Runs the base failure handling first, then reports the failure to the user.
        super.onAddFailure(bean)
        showToast("关注失败", false)
    }

    override fun onDeleteInit(id: String) {
        // Like onAddInit, the unfollow message is shown only when connected.
        if (NetworkUtil.isConnected()) showToast("取消关注", false)
    }

    override fun onDeleteFailure(id: String) {
        super.onDeleteFailure(id)
        showToast("取消关注失败", false)
    }

    override fun getSetUpdateEventKey(): String {
        return lebPersonFocus
    }

    override fun getLogTag(): String {
        return TAG
    }

    /**
     * Holds the only instance; the private constructor stops other code from creating more.
     */
    private object SingleTonHolder {
        val holder = PersonFocusManager()
    }

}
