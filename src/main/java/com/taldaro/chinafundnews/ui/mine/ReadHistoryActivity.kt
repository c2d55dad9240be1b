/*
 * Lists the reading history kept by ReadHistoryManager and lets the user open an entry, delete
 * one, or clear them all. BaseListActivity fetches rows through loadDataFromServer, which takes
 * the infoBean from each stored record. handleView sets up the title bar, the empty state and
 * swipeable rows, and initListener sends row clicks to the detail page or to a single delete. Both
 * delete paths run the store call inside an Observable composed with SchedulerUtil.ioToMain, and
 * change the adapter only in CustomObserver.onSuccess, so the list updates after the store call
 * returns.
 */
package com.taldaro.chinafundnews.ui.mine

import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.ReadHistoryAdapter
import com.taldaro.chinafundnews.databinding.ActivityListLayoutBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.utils.DialogUtil
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.getDayNightColor
import com.taldaro.common.utils.getDayNightRes
import com.taldaro.common.widget.SwipeItemLayout

import io.reactivex.Observable

class ReadHistoryActivity :

    BaseListActivity<InfoBean, ActivityListLayoutBinding>() {

    override fun getAdapter() = ReadHistoryAdapter()

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>?>? {
        return Observable.create { emitter ->
            try {
                val dataList = ArrayList<InfoBean>()
                // A null or empty result leaves dataList empty, so an empty list is emitted rather
                // than null.
                val list = ReadHistoryManager.queryAll()
                if (list?.isNotEmpty() == true) {
                    for (readHistory in list) {
                        dataList.add(readHistory.infoBean)
                    }
                }
                // queryAll already returns the newest read first. The page argument is ignored, so
                // every load returns the whole history in one list.
                emitter.onNext(dataList)
                emitter.onComplete()
            } catch (e: Exception) {
                // Any exception from the store reaches the observer through onError instead of
                // being thrown out of the Observable body.
                emitter.onError(e)
            }
        }
    }


    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("阅读历史") //设置页面名称
        mTitleBar!!.apply {
            setTitleText("阅读历史")
            setShowRightIcon(true)
            setRightIcon(ContextCompat.getDrawable(applicationContext, R.drawable.ic_history_clear.getDayNightRes(R.drawable.ic_history_clear_dark)))
            setOnRightIconClickListener {
                // count() returns a Long, so zero is written as 0.toLong() for the equality check.
                // When the history is empty, a toast is shown instead of the confirm dialog.
                if (0.toLong() == ReadHistoryManager.count()) {
                    showToast("还没有历史，赶紧阅读吧")
                } else {
                    DialogUtil.showConfirmDialog(supportFragmentManager,
                        "清空阅读历史？", "",
                        { dialog ->
                            clearAllHistory()
                            dialog?.dismiss()
                        },
                        { dialog ->
                            dialog?.dismiss()
                        })
                }
            }
        }
        // Pull-down refresh is turned off for this list.
        mSmartRefreshLayout?.setEnableRefresh(false)//是否下拉刷新

        // The first colour is used in day mode and the second in night mode.
        binding.rootLl.setBackgroundColor("#F7F7F7".getDayNightColor("#141414"))
        mLoadingLayout!!.apply {
            setEmptySrc(ContextCompat.getDrawable(applicationContext, R.drawable.ic_empty_read_history))
            setEmptyDescText("暂无阅读历史")
            setEmptySubDescText("看过的内容都会在这里出现哦～")
        }
        // Attaches SwipeItemLayout's touch listener to the list without overriding any of its
        // methods.
        mRecyclerView?.addOnItemTouchListener(object :  //RecyclerView 侧滑
            SwipeItemLayout.OnSwipeItemTouchListener(this) {
        })
    }

    override fun initListener() {
        // Only the views registered here deliver clicks to the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.content_rl,R.id.delete_tv)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            var infoBean: InfoBean = mAdapter.getItem(position)
            when (view.id) {
                R.id.content_rl->{
                    // The ids come from metaInfo, so a missing metaInfo passes nulls to
                    // startDetailActivity.
                    startDetailActivity(this@ReadHistoryActivity,
                        infoBean.metaInfo?.docType?.toString(),infoBean.metaInfo?.chnlId?.toString(),
                        infoBean.metaInfo?.docId?.toString()
                        )
                }
                // A null docId becomes an empty string, which clearHistory treats as nothing to
                // delete.
                R.id.delete_tv->{
                    //删除阅读历史某一项
                    clearHistory(infoBean.docId ?: "", position)
                }
            }
        }
    }

    override fun getViewBinding(): ActivityListLayoutBinding {
        return ActivityListLayoutBinding.inflate(layoutInflater)
    }


    //清除所有阅读历史
    fun clearAllHistory() {
        // deleteAll and count run only when the Observable is subscribed, on the schedulers that
        // ioToMain applies.
        Observable.create<Boolean> { emitter ->
            try {
                ReadHistoryManager.deleteAll()
                // Emits true only if no rows remain after deleteAll.
                emitter.onNext(0.toLong() == ReadHistoryManager.count())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
            .compose(SchedulerUtil.ioToMain())
            .subscribe(object : CustomObserver<Boolean>(this, false, true) {
                override fun onSuccess(response: Boolean) {
                    // Swaps in a new empty list so the screen matches the cleared store. The
                    // emitted Boolean is not read here.
                    mAdapter.setNewInstance(ArrayList())
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    //删除阅读历史
    private fun clearHistory(docId: String, position: Int) {
        // An empty id returns at once, with no store call and no toast.
        if (TextUtils.isEmpty(docId)) {
            return
        }
        Observable.create<Boolean> { emitter ->
            try {
                // Success means exactly one row was removed. A result of 0, or of more than 1,
                // leads to the failure toast.
                val success = 1 == ReadHistoryManager.delete(docId)
                emitter.onNext(success)
                emitter.onComplete()
            } catch (e: java.lang.Exception) {
                emitter.onError(e)
            }
        }
            .compose(SchedulerUtil.ioToMain())
            .subscribe(object : CustomObserver<Boolean>(this, false, true) {
                override fun onSuccess(response: Boolean) {
                    if (response) {
                        // Removes the row that currently holds this docId, not the click-time position.
                        val index = mAdapter.data.indexOfFirst { it.docId == docId }
                        if (index >= 0) {
                            mAdapter.removeAt(index)
                        }
                        showToast("删除成功")
                    } else {
                       showToast("删除失败")
                    }
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    // Store exceptions and other observer failures land here, and the reason is
                    // appended to the toast.
                    showToast("删除失败，" + message)
                }
            })
    }
}
