/*
 * Shows a paged list of InfoBean articles for either a channel or a tag. newInstance stores that
 * choice in the Bundle, and onAttach reads it back before any page loads. Each page request goes
 * to the channel endpoint or the tag endpoint based on those values. Tapping a row opens the
 * article. Tapping its speech icon plays that one article at once and then tries to widen the
 * queue to the article's audio album.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.CommonAdapter
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.ui.audio.AudioPlayDialog
import com.taldaro.chinafundnews.utils.getFirstAudioLabel
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.databinding.LayoutListBinding
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil
import io.reactivex.Observable

/**
 * 栏目模块和标签模块共用一个文章列表UI
 */
class CommonFragment :
    BaseListFragment<InfoBean, LayoutListBinding>() {

    override fun getAdapter(): CommonAdapter {
        return CommonAdapter()
    }

    /**
     * True requests channel lists; false treats mParameter as a tag id. It stays true when the
     * argument is missing.
     */
    private var isChannel = true

    /**
     * Holds a channel name or a tag id and also serves as the page name; it stays empty when the
     * argument is missing.
     */
    private var mParameter = ""

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        LogUtil.i(TAG, (if (isChannel) "频道名称：" else "标签id：") + mParameter)
        // The tag endpoint takes the parameter first and then page and size, unlike the channel
        // call.
        return if (isChannel) {
            ApiHelper.getDocListByChannel(page, loadSize, mParameter)
        } else {
            ApiHelper.getTagArticlesByTagId(mParameter, page, loadSize)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the arguments here sets both fields before handleView or any page load uses
        // them.
        isChannel = arguments?.getBoolean(EXTRA_IS_CHANNEL) ?: true
        mParameter = arguments?.getString(EXTRA_PARAMETER) ?: ""
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPageName(mParameter)
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, i ->
            mContext.startDetailActivity(mAdapter.getItem(i) as InfoBean)
        }
        // Only clicks on the speech_iv view reach the child click listener below.
        mAdapter.addChildClickViewIds(R.id.speech_iv)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val data = mAdapter.getItem(position) as InfoBean
            playNewsFeaturedSpeechList(data)
        }
    }

    private fun playNewsFeaturedSpeechList(bean: InfoBean) {
        // The tapped article is queued alone and played at once, so playback does not wait for the
        // album request.
        SpeechHelper.setQueue(mutableListOf(bean))
        SpeechHelper.play()
        val firstAudioLabel: InfoBean.MetaInfo.Label? = getFirstAudioLabel(bean.metaInfo?.classify)
        // The dialog title falls back to an empty string when the article has no audio label.
        AudioPlayDialog.setListDialogName(firstAudioLabel?.labelName ?: "")
        LogUtil.i(TAG, "音频专辑标签：${firstAudioLabel?.labelName}  ${firstAudioLabel?.id}")
        // With no label, or a label with a null id, no request is made and the single-article
        // queue stays.
        if (firstAudioLabel == null) return
        firstAudioLabel.id?.let {
            ApiHelper.getVoiceArticleListByTagId(it).subscribe(object : CustomObserver<List<InfoBean>>(this, false, false) {
                override fun onSuccess(response: List<InfoBean>) {
                    LogUtil.i(TAG, "设置播放列表，稿件数：${response.size}")
                    // The fetched album replaces the queue, and the item now playing is passed
                    // along with it.
                    SpeechHelper.setQueue(response, SpeechHelper.nowSpeech)
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    // A failed request only writes a log line, so the single-article queue is left
                    // unchanged.
                    LogUtil.i(TAG, "获取专辑播放列表失败，$message")
                }
            })
        }
    }


    companion object {
        private const val TAG = "CommonFragmentTAG"

        private const val EXTRA_IS_CHANNEL = "EXTRA_IS_CHANNEL"
        private const val EXTRA_PARAMETER = "EXTRA_PARAMETER"


        /**
         * @param isChannel 是否是频道转化为布尔值加入bundle
         * @param parameter channel or tagId
         */
        fun newInstance(isChannel: Boolean, parameter: String) = CommonFragment().also {
            // These keys must match the ones onAttach reads, or the fragment falls back to a
            // channel with an empty name.
            it.arguments = Bundle().also { b ->
                b.putBoolean(EXTRA_IS_CHANNEL, isChannel)
                b.putString(EXTRA_PARAMETER, parameter)
            }
        }
    }
}
