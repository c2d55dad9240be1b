/*
 * Runs the search screen: a history, hot-search and hot-article panel, and a tabbed pager of eight
 * result pages shown once a query is made. handleView starts the asynchronous loads for history,
 * hot tags and hot articles, fills the tag cache in UserInfo if it is empty, then builds the
 * ViewPager and its MagicIndicator tab strip. Searches can come from the keyboard's search action,
 * a history chip or a hot chip, and each one goes through search(). search() checks the query,
 * saves it to history on a worker thread, switches vsPager to the results and posts the text on
 * the "lebSearch" bus. Clearing the search box switches vsPager back to the panel and posts
 * "LEB_CLEAR_ALL_SEARCH".
 */
package com.taldaro.chinafundnews.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.ClickEvent
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.google.android.flexbox.FlexboxLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.adapter.HotArticleAdapter
import com.taldaro.chinafundnews.adapter.SimpleFragmentPagerAdapter
import com.taldaro.chinafundnews.databinding.ActivitySearch2Binding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.room.SearchHistoryManager
import com.taldaro.chinafundnews.room.database.SearchHistory
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.DrawableUtil
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.KeyboardUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.StringUtil
import com.taldaro.common.utils.ThreadPoolUtil
import com.taldaro.common.utils.getDayNightColor
import com.taldaro.common.widget.ScaleTransitionPagerTitleView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

/**
 * mTitleList and mFragmentList are matched by position: tab index i shows mTitleList[i] and
 * selects mFragmentList[i]. Adding, removing or reordering an entry in one list means changing the
 * other list the same way.
 */
class Search2Activity : BaseActivity<ActivitySearch2Binding>() {

    /**
     * 搜索分类标题
     */
    val mTitleList = mutableListOf("全部", "人物库", "英华号", "资讯", "基金", "视频", "直播", "话题")

    /**
     * 搜索分类页
     */
    private val mFragmentList: MutableList<Fragment> = mutableListOf(
        SearchAllFragment.newInstance(),
        SearchPersonFragment.newInstance(),
        SearchYingHuaFragment.newInstance(),
        SearchInformationFragment.newInstance(),
        SearchFundFragment.newInstance(),
        SearchVideoFragment.newInstance(),
        SearchLiveFragment.newInstance(),
        SearchTopicFragment.newInstance()
    )

    override fun getViewBinding(): ActivitySearch2Binding {
        return ActivitySearch2Binding.inflate(layoutInflater)
    }

    override fun initBar() {
        StatusBarUtil.darkModeAndPadding(this, binding.rootView)
    }

    /**
     * Loads that report back later are started first, so the panel fills in while the pager is set
     * up. If building the pager throws, the error is only logged and the screen stays without
     * tabs.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        initHistorySearch()
        initHotSearch()
        initHotArticle()
        refreshPersonAndYingHuaHao()
        try {
            binding.viewPager.adapter = SimpleFragmentPagerAdapter(
                supportFragmentManager,
                mFragmentList
            )
            // Setting the limit to the page count (eight) keeps every result page alive instead of
            // only the pages next to the current one.
            binding.viewPager.offscreenPageLimit = mFragmentList.size
            val commonNavigator = CommonNavigator(this)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return mTitleList.size
                }

                // Called once for each index from 0 to getCount() - 1. Any styling error is logged
                // and reported, but the title view is still returned so the tab strip keeps its
                // count.
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val commonPagerTitleView = ScaleTransitionPagerTitleView(
                        this@Search2Activity,
                        0.85f
                    )
                    try {
                        //设置tab正常字体颜色
                        commonPagerTitleView.normalColor = Color.parseColor("#888888")
                        //设置tab选中字体颜色
                        commonPagerTitleView.selectedColor =
                            getDayNightColor("#000000", "#E7C397")
                        // The label is read by the same index that the click handler below uses
                        // for the pager, which is why the two lists must stay matched.
                        commonPagerTitleView.text = mTitleList[index]
                        // SizeUtil.dp2px gives pixels here, so the size is passed as
                        // COMPLEX_UNIT_PX rather than as dp.
                        commonPagerTitleView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            SizeUtil.dp2px(16f)
                        )
                        commonPagerTitleView.setPadding(
                            SizeUtil.dp2px(5f).toInt(),
                            0,
                            SizeUtil.dp2px(5f).toInt(),
                            0
                        )
                        commonPagerTitleView.setOnClickListener {
                            binding.viewPager.currentItem = index
                        }
                    } catch (e: Exception) {
                        LogUtil.d("viewPager init", "viewPager init failed_106")
                        DataAnalysisSdk.SystemLogEvent(
                            SystemLogErrorEvent(
                                msg = e.message,
                                stack = ExceptionParseUtil.getExceptionStackString(e)
                            )
                        )
                    }
                    return commonPagerTitleView
                }

                // MODE_EXACTLY draws a fixed 16dp line under the selected tab, whatever the width
                // of its title. The interpolators make the line's start and end move at different
                // speeds while it slides.
                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(this@Search2Activity)
                    try {
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                        indicator.lineWidth = SizeUtil.dp2px(16f)
                        indicator.lineHeight = SizeUtil.dp2px(4f)
                        indicator.roundRadius = SizeUtil.dp2px(2.75f)
                        indicator.startInterpolator = AccelerateDecelerateInterpolator()
                        indicator.endInterpolator = DecelerateInterpolator(2.0f)
                        indicator.setColors(getDayNightColor("#000000", "#E7C397"))
                    } catch (e: Exception) {
                        LogUtil.d("viewPager init", "viewPager init failed_123")
                        DataAnalysisSdk.SystemLogEvent(
                            SystemLogErrorEvent(
                                msg = e.message,
                                stack = ExceptionParseUtil.getExceptionStackString(e)
                            )
                        )
                    }
                    return indicator
                }
            }
            binding.magicIndicator.navigator = commonNavigator
            // Binding makes the indicator follow page swipes; tab clicks reach the pager through
            // the listeners set in getTitleView.
            ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        } catch (e: Exception) {
            // Unlike the inner catches, this failure is only logged locally and not sent to
            // DataAnalysisSdk.
            LogUtil.d("viewPager init", "viewPager init failed_130")
        }
    }

    override fun initListener() {
        binding.labelHistoryClearIv.setOnClickListener {
            deleteHistorySearch()
        }
        // Clearing the text returns vsPager to child 0, the history and hot panel, and shows the
        // keyboard again. It also broadcasts the clear so listeners can reset their results.
        binding.topSearchSl.setOnTextClearListener {
            binding.vsPager.displayedChild = 0
            KeyboardUtil.showSoftInputDelay(this, binding.topSearchSl.editText)
            LiveEventBus.get("LEB_CLEAR_ALL_SEARCH", String::class.java)
                .post("LEB_CLEAR_ALL_SEARCH")
        }
        // Only IME_ACTION_SEARCH starts a search. Returning false leaves the action unconsumed, so
        // the default editor handling still runs.
        binding.topSearchSl.editText.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.topSearchSl.searchText)
            }
            false
        }
        binding.topCancelTv.setOnClickListener {
            finish()
        }
    }

    /**
     * When the running activity gets a new intent, only the search box is emptied; vsPager and the
     * current tab stay as they were.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        binding.topSearchSl.setEditText("")
    }

    /**
     * Reads up to twenty history rows inside the emitter, with threading set by
     * SchedulerUtil.ioToMain(). A null result is turned into an empty list, so onSuccess always
     * gets a list. An empty list hides the whole history section.
     */
    private fun initHistorySearch() {
        Observable.create { emitter: ObservableEmitter<List<SearchHistory>> ->
            try {
                val list = SearchHistoryManager.query20()
                emitter.onNext(list ?: ArrayList())
                emitter.onComplete()
            } catch (e: java.lang.Exception) {
                emitter.onError(e)
            }
        }
            .compose(SchedulerUtil.ioToMain())
            .subscribe(object :
                CustomObserver<List<SearchHistory>>(this, false, false) {
                override fun onSuccess(response: List<SearchHistory>) {
                    binding.labelHistoryLl.visibility =
                        if (response.isEmpty()) View.GONE else View.VISIBLE
                    // Every reload rebuilds the chips from scratch. search() calls this again
                    // after each insert, and without clearing first the chips would be added
                    // twice.
                    binding.labelHistoryFbl.removeAllViews()
                    response.forEach { item ->
                        addSearchHistoryTextView(item.key)
                    }
                }

                // Errors are ignored, so the history section keeps whatever it showed before.
                override fun onFailure(view: IBaseView?, message: String) {}
            })
    }

    /**
     * Deletes every row and then queries again, so the section's visibility follows what is
     * actually stored rather than being hidden without checking.
     */
    private fun deleteHistorySearch() {
        Observable.create { emitter: ObservableEmitter<List<SearchHistory>> ->
            try {
                SearchHistoryManager.deleteAll()
                val list = SearchHistoryManager.query20()
                emitter.onNext(list ?: ArrayList())
                emitter.onComplete()
            } catch (e: java.lang.Exception) {
                emitter.onError(e)
            }
        }
            .compose(SchedulerUtil.ioToMain())
            .subscribe(object :
                CustomObserver<List<SearchHistory>>(this, false, true) {
                override fun onSuccess(response: List<SearchHistory>) {
                    binding.labelHistoryLl.visibility =
                        if (response.isEmpty()) View.GONE else View.VISIBLE
                    // Only the old chips are removed; none are added from the response, because
                    // the query runs right after deleteAll.
                    binding.labelHistoryFbl.removeAllViews()
                }

                override fun onFailure(view: IBaseView?, message: String) {}
            })
    }

    /**
     * Labels longer than ten characters are cut to their first ten, since IntRange(0, 9) includes
     * both ends. For example, "abcdefghijkl" (12 characters) shows as "abcdefghij...". The click
     * still searches the full label.
     */
    private fun addSearchHistoryTextView(label: String) {
        val textView = TextView(this)
        textView.text = if (label.length > 10) {
            "${
                label.substring(IntRange(0, 9))
            }..."
        } else {
            label
        }
        textView.setTextColor(Color.parseColor("#CBAE92"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        textView.background =
            DrawableUtil.createStrokeShape(
                SizeUtil.dp2px(6f),
                SizeUtil.dp2px(0.5f).toInt(),
                Color.parseColor("#DAC2A5")
            )
        textView.gravity = Gravity.CENTER
        textView.includeFontPadding = false
        textView.setPadding(
            SizeUtil.dp2px(11f).toInt(),
            SizeUtil.dp2px(4f).toInt(),
            SizeUtil.dp2px(11f).toInt(),
            SizeUtil.dp2px(4f).toInt()
        )
        textView.setOnClickListener {
            search(label)
        }
        // The cast below works only after addView, because the FlexboxLayout parent is what gives
        // the view its FlexboxLayout.LayoutParams.
        binding.labelHistoryFbl.addView(textView)
        (textView.layoutParams as FlexboxLayout.LayoutParams).apply {
            leftMargin = SizeUtil.dp2px(5f).toInt()
            rightMargin = SizeUtil.dp2px(5f).toInt()
            topMargin = SizeUtil.dp2px(5f).toInt()
            bottomMargin = SizeUtil.dp2px(5f).toInt()
        }
    }

    /**
     * Steps run in this order: an empty query shows a toast and stops before tracking. A non-empty
     * query is tracked, and tracking errors are swallowed. After that, a query of more than fifty
     * characters stops with a toast. So a 51-character query is tracked, but it is neither saved
     * nor broadcast.
     */
    private fun search(label: String) {
        if (TextUtils.isEmpty(label)) {
            showToast("请先输入要搜索的内容")
            return
        }
        try {
            EventTrackManager.click(
                ClickEvent(
                    pageName = "搜索",
                    action = "搜索",
                    content = label
                )
            )
        } catch (e: Exception) {
        }
        if (label.length > 50) {
            showToast("搜索的字数已超限制")
            return
        }
        // The insert and the history reload run on a pool thread. If either one fails, the error
        // is logged and the search still goes on.
        ThreadPoolUtil.getInstance()
            .execute {
                try {
                    SearchHistoryManager.insert(label)
                    initHistorySearch()
                } catch (e: java.lang.Exception) {
                    LogUtil.d("SearchHistoryManager_22", e.message ?: "")
                }
            }
        // Writing the label back keeps the search box in step when the search started from a chip.
        binding.topSearchSl.setSearchText(label)
        KeyboardUtil.hideSoftInput(this, binding.topSearchSl)
        // Child 1 of vsPager is the result pager. The query is then posted on "lebSearch" for
        // whichever listeners are registered on that key.
        binding.vsPager.displayedChild = 1
        LiveEventBus.get("lebSearch", String::class.java).post(label)
    }

    /**
     * The section stays hidden unless the request returns at least one item. Only the first item's
     * docTitle is used: full-width commas are turned into ASCII commas, then the text is split and
     * empty pieces are dropped. For example, "基金,债券，，股票" gives the three tags 基金, 债券 and 股票.
     */
    private fun initHotSearch() {
        binding.labelHotLl.visibility = View.GONE
        ApiHelper.hotSearch()
            .subscribe(object :
                CustomObserver<List<InfoBean>>(this, false, false) {
                override fun onSuccess(response: List<InfoBean>) {
                    if (response.isNotEmpty()) {
                        binding.labelHotLl.visibility = View.VISIBLE
                        response[0].metaInfo!!.doc!!.docTitle?.replace("，", ",")
                            ?.split(",")?.forEach { label ->
                                if (label.isNotEmpty()) {
                                    addHotSearchTextView(label)
                                }
                            }
                    }
                }
            })
    }

    private fun addHotSearchTextView(label: String) {
        val textView = TextView(this)
        // The span covers only index 0 to 1, the "#" sign, giving it red and a fixed pixel size.
        // The rest of the text uses the day or night color set below.
        textView.text = StringUtil.createTextSpan(
            content = "# $label",
            startIndex = 0,
            endIndex = 1,
            textColor = Color.parseColor("#E02020"),
            textSize = SizeUtil.dp2px(14f).toInt()
        )
        textView.setTextColor(getDayNightColor("#000000", "#B3B3B3"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        textView.background =
            DrawableUtil.createSolidShape(
                SizeUtil.dp2px(6f),
                getDayNightColor("#EDEDED", "#202020")
            )
        textView.gravity = Gravity.CENTER
        textView.includeFontPadding = false
        textView.setPadding(
            SizeUtil.dp2px(11f).toInt(),
            SizeUtil.dp2px(3f).toInt(),
            SizeUtil.dp2px(11f).toInt(),
            SizeUtil.dp2px(3f).toInt()
        )
        textView.setOnClickListener {
            search(label)
        }
        // As in addSearchHistoryTextView, the margins can only be set after the view has been
        // added to the FlexboxLayout.
        binding.labelHotFbl.addView(textView)
        (textView.layoutParams as FlexboxLayout.LayoutParams).apply {
            leftMargin = SizeUtil.dp2px(5f).toInt()
            rightMargin = SizeUtil.dp2px(5f).toInt()
            topMargin = SizeUtil.dp2px(5f).toInt()
            bottomMargin = SizeUtil.dp2px(5f).toInt()
        }
    }

    /**
     * The section stays hidden when the result is null or empty. The adapter is created only on
     * the first non-empty result and reused after that, so its click listener is attached once.
     * setNewInstance replaces the whole list.
     */
    private fun initHotArticle() {
        binding.hotArticleLl.visibility = View.GONE
        ApiHelper.getSevenDayArticles()
            .subscribe(object :
                CustomObserver<List<InfoBean>>(this, false, false) {
                override fun onSuccess(response: List<InfoBean>) {
                    if (response.isNullOrEmpty()) {
                        return
                    }
                    binding.hotArticleLl.visibility = View.VISIBLE
                    if (binding.hotArticleRv.adapter == null) {
                        val adapter = HotArticleAdapter()
                        // The article is read from the adapter by position at click time, so it
                        // matches the data currently shown rather than the first response.
                        adapter.setOnItemClickListener { _, _, position ->
                            startDetailActivity(this@Search2Activity, adapter.getItem(position))
                        }
                        binding.hotArticleRv.adapter = adapter
                    }
                    val adapter = binding.hotArticleRv.adapter as HotArticleAdapter
                    adapter.setNewInstance(response.toMutableList())
                }
            })
    }

    /**
     * Tags are fetched only while the shared cache is null. Once any response, even an empty list,
     * has been stored, later visits skip the request.
     */
    private fun refreshPersonAndYingHuaHao() {
        val oldList = UserInfo.instance.tagList
        if (oldList == null) {
            ApiHelper.getAllTags(0, 500)
                .subscribe(object :
                    CustomObserver<List<TagsBean>>(this, false, showLoadingDialog = false) {
                    override fun onSuccess(response: List<TagsBean>) {
                        UserInfo.instance.tagList = response //替换之前的
                    }
                })
        }
    }

    fun switchPager(pager: Int) {
        // Only indexes 1 to 7 are accepted, so page 0 ("全部") cannot be selected through this
        // method. Any other value is ignored rather than passed to the pager.
        if (pager in 1..7) {
            binding.viewPager.currentItem = pager
        }
    }

    /**
     * 方法返回item位置
     * @return Int    item的位置
     */
    fun getCurrentItemIndex(): Int {
        return binding.viewPager.currentItem
    }
}
