/*
 * Builds an audio home screen: a top banner of channel documents, a "recent update" strip with
 * player controls driven by SpeechHelper, a two-row popular album grid, and an album list
 * fragment. handleView first draws empty states by passing null lists and subscribes to
 * LiveEventBus speech events that keep the strip's play and speed icons in sync. refreshData then
 * fetches the three lists and redraws each section when its response arrives. mRecentUpdateList is
 * shared by the icon updates, the control buttons and the share lookup, while mIsFirstPart makes
 * successive fillPopularView calls alternate between two windows of the popular list.
 */
package com.taldaro.chinafundnews.ui.audio

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.iflytek.cloud.SpeechError
import com.jeremyliao.liveeventbus.LiveEventBus
import com.makeramen.roundedimageview.RoundedImageView
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.AudioRecentAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageResAdapter
import com.taldaro.chinafundnews.adapter.banner.BannerImageTitleAdapter
import com.taldaro.chinafundnews.databinding.ActivityAudioBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.ui.search.Search2Activity
import com.taldaro.chinafundnews.utils.FilterUtil
import com.taldaro.chinafundnews.utils.getAudioAvatar
import com.taldaro.chinafundnews.utils.getImageUrl
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.ext.click
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.SizeUtil

class AudioActivity : BaseActivity<ActivityAudioBinding>() {

    /**
     * Stays null until getPopularAudios succeeds; fillPopularView returns without drawing while it
     * is null.
     */
    var mPopularAudioList: List<TagsBean>? = null

    /**
     * When true, the next fillPopularView call starts at index 0; each call flips it.
     */
    private var mIsFirstPart: Boolean = true

    /**
     * Holds at most five speech-capable items, cleared and refilled on each non-empty
     * recent-update response; the same instance goes to the adapter and to SpeechHelper's queue
     * calls.
     */
    private val mRecentUpdateList: ArrayList<InfoBean> = ArrayList()

    override fun handleView(savedInstanceState: Bundle?) {
        mTitleBar!!.apply {
            showRightIcon = true
            rightIcon = ContextCompat.getDrawable(this@AudioActivity.applicationContext, R.drawable.ic_search)
            setOnRightIconClickListener {
                startActivity(Search2Activity::class.java)
            }
        }
        // Passing null shows a single placeholder banner and keeps the recent strip hidden until
        // refreshData's responses arrive.
        initTopBanner(null)
        initRecentUpdate(null)

        SpeechHelper.attach(this, 0)
        // Observers use this activity as lifecycle owner; an error event is handled like a pause
        // so the icon does not stay in the playing state.
        LiveEventBus.get("SPEECH_START", String::class.java).observe(this) {
            showPlayView()
        }
        LiveEventBus.get("SPEECH_PAUSE", String::class.java).observe(this) {
            showPauseView()
        }
        LiveEventBus.get("SPEECH_ERROR", SpeechError::class.java).observe(this) {
            showPauseView()
        }
        LiveEventBus.get("SPEECH_PLAY_SPEED", Int::class.java).observe(this) {
            showPlaySpeedView()
        }
    }

    private fun showPlayView() {
        // The play drawable appears only when the current audio belongs to mRecentUpdateList;
        // playback of anything else leaves the strip showing the pause drawable.
        if (SpeechHelper.isCurrentAudioInTheList(mRecentUpdateList)) {
            binding.includeLayout.playIv.setImageResource(R.drawable.ic_audio_play)
        } else {
            binding.includeLayout.playIv.setImageResource(R.drawable.ic_audio_pause)
        }
    }

    private fun showPauseView() {
        binding.includeLayout.playIv.setImageResource(R.drawable.ic_audio_pause)
    }

    private fun showPlaySpeedView() {
        binding.includeLayout.speedIv.setImageResource(SpeechHelper.getPlaySpeedIcon(true))
    }

    override fun initListener() {
        binding.includeLayout.apply {
            tvChangeRecommend.setOnClickListener(ChangeRecommendClickListener(this, this@AudioActivity))
            viewAllTv.setOnClickListener {
                startActivity(AudioRecentUpdateActivity::class.java)
            }
        }
    }

    override fun getViewBinding(): ActivityAudioBinding {
        return ActivityAudioBinding.inflate(layoutInflater)
    }

    override fun refreshData() {
        ApiHelper.getDocListByChannel(0, 3, "yptt")
            .subscribe(object : CustomObserver<List<InfoBean>>(this) {
                override fun onSuccess(response: List<InfoBean>) {
                    initTopBanner(response)
                }
            })
        ApiHelper.getVoiceDocList(0, 20)
            .subscribe(object : CustomObserver<List<InfoBean>>(this) {
                override fun onSuccess(response: List<InfoBean>) {
                    initRecentUpdate(response)
                }
            })
        // getPopularAudios resets mIsFirstPart, so every refresh starts the grid at the first
        // window.
        getPopularAudios()
        // The fragment is replaced on every refresh; commitAllowingStateLoss lets the commit go
        // ahead even after the activity state has been saved, instead of throwing.
        supportFragmentManager.beginTransaction().replace(R.id.flAlbumList,
            AudioAlbumListFragment()).commitAllowingStateLoss()
    }

    fun getPopularAudios() {
        mIsFirstPart = true
        ApiHelper.getExclusiveTypeArticleOrderByReadCount(0, 12)
            .subscribe(object : CustomObserver<List<TagsBean>>(this) {
                override fun onSuccess(response: List<TagsBean>) {
                    mPopularAudioList = response
                    fillPopularView()
                }
            })
    }

    fun fillPopularView() {
        if (mPopularAudioList == null) {
            return
        }
        // With a 12-item list and three slots per row, the first call shows items 0-2 on top and
        // 3-5 below, and the second call shows 6-8 and 9-11. With nine or fewer items, both
        // windows start at 0, so the same items reappear.
        val idx = if (mIsFirstPart) {
            0
        } else {
            if (mPopularAudioList!!.size > 9) {
                6
            } else {
                0
            }
        }
        // The flip happens before filling, so the next call picks the other window.
        mIsFirstPart = !mIsFirstPart
        for (i in 0 until binding.includeLayout.llPopularOne.childCount) {
            // 大始
            val layout1 = binding.includeLayout.llPopularOne.getChildAt(i) as ConstraintLayout
            // Children are read by position: index 1 must be a RoundedImageView and index 2 a
            // TextView, or the casts throw.
            val imgView1 = layout1.getChildAt(1) as RoundedImageView
            val textView1 = layout1.getChildAt(2) as TextView
            // Top row slots beyond the list, and the bottom row slots beneath them, are made
            // INVISIBLE.
            val entity1 = mPopularAudioList!!.getOrNull(idx+i)
            if (entity1 == null) {
                layout1.visibility = View.INVISIBLE
                binding.includeLayout.llPopularTwo.getChildAt(i).visibility = View.INVISIBLE
                continue
            }
            layout1.visibility = View.VISIBLE
            // Any exception from starting the Glide load is swallowed; on a failed load, the error
            // drawable is shown.
            try {
                Glide.with(this)
                    .asBitmap()
                    .placeholder(R.drawable.ic_place_holder_yellow_square)
                    .error(R.drawable.ic_place_holder_yellow_square)
                    .load(getAudioAvatar(entity1))
                    .into(imgView1)
            } catch (e: Exception) {
            }
            var name1 = entity1.metaInfo?.labelsName ?: ""
            // Names longer than four characters are cut: "ABCDEF" becomes "ABCD...".
            if (name1.length <= 4) {
                textView1.text = name1
            } else {
                textView1.text = name1.subSequence(0, 4).toString() + "..."
            }
            layout1.click {
                // An album opens only when the entity has a non-blank id; otherwise a toast is
                // shown.
                if (!entity1.id.isNullOrBlank()) {
                    AlbumDetailActivity.start(this, entity1)
                } else {
                    showToast("未找到音频专辑")
                }
            }
            // 大终
            // 小始
            val layout2 = binding.includeLayout.llPopularTwo.getChildAt(i) as ConstraintLayout
            val imgView2 = layout2.getChildAt(1) as RoundedImageView
            val textView2 = layout2.getChildAt(2) as TextView
            // The bottom slot sits three positions after its top slot. For example, with five
            // items, idx 0 and i = 2, index 5 is out of range, so that slot is hidden.
            if (mPopularAudioList!!.size > idx+3+i) {
                layout2.visibility=View.VISIBLE
                val entity2 = mPopularAudioList!![idx+3+i]
                try {
                    Glide.with(this)
                        .asBitmap()
                        .placeholder(R.drawable.ic_place_holder_yellow_square)
                        .error(R.drawable.ic_place_holder_yellow_square)
                        .load(getAudioAvatar(entity2))
                        .into(imgView2)
                } catch (e: Exception) {
                }
                var name2 = entity2.metaInfo?.labelsName ?: ""
                if (name2.length <= 4) {
                    textView2.text = name2
                } else {
                    textView2.text = name2.subSequence(0, 4).toString() + "..."
                }
                layout2.click {
                    if (!entity2.id.isNullOrBlank()) {
                        AlbumDetailActivity.start(this, entity2)
                    } else {
                        showToast("未找到音频专辑")
                    }
                }
            } else {
                layout2.visibility=View.INVISIBLE
            }
            // 小终
        }
    }

    private fun initTopBanner(list: List<InfoBean>?) {
        // The indicator count equals the number of banner documents, including those whose image
        // URL is null.
        if (!list.isNullOrEmpty()) {
            val listDetail: MutableList<String?> = mutableListOf()
            list.forEach {
                listDetail.add(it.getImageUrl())
            }
            binding.includeLayout.topIndicatorLayout.setIndicatorCount(listDetail.size)
            binding.includeLayout.topBanner.addBannerLifecycleObserver(this)
                .setLoopTime(6000)
                .setAdapter(BannerImageTitleAdapter(list, false, this))
                .setBannerGalleryEffect(7, 8, 0.92f)
                .setOnBannerListener { data, position ->
                    val clickedBean = list[position]
                    // A banner click replaces the speech queue with just that item, starts
                    // playback, clears the list dialog name and opens the player screen.
                    SpeechHelper.setQueue(mutableListOf(clickedBean))
                    SpeechHelper.play()
                    AudioPlayDialog.setListDialogName("")
                    AudioPlayActivity.start(this@AudioActivity, clickedBean)
                }
                .addOnPageChangeListener(TopBannerPageChangeListener(binding.includeLayout))
        } else {
            // On a null or empty response, the banner shows one placeholder drawable with 10dp
            // rounded corners and no click handling.
            binding.includeLayout.topBanner.addBannerLifecycleObserver(this)
                .setAdapter(BannerImageResAdapter(mutableListOf(R.drawable.ic_place_holder),
                    RoundedCorners(SizeUtil.dp2px(10f).toInt())))
                .setBannerGalleryEffect(7, 8, 0.92f)
        }
    }

    private fun initRecentUpdate(list: List<InfoBean>?) {
        // The strip is hidden first, so an empty response or a list with no speech items leaves it
        // hidden.
        binding.includeLayout.recentUpdateFl.visibility = View.GONE
        if (!list.isNullOrEmpty()) {
            val filterList = FilterUtil.filterList(list, arrayListOf())
            mRecentUpdateList.clear()
            for (bean in filterList) {
                // Only items that SpeechHelper.isSpeech accepts are kept; the size check comes
                // after the add, so the loop stops as soon as the fifth item is taken.
                if (SpeechHelper.isSpeech(bean)) {
                    mRecentUpdateList.add(bean)
                }
                if (mRecentUpdateList.size >= 5) {
                    break
                }
            }
            if (mRecentUpdateList.isNotEmpty()) {
                binding.includeLayout.recentUpdateFl.visibility = View.VISIBLE
                // The icons are synced with the player's current state here, because events fired
                // before this list existed did not update them.
                showPlaySpeedView()
                if (SpeechHelper.isStart()) {
                    showPlayView()
                } else {
                    showPauseView()
                }
                val adapter = AudioRecentAdapter()
                adapter.setNewInstance(mRecentUpdateList)
                binding.includeLayout.recentUpdateRv.adapter = adapter
                // The click listener receives the full response list, not the filtered five-item
                // list.
                adapter.setOnItemClickListener(RecentUpdateItemClickListener(adapter, this, list))
                binding.includeLayout.apply {
                    // The speed change pauses playback, switches the speed, updates the icon and
                    // then resumes playback.
                    speedIv.setOnClickListener {
                        SpeechHelper.setLoopPlayMode()
                        SpeechHelper.pause()
                        SpeechHelper.switchPlaySpeed()
                        showPlaySpeedView()
                        SpeechHelper.play()
                    }
                    previousIv.setOnClickListener {
                        SpeechHelper.setLoopPlayMode()
                        AudioPlayDialog.setListDialogName("最近更新")
                        // When resetQueueAndPlayStart returns true, the button's own action is
                        // skipped; previous, playOrPause or next runs only when it returns false.
                        if (!SpeechHelper.resetQueueAndPlayStart(mRecentUpdateList)) {
                            SpeechHelper.previous()
                        }
                    }
                    playIv.setOnClickListener {
                        SpeechHelper.setLoopPlayMode()
                        AudioPlayDialog.setListDialogName("最近更新")
                        if (!SpeechHelper.resetQueueAndPlayStart(mRecentUpdateList)) {
                            SpeechHelper.playOrPause()
                        }
                    }
                    nextIv.setOnClickListener {
                        SpeechHelper.setLoopPlayMode()
                        AudioPlayDialog.setListDialogName("最近更新")
                        if (!SpeechHelper.resetQueueAndPlayStart(mRecentUpdateList)) {
                            SpeechHelper.next()
                        }
                    }
                    shareIv.setOnClickListener {
                        SpeechHelper.setLoopPlayMode()
                        // Sharing works only for the item currently being spoken, and only if it
                        // belongs to the recent list.
                        val infoBean = getRecentUpdateInfo()
                        if (infoBean != null) {
                            ShareManager.share(this@AudioActivity, supportFragmentManager, infoBean, 3)
                        } else {
                            showToast("请选择分享内容")
                        }
                    }
                }
            }
        }
    }

    private fun getRecentUpdateInfo(): InfoBean? {
        for (infoBean in mRecentUpdateList) {
            // The current speech id is compared with docId converted to a string, so a null docId
            // becomes "null". The first match is returned, and null is returned when nothing is
            // playing or no item matches.
            if (SpeechHelper.getNowSpeech() != null &&
                SpeechHelper.getNowSpeech()!!.id == infoBean.metaInfo?.docId.toString()) {
                return infoBean
            }
        }
        return null
    }
}
