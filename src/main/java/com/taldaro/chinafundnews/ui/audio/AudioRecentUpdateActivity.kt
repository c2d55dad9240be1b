/*
 * Lists recent InfoBean items that can be read aloud and turns row taps into SpeechHelper
 * playback. Both click paths set the play dialog's list name and then replace the playback queue
 * with the adapter's current data. Each loaded page passes through convertData before it is shown.
 */
package com.taldaro.chinafundnews.ui.audio

import android.os.Bundle

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.AudioRecentUpdateAdapter
import com.taldaro.chinafundnews.databinding.ActivityListLayoutBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.common.base.BaseListActivity
import com.taldaro.common.utils.JsonUtil

import io.reactivex.Observable

class AudioRecentUpdateActivity : BaseListActivity<InfoBean, ActivityListLayoutBinding>() {

    private var hasClick = false

    override fun handleView(savedInstanceState: Bundle?) {

        mTitleBar?.setTitleText("最近更新")
        SpeechHelper.attach(this, 0)
    }

    override fun initListener() {

        // Tapping a row rebuilds the queue from every row currently shown and plays again,
        // starting at the tapped item.
        mAdapter.setOnItemClickListener { adapter, view, position ->

            hasClick = true
            AudioPlayDialog.setListDialogName("最近更新")
            val bean = mAdapter.getItem(position) as InfoBean
            SpeechHelper.resetQueueAndPlayAgain(mAdapter.data, bean)
            JsonUtil.printObject(bean, "AudioRecentUpdateAdapter")

        }

        // The child click listener below fires only for views registered here, so the speech_psv
        // button must be added first.
        mAdapter.addChildClickViewIds(R.id.speech_psv)
        //点击暂停继续按钮
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            AudioPlayDialog.setListDialogName("最近更新")
            SpeechHelper.resetQueueAndPlayOrPause(
                mAdapter.data,
                mAdapter.getItem(position) as InfoBean
            )
        }

    }

    override fun getViewBinding(): ActivityListLayoutBinding {
        return ActivityListLayoutBinding.inflate(layoutInflater)
    }

    override fun getAdapter(): AudioRecentUpdateAdapter {
        return AudioRecentUpdateAdapter()
    }

    override fun getLoadSize(): Int {
        return 20
    }

    override fun loadDataFromServer(page: Int): Observable<List<InfoBean>> {
        return ApiHelper.getVoiceDocList(page, loadSize)

    }


    override fun convertData(response: List<InfoBean>?): MutableList<InfoBean>? {

        val list = mutableListOf<InfoBean>()
        // On the first load null is passed, so nothing already shown is compared. Later pages are
        // checked against mAdapter.data, and then only items that isSpeech accepts are kept. The
        // result is never null but may be empty.
        FilterUtil.filterList(response, if (isFirstLoad) null else mAdapter.data).forEach {
            if (SpeechHelper.isSpeech(it)) {
                list.add(it)
            }
        }
        return list
    }


}
