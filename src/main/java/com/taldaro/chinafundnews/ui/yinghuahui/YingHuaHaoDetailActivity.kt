/*
 * Shows one tag's detail screen: a header with its avatar, name, description and follow control,
 * and a paged list of that tag's articles. The screen opens either with a full TagsBean or with
 * only a tag id. In the id-only case, refreshData fetches the bean and initData fills the header
 * once it arrives. mTagsId is shared by the adapter, the article request, the share link and the
 * tag lookup. A compact title row appears only while the app bar is collapsed.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.YingHuaHaoDetailAdapter
import com.taldaro.chinafundnews.databinding.ActivityYinghuahaoDetailBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.getTitleHeaderView
import com.taldaro.chinafundnews.utils.getYingHuaHaoHeadImage
import com.taldaro.chinafundnews.utils.showCircleHeadImage
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.OnAppBarStateChangeListener
import com.taldaro.common.utils.StatusBarUtil
import io.reactivex.Observable

/**
 * YingHuaHao 详情页面
 */
class YingHuaHaoDetailActivity : BaseListActivity<InfoBean, ActivityYinghuahaoDetailBinding>() {

    /**
     * Null until it comes from the intent or from queryInfoById; the share button and the header
     * both wait on it.
     */
    private var mTagsBean: TagsBean? = null
    /**
     * Starts empty; it must be set before getAdapter and loadDataFromServer use it.
     */
    private var mTagsId: String = ""

    override fun handleView(savedInstanceState: Bundle?) {
        mLoadingLayout?.let {
            it.setIntercept(false)
            it.setEmptySrc(resources.getDrawable(R.drawable.ic_empty_activity_signup))
            it.setEmptyDescText("暂无发布内容")
            it.setEmptySubDescText("")
        }
        mAdapter.setHeaderView("最新资讯".getTitleHeaderView())
        // Only a bean passed in the intent fills the header here; an id-only start fills it later
        // in queryInfoById.
        mTagsBean?.let { initData(it) }
    }

    override fun getViewBinding(): ActivityYinghuahaoDetailBinding =
        ActivityYinghuahaoDetailBinding.inflate(layoutInflater)

    override fun getAdapter() = YingHuaHaoDetailAdapter(mTagsId)

    /**
     * The extras are read before super.initAdapter, so mTagsId is already set if that call builds
     * the adapter through getAdapter.
     */
    override fun initAdapter() {
        mTagsBean = intent.getSerializableExtra(EXTRA_TAGS_BEAN) as? TagsBean
        mTagsId = intent.getStringExtra(EXTRA_TAGS_ID) ?: ""
        // With a bean, its labelDocId replaces any id extra; a bean without metaInfo leaves the id
        // empty.
        mTagsBean?.let {
            mTagsId = it.metaInfo?.labelDocId ?: ""
        }
        super.initAdapter()
    }

    override fun initBar() {
        mTitleBar?.apply {
            StatusBarUtil.darkModeAndPadding(this@YingHuaHaoDetailActivity, this, dark = false)
            setOnLeftClickListener {
                finish()
            }
            setOnRightIconClickListener {
                // Sharing does nothing until the bean has loaded. It overwrites the bean's
                // shareUrl with a link built from mTagsId and sends the currently loaded articles
                // with it.
                mTagsBean?.let { bean ->
                    bean.metaInfo?.shareUrl =
                        "https://app-web.news-portal.example/h/yhh/detail/$mTagsId"
                    ShareManager.sharePoster(supportFragmentManager, bean, mAdapter.data)
                }
            }
        }
    }

    override fun refreshData() {
        super.refreshData()
        // The tag info is requested only when no bean exists yet, so a bean passed in the intent
        // is never fetched again.
        mTagsBean ?: queryInfoById()
    }

    private fun queryInfoById() {
        ApiHelper.getTagInfo(mTagsId)
            .subscribe(object : CustomObserver<TagsBean>(this, errorToast = false) {
                override fun onSuccess(response: TagsBean) {
                    mTagsBean = response
                    initData(response)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                    // Without the bean the header stays unfilled, so the failure is passed to the
                    // list's loading state through loadFinish(true).
                    loadFinish(true)
                }
            })
    }

    private fun initData(data: TagsBean) {
        // The id is rederived from the fetched bean, so later pages and shares use labelDocId
        // rather than the id extra.
        mTagsId = data.metaInfo?.labelDocId ?: ""
        binding.headIv.showCircleHeadImage(data.getYingHuaHaoHeadImage())
        binding.focusFsv.visibility = View.VISIBLE
        binding.focusFsv.bind(data)
        binding.nameTv.text = data.metaInfo?.labelsName ?: ""
        binding.descTv.text = data.metaInfo?.labelsDesc ?: ""
        // The compact row starts hidden; the app bar listener below shows it on collapse.
        binding.titleLl.visibility = View.GONE
        binding.titleHeadIv.showCircleHeadImage(data.getYingHuaHaoHeadImage())
        binding.titleNameTv.text = data.metaInfo?.labelsName ?: ""
    }

    override fun initListener() {
        binding.appBarLayout.addOnOffsetChangedListener(object : OnAppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: OnAppBarStateChangeListener.State
            ) {
                binding.titleLl.visibility =
                    if (state == OnAppBarStateChangeListener.State.COLLAPSED) View.VISIBLE else View.GONE
            }
        })
        // Share clicks inside a row go to the article at that position.
        mAdapter.addChildClickViewIds(R.id.share_tv)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.share_tv -> ShareManager.share(
                    this@YingHuaHaoDetailActivity,
                    supportFragmentManager,
                    item
                )
            }
        }
    }

    override fun convertData(response: List<InfoBean>?): MutableList<InfoBean> {
        val temp = mutableListOf<InfoBean>()
        response?.forEach { data ->
            LogUtil.i("YingHuaHao docType", "${data.metaInfo?.docType} ${data.metaInfo?.listTitle}")
            // Only docType 1 through 8 is kept. A missing metaInfo or docType becomes -1 and is
            // dropped, as is docType 9.
            when (data.metaInfo?.docType ?: -1) {
                in 1..8 -> {
                    temp.add(data)
                }
            }
        }
        // On the first load there is nothing to compare against, so null is passed. Later pages go
        // through FilterUtil together with the articles already shown.
        return FilterUtil.filterList(temp, if (isFirstLoad()) null else mAdapter.data)
    }

    /**
     * The page number and loadSize come from the base list.
     */
    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> =
        ApiHelper.getTagArticlesByTagId(mTagsId, page, loadSize)

    companion object {
        private const val EXTRA_TAGS_BEAN = "EXTRA_TAGS_BEAN"
        private const val EXTRA_TAGS_ID = "EXTRA_TAGS_ID"

        // Repeated quick taps and a null bean are both ignored, so the screen never opens without
        // data.
        fun start(context: Context, tagsBean: TagsBean?) {
            if (CheckFastClickUtil.isFastClick()) {
                return
            }
            tagsBean ?: return
            val intent = Intent(context, YingHuaHaoDetailActivity::class.java)
            intent.putExtra(EXTRA_TAGS_BEAN, tagsBean)
            context.startActivity(intent)
        }

        // A null or blank id is rejected, since every request here depends on it.
        fun start(context: Context, tagsId: String?) {
            if (CheckFastClickUtil.isFastClick()) {
                return
            }
            if (tagsId.isNullOrBlank()) return
            val intent = Intent(context, YingHuaHaoDetailActivity::class.java)
            intent.putExtra(EXTRA_TAGS_ID, tagsId)
            context.startActivity(intent)
        }
    }
}
