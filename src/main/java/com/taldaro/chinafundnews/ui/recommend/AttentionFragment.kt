/*
 * Shows a paged feed of InfoBean items under a header that depends on login state. When the user
 * is logged in, loadData zips four requests. The results fill the person and YHH header sections,
 * place a recommendation row and an optional no-follow row into the article page, and hand the
 * list to showData. When the user is logged out, only the recommended YHH list is fetched, into
 * the logged-out header, and the feed is shown empty. initListener reads both lateinit header
 * views, so handleView must have inflated them first, and a "lebAvatar" event swaps the header and
 * reloads.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.HotYingHuaHao3ItemAdapter
import com.taldaro.chinafundnews.adapter.HotYingHuaHaoAdapter
import com.taldaro.chinafundnews.adapter.YingHuaHaoPagerAdapter
import com.taldaro.chinafundnews.databinding.FragmentAttentionBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import com.taldaro.chinafundnews.ui.mine.MyFocusActivity
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity
import com.taldaro.chinafundnews.ui.yinghuahui.YingHuaHaoDetailActivity
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.chinafundnews.widget.TextImageView
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.ext.click
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.SizeUtil
import io.reactivex.Observable
import io.reactivex.functions.Function4

class AttentionFragment : BaseListFragment<InfoBean, FragmentAttentionBinding>() {
    /**
     * Header used while logged in; initPersonLib and initYhh fill it, and loadData removes it from
     * the adapter when neither section has data.
     */
    private lateinit var headView: View
    /**
     * Reset at the start of every load and set only when the followed-tag list is empty; showData
     * passes it to loadMoreEnd, so it stays false on the logged-out path.
     */
    private var isNoFocus = false
    lateinit var unLoginHeadView: View

    companion object {
        fun newInstance(): AttentionFragment {
            return AttentionFragment()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAttentionBinding {
        return FragmentAttentionBinding.inflate(inflater, container, false)
    }

    override fun getAdapter(): BaseQuickAdapter<InfoBean, BaseViewHolder> {
        // loadData casts mAdapter back to YingHuaHaoPagerAdapter, so this must keep returning that
        // type.
        return YingHuaHaoPagerAdapter(1)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        // Both headers are inflated with a null parent, so they exist before any data arrives and
        // before initListener looks up their children.
        headView = LayoutInflater.from(activity).inflate(R.layout.fragment_attention_head, null)
        unLoginHeadView = LayoutInflater.from(activity).inflate(R.layout.unlogin_focus_head_view, null)
        setVisibleView()
        // The event payload is ignored; each post re-picks the header for the current login state
        // and reloads the list, observed with this fragment as lifecycle owner.
        LiveEventBus.get("lebAvatar", Boolean::class.java).observe(this, {
            setVisibleView()
            refreshData()
        })
    }

    private fun setVisibleView() {
        // Only one of the two headers is set at a time, chosen from the login flag at the moment
        // of the call.
        if (UserDataManager.getInstance().isLogined) {
            mAdapter.setHeaderView(headView)
        } else {
            mAdapter.setHeaderView(unLoginHeadView)
        }
    }

    override fun initListener() {
        // 未登录状态
        unLoginHeadView.findViewById<ImageView>(R.id.iv_login).click {
            startActivity(LoginActivity::class.java)
            try {
                // Tracking errors are swallowed; the login screen has already been started, so a
                // failure here cannot block navigation.
                EventTrackManager.click(collectPageName, "一键登录")
            } catch (e: Exception) {

            }

        }

        // 登录状态
        headView.findViewById<ImageView>(R.id.tv_more_person).click {
            // Index 0 pairs with the person-library tracking label, while the YHH button below
            // passes 1.
            MyFocusActivity.start(mContext, 0)
            try {
                EventTrackManager.click(collectPageName, "人物库-更多")
            } catch (e: Exception) {

            }

        }
        headView.findViewById<ImageView>(R.id.tv_more_yhh).click {
            MyFocusActivity.start(mContext, 1)
            try {
                EventTrackManager.click(collectPageName, "英华号-更多")
            } catch (e: Exception) {

            }

        }

        // Child clicks only reach the listener for registered ids, so share_tv must be added
        // before the listener can fire for it.
        mAdapter.addChildClickViewIds(R.id.share_tv)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            // share_tv is the only child id handled; other registered ids would fall through
            // silently.
            when (view.id) {
                R.id.share_tv -> {
                    ShareManager.share(mContext, childFragmentManager, item)
                }
            }

        }
    }

    override fun loadData(page: Int, showLoadLayout: Boolean, showLoadingDialog: Boolean) {
        // Cleared first so an empty-follow result from an earlier load does not end paging for
        // this one.
        isNoFocus = false
        if (UserDataManager.getInstance().isLogined) {
            // zip emits once all four sources emit, so the header and page update together; if any
            // request errors, the whole load errors and none of the results are applied.
            Observable.zip(
                    ApiHelper.getSubscribePerson(0, 6).map { it.toMutableList() },
                    ApiHelper.getSubscribeTag(0, 3).map { it.toMutableList() },
                    ApiHelper.getRecommendYhh(0, 6).map { it.toMutableList() },
                    ApiHelper.getSubscribeTagArticle(page, getLoadSize()).map { it.toMutableList() },
                    Function4 { t1: MutableList<PersonBean>, t2: MutableList<TagsBean>, t3: MutableList<TagsBean>, t4: MutableList<InfoBean> ->
                        initPersonLib(t1)
                        // The followed tags (at most 3 requested) fill the YHH grid section of the
                        // header.
                        initYhh(t2)
                        // The header is dropped only when both followed persons and followed tags
                        // are empty; either one keeps it.
                        if (t1.isEmpty() && t2.isEmpty()) {
                            //没有关注人物/英华号时移除头部区域
                            mAdapter.removeHeaderView(headView)
                        } else {
                            //有关注人物/英华号时展示头部区域
                            mAdapter.setHeaderView(headView)
                        }
                        // Recommendations are inserted on the first page only, and only when there
                        // are some to show.
                        if (page == 0 && t3.isNotEmpty()) {
                            val adapter = mAdapter as YingHuaHaoPagerAdapter
                            //配置需要插屏的英华号列表
                            adapter.setInsertList(t3)
                            doInsert(t4)
                        }
                        // With no followed tags, a viewType 33 row is appended after all articles,
                        // including after any viewType 22 row added above.
                        if (t2.isEmpty()) {
                            //无关注英华号，展示"暂无关注结果"区域
                            isNoFocus = true
                            // Example: page 0, 4 articles and some recommendations, with no
                            // followed tags, gives a 22 row at index 4 and then a 33 row at index
                            // 5.
                            t4.add(t4.size, InfoBean(viewType = 33))
                        }
                        // This mutated article list is what onSuccess passes to showData,
                        // placeholders included.
                        t4
                    }).subscribe(object : CustomObserver<MutableList<InfoBean>>(this) {
                // Both branches complete the loading layout when their stream completes,
                // separately from onSuccess.
                override fun onComplete() {
                    super.onComplete()
                    mLoadingLayout?.loadComplete()
                }

                override fun onSuccess(response: MutableList<InfoBean>) {
                    showData(page, response)
                }
            })
        } else {
            // The logged-out path fetches only the 6 recommended YHH entries and never loads
            // articles.
            ApiHelper.getRecommendYhh(0, 6).map { it.toMutableList() }
                    .subscribe(object : CustomObserver<MutableList<TagsBean>>(this) {
                        override fun onComplete() {
                            super.onComplete()
                            mLoadingLayout?.loadComplete()
                        }

                        override fun onSuccess(response: MutableList<TagsBean>) {
                            // 推荐英华号
                            if (response.size == 0) {
                                // 隐藏
                                unLoginHeadView.findViewById<ConstraintLayout>(R.id.unLogin_recommend).visibility = View.GONE
                                unLoginHeadView.findViewById<View>(R.id.unLogin_divider).visibility = View.GONE
                            } else {
                                val adapter = HotYingHuaHaoAdapter()
                                adapter.setNewInstance(response)
                                // Shown as a horizontal row, unlike the 3-column grid used in the
                                // logged-in header.
                                unLoginHeadView.findViewById<RecyclerView>(R.id.rv_yhh).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                                unLoginHeadView.findViewById<RecyclerView>(R.id.rv_yhh).adapter = adapter
                                adapter.setOnItemClickListener { _, _, position ->
                                    YingHuaHaoDetailActivity.start(mContext, adapter.getItem(position))
                                }
                            }
                            // An empty page 0 clears the list, and because its size is 0 the size
                            // check in showData ends load-more with isNoFocus false.
                            showData(0, ArrayList())

                        }
                    })


        }
    }

    /**
     * Places one viewType 22 row and works in place; the caller ignores the return value.
     * Examples: 0 items puts it at index 0, 4 items at index 4 (the end), and 10 items at index 5,
     * after the fifth article.
     */
    private fun doInsert(t4: MutableList<InfoBean>): List<InfoBean> {
        if (t4.size == 0) {
            t4.add(0, InfoBean(viewType = 22))
        } else if (t4.size <= 6) {
            t4.add(t4.size, InfoBean(viewType = 22))
        } else {
            t4.add(5, InfoBean(viewType = 22))
        }
        return t4
    }

    private fun initYhh(yhhList: MutableList<TagsBean>) {
        if (yhhList.size > 0) {
            headView.findViewById<ConstraintLayout>(R.id.yhh_body).visibility = View.VISIBLE
            val adapter = HotYingHuaHao3ItemAdapter()
            adapter.setNewInstance(yhhList)
            // Nested scrolling is turned off for this grid, which sits inside the header of the
            // outer list.
            headView.findViewById<RecyclerView>(R.id.rv_login_yhh).isNestedScrollingEnabled = false
            headView.findViewById<RecyclerView>(R.id.rv_login_yhh).layoutManager = GridLayoutManager(context, 3)
            headView.findViewById<RecyclerView>(R.id.rv_login_yhh).adapter = adapter
            // The click reads from yhhList, the same list given to the adapter, so positions line
            // up.
            adapter.setOnItemClickListener { _, _, position ->
                YingHuaHaoDetailActivity.start(mContext, yhhList[position])
            }
        } else {
            headView.findViewById<ConstraintLayout>(R.id.yhh_body).visibility = View.GONE
        }
    }

    private fun initPersonLib(personList: MutableList<PersonBean>) {
        if (personList.size > 0) {
            headView.findViewById<ConstraintLayout>(R.id.person_body).visibility = View.VISIBLE
            // A new adapter is built on every load, replacing the previous one on the same
            // RecyclerView.
            val adapter = PersonLibAdapter(personList)
            headView.findViewById<RecyclerView>(R.id.rv_person).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            headView.findViewById<RecyclerView>(R.id.rv_person).adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                PersonLabelActivity.start(mContext, adapter.getItem(position).personalCode)
            }
        } else {
            headView.findViewById<ConstraintLayout>(R.id.person_body).visibility = View.GONE
        }
    }

    override fun showData(page: Int, list: MutableList<InfoBean>?) {
        super.showData(page, list)
        if (mAdapter is LoadMoreModule) {
            // The count includes inserted placeholders. With a load size of 10, 9 articles plus
            // the 22 row reach 10 and call loadMoreComplete, while 7 items call loadMoreEnd.
            if (list != null && list.size >= getLoadSize()) {
                mAdapter.loadMoreModule.loadMoreComplete()

            } else {
                mAdapter.loadMoreModule.loadMoreEnd(isNoFocus)

            }
        }
    }

    override fun convertData(response: MutableList<InfoBean>?): MutableList<InfoBean> {
        // On the first load null is passed to FilterUtil.filterList; afterwards the items already
        // in the adapter are passed with the new response.
        return FilterUtil.filterList(response, if (isFirstLoad) null else mAdapter.data)
    }

    override fun onResume() {
        // The page name is skipped on the first resume only; every later resume sets it before the
        // base onResume runs.
        if (!isFirst)
            setPageName("关注")
        isFirst = false
        super.onResume()
    }

    /**
     * Read and cleared in onResume; starts true for each new fragment instance.
     */
    var isFirst = true

    override fun isShowError(): Boolean {
        return false
    }

    /**
     * Renders followed persons in the horizontal header row, with a text size of 12 and a circular
     * head image.
     */
    class PersonLibAdapter(list: MutableList<PersonBean>) : BaseQuickAdapter<PersonBean, BaseViewHolder>(R.layout.person_item, list) {
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            holder.getView<TextImageView>(R.id.tiv_person).setViewTextSize(12f)
            holder.getView<TextImageView>(R.id.tiv_person).setViewText(item.name ?: "")
            holder.getView<TextImageView>(R.id.tiv_person).getImgView().showCircleHeadImage(item)
            // The outer edges get 16dp and inner gaps 12dp. For three items the margins are 16/12,
            // 12/12 and 12/16, and a single item gets 16 on both sides.
            LayoutParamsUtil.setMarginLeft(holder.getView<TextImageView>(R.id.tiv_person), (if (holder.adapterPosition == 0) SizeUtil.dp2px(16f) else SizeUtil.dp2px(12f)).toInt())
            LayoutParamsUtil.setMarginRight(holder.getView<TextImageView>(R.id.tiv_person), (if (holder.adapterPosition == itemCount - 1) SizeUtil.dp2px(16f) else SizeUtil.dp2px(12f)).toInt())
        }
    }

}
