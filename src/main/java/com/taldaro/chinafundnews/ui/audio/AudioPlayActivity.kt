/*
 * A full-screen player for articles read aloud by a speech engine, opened through the companion
 * `start` methods, which can set the play queue and pass the current item and an optional tag bean
 * as intent extras. `handleView` reads these extras, may fetch a replacement queue for the tag,
 * draws the current item, and then follows speech events on the LiveEventBus. Those events drive
 * the play/pause icon, the mode and speed icons, the progress bar, and closing when the queue runs
 * empty. Button taps mostly hand work to SpeechHelper or AudioPlayDialog and let the events redraw
 * the screen. A long downward swipe also closes the screen, and the slide-in animation in `start`
 * is matched by a slide-out in `finish`.
 */
package com.taldaro.chinafundnews.ui.audio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.iflytek.cloud.SpeechError
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityAudioPlayBinding
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.func.ShareManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.speech.core.SpeechControler
import com.taldaro.chinafundnews.speech.entity.SpeechBean
import com.taldaro.chinafundnews.speech.event.SpeechLoadEvent
import com.taldaro.chinafundnews.speech.event.SpeechProgressEvent
import com.taldaro.chinafundnews.utils.getFirstAudioLabel
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.LayoutParamsUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.ScreenUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil

import kotlin.math.abs

class AudioPlayActivity : BaseActivity<ActivityAudioPlayBinding>() {

    companion object {
        private const val TAG = "AudioPlayActivity"

        private const val EXTRA_TAGS_BEAN = "EXTRA_TAGS_BEAN"
        private const val EXTRA_SPEECH_BEAN = "EXTRA_SPEECH_BEAN"

        /**
         * Converts the InfoBean with SpeechHelper.info2SpeechBean and delegates to the other
         * overload. A null result stops the launch at its null check.
         */
        fun start(activity: Activity, bean: InfoBean?, tagsBean: TagsBean? = null, list: List<InfoBean>? = null) {
            start(activity, SpeechHelper.info2SpeechBean(bean), tagsBean, list)
        }

        fun start(
            activity: Activity,
            bean: SpeechBean?,
            tagsBean: TagsBean? = null,
            list: List<InfoBean>? = null
        ) {
            // The fast-click check runs first, so a repeated tap neither launches a second screen
            // nor replaces the queue.
            if (CheckFastClickUtil.isFastClick()) return
            bean ?: return

            // The queue is replaced only when a list is passed; otherwise the current queue is
            // kept. `handleView` may still replace it later when a tag bean is present.
            list?.let {
                SpeechHelper.setQueue(it)
            }

            val intent = Intent(activity, AudioPlayActivity::class.java)
            val bundle = Bundle().apply {
                // Both beans travel as Serializable extras. A null tagsBean is stored as null and
                // read back as null.
                putSerializable(EXTRA_SPEECH_BEAN, bean)
                putSerializable(EXTRA_TAGS_BEAN, tagsBean)
            }
            intent.putExtras(bundle)
            activity.startActivity(intent)
            // This bottom-in animation is paired with the bottom-out animation in the overridden
            // `finish`.
            activity.overridePendingTransition(R.anim.anim_bottom_in_audio, R.anim.alpha_stay)
        }
    }

    /**
     * The item currently on screen. SPEECH_LOAD events replace it, and the share button, the
     * detail button and `getLabel` all read it.
     */
    private var mSpeechBean: SpeechBean? = null
    private var mTagsBean: TagsBean? = null

    override fun initBar() {
        mTitleBar?.apply {
            StatusBarUtil.darkModeAndPadding(this@AudioPlayActivity, this, dark = false)
            setTitleTextColor(Color.WHITE)
            setOnLeftClickListener { finish() }
            // Share converts the current speech bean back to an InfoBean; nothing happens when
            // that conversion yields null.
            setOnRightIconClickListener {
                val infoBean = SpeechHelper.speech2InfoBean(mSpeechBean)
                infoBean?.let {
                    ShareManager.share(this@AudioPlayActivity, supportFragmentManager, it, 3)
                }
            }
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        // Safe casts turn a missing or wrong-typed extra into null instead of throwing.
        mSpeechBean = intent.getSerializableExtra(EXTRA_SPEECH_BEAN) as? SpeechBean
        mTagsBean = intent.getSerializableExtra(EXTRA_TAGS_BEAN) as? TagsBean

        adjustSmartScreen()

        // The tag-based queue request is asynchronous, so `initPlayer` below draws from whatever
        // queue and playback state exist at this moment.
        resetQueueWhenTagsBeanIsNotNull()

        initPlayer(mSpeechBean)

        // Every observer is bound to this activity as lifecycle owner. A load event redraws the
        // whole player for the newly loaded item.
        LiveEventBus.get("SPEECH_LOAD", SpeechLoadEvent::class.java)
            .observe(this) {
                mSpeechBean = it.speechBean
                initPlayer(mSpeechBean)
            }

        LiveEventBus.get("SPEECH_START", String::class.java)
            .observe(this) {
                showPlayView()
            }

        LiveEventBus.get("SPEECH_PAUSE", String::class.java)
            .observe(this) {
                showPauseView()
            }

        LiveEventBus.get("SPEECH_PLAY_MODE", SpeechControler.PlayMode::class.java)
            .observe(this) {
                showPlayModeView()
            }

        LiveEventBus.get("SPEECH_PLAY_SPEED", Int::class.java)
            .observe(this) {
                showPlaySpeedView()
            }

        // On first use, the minimum visible fraction is measured as bar height over width (for
        // example 8 / 400 = 0.02) and clamped to between 0 and 0.04. A width of 0 gives Infinity,
        // which clamps to 0.04. Exceptions are swallowed so the bar is still updated below.
        LiveEventBus.get("SPEECH_PROGRESS", SpeechProgressEvent::class.java)
            .observe(this) {
                try {
                    if (mMinProgress <= 0) {
                        mMinProgress = binding.progressPb.height.toFloat() / binding.progressPb.width
                    }
                    LogUtil.i(
                        "progress",
                        "maxLength:${it.maxLength},progress:${it.progress},percent:${it.progress.toFloat() / it.maxLength},minProgress:$mMinProgress"
                    )
                    if (mMinProgress > 0.04f) {
                        mMinProgress = 0.04f
                    } else if (!(mMinProgress > 0f)) {
                        mMinProgress = 0f
                    }
                } catch (_: Throwable) {
                }
                // Max is set before progress so the new progress is not clamped against an old
                // max.
                binding.progressPb.max = it.maxLength
                binding.progressPb.progress = getProgress(it.maxLength, it.progress)
            }

        LiveEventBus.get("SPEECH_COMPLETE", String::class.java)
            .observe(this) {
                // Completion forces a full bar, whatever progress was last reported.
                binding.progressPb.max = 100
                binding.progressPb.progress = 100
            }

        LiveEventBus.get("SPEECH_ERROR", SpeechError::class.java)
            .observe(this) {
                showPauseView()
            }

        LiveEventBus.get("SPEECH_QUEUE_EMPTY", String::class.java)
            .observe(this) {
                // An empty queue closes the screen through the overridden `finish`, so the exit
                // animation plays.
                finish()
            }

    }

    /**
     * The smallest fraction of the bar worth drawing; 0 means not yet measured. Only the progress
     * observer sets it.
     */
    private var mMinProgress = 0f

    /**
     * Snaps very small progress so the bar never shows a sliver. With mMinProgress 0.03 and
     * maxLength 1000: progress 15 (0.015, below 0.02) becomes 0; 25 (0.025) becomes 30; 40 is left
     * unchanged. When mMinProgress is 0, no value is snapped.
     */
    private fun getProgress(maxLength: Int, progress: Int): Int {
        val percent = progress.toFloat() / maxLength
        var progressValue = progress
        if (percent < mMinProgress) {
            // 根据最小进度值对应的长度来前置判断
            progressValue = if (percent < 2F * mMinProgress / 3F) {
                0
            } else {
                (maxLength * mMinProgress).toInt()
            }
        }
        return progressValue
    }

    override fun initListener() {
        // The mode view is redrawn at once here and again by the SPEECH_PLAY_MODE event. Speed
        // changes made in the dialog come back through SPEECH_PLAY_SPEED.
        binding.modeTv.setOnClickListener {
            SpeechHelper.switchPlayMode()
            showPlayModeView()
        }

        binding.timeTv.setOnClickListener {
            AudioPlayDialog.showCountTimeDialog(this)
        }

        binding.speedTv.setOnClickListener {
            AudioPlayDialog.showSpeedDialog(this)
        }

        binding.detailTv.setOnClickListener {
            // When mSpeechBean is null, docType and chnlId reach startDetailActivity as the text
            // "null", because toString is called on a nullable value.
            startDetailActivity(this, mSpeechBean?.docType.toString(), mSpeechBean?.chnlId.toString(), mSpeechBean?.id)
        }

        binding.voicenameIv.setOnClickListener {
            AudioPlayDialog.showVoiceNameDialog(this)
        }

        // Previous, play and next do not touch the views here; SPEECH_LOAD, SPEECH_START and
        // SPEECH_PAUSE events update the screen afterwards.
        binding.preIv.setOnClickListener {
            SpeechHelper.previous()
        }

        binding.playIv.setOnClickListener {
            SpeechHelper.playOrPause()
        }

        binding.nextIv.setOnClickListener {
            SpeechHelper.next()
        }

        binding.listIv.setOnClickListener {
            AudioPlayDialog.showAudioListDialog(this, SpeechHelper.getQueue())
        }

    }

    /**
     * 适配小屏幕
     */
    private fun adjustSmartScreen() {
        // When the screen is shorter than 664dp plus the status bar, the thumbnail and control top
        // margins shrink to 20dp and 45dp.
        val screeHeight = ScreenUtil.getScreenHeight(applicationContext)
        val needHeight = SizeUtil.dp2px(664f) + StatusBarUtil.getStatusBarHeight(applicationContext)
        if (screeHeight < needHeight) {
            // 调整播放图片位置
            LayoutParamsUtil.setMarginTop(binding.thumbnailFl, SizeUtil.dp2pxInt(20f))
            // 调整播放按钮
            LayoutParamsUtil.setMarginTop(binding.operationFl, SizeUtil.dp2pxInt(45f))
        }
    }

    /**
     * Draws the given item, then reads shared playback state (length, progress, started) from
     * SpeechHelper, so the screen matches playback even when it opens mid-play.
     */
    private fun initPlayer(bean: SpeechBean?) {
        binding.subTitleTv.text = bean?.title ?: ""
        val thumbnail = bean?.thumbnails?.firstOrNull() ?: ""
        // Errors thrown while starting the Glide load are swallowed so the rest of the setup still
        // runs. A failed load shows the square placeholder.
        try {
            Glide.with(this).asBitmap()
                .load(thumbnail)
                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.contentIv.setImageBitmap(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        binding.contentIv.setImageResource(R.drawable.ic_place_holder_square)
                    }
                })
        } catch (_: Exception) {
        }

        val label = getLabel()
        binding.labelTv.text = label?.labelName ?: ""
        // The label is hidden when its name is null or blank.
        binding.labelTv.visibility = if (label?.labelName?.isNotBlank() == true) View.VISIBLE else View.GONE

        showPlayModeView()
        showPlaySpeedView()

        // This initial progress is shown without the snapping in `getProgress`; snapping starts
        // with the next progress event.
        binding.progressPb.max = SpeechHelper.maxLength
        binding.progressPb.progress = SpeechHelper.progress

        if (SpeechHelper.isStart()) {
            showPlayView()
        } else {
            showPauseView()
        }
    }

    private fun showPlayModeView() {
        setTopDrawable(binding.modeTv, SpeechHelper.getPlayModeIcon(false))
        binding.modeTv.text = SpeechHelper.getPlayModeDesc()
    }

    private fun showPlaySpeedView() {
        setTopDrawable(binding.speedTv, SpeechHelper.getPlaySpeedIcon(false))
    }

    /**
     * `setCompoundDrawables` needs bounds, so the drawable is sized to its minimum width and
     * height. A null drawable leaves the view as it was.
     */
    private fun setTopDrawable(tv: TextView, resId: Int) {
        val drawable = ContextCompat.getDrawable(applicationContext, resId)
        drawable?.let {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            tv.setCompoundDrawables(null, it, null, null)
        }
    }

    private fun showPlayView() {
        binding.playIv.setImageResource(R.drawable.ic_player_play)
    }

    private fun showPauseView() {
        binding.playIv.setImageResource(R.drawable.ic_player_pause)
    }

    /**
     * The first audio label from the item's classify list is used unless the tag bean has
     * metaInfo; in that case a label built from the tag's metaInfo takes its place.
     */
    private fun getLabel(): InfoBean.MetaInfo.Label? {
        var label: InfoBean.MetaInfo.Label? = getFirstAudioLabel(mSpeechBean?.classify)
        LogUtil.i(TAG, "first audio label:$label")
        val metaInfo = mTagsBean?.metaInfo
        if (metaInfo != null) {
            label = InfoBean.MetaInfo.Label(
                metaInfo.labelDocId,
                metaInfo.labelsDesc,
                metaInfo.labelsName,
                metaInfo.labelsHead,
                metaInfo.shareUrl
            )
            LogUtil.i(TAG, "tagsbena label:$label")
        }
        return label
    }

    /**
     * Runs only with a tag bean. It titles the list dialog with the tag name, then fetches the
     * tag's article list. On success the queue is replaced, passing the current speech so it stays
     * selected. On failure the error is only logged and the old queue stays.
     */
    private fun resetQueueWhenTagsBeanIsNotNull() {
        mTagsBean ?: return
        AudioPlayDialog.setListDialogName(mTagsBean?.metaInfo?.labelsName ?: "")
        mTagsBean?.metaInfo?.labelDocId?.let { it ->
            ApiHelper.getVoiceArticleListByTagId(it)
                .subscribe(object : CustomObserver<List<InfoBean>>(this, false, false) {
                    override fun onSuccess(list: List<InfoBean>) {
                        LogUtil.i(TAG, "设置播放列表，稿件数：${list.size}")
                        SpeechHelper.setQueue(list, SpeechHelper.getNowSpeech())
                    }

                    override fun onFailure(baseView: IBaseView?, message: String) {
                        LogUtil.i(TAG, "获取专辑播放列表失败，$message")
                    }
                })
        }
    }

    override fun getViewBinding() = ActivityAudioPlayBinding.inflate(layoutInflater)

    /**
     * Swipe tracking state: the touch-down point and whether the gesture currently counts as a
     * closing swipe.
     */
    private var isSlideDown: Boolean = false
    private var mLastX = 0f
    private var mLastY = 0f

    /**
     * The down point is never updated during a move, so distances are measured from the start of
     * the gesture. Each move re-evaluates the swipe: horizontal drift under 200dp and downward
     * travel over 200dp (600px at density 3). Moving back up cancels it, and releasing while it
     * holds closes the screen. Every event still goes to super, so child views keep receiving
     * touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ev?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    mLastX = it.x
                    mLastY = it.y
                }

                MotionEvent.ACTION_MOVE -> {
                    // 手指左右滑动的距离<200
                    val isIntercept = abs(ev.x - mLastX) < SizeUtil.dp2px(200f)
                    isSlideDown = if (isIntercept) {
                        // 下滑
                        ev.y - mLastY > SizeUtil.dp2px(200f)
                    } else {
                        false
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // 下滑距离足够时关闭页面
                    if (isSlideDown) {
                        finish()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Every close path (the back arrow, the swipe, an empty queue) goes through here, so the
     * bottom-out animation always plays.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.alpha_stay, R.anim.anim_bottom_out_audio)
    }

}
