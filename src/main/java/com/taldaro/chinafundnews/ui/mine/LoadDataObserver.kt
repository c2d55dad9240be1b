/*
 * Receives one page of favorites and passes it, with its page number, to
 * MyCollectionActivity.showData. It then refills CollectManager's set from the same list, so
 * onResume can later compare the set's count with the adapter's.
 */
package com.taldaro.chinafundnews.ui.mine

import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.func.operation.CollectManager
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver

/**
 * @description: 请求数据Observer
 */
class LoadDataObserver(
    private val activity: MyCollectionActivity,
    private val page: Int,
    view: IBaseView
) : CustomObserver<List<OperationBean>>(view) {

    override fun onSuccess(response: List<OperationBean>) {
        activity.showData(page, response)
        //列表数据请求成功后，将文章id添加到收藏集合中
        CollectManager.instance.updateSet(response)
    }
}
