/*
 * Fan-club roadshow tab of a person page, listing that person's fshly articles with the newest
 * first. The person code travels in the arguments set by newInstance and is copied in onAttach.
 * refreshData first asks the hosting PersonLabelActivity to update, then fetches the articles, and
 * initInfo sorts them and gives them to the adapter. Separate links open the full fshly column and
 * the person library.
 */
package com.taldaro.chinafundnews.ui.person

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.PersonRoadshowAdapter
import com.taldaro.chinafundnews.databinding.FragmentPersonRoadshowBinding
import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.common.ArticleDetailActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.DateUtil

/**
 * 个人页面粉丝会路演
 */
class PersonRoadshowFragment : BaseFragment<FragmentPersonRoadshowBinding>() {

    private var mPersonalCode = ""  //人物编码
    private val mAdapter by lazy { PersonRoadshowAdapter() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before the view is created, so the code is ready when refreshData fetches;
        // missing arguments leave it empty.
        mPersonalCode = arguments?.getString(EXTRA_PERSONAL_CODE) ?: ""
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPersonRoadshowBinding {
        return FragmentPersonRoadshowBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            ArticleDetailActivity.start(mContext, mAdapter.getItem(position).docId ?: "")
        }

        binding.moreTv.setOnClickListener { PersonColumnActivity.start(mContext, "fshly") }
        binding.libraryIv.setOnClickListener { startActivity(PersonLibraryActivity::class.java) }
    }

    override fun refreshData() {
        // The cast throws ClassCastException unless the fragment is hosted in PersonLabelActivity.
        val personParent = activity as PersonLabelActivity
        personParent.updateData()
        // Converted to a mutable list so initInfo can sort it in place.
        ApiHelper.getPersonalArticles(mPersonalCode, "fshly").map { it.toMutableList() }
            .subscribe(object : CustomObserver<MutableList<PersonArticleBean>>(this) {
                override fun onSuccess(response: MutableList<PersonArticleBean>) {
                    initInfo(response)
                }
            })
    }

    /**
     * The comparator passes (o2, o1), reversing compareDate's order so later docPubTime values
     * come first. A missing article or time compares as an empty string, and a null list skips the
     * sort entirely.
     */
    private fun initInfo(list: MutableList<PersonArticleBean>?) {
        //按发布时间倒序
        list?.sortWith(Comparator { o1, o2 ->
            DateUtil.compareDate(o2.article?.docPubTime ?: "", o1.article?.docPubTime ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        })

        // The adapter is attached only after data arrives, and the empty layout covers a result
        // with no articles.
        binding.infoRv.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.layout_empty_activity)
        mAdapter.setNewInstance(list)
    }

    override fun handleView(savedInstanceState: Bundle?) {
    }

    companion object {

        private const val EXTRA_PERSONAL_CODE = "EXTRA_PERSONAL_CODE"

        /**
         * 获取个人页面粉丝会路演实例
         */
        fun newInstance(personalCode: String): PersonRoadshowFragment {
            return PersonRoadshowFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PERSONAL_CODE, personalCode)
                }
            }
        }

    }

}
