/*
 * Likes manager built on BaseOperationManager, using the prise endpoints of ApiHelper. It also
 * keeps a local like count per document id. addInitPriseCount seeds a count from an InfoBean.
 * Successful adds and deletes shift it by one, and getPriseCount reads it back, never returning
 * below zero. A fresh loadDataFromServer clears every seeded count, so screens must seed again
 * after a reload.
 */
package com.taldaro.chinafundnews.func.operation

import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.utils.NetworkUtil
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import okhttp3.ResponseBody

/**
 * 点赞管理, 单例模式，使用 PriseManager.instance 获取单例。
 *
 * @see PersonFocusManager
 */
class PriseManager private constructor() : BaseOperationManager() {

    /**
     * Maps document id to like count; holds an entry only for ids seeded through addInitPriseCount
     * since the last reload.
     */
    private val mPriseCountMap = HashMap<String, Int>()

    override fun loadDataFromServer(composite: CompositeDisposable?) {
        // Cleared before the base reload, so counts seeded earlier are dropped and must be seeded
        // again.
        mPriseCountMap.clear()
        super.loadDataFromServer(composite)
    }

    override fun getDataApi(): Observable<List<OperationBean>> {
        return ApiHelper.getPrises()
    }

    override fun getAddApi(bean: OperationBean): Observable<OperationBean> {
        return ApiHelper.addPrise(bean)

    }

    override fun getDeleteApi(id: String): Observable<ResponseBody> {
        return ApiHelper.deletePrise(id)
    }

    override fun onAddInit(bean: OperationBean) {
        if (!NetworkUtil.isConnected()) {
            return
        }

    }

    override fun onAddSuccess(bean: OperationBean) {
        // Counted by targetId, and only if that id was seeded; the count is bumped before the base
        // class handles the success.
        addCount(bean.targetId)
        super.onAddSuccess(bean)
    }

    override fun onAddFailure(bean: OperationBean) {
        super.onAddFailure(bean)
    }

    override fun onDeleteInit(id: String) {
        if (!NetworkUtil.isConnected()) {
            return
        }

    }

    override fun onDeleteSuccess(id: String) {
        // Decrements the entry for the deleted id before the base success handling, again only if
        // it was seeded.
        deleteCount(id)
        super.onDeleteSuccess(id)
    }


    override fun onDeleteFailure(id: String) {
        super.onDeleteFailure(id)
    }

    override fun getSetUpdateEventKey(): String {
        // Key for this manager's update event, distinct from PersonFocusManager's key.
        return lebPrise
    }

    fun addInitPriseCount(infoBean: InfoBean?) {
        if (null == infoBean) return

        val addInitPriseCountDocId = infoBean.docId
        // Seeds only absent ids, so a count already moved by addCount or deleteCount is not
        // overwritten by a later bean for the same document; a null docId is skipped.
        if (addInitPriseCountDocId != null && !mPriseCountMap.containsKey(addInitPriseCountDocId)) {
            mPriseCountMap[addInitPriseCountDocId] = infoBean.priseCount
        }

    }

    fun getPriseCount(id: String): Int {
        val targetCount = mPriseCountMap[id]
        return when {
            // Negative or missing counts read as 0; for example seeded 0 then one delete success
            // stores -1, yet this returns 0.
            null != targetCount -> if (targetCount >= 0) targetCount else 0
            else -> 0
        }

    }

    private fun addCount(docId: String) {
        val targetCount = mPriseCountMap[docId]
        if (null != targetCount) {
            // Unseeded ids are ignored; for example seeded 5 becomes 6.
            mPriseCountMap[docId] = targetCount + 1
        }
    }

    private fun deleteCount(docId: String) {
        val targetCount = mPriseCountMap[docId]
        if (null != targetCount) {
            // No floor here, so the stored value can drop below zero; getPriseCount hides that.
            mPriseCountMap[docId] = targetCount - 1
        }
    }


    override fun getLogTag(): String {
        return TAG
    }

    private object SingleTonHolder {
        val holder = PriseManager()
    }

    companion object {
        private const val TAG = "PriseManagerTag"
        const val lebPrise = "lebPrise"
        val instance = SingleTonHolder.holder
        /**
         * Same rename as PersonFocusManager, so Java calls instanceOf() rather than a clashing
         * getInstance().
         */
        @JvmName("instanceOf") fun getInstance() = instance

    }
}
