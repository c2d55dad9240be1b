/*
 * Lists the related documents carried inside an InfoBean handed in as a fragment argument, with no
 * network request. newInstance serializes the bean into the arguments, and onAttach reads it back
 * into mInfoBean before the view is created. loadDataFromServer and handleView both read
 * metaInfo.relatedDoc from that field. A tap does not navigate here; it posts the chosen item on a
 * LiveEventBus key for other listeners to handle.
 */
package com.taldaro.chinafundnews.ui.video

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.adapter.VideoRelatedRecommendAdapter
import com.taldaro.chinafundnews.databinding.FragmentVideoRecommendBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.common.base.BaseListFragment
import io.reactivex.Observable

class VideoRecommendFragment : BaseListFragment<InfoBean.MetaInfo.RelatedDoc, FragmentVideoRecommendBinding>() {

    companion object {

        private const val EXTRA_INFO_BEAN = "EXTRA_INFO_BEAN"

        fun newInstance(bean: InfoBean): VideoRecommendFragment {
            val fragment = VideoRecommendFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_INFO_BEAN, bean)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Stays null when there are no arguments or the stored value is not an InfoBean, because of
     * the safe as? cast.
     */
    private var mInfoBean: InfoBean? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            mInfoBean = it.getSerializable(EXTRA_INFO_BEAN) as? InfoBean
        }
    }

    override fun getAdapter(): VideoRelatedRecommendAdapter = VideoRelatedRecommendAdapter()

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean.MetaInfo.RelatedDoc>> {
        // The page number is unused, so every call emits the full related list once and completes.
        // A missing bean, metaInfo or relatedDoc yields an empty list.
        return Observable.create {
            val list = mutableListOf<InfoBean.MetaInfo.RelatedDoc>()
            val relatedDocs = mInfoBean?.metaInfo?.relatedDoc
            relatedDocs?.forEach { related ->
                list.add(related)
            }
            it.onNext(list)
            it.onComplete()
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        val relatedDocs = mInfoBean?.metaInfo?.relatedDoc
        // The title is hidden when the related list is null or has zero entries. Otherwise its
        // visibility is left as the layout sets it.
        if (relatedDocs == null || (mInfoBean?.metaInfo?.relatedDoc?.size ?: 0) == 0)
            binding.title.visibility = View.GONE
    }

    override fun initListener() {
        getMAdapter().setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val bean = getMAdapter().getItem(i) as InfoBean.MetaInfo.RelatedDoc
                // Subscribers to "event_open_another_high_end_detail" receive the tapped
                // RelatedDoc itself and decide what to open.
                LiveEventBus.get<Any>("event_open_another_high_end_detail").post(bean)
            }
        })
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVideoRecommendBinding {
        return FragmentVideoRecommendBinding.inflate(inflater, container, false)
    }

}
