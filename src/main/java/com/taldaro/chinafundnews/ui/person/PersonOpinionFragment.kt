/*
 * Builds a person's opinion page from four sections: info articles, videos, roadshow articles and
 * a list of quoted sayings. The personal code is put into the arguments by newInstance and read
 * back in onAttach. refreshData chains three requests with a counter that routes each response to
 * the matching init method. Each init method shows or hides its own section layout. Once every
 * request has finished, checkEmptyView turns on the loading layout's empty state only if all four
 * sections ended up hidden.
 */
package com.taldaro.chinafundnews.ui.person

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.PersonInfoAdapter
import com.taldaro.chinafundnews.adapter.PersonRecordAdapter
import com.taldaro.chinafundnews.adapter.PersonRoadshowAdapter
import com.taldaro.chinafundnews.adapter.PersonVideoAdapter
import com.taldaro.chinafundnews.databinding.FragmentPersonOpinionBinding
import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.func.ChannelManager
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.chinafundnews.utils.ConvertEntityUtil
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.DateUtil
import io.reactivex.Observable
import java.util.ArrayList

class PersonOpinionFragment : BaseFragment<FragmentPersonOpinionBinding>() {
    private val mInfoAdapter by lazy { PersonInfoAdapter() }
    private val mVideoAdapter by lazy { PersonVideoAdapter() }
    private val mRecordAdapter by lazy { PersonRecordAdapter() }
    private val mRoadshowAdapter by lazy { PersonRoadshowAdapter() }
    /**
     * Routes each response of the concat in refreshData to a section, assuming each request emits
     * exactly one item. It is reset to 1 on every refresh, so 1 means articles, 2 means roadshow
     * and 3 means person detail.
     */
    private var mRequestCount = 1

    /**
     * Stays empty if the fragment was created without the argument, and the requests then receive
     * that empty code.
     */
    private var mPersonalCode = ""

    /**
     * Holds the full filtered and sorted info list, so the "more" click can swap the two-item
     * preview for every entry.
     */
    private val mInfoList = mutableListOf<PersonArticleBean>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mPersonalCode = arguments?.getString(EXTRA_PERSONAL_CODE) ?: ""
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPersonOpinionBinding {
        return FragmentPersonOpinionBinding.inflate(inflater, container, false)
    }

    /**
     * Passing null hides every section until refreshData delivers data; for initRecord,
     * TextUtils.isEmpty(null) is true.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        initInfo(null)
        initVideo(null)
        initRecord(null)
        initRoadShow(null)
    }

    override fun initListener() {
        mInfoAdapter.setOnItemClickListener { _, _, position ->
            ArticleDetailActivity.start(mContext, mInfoAdapter.getItem(position).docId ?: "")
        }
        mVideoAdapter.setOnItemClickListener { _, _, position ->
            val item = mVideoAdapter.getItem(position)
            // If article or docType is null, toString() on the nullable value passes the literal
            // text "null".
            startDetailActivity(mContext, item.article?.docType.toString(), item.article?.chnlId, item.docId)
        }
        // Child clicks reach the listener below only for view ids registered here, so only
        // share_iv taps trigger sharing.
        mVideoAdapter.addChildClickViewIds(R.id.share_iv)
        mVideoAdapter.setOnItemChildClickListener { _, _, position ->
            val videoBean = mVideoAdapter.getItem(position)
            val infoBean = ConvertEntityUtil.personArticle2InfoBean(videoBean)
            // The conversion can yield null, and sharing is then skipped.
            infoBean?.let { ShareManager.share(mContext, childFragmentManager, it) }
        }
        mRoadshowAdapter.setOnItemClickListener { _, _, position ->
            ArticleDetailActivity.start(mContext, mRoadshowAdapter.getItem(position).docId ?: "")
        }
        binding.roadshowMoreTv.setOnClickListener {
            PersonColumnActivity.start(mContext, "fshly")
        }
        binding.libraryIv.setOnClickListener {
            startActivity(PersonLibraryActivity::class.java)
        }
    }

    override fun refreshData() {
        (activity as PersonLabelActivity).updateData()
        mRequestCount = 1
        // concat subscribes to each source only after the previous one completes, so responses
        // arrive in the order the counter expects.
        Observable.concat(
            ApiHelper.getPersonalArticles(mPersonalCode),
            ApiHelper.getPersonalArticles(mPersonalCode, "fshly"),
            ApiHelper.getPersonDetail(mPersonalCode)
        ).subscribe(object : CustomObserver<Any>(this) {
            override fun onSuccess(response: Any) {
                mLoadingLayout?.loadComplete()
                when (mRequestCount) {
                    1 -> {
                        // Because of erasure, as? only checks that the response is a MutableList;
                        // anything else becomes null, which hides both the info and video
                        // sections.
                        val list: MutableList<PersonArticleBean>? = response as? MutableList<PersonArticleBean>
                        initInfo(list)
                        // The same list feeds both sections; getInfoList drops docType 7 and
                        // getVideoList keeps only docType 7.
                        initVideo(list)
                    }
                    2 -> {
                        val list: MutableList<PersonArticleBean>? = response as? MutableList<PersonArticleBean>
                        initRoadShow(list)
                    }
                    3 -> {
                        if (response is PersonBean) {
                            initRecord(response)
                        }
                    }
                }
                mRequestCount++
            }

            // Runs after all three sources complete, when every section has its final visibility.
            override fun onComplete() {
                super.onComplete()
                checkEmptyView()
            }

        })
    }

    private fun initInfo(list: MutableList<PersonArticleBean>?) {
        val infoList = getInfoList(list)
        if (infoList.isNotEmpty()) {
            binding.infoLl.visibility = View.VISIBLE
            mInfoList.clear()
            mInfoList.addAll(infoList)
            // The lambda's parameter names are swapped, so compareDate receives the second element
            // first, which reverses the order compareDate defines. A missing publish time is
            // compared as an empty string.
            mInfoList.sortWith { o2, o1 ->
                DateUtil.compareDate(
                    o1.article?.docPubTime ?: "",
                    o2.article?.docPubTime ?: "",
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                )
            }
            // With 5 entries, the first two are shown and the "more" button appears; tapping it
            // shows all five and hides the button. With exactly 2 entries, both are shown and
            // there is no button.
            if (mInfoList.size > 2) {
                mInfoAdapter.setNewInstance(mutableListOf(mInfoList[0], mInfoList[1]))
                binding.infoMoreTv.visibility = View.VISIBLE
                binding.infoMoreTv.setOnClickListener {
                    mInfoAdapter.setNewInstance(mInfoList)
                    binding.infoMoreTv.visibility = View.GONE
                }
            } else {
                mInfoAdapter.setNewInstance(mInfoList)
                binding.infoMoreTv.visibility = View.GONE
            }
            binding.infoRv.adapter = mInfoAdapter
        } else {
            binding.infoLl.visibility = View.GONE
        }
    }

    private fun getInfoList(list: List<PersonArticleBean>?): ArrayList<PersonArticleBean> {
        val dataList: ArrayList<PersonArticleBean> = ArrayList()
        if (!list.isNullOrEmpty()) {
            list.forEach {
                // An entry is kept only if it has a listTitle, is not a video (docType 7) and is
                // not in the channel ChannelManager returns for "fshly", the same key used by the
                // roadshow request.
                if (it.article?.listTitle != null
                    && it.article?.docType != 7
                    && !TextUtils.equals(it.article?.chnlId, ChannelManager.getChannelId("fshly"))
                ) {
                    dataList.add(it)
                }
            }
        }
        return dataList
    }

    private fun initVideo(list: MutableList<PersonArticleBean>?) {
        val videoList = getVideoList(list)
        if (videoList.isNotEmpty()) {
            videoList.sortWith { o2, o1 ->
                DateUtil.compareDate(
                    o1.article?.docPubTime ?: "",
                    o2.article?.docPubTime ?: "",
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                )
            }
            // Keeps at most the first five entries after sorting; for example, 8 videos are cut to
            // 5 and 3 videos stay 3.
            val dataList: ArrayList<PersonArticleBean> = ArrayList()
            for (it in videoList) {
                dataList.add(it)
                if (dataList.size == 5) {
                    break
                }
            }
            binding.videoLl.visibility = View.VISIBLE
            mVideoAdapter.setNewInstance(dataList)
            binding.videoRv.adapter = mVideoAdapter
        } else {
            binding.videoLl.visibility = View.GONE
        }
    }

    private fun getVideoList(list: List<PersonArticleBean>?): ArrayList<PersonArticleBean> {
        val dataList: ArrayList<PersonArticleBean> = ArrayList()
        if (!list.isNullOrEmpty()) {
            list.forEach {
                if (it.article?.docType == 7) {
                    dataList.add(it)
                }
            }
        }
        return dataList
    }

    private fun initRoadShow(list: MutableList<PersonArticleBean>?) {
        if (!list.isNullOrEmpty()) {
            // Sorts the list received from the request in place and hands that same list to the
            // adapter.
            list.sortWith { o2, o1 ->
                DateUtil.compareDate(
                    o1.article?.docPubTime ?: "",
                    o2.article?.docPubTime ?: "",
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                )
            }
            binding.roadshowLl.visibility = View.VISIBLE
            mRoadshowAdapter.setNewInstance(list)
            binding.roadshowRv.adapter = mRoadshowAdapter
        } else {
            binding.roadshowLl.visibility = View.GONE
        }
    }

    private fun initRecord(bean: PersonBean?) {
        // A null bean, or a null or empty greatWords, hides the section.
        if (!TextUtils.isEmpty(bean?.greatWords)) {
            binding.recordLl.visibility = View.VISIBLE
            // Empty pieces are dropped, so "a##b#" splits into "a", "", "b", "" and keeps only "a"
            // and "b".
            val recordSplit = bean?.greatWords?.split("#")
            val recordList = mutableListOf<String>()
            recordSplit?.forEach {
                if (!TextUtils.isEmpty(it)) {
                    recordList.add(it)
                }
            }
            mRecordAdapter.setNewInstance(recordList)
            binding.recordRv.adapter = mRecordAdapter
        } else {
            binding.recordLl.visibility = View.GONE
        }
    }

    /**
     * A section left visible from an earlier refresh keeps the empty state off, since each init
     * method sets visibility for its section only when called.
     */
    private fun checkEmptyView() {
        if (binding.infoLl.visibility == View.GONE && binding.videoLl.visibility == View.GONE
            && binding.roadshowLl.visibility == View.GONE && binding.recordLl.visibility == View.GONE
        ) {
            mLoadingLayout?.loadEmpty()
        }
        // The padding is reset whether or not the empty state was shown.
        mLoadingLayout?.rootLayout?.setPadding(0, 0, 0, 0)
    }

    companion object {
        private const val EXTRA_PERSONAL_CODE = "EXTRA_PERSONAL_CODE"

        /**
         * Storing the code in the arguments lets it survive fragment recreation, because onAttach
         * reads it back from there.
         */
        fun newInstance(personalCode: String): PersonOpinionFragment {
            val args = Bundle()
            args.putString(EXTRA_PERSONAL_CODE, personalCode)
            val fragment = PersonOpinionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
