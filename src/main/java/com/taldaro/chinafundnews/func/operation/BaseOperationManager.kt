/*
 * Keeps a local set of target ids for one kind of user operation and keeps it in step with a
 * server. loadDataFromServer refills the set from getDataApi, or clears it when the user is not
 * logged in. operate toggles an item: it deletes the item when its id is in the set and adds it
 * otherwise. Every change to the set, and every failed add or delete, posts a LiveEventBus event
 * under getSetUpdateEventKey so observers can re-read the set. Subclasses supply the three APIs,
 * the event key and optional hooks around each request.
 */
package com.taldaro.chinafundnews.func.operation

import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.ToastUtil
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody

abstract class BaseOperationManager {
    /**
     * A single mutable set backs every read, and getSet hands out this same instance.
     */
    private val mIdSet = HashSet<String>()

    protected open fun getLogTag(): String{
        return "BaseOperationManager"
    }

    protected open fun onAddInit(bean: OperationBean) {}

    /**
     * The set is unchanged on failure, but the event is still posted so observers redraw from the
     * real state.
     */
    protected open fun onAddFailure(bean: OperationBean){
        postSetUpdateEvent()
    }

    protected open fun onAddSuccess(bean: OperationBean){
        add(bean.targetId)
    }

    protected open fun onDeleteInit(id: String) {}

    protected open fun onDeleteFailure(id: String){
        postSetUpdateEvent()
    }

    protected open fun onDeleteSuccess(id: String){
        remove(id)
    }

    protected open fun postSetUpdateEvent(){
        LogUtil.e(getLogTag(), "列表数据为${mIdSet}")
        // The payload is the key itself, so listeners learn only that the set changed.
        LiveEventBus.get<String>(getSetUpdateEventKey()).post(getSetUpdateEventKey())
    }

    abstract fun getDataApi(): Observable<List<OperationBean>>

    abstract fun getAddApi(bean: OperationBean): Observable<OperationBean>

    abstract fun getDeleteApi(id: String): Observable<ResponseBody>

    abstract fun getSetUpdateEventKey(): String

    protected fun showToast(text: CharSequence) {
        ToastUtil.showToast(text, true)
    }

    protected fun showToast(text: CharSequence, isCorrect: Boolean) {
        ToastUtil.showStateToast(text, isCorrect)
    }

    open fun loadDataFromServer(composite: CompositeDisposable?) {
        // When logged out, the set is emptied and an event is posted, and no request is made.
        if (!UserDataManager.getInstance().isLogined()) {
            updateSet(null)
            LogUtil.e(getLogTag(), "当前状态未登录，列表数据为${mIdSet}")
            return
        }
        val disposable = getDataApi()
                .subscribe(
                        { list: List<OperationBean> ->
                            updateSet(list)
                            LogUtil.i(getLogTag(), "获取列表数据为$mIdSet")
                        },
                        { t: Throwable ->
                            LogUtil.e(getLogTag(), "列表数据获取异常，异常信息：${t.message}")
                            LogUtil.e(getLogTag(), t)
                        }
                )
        // With a null composite the subscription is not tracked, so the caller cannot dispose it.
        composite?.add(disposable)
    }

    fun operate(bean: OperationBean, composite: CompositeDisposable?) {
        val targetId = bean.targetId
        // The choice rests on the local set alone. Before the first load fills it, every item is
        // treated as not yet added.
        if (contains(targetId)) {
            delete(targetId, composite)
        } else {
            add(bean, composite)
        }
    }

    private fun add(bean: OperationBean, composite: CompositeDisposable?) {
        onAddInit(bean)
        val disposable = getAddApi(bean)
                .subscribe(
                        {
                            LogUtil.i(getLogTag(), "[${bean.targetId}]添加成功")
                            onAddSuccess(bean)
                        },
                        { t: Throwable? ->
                            LogUtil.e(getLogTag(),"[${bean.targetId}]添加异常，异常信息：${t!!.message}")
                            // A reply with the exact message "HTTP 409 Conflict" counts as
                            // success, so the id still enters the set. Any other error calls
                            // onAddFailure.
                            if (TextUtils.equals(t.message, "HTTP 409 Conflict")){
                                onAddSuccess(bean)
                            } else {
                                onAddFailure(bean)
                            }
                        }
                )
        composite?.add(disposable)
    }

    private fun delete(id: String, composite: CompositeDisposable?) {
        onDeleteInit(id)
        val disposable = getDeleteApi(id)
                .subscribe(
                        {
                            LogUtil.i(getLogTag(), "[$id]删除成功")
                            onDeleteSuccess(id)
                        },
                        { t: Throwable ->
                            LogUtil.e(getLogTag(),"[$id]删除异常，异常信息：${t.message}")
                            // The same rule applies to delete: a 409 reply still removes the id.
                            if (TextUtils.equals(t.message, "HTTP 409 Conflict")){
                                onDeleteSuccess(id)
                            } else {
                                onDeleteFailure(id)
                            }
                        }
                )
        composite?.add(disposable)
    }

    // 当前的id集合
    val set: Set<String>
        get() = mIdSet

    fun contains(id: String): Boolean {
        return mIdSet.contains(id)
    }

    /**
     * Returns the live set, not a copy, and changes made through it post no event.
     */
    fun getSet(): HashSet<String> {
        return mIdSet
    }

    fun updateSet(list: List<OperationBean>?) {
        // The set is replaced, not merged. A null or empty list leaves it empty, and duplicate
        // targetIds collapse into one entry. One event is posted either way.
        mIdSet.clear()
        if (list.isNullOrEmpty().not()) {
            list!!.forEach {
                mIdSet.add(it.targetId)
            }
        }
        postSetUpdateEvent()
    }

    /**
     * Posts an event even when the id was already present.
     */
    fun add(id: String) {
        mIdSet.add(id)
        postSetUpdateEvent()
    }

    fun remove(id: String) {
        mIdSet.remove(id)
        postSetUpdateEvent()
    }
}
