/*
 * Shows a person library as a list sorted by pinyin, grouped under letter rows, with a letter
 * index bar and a header of up to three recently updated people. On start it reads a cached full
 * list and a cached recent list from UserInfo. A non-empty cache is shown at once; otherwise
 * firstLoadData fetches and shows page one. Either path then calls pullRefresh, which pages
 * through the server 200 at a time, gathering rows in finalShowData. Once a short page arrives,
 * the rows are regrouped, shown and written back to the cache, and mCurrentPage goes back to
 * firstPage.
 */
package com.taldaro.chinafundnews.ui.person

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.FocusPersonAdapter
import com.taldaro.chinafundnews.adapter.PersonRecentUpdateAdapter
import com.taldaro.chinafundnews.databinding.ActivityPersonLibraryBinding
import com.taldaro.chinafundnews.entity.PersonAlphaBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.PinyinUtil
import com.taldaro.common.utils.ThreadPoolUtil
import com.taldaro.common.utils.getDayNightRes
import com.taldaro.common.widget.BubbleLetterIndexBar
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 *  描述：英华人物库-列表
 */
class PersonLibraryActivity : BaseListActivity<PersonAlphaBean, ActivityPersonLibraryBinding>() {
    companion object {
        const val TAG = "PersonLibraryActivity"
    }

    /**
     * Set true only when a response holds fewer than MAX_PAGE_COUNT rows, which marks the last
     * page.
     */
    private var isLoadAllData = false
    /**
     * Page size for every person request: with 450 people the pages hold 200, 200 and 50, and the
     * 50-row page ends the paging.
     */
    private val MAX_PAGE_COUNT = 200
    /**
     * Gathers every page of one paging pass; it is cleared when that pass starts at firstPage and
     * again after the finished list is copied to the cache.
     */
    var finalShowData: MutableList<PersonBean> = ArrayList()
    override fun getAdapter(): FocusPersonAdapter {
        return FocusPersonAdapter(ArrayList<PersonAlphaBean>())
    }

    /**
     * A pull-down restarts paging from firstPage; the result replaces the list only once the last
     * page arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        setRefreshing(true)
        mCurrentPage = firstPage
        LogUtil.d(TAG, "下拉刷新开始")
        loadData(mCurrentPage)
        if (mLoadingDialog != null) mLoadingDialog!!.dismiss()
    }

    /**
     * Left empty so the base class refresh triggers no request here; loading goes through loadData
     * and pullRefresh.
     */
    override fun refreshData() {
        LogUtil.d(TAG, "重写父类刷新方法，不做任何事情")
    }

    /**
     *下拉静默更新数据
     */
    fun pullRefresh() {
        LogUtil.d(TAG, "开始静默更新数据pullRefresh")
        // Continues from whatever mCurrentPage holds, so callers set it first: firstPage to
        // restart, or firstPage+1 after page one is already in finalShowData.
        loadData(mCurrentPage)
    }

    override fun loadData(page: Int, showLoadLayout: Boolean, showLoadingDialog: Boolean) {
        LogUtil.d(TAG, "开始静默更新数据page=$page")
        // Captured before the request because showData and the paging chain change mCurrentPage;
        // the page argument only feeds the log and showData.
        val requestPage = mCurrentPage
        ApiHelper.getPersons(mCurrentPage, MAX_PAGE_COUNT)
            .subscribe(object : CustomObserver<List<PersonBean>>(this@PersonLibraryActivity, false) {
                override fun onSuccess(response: List<PersonBean>) {
                    if (isFirstLoad()) { initRecentUpdate(response) }
                    // Only a pass that starts at firstPage drops earlier rows; after firstLoadData
                    // the pass starts at page two and keeps page one.
                    if (requestPage == firstPage) finalShowData.clear()
                    finalShowData.addAll(response)
                    // A page of 200 means more may follow; 199 or fewer ends the pass.
                    isLoadAllData = response.size < MAX_PAGE_COUNT
                    if (isLoadAllData) {
                        LogUtil.d(TAG, "静默更新数据结束：page=$page")
                        val list = getData(finalShowData)
                        initLetter(list)
                        showData(page, list)
                        // showData has just advanced mCurrentPage, so it is put back for the next
                        // pass.
                        mCurrentPage = firstPage
                        // The copy is taken before finalShowData is cleared, so the cache write on
                        // the pool thread sees the full list.
                        val cacheList = ArrayList(finalShowData)
                        finalShowData.clear()
                        ThreadPoolUtil.getInstance().execute {
                            UserInfo.getInstance()
                                .personLibList = cacheList
                            LogUtil.d(TAG, "保存人物数据到缓存成功：isLoadAllData=$isLoadAllData")
                        }
                    } else {
                        // Advances and requests the next page; onFailure sends no new request, so
                        // a failed page ends the chain.
                        mCurrentPage++
                        LogUtil.d(TAG, "静默更新数据持续中：page=$mCurrentPage isLoadAllData=$isLoadAllData")
                        pullRefresh()
                    }
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                }
            })
    }



    /**
     * 无缓存时请求第一页人物数据并显示，之后静默更新全部人物数据
     */
    private fun firstLoadData() {
        // Requests page one, caches it, shows it grouped, then starts the paging pass for the
        // remaining pages.
        ApiHelper.getPersons(firstPage, MAX_PAGE_COUNT)
            .subscribe(object : CustomObserver<List<PersonBean>>(this@PersonLibraryActivity) {
                override fun onSuccess(response: List<PersonBean>) {
                    LogUtil.d(TAG, "首次拉取人物数据成功")
                    finalShowData.clear()
                    finalShowData.addAll(response)
                    // A separate copy goes to the cache so the write doesn't share finalShowData,
                    // which later pages append to.
                    val cacheList = ArrayList(response)
                    ThreadPoolUtil.getInstance().execute {
                        UserInfo.getInstance()
                            .setPersonLibList(cacheList)
                    }

                    //设置最近更新的人物
                    if (isFirstLoad()) {
                        initRecentUpdate(response)
                    }
                    val list = getData(response)
                    initLetter(list)
                    showData(firstPage, list)
                    LogUtil.d(TAG, "渲染拉取人物数据成功")
                    LogUtil.d(TAG, "第一页人物数据加载结束，开始静默更新数据")
                    // showData moved mCurrentPage to firstPage+1, so this pass continues at page
                    // two and appends to page one in finalShowData.
                    pullRefresh()
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                }
            })
    }

    /**
     * 判断是否有人物列表数据，没有则请求接口，有则直接显示
     */
    private fun judgeHasCacheData() {
        // A missing cached list becomes an empty list, so onNext always gets a list, and an empty
        // one means no cache.
        Observable.create(ObservableOnSubscribe<List<PersonBean>> { emitter ->
            try {
                var personList: List<PersonBean>? = UserInfo.getInstance().personLibList
                if (personList == null) {
                    personList = ArrayList()
                }
                emitter.onNext(personList)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }).compose(SchedulerUtil.ioToMain())
            .subscribe(object : Observer<List<PersonBean>> {
                override fun onSubscribe(d: Disposable) {
                    // The loading dialog stays until onNext or onError closes it.
                    showLoadingDialog()
                }

                override fun onNext(personList: List<PersonBean>) {
                    closeLoadingDialog()
                    if (personList.isNotEmpty()) {
                        LogUtil.d(TAG, "加载缓存数据开始")
                        val list = getData(personList)
                        initLetter(list)
                        // showData advances mCurrentPage, so it is set back to firstPage below;
                        // the refresh then reloads every page and clears finalShowData first.
                        showData(mCurrentPage, list)
                        LogUtil.d(TAG, "加载缓存数据结束")
                        LogUtil.d(TAG, "缓存加载结束，开始静默更新数据")
                        mCurrentPage = firstPage
                        pullRefresh()
                    } else {
                        LogUtil.d(TAG, "首次拉取人物数据")
                        firstLoadData()
                    }
                }

                // A failed cache read is treated like an empty cache and fetches page one from the
                // server.
                override fun onError(e: Throwable) {
                    closeLoadingDialog()
                    LogUtil.d(TAG, "首次拉取人物数据")
                    firstLoadData()
                }

                override fun onComplete() {}
            })
    }

    /**
     * 读取缓存的最近更新人物并显示
     */
    private fun judgePersonLibLastData() {
        Observable.create(ObservableOnSubscribe<List<PersonBean>> { emitter ->
            try {
                // Same null-to-empty handling for the cached recent list; an empty list or an
                // error leaves the header unchanged.
                var personList: List<PersonBean>? = UserInfo.getInstance().personLibLastList
                if (personList == null) {
                    personList = ArrayList()
                }
                emitter.onNext(personList)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }).compose(SchedulerUtil.ioToMain())
            .subscribe(object : Observer<List<PersonBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(personLastList: List<PersonBean>) {
                    if (personLastList.isNotEmpty()) {
                        initRecentUpdate(personLastList)
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * 按拼音排序并生成带字母分组的列表数据
     */
    fun getData(data: List<PersonBean>?): MutableList<PersonAlphaBean> {
        val list: MutableList<PersonAlphaBean> = ArrayList()
        if (data.isNullOrEmpty()) {
            return list
        }
        (data as MutableList<PersonBean>).sortWith(Comparator { bean, bean1 ->
            val p1Name: String = bean.name ?: ""
            val p2Name: String = bean1.name ?: ""

            //判断是否包含汉字
            if (PinyinUtil.getFirstLetter(p1Name) == null) {
                return@Comparator if (PinyinUtil.getFirstLetter(p2Name) == null) 0 else 1
            }
            if (PinyinUtil.getFirstLetter(p2Name) == null) {
                return@Comparator -1
            }

            if (PinyinUtil.toHanYuPinyinString(p1Name) == null) {
                return@Comparator 1
            }
            if (PinyinUtil.toHanYuPinyinString(p2Name) == null) {
                return@Comparator -1
            }

            // 按拼音比较
            val p1FirstName: String? = PinyinUtil.toHanYuPinyinString(p1Name)
            val p2FirstName: String? = PinyinUtil.toHanYuPinyinString(p2Name)
            // Both pinyin strings are non-null here, since the null cases returned above.
            p1FirstName!!.compareTo(p2FirstName!!)
        })
        // Holds the letter of the current group: sorted names starting A, A, B give rows [A
        // header, person, person, B header, person].
        var cursorChar = ""
        for (personBean in data) {
            // Names with no first letter are grouped under "#", and the sort has placed them last.
            val firstLetter: String = PinyinUtil.getFirstLetter(personBean.name)
                ?: // 非中文名，使用#
                "#"
            if (!TextUtils.equals(firstLetter, cursorChar)) {
                cursorChar = firstLetter
                val alphaBean = PersonAlphaBean(cursorChar, null)
                // 字母分组
                alphaBean.itemType = 0
                list.add(alphaBean)
            }
            // Person rows carry an empty letter, and letter rows carry a null person; initLetter
            // and the click handler tell the two apart this way.
            val personAlphaBean = PersonAlphaBean("", personBean)
            // 人物条目
            personAlphaBean.itemType = 1
            list.add(personAlphaBean)
        }
        return list
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("英华人物库")
        // Paging starts from page one; both cache reads below run at the same time and each
        // updates the list or the header on its own.
        mCurrentPage = firstPage

        //1、先判断是否有人物列表数据，没有则请求接口
        judgeHasCacheData()

        //2、读取缓存的最近更新人物
        judgePersonLibLastData()
        // A retry from the failure layout fetches page one again and restarts paging.
        mLoadingLayout?.setOnFailListener {
            mCurrentPage = firstPage
            firstLoadData()
        }
    }

    override fun initListener() {
        mTitleBar?.setOnRightIconClickListener { startActivity(SearchPersonActivity::class.java) }
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            // Letter rows hold no personBean, so tapping one passes a null personalCode.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                PersonLabelActivity.Companion.start(
                    this@PersonLibraryActivity,
                    mAdapter.getItem(position).personBean?.personalCode
                )
            }
        })
    }

    override fun getViewBinding(): ActivityPersonLibraryBinding {
        return ActivityPersonLibraryBinding.inflate(layoutInflater)
    }

    /**
     * 初始化最近更新的人物数据
     */
    fun initRecentUpdate(response: List<PersonBean>?) {
        val inflater = LayoutInflater.from(applicationContext)
        // The header layout follows day or night mode and is inflated again on each call.
        val recentUpdateView =
            inflater.inflate(getDayNightRes(R.layout.item_person_library_header, R.layout.item_person_library_header_dark), null)
        if (!response.isNullOrEmpty()) {
            val recentUpdateRV = recentUpdateView.findViewById<RecyclerView>(R.id.recent_update_rv)
            val updateAdapter: PersonRecentUpdateAdapter = PersonRecentUpdateAdapter()
            // 缓存最后更新的人物
            val personBeans = ArrayList<PersonBean>()
            // Keeps at most the first three people, in the order given.
            for (item in response) {
                personBeans.add(item)
                if (personBeans.size == 3) {
                    break
                }
            }
            // These three are what judgePersonLibLastData shows on the next start.
            ThreadPoolUtil.getInstance().execute { UserInfo.getInstance().setPersonLibLastList(personBeans) }
            recentUpdateRV.visibility = View.VISIBLE
            recentUpdateRV.layoutManager = GridLayoutManager(this, 3)
            recentUpdateRV.adapter = updateAdapter
            updateAdapter.setList(personBeans)
            updateAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, itemView: View, position: Int ->
                PersonLabelActivity.Companion.start(
                    this@PersonLibraryActivity,
                    updateAdapter.getItem(position).personalCode
                )
            }
            // The header changes the adapter positions, which initLetter makes up for with
            // headerLayoutCount.
            mAdapter.setHeaderView(recentUpdateView)
        } else {
            // An empty or null list removes the recent-update header.
            mAdapter.removeAllHeaderView()
        }
    }

    /**
     * 字母对应的列表位置
     */
    private val mPositionMap: HashMap<String, Int> = HashMap()

    /**
     * 初始化字母索引
     */
    fun initLetter(data: List<PersonAlphaBean>?) {
        if (!data.isNullOrEmpty()) {
            binding.letterView.visibility = View.VISIBLE
            binding.letterIndexBar.visibility = View.VISIBLE
            // Maps each letter row to its index in data; the letter and its first person share
            // that group.
            for (i in data.indices) {
                if (data[i].personBean == null) {
                    mPositionMap[data[i].alpha] = i
                }
            }
            binding.letterIndexBar
                .setOnLetterChangedListener(object : BubbleLetterIndexBar.OnLetterChangedListener {
                    override fun onLetterChanged(letter: String, x: Float, y: Float) {
                        // Data index plus header count gives the adapter position: letter B at
                        // index 3 with one header scrolls to 4.
                        val position = mPositionMap[letter]?.plus(mAdapter.headerLayoutCount)
                        if (position != null) {
                            if (mRecyclerView != null) {
                                mRecyclerView!!.scrollToPosition(position)
                            }
                            (mRecyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                        }
                    }

                    override fun onLetterGone() {}
                })
        } else {
            binding.letterView.visibility = View.GONE
            binding.letterIndexBar.visibility = View.GONE
        }
    }

    /**
     * Replaces the whole adapter list with a copy and advances mCurrentPage; callers that restart
     * paging reset it afterwards.
     */
    override fun showData(page: Int, list: List<PersonAlphaBean>?) {
        LogUtil.d(TAG, "本次加载人物数据size=" + list?.size)
        mAdapter.setNewInstance(list?.toMutableList())
        mCurrentPage++
    }
}
