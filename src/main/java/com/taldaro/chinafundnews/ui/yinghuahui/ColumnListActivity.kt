/*
 * Shows a column page: a header with title, description and cover image, then the articles of the
 * column's first group, sorted by publish time. The page opens through one of two start overloads,
 * one carrying a whole InfoBean and one carrying only a doc id. handleView reads the extras, and
 * refreshData either uses the passed bean or fetches it by id. initData then builds the header and
 * the list from mInfoBean. mInfoBean and mDocId are shared by these steps and by the title bar's
 * share button, so handleView must run before refreshData to set the id.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.NewsInfoAdapter
import com.taldaro.chinafundnews.databinding.ActivityListLayoutBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.DateUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.getDayNightRes

/*
  活动专栏页面
 */
class ColumnListActivity : BaseActivity<ActivityListLayoutBinding>() {

    /**
     * Created lazily on first use and attached to the RecyclerView only once initData finds a
     * non-empty list.
     */
    private val mAdapter by lazy { NewsInfoAdapter() }

    //专栏对象
    private var mInfoBean: InfoBean? = null
    /**
     * Stays empty when neither extra supplies an id, and the fetch and share link then use the
     * empty value.
     */
    private var mDocId: String = ""

    companion object {
        private const val EXTRA_INFO_BEAN = "EXTRA_INFO_BEAN"
        private const val EXTRA_DOCID = "EXTRA_DOCID"

        /**
         * Sends the whole bean as a Serializable extra, so refreshData can skip the network fetch.
         * The request code is used only when the context is an AppCompatActivity; otherwise the
         * page opens without returning a result.
         */
        fun start(context: Context, bean: InfoBean, requestCode: Int? = null) {
            val intent = Intent(context, ColumnListActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_INFO_BEAN, bean)
            intent.putExtras(bundle)
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }

        }

        /**
         * Sends only the id, so the bean is fetched later in refreshData.
         */
        fun start(context: Context, docId: String, requestCode: Int? = null) {
            val intent = Intent(context, ColumnListActivity::class.java)
            intent.putExtra(EXTRA_DOCID, docId)
            if (context is AppCompatActivity && requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun initBar() {
        mTitleBar?.let { titleBar ->
            StatusBarUtil.darkModeAndPadding(this@ColumnListActivity, titleBar)
            titleBar.setTitleText("专栏")
            titleBar.setOnLeftClickListener {
                finish()
            }
            titleBar.setShowRightIcon(true)
            titleBar.setRightIcon(ContextCompat.getDrawable(applicationContext, R.drawable.icon_share_black))
            // Does nothing until mInfoBean exists, which for an id-only launch means after the
            // fetch succeeds. It writes the share link into the bean's own metaInfo before
            // sharing; if metaInfo is null, the link is skipped but the share still runs.
            titleBar.setOnRightIconClickListener {
                mInfoBean?.let {
                    it.metaInfo?.shareUrl =
                        "https://app-web.newsportal.example/h/zl/detail/${mDocId}"
                    ShareManager.share(this, supportFragmentManager, it, shareType = 1)
                }
            }
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        mInfoBean = intent.getSerializableExtra(EXTRA_INFO_BEAN) as? InfoBean
        // An explicit id extra wins over the bean's docId. For example, starting with a bean whose
        // docId is "42" and no id extra gives "42".
        mDocId = intent.getStringExtra(EXTRA_DOCID) ?: mInfoBean?.docId ?: ""
        StatisUtil.readArticle(this, mDocId)
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = (mAdapter.getItem(position) as InfoBean.MetaInfo)
            startDetailActivity(this@ColumnListActivity,
                docType = item.docType,
                docId = item.docId)
        }
    }

    override fun getViewBinding(): ActivityListLayoutBinding {
        return ActivityListLayoutBinding.inflate(layoutInflater)
    }

    override fun refreshData() {
        // A null bean means the page was opened with only an id.
        if (null == mInfoBean) {
            ApiHelper.getDocDetail(mDocId)
                .subscribe(object : CustomObserver<InfoBean>(
                    this@ColumnListActivity
                ) {
                    override fun onSuccess(response: InfoBean) {
                        mInfoBean = response
                        initData()
                    }
                })
        } else {
            loadFinish(false)
            initData()
        }
    }

    private fun initData() {
        // Does nothing if the bean is still null.
        mInfoBean?.also { field ->
            ReadHistoryManager.insert(field)
            val headerView = LayoutInflater.from(applicationContext)
                .inflate(getDayNightRes(R.layout.item_news_info_header, R.layout.item_news_info_header_dark),null)
            headerView.findViewById<TextView>(com.taldaro.fundnews.R.id.title_tv).apply {
                text = field.metaInfo?.specialDoc?.docTitle?: ""
            }
            headerView.findViewById<TextView>(R.id.desc_tv).apply {
                text = field.metaInfo?.shareDesc?: ""
            }
            headerView.findViewById<ImageView>(R.id.column_iv).apply {
                val coverUrl = field.metaInfo?.specialDoc?.pic ?: ""
                showImageByCenterCrop(url = coverUrl)
            }
            mAdapter.setHeaderView(headerView)
            val groups = field.metaInfo?.specialDoc?.groups
            if(!groups.isNullOrEmpty()) {
                //专栏列表不分组取第一个分组即可
                val dataList = groups[0].docList?.toMutableList() ?: mutableListOf()
                try {
                    // The arguments are swapped, with info2's time passed first, so the order is
                    // the reverse of what compareDate gives for the items in list order. A missing
                    // time is compared as an empty string.
                    dataList.sortWith { info1, info2 ->
                        val time1 = info2?.docPubTime ?: ""
                        val time2 = info1?.docPubTime ?: ""
                        DateUtil.compareDate(time1, time2, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    }
                } catch (e: Exception) {
                    // A failed sort is only logged, and the list is still shown afterwards.
                    LogUtil.d("ColumnListActivity","专栏排序出现异常："+e.message)
                }
                if(dataList.isNotEmpty()) {
                    mLoadingLayout?.loadComplete()
                    // The adapter is attached here only, so an empty column never binds it and
                    // shows the empty state instead.
                    mRecyclerView?.adapter = mAdapter
                    mAdapter.setNewInstance(dataList.toMutableList())
                }else {
                    mLoadingLayout?.setBackgroundColor(Color.WHITE)
                    mLoadingLayout?.loadEmpty()
                }
            } else {
                // No groups at all leads to the same white empty state as an empty first group.
                mLoadingLayout?.setBackgroundColor(Color.WHITE)
                mLoadingLayout?.loadEmpty()
            }
        }
    }
}
