/*
 * Runs the fund search screen: a search bar, a list of past keywords, and a three-tab pager of
 * result pages. handleView loads the keyword history and links the pager to its tab strip, and
 * initListener wires up the search bar and buttons. A search, whether from the keyboard's search
 * key or from a history label, goes through search(), which checks the text, switches vsPager to
 * the results child and posts the keyword on the "lebSearch" bus. History reads and writes on
 * UserInfo's fundSearchList are wrapped in Observables, and their results redraw the FlexboxLayout
 * of labels.
 */
package com.taldaro.chinafundnews.ui.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zensanex.datacollect.model.bean.ClickEvent
import com.google.android.flexbox.FlexboxLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.adapter.SimpleFragmentPagerAdapter
import com.taldaro.chinafundnews.databinding.ActivityFundMainSearchBinding
import com.taldaro.chinafundnews.entity.FundSearchRecordInfo
import com.taldaro.chinafundnews.func.UserInfo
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
import com.taldaro.common.utils.getDayNightColor
import com.taldaro.common.widget.ScaleTransitionPagerTitleView
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class FundMainSearchActivity : BaseActivity<ActivityFundMainSearchBinding>() {
    /**
     * Pages in tab order; index i here must match index i in mTitleList, because each tab click
     * sets the pager to its own index.
     */
    private val mFragmentList: List<Fragment> = mutableListOf(
        FundSearchAllFragment.newInstance(),
        SearchPersonFragment.newInstance(),
        SearchFundFragment.newInstance()
    )
    /**
     * Tab titles read by the navigator adapter; there are three, one for each fragment in
     * mFragmentList.
     */
    val mTitleList: List<String> = mutableListOf("全部", "人物库", "基金")

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Clears the search box when the activity receives a new intent, so an earlier keyword is
        // not carried over.
        binding.topSearchSl.setEditText("")
    }

    override fun initBar() {
        StatusBarUtil.darkModeAndPadding(this, binding.rootView)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        // History is loaded before the pager is built, so the label area is filled whichever pager
        // child is showing.
        initHistorySearch()
        // 初始化viewpager
        try {
            binding.viewPager.adapter = SimpleFragmentPagerAdapter(supportFragmentManager, mFragmentList)
            // A limit equal to the page count keeps all three fragments alive while the user
            // switches tabs.
            binding.viewPager.offscreenPageLimit = mFragmentList.size
            val commonNavigator = CommonNavigator(this)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return mTitleList.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(this@FundMainSearchActivity, 0.85f)
                    try {
                        colorTransitionPagerTitleView.normalColor =
                            Color.parseColor("#888888")
                        colorTransitionPagerTitleView.selectedColor =
                            getDayNightColor("#000000", "#E7C397")
                        colorTransitionPagerTitleView.text = mTitleList[index]
                        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.dp2px(16f))
                        colorTransitionPagerTitleView.setPadding(
                            SizeUtil.dp2px(5f).toInt(), 0,
                            SizeUtil.dp2px(5f).toInt(), 0
                        )
                        // Tapping a tab jumps the pager to that tab's index. The indicator then
                        // follows the page through the ViewPagerHelper binding below.
                        colorTransitionPagerTitleView.setOnClickListener {
                            binding.viewPager.currentItem = index
                        }
                    } catch (e: Exception) {
                        LogUtil.d("viewPager init", "viewPager init failed_106")
                    }
                    return colorTransitionPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(this@FundMainSearchActivity)
                    try {
                        // In MODE_EXACTLY the line is drawn at the fixed lineWidth of 16dp instead
                        // of the title's width.
                        indicator.mode = LinePagerIndicator.MODE_EXACTLY
                        indicator.lineWidth = SizeUtil.dp2px(16f)
                        indicator.lineHeight = SizeUtil.dp2px(4f)
                        indicator.roundRadius = SizeUtil.dp2px(2.75f)
                        indicator.startInterpolator = AccelerateDecelerateInterpolator()
                        indicator.endInterpolator = DecelerateInterpolator(2.0f)
                        indicator.setColors(
                            getDayNightColor("#000000", "#E7C397")
                        )
                    } catch (e: Exception) {
                        LogUtil.d("viewPager init", "viewPager init failed_123")
                    }
                    return indicator
                }
            }
            binding.magicIndicator.navigator = commonNavigator
            // Binds the indicator to the pager's scroll and selection callbacks, so swiping the
            // pager also moves the tab strip.
            ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        } catch (e: Exception) {
            LogUtil.d("viewPager init", "viewPager init failed_130")
        }
    }

    override fun initListener() {
        binding.labelHistoryClearIv.setOnClickListener {
            deleteHistorySearch()
        }
        binding.topSearchSl.apply {
            setOnTextClearListener {
                // Clearing the text returns vsPager to child 0, the history view, and reopens the
                // keyboard. It also broadcasts a clear event so result pages can reset.
                binding.vsPager.displayedChild = 0
                KeyboardUtil.showSoftInputDelay(this@FundMainSearchActivity, editText)

                LiveEventBus.get("LEB_CLEAR_ALL_SEARCH", String::class.java).post("LEB_CLEAR_ALL_SEARCH")
            }
            // 点击软键盘中的搜索键，执行搜索并保存搜索记录
            editText.setOnEditorActionListener { view, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // search() also rejects empty text and text over 50 characters. Saving below
                    // only checks that the text is non-empty, so an over-long keyword is still
                    // added to history.
                    search(binding.topSearchSl.getSearchText())
                    if (binding.topSearchSl.getSearchText()?.isNotEmpty() == true) {
                        saveHistorySearch(binding.topSearchSl.getSearchText())
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // still runs.
                false
            }
        }
        binding.topCancelTv.setOnClickListener {
            finish()
        }
    }

    override fun getViewBinding(): ActivityFundMainSearchBinding {
        return ActivityFundMainSearchBinding.inflate(layoutInflater)
    }

    private fun initHistorySearch() {
        // A null stored list is treated as empty, which hides the history section.
        Observable.create(ObservableOnSubscribe<MutableList<FundSearchRecordInfo>> {
            try {
                val fundSearchList = UserInfo.getInstance().fundSearchList
                it.onNext(fundSearchList ?: ArrayList())
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
            }
        }).compose(SchedulerUtil.ioToMain<MutableList<FundSearchRecordInfo>>())
            .subscribe(object : CustomObserver<MutableList<FundSearchRecordInfo>>(this, false, false) {
                override fun onSuccess(fundSearchRecordInfos: MutableList<FundSearchRecordInfo>) {
                    // 倒序
                    fundSearchRecordInfos.reverse()
                    // Shows at most 20 labels, and these are the 20 most recent after the
                    // reversal. The stored list itself is not trimmed.
                    val subList = if (fundSearchRecordInfos.size > 20) {
                        fundSearchRecordInfos.subList(0, 20)
                    } else {
                        fundSearchRecordInfos
                    }
                    binding.labelHistoryLl.visibility = if (subList.isEmpty()) View.GONE else View.VISIBLE
                    // Removing all old labels before adding new ones keeps repeated reloads, for
                    // example after each save, from stacking duplicate labels.
                    binding.labelHistoryFbl.removeAllViews()
                    subList.forEach {
                        addFundSearchHistoryTextView(it.keyWord)
                    }
                }

                override fun onFailure(mView: IBaseView?, msg: String) {
                }
            })
    }

    private fun deleteHistorySearch() {
        Observable.create(ObservableOnSubscribe<MutableList<FundSearchRecordInfo>> {
            try {
                // Clears the stored history by setting it to null, which initHistorySearch later
                // reads as an empty list.
                UserInfo.getInstance().fundSearchList = null
                // The emitted list is always empty, so onSuccess always hides the history section
                // and removes every label.
                it.onNext(ArrayList())
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
            }
        }).compose(SchedulerUtil.ioToMain<MutableList<FundSearchRecordInfo>>())
            .subscribe(object : CustomObserver<MutableList<FundSearchRecordInfo>>(this, false, false) {
                override fun onSuccess(fundSearchRecordInfos: MutableList<FundSearchRecordInfo>) {
                    binding.labelHistoryLl.visibility = if (fundSearchRecordInfos.isEmpty()) View.GONE else View.VISIBLE
                    binding.labelHistoryFbl.removeAllViews()
                }

                override fun onFailure(mView: IBaseView?, msg: String) {
                }
            })
    }

    private fun saveHistorySearch(searchKeyWord: String) {
        Observable.create(ObservableOnSubscribe<MutableList<FundSearchRecordInfo>> {
            try {
                // Reads the current list, or starts a new one if nothing is stored.
                val fundSearchList = UserInfo.getInstance().fundSearchList ?: mutableListOf()
                val find = fundSearchList.filter {
                    it.keyWord == searchKeyWord
                }
                try {
                    // Moves an existing keyword to the end instead of adding it twice. Example:
                    // [a, b, c] plus b becomes [a, c, b], which is shown as b, c, a. Only the
                    // first match is removed.
                    if (find.isNotEmpty()) {
                        fundSearchList.remove(find[0])
                        fundSearchList.add(FundSearchRecordInfo(searchKeyWord))
                    } else {
                        fundSearchList.add(FundSearchRecordInfo(searchKeyWord))
                    }
                } catch (e: Exception) {
                    fundSearchList.add(FundSearchRecordInfo(searchKeyWord))
                }

                // The updated list is written back before it is emitted, so the reload in
                // onSuccess reads the saved state.
                UserInfo.getInstance().fundSearchList = fundSearchList
                it.onNext(fundSearchList)
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
            }
        }).compose(SchedulerUtil.ioToMain<MutableList<FundSearchRecordInfo>>())
            .subscribe(object : CustomObserver<MutableList<FundSearchRecordInfo>>(this, false, false) {
                override fun onSuccess(fundSearchRecordInfos: MutableList<FundSearchRecordInfo>) {
                    // The label view is rebuilt from storage rather than from the emitted list, so
                    // the same reverse and cap-at-20 rules apply.
                    initHistorySearch()
                }

                override fun onFailure(mView: IBaseView?, msg: String) {
                }
            })
    }

    private fun addFundSearchHistoryTextView(label: String) {
        val textView = TextView(this)
        textView.text = try {
            // Labels longer than 10 characters are cut to their first 10 plus "...". A
            // 12-character keyword shows 10 characters and the ellipsis.
            if (label.length > 10) label.substring(0, 10) + "..." else label
        } catch (e: Exception) {
            label
        }
        textView.setTextColor(Color.parseColor("#CBAE92"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        textView.background = DrawableUtil.createStrokeShape(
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
            // The click uses the full label, not the shortened text shown on the chip, both for
            // the search box and for the search.
            binding.topSearchSl.setSearchText(label)
            search(label)
        }
        binding.labelHistoryFbl.addView(textView)
        // The layout params can be cast to the Flexbox type only after addView, because the parent
        // FlexboxLayout supplies them when the view is added.
        val lp = textView.layoutParams as FlexboxLayout.LayoutParams
        lp.leftMargin = SizeUtil.dp2px(5f).toInt()
        lp.rightMargin = SizeUtil.dp2px(5f).toInt()
        lp.topMargin = SizeUtil.dp2px(5f).toInt()
        lp.bottomMargin = SizeUtil.dp2px(5f).toInt()
    }

    private fun search(label: String) {
        // Empty text shows a prompt and stops here, with no tracking event sent and no pager
        // change.
        if (TextUtils.isEmpty(label)) {
            showToast("请先输入要搜索的内容")
            return
        }
        try {
            // The click event is sent before the length check, so text over 50 characters is
            // tracked even though it is then rejected. Any tracking exception is ignored so the
            // search can go on.
            EventTrackManager.click(ClickEvent("搜索", "搜索", content = label))
        } catch (e: Exception) {
        }
        if (label.length > 50) {
            showToast("搜索的字数已超限制")
            return
        }
        // Reloads the label view from storage. This call does not add the keyword to history;
        // saving happens only on the IME search path.
        initHistorySearch()
        binding.topSearchSl.setSearchText(label)
        KeyboardUtil.hideSoftInput(this, binding.topSearchSl)
        // Child 1 of vsPager is the tabbed results view. The keyword is then posted on "lebSearch"
        // for the result fragments.
        binding.vsPager.displayedChild = 1
        LiveEventBus.get("lebSearch", String::class.java).post(label)
    }

    fun switchPager(pager: Int) {
        // Changes the page only when pager is between 1 and 3. Any other value leaves the current
        // page as it is.
        if (pager in 1..3) {
            binding.viewPager.setCurrentItem(pager)
        }
    }

    /**
     * Index of the result tab showing now, from 0 to 2.
     */
    fun getCurrentItemIndex(): Int = binding.viewPager.currentItem
}
