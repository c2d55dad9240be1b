/*
 * Runs a person search screen: the search box or a history chip feeds search(), which validates
 * the keyword, records it in search history on a pool thread, and then calls refreshData().
 * refreshData() resets paging and hides the history panel, then loadData() fetches the full person
 * list through PersonRequestModel and filters it locally by name before handing it to the adapter.
 * History chips are rebuilt in a FlexboxLayout from SearchHistoryManager.query20.
 * mCurrentSearchLabel is the shared keyword read by filtering, logging and adapter labelling, and
 * it must be set before results arrive.
 */
package com.taldaro.chinafundnews.ui.person

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.flexbox.FlexboxLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.PersonSearchAdapter
import com.taldaro.chinafundnews.databinding.ActivitySearchBinding
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.model.PersonRequestModel
import com.taldaro.chinafundnews.model.PersonResultCallBack
import com.taldaro.chinafundnews.room.SearchHistoryManager
import com.taldaro.chinafundnews.room.database.SearchHistory
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.DrawableUtil
import com.taldaro.common.utils.KeyboardUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NetworkUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.ThreadPoolUtil
import com.taldaro.common.widget.LoadingLayout
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList

/**
 * 搜索人物界面
 */
class SearchPersonActivity : BaseListActivity<PersonBean, ActivitySearchBinding>() {

    /**
     * Keyword of the active search; filterData and showPageData read it when results come back, so
     * it must be assigned before loadData runs.
     */
    private var mCurrentSearchLabel = ""
    override fun getAdapter(): PersonSearchAdapter {
        return PersonSearchAdapter(ArrayList())
    }

    override fun initBar() {
        StatusBarUtil.darkModeAndPadding(this, binding.rootLl)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        KeyboardUtil.showSoftInputDelay(this, binding.topSearchSl.editText)
        initHistorySearch(true)
    }

    override fun initListener() {
        val topSearchSl = binding.topSearchSl
        // Clearing the text restores the history panel, hides list and loading views, reopens the
        // keyboard and empties the adapter so stale results don't reappear on the next search.
        topSearchSl.setOnTextClearListener {
            binding.labelLl.visibility = LinearLayout.VISIBLE
            // 清空文本后隐藏列表
            mSmartRefreshLayout?.visibility = View.GONE
            mLoadingLayout?.visibility = LoadingLayout.GONE
            KeyboardUtil.showSoftInputDelay(this@SearchPersonActivity, binding.topSearchSl.editText)
            resetPageData()
        }
        topSearchSl.editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search(binding.topSearchSl.searchText)
                }
                // Returning false leaves the action unconsumed, so the IME keeps its default
                // handling after the search starts.
                return false
            }
        })

        binding.topCancelTv.setOnClickListener { finish() }

        binding.labelHistoryClearIv.setOnClickListener { deleteHistorySearch() }

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // getItem may give null, so a null personalCode can reach
                // PersonLabelActivity.start.
                val item: PersonBean? = mAdapter.getItem(position)
                PersonLabelActivity.start(this@SearchPersonActivity, item?.personalCode)
            }
        })
    }

    // 重置页面展示的数据
    private fun resetPageData() {
        try {
            // Shows an empty list through the normal path so the adapter label and load state are
            // reset along with the data.
            val resetDataList: MutableList<PersonBean> = ArrayList<PersonBean>()
            showPageData(resetDataList)
            loadFinish(false)
        } catch (throwable: Throwable) {
        }
    }

    override fun getViewBinding(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    private fun initHistorySearch(isShowLoading: Boolean = false) {
        Observable.create<List<SearchHistory>> { emitter ->
            try {
                // Runs on the io side of ioToMain; a null result is replaced by an empty list so
                // onNext always gets a list.
                val list = SearchHistoryManager.query20(true)
                emitter.onNext(list ?: ArrayList<SearchHistory>())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain())
            .subscribe(object : Observer<List<SearchHistory>> {
                override fun onSubscribe(d: Disposable) {
                    if (isShowLoading) {
                        showLoadingDialog()
                    }
                }

                override fun onNext(t: List<SearchHistory>) {
                    // Closed on every result, even when isShowLoading was false and no dialog was
                    // shown.
                    closeLoadingDialog()
                    if (t.isEmpty()) {
                        binding.labelHistoryLl.visibility = LinearLayout.GONE
                    } else {
                        binding.labelHistoryLl.visibility = LinearLayout.VISIBLE
                    }
                    // Chips are rebuilt from scratch each time, so repeated calls don't pile up
                    // duplicates.
                    binding.labelHistoryFbl.removeAllViews()
                    for (historySearch in t) {
                        // Each chip's click calls search() with that key, which reinserts it into
                        // history and refreshes the list.
                        addSearchHistoryTextView(historySearch.key)
                    }
                }

                override fun onError(e: Throwable) {
                    closeLoadingDialog()
                }

                override fun onComplete() {
                }
            })
    }

    private fun deleteHistorySearch() {
        Observable.create<List<SearchHistory>> { emitter ->
            try {
                // History is queried again after deleting, so the panel visibility follows what
                // the store holds rather than assuming it is empty.
                SearchHistoryManager.deleteAll(true)
                val list = SearchHistoryManager.query20(true)
                emitter.onNext(list ?: ArrayList<SearchHistory>())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain())
            .subscribe(object : CustomObserver<List<SearchHistory>>(this, false, true) {
                override fun onSuccess(t: List<SearchHistory>) {
                    if (t.isEmpty()) {
                        binding.labelHistoryLl.visibility = LinearLayout.GONE
                    } else {
                        binding.labelHistoryLl.visibility = LinearLayout.VISIBLE
                    }
                    // Only clears chips; no new chips are added here even if the query returned
                    // rows.
                    binding.labelHistoryFbl.removeAllViews()
                }

                override fun onFailure(baseView: IBaseView?, errorMsg: String) {
                }
            })
    }

    private fun addSearchHistoryTextView(label: String) {
        // Builds one rounded outlined chip in code; sizes go through dp2px so they scale with
        // screen density.
        val labelTv = TextView(this)
        labelTv.text = label
        labelTv.setTextColor(Color.parseColor("#CBAE92"))
        labelTv.textSize = 11f
        labelTv.background = DrawableUtil.createStrokeShape(
            SizeUtil.dp2px(6f),
            SizeUtil.dp2px(0.5f).toInt(), Color.parseColor("#DAC2A5")
        )
        labelTv.gravity = Gravity.CENTER
        labelTv.includeFontPadding = false
        labelTv.setPadding(
            SizeUtil.dp2px(11f).toInt(),
            SizeUtil.dp2px(4f).toInt(),
            SizeUtil.dp2px(11f).toInt(),
            SizeUtil.dp2px(4f).toInt()
        )
        labelTv.setOnClickListener { search(label) }
        binding.labelHistoryFbl.addView(labelTv)
        // Layout params exist only after addView, which is why margins are set after the chip is
        // attached to the FlexboxLayout.
        val params = labelTv.layoutParams as FlexboxLayout.LayoutParams
        params.leftMargin = SizeUtil.dp2px(5f).toInt()
        params.rightMargin = SizeUtil.dp2px(5f).toInt()
        params.topMargin = SizeUtil.dp2px(5f).toInt()
        params.bottomMargin = SizeUtil.dp2px(5f).toInt()
    }

    private fun search(label: String) {
        // An empty keyword stops here with a toast, before anything is saved to history.
        if (TextUtils.isEmpty(label)) {
            showToast("请先输入要搜索的内容")
            return
        }

        // Keywords over 50 characters are refused, e.g. a 51-character string gives a toast and no
        // search.
        if (label.length > 50) {
            showToast("搜索的字数已超限制")
            return
        }
        mCurrentSearchLabel = label
        // The history write goes to a pool thread; initHistorySearch(false) then reloads the chips
        // without a loading dialog.
        ThreadPoolUtil.getInstance().execute(Runnable {
            SearchHistoryManager.insert(label, true)
            initHistorySearch(false)
        })
        // Writes the keyword back to the box so that clicking a chip shows it there; refreshData
        // reads the keyword from this field.
        binding.topSearchSl.searchText = label
        refreshData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Marks a pull-to-refresh so showLoadingLayout skips the full-page loading view.
        isRefreshing = true
        mLoadingDialog?.dismiss()
        if (!NetworkUtil.isConnected()) {
            // Offline, the refresh is ended at once and the current list stays as it is.
            loadFinish(false)
            return
        }
        refreshData()
    }

    override fun isFirstLoad(): Boolean {
        return true
    }

    override fun refreshData() {
        //关键词未输入，不允许搜索
        if (TextUtils.isEmpty(binding.topSearchSl.searchText)) {
            return
        }
        mCurrentSearchLabel = binding.topSearchSl.searchText
        val topSearchSl = binding.topSearchSl
        KeyboardUtil.hideSoftInput(this, topSearchSl)
        // Each search starts again from the first page.
        mCurrentPage = firstPage
        val labelLl = findViewById<LinearLayout>(R.id.label_ll)
        if (labelLl != null) {
            labelLl.visibility = LinearLayout.GONE
        }

        loadData()
    }

    private fun loadData() {
        Observable.create<List<PersonBean>> { emitter ->
            try {
                // The request reports through a callback, so the emitter completes only when
                // personResultCallBack fires; an exception thrown by the call becomes onError.
                PersonRequestModel.newInstance().getAllPersonData(this@SearchPersonActivity,
                    object : PersonResultCallBack {
                        override fun personResultCallBack(data: MutableList<PersonBean>) {
                            emitter.onNext(data)
                            emitter.onComplete()
                        }
                    })
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.compose(SchedulerUtil.ioToMain())
            .subscribe(object : Observer<List<PersonBean>> {
                override fun onSubscribe(d: Disposable) {
                    showLoadingLayout()
                }

                override fun onNext(t: List<PersonBean>) {
                    loadPersonData(t)
                }

                override fun onError(e: Throwable) {
                    // Errors are turned into an empty result, so the user sees an empty list
                    // instead of an error state.
                    loadPersonData(ArrayList<PersonBean>())
                }

                override fun onComplete() {
                }
            })
    }

    override fun showLoadingLayout() {
        // Posted to the UI thread because it touches the loading view.
        runOnUiThread {
            if (!isRefreshing) {
                mLoadingLayout?.loadStart()
            }
        }
    }

    private fun loadPersonData(personData: List<PersonBean>) {
        LogUtil.i("CurrentSearchLabel", mCurrentSearchLabel)
        mSmartRefreshLayout?.visibility = SmartRefreshLayout.VISIBLE
        // Offline, with rows already shown and an empty result, the old rows are kept, e.g. 8
        // shown rows and 0 fetched leave the 8 in place.
        if (!NetworkUtil.isConnected() && mAdapter.data.size > 0 && personData.isEmpty()) {
            loadFinish(false)
        } else {
            showPageData(filterData(personData,mCurrentSearchLabel))
            loadFinish(false)
        }
    }

    /**
     * Keeps people whose non-null name contains mCurrentSearchLabel, e.g. "Li" keeps "Li Wei" and
     * drops "Wang"; an empty keyword gives an empty list.
     */
    private fun filterData(list: List<PersonBean>,label:String):List<PersonBean>{
        val newList = mutableListOf<PersonBean>()
        list.forEach {
            if(mCurrentSearchLabel.isNotEmpty() && it.name != null && it.name.contains(mCurrentSearchLabel)){
                newList.add(it)
            }
        }
        return newList
    }


    private fun showPageData(result: List<PersonBean>) {
        try {
            (mAdapter as PersonSearchAdapter).setLabel(mCurrentSearchLabel) }
            catch (e: Exception) {
            LogUtil.d(TAG, "设置关键字异常:${e.message}")
        }
        showData(0, result)
    }


    companion object {
        const val TAG = "SearchPersonActivity"
    }
}
