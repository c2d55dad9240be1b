/*
 * A bottom bar for speech playback shows the current SpeechBean's thumbnail, title, first audio
 * label and publish time. It also shows a play or pause icon and a thumbnail that spins while
 * playing. Its buttons send commands to the SpeechControler singleton. Its display follows
 * LiveEventBus events that it observes only while attached to a window. The spin is resumed from
 * the saved play time, so pausing and playing keeps the disc's angle instead of snapping back to
 * zero.
 */
package com.taldaro.chinafundnews.speech.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.iflytek.cloud.SpeechError
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.LayoutBottomPlayBarBinding
import com.taldaro.chinafundnews.speech.core.SpeechControler
import com.taldaro.chinafundnews.speech.entity.SpeechBean
import com.taldaro.chinafundnews.speech.event.EventBus
import com.taldaro.chinafundnews.speech.event.SpeechLoadEvent
import com.taldaro.chinafundnews.ui.audio.AudioPlayActivity
import com.taldaro.chinafundnews.ui.audio.AudioPlayDialog
import com.taldaro.chinafundnews.utils.getFirstAudioLabel
import com.taldaro.chinafundnews.utils.showImageByCenterCrop
import com.taldaro.common.utils.DateUtil

class BottomPlayBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutBottomPlayBarBinding

    /**
     * A 10-second linear full turn that repeats forever; the real rotation is restarted and
     * cancelled by startAnim and stopAnim.
     */
    private lateinit var mRotateAnimator: ObjectAnimator
    /**
     * The animator play time saved when the spin is cancelled, used by startAnim to continue from
     * the same angle.
     */
    private var mAnimCurrentPlayTime: Long = 0

    // Declared before init so the value assigned there is not reset afterwards
    private var mCurrentSpeech: SpeechBean? = null

    init {
        binding =
            LayoutBottomPlayBarBinding.inflate(LayoutInflater.from(context), this, true).apply {
                playIv.setOnClickListener {
                    SpeechControler.getInstance().playOrPause()
                }
                closeIv.setOnClickListener {
                    SpeechControler.getInstance().pause()
                    EventBus.postBarClose()
                    // Inside this apply block, visibility belongs to the bar itself, not the
                    // binding, so the whole bar is hidden after pausing.
                    visibility = GONE
                }
                listIv.setOnClickListener {
                    AudioPlayDialog.postShowAudioListDialog()
                }
                rootRl.setOnClickListener {
                    // Re-reads the controller's current speech at tap time, because the cached one
                    // may be stale if no load event arrived while detached.
                    mCurrentSpeech = SpeechControler.getInstance().nowSpeech
                    // The cast requires the bar to be inflated with an Activity context; any other
                    // Context makes the tap throw.
                    AudioPlayActivity.start(context as Activity, mCurrentSpeech)
                }
            }
        mRotateAnimator =
            ObjectAnimator.ofFloat(binding.contentIv, View.ROTATION.name, 0f, 360f).apply {
                duration = 10000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
            }
        // Shows whatever is already loaded at construction time, so a bar created mid-playback is
        // not blank.
        mCurrentSpeech = SpeechControler.getInstance().nowSpeech
        showMessage(mCurrentSpeech)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever ignores lifecycles, so registration is tied to attach and undone in
        // onDetachedFromWindow to stop events reaching a detached view.
        observeForever()
        // Syncs the icon and spin with the controller right away, since events posted while
        // detached were missed.
        showLoadView()
    }

    override fun onDetachedFromWindow() {
        // Saves the spin position before detaching so a later attach resumes at the same angle.
        stopAnim()
        // The same observer instances registered on attach must be passed here, which is why they
        // are held in fields.
        removeObserver()
        super.onDetachedFromWindow()
    }

    private fun observeForever() {
        LiveEventBus.get("SPEECH_LOAD", SpeechLoadEvent::class.java)
            .observeForever(mLoadObserver)
        LiveEventBus.get("SPEECH_START", String::class.java).observeForever(mStartObserver)
        LiveEventBus.get("SPEECH_PAUSE", String::class.java).observeForever(mPauseObserver)
        LiveEventBus.get("SPEECH_ERROR", SpeechError::class.java).observeForever(mErrorObserver)
        LiveEventBus.get("SPEECH_QUEUE_EMPTY", String::class.java)
            .observeForever(mQueueEmptyObserver)
    }

    private fun removeObserver() {
        LiveEventBus.get("SPEECH_LOAD", SpeechLoadEvent::class.java)
            .removeObserver(mLoadObserver)
        LiveEventBus.get("SPEECH_START", String::class.java).removeObserver(mStartObserver)
        LiveEventBus.get("SPEECH_PAUSE", String::class.java).removeObserver(mPauseObserver)
        LiveEventBus.get("SPEECH_ERROR", SpeechError::class.java).removeObserver(mErrorObserver)
        LiveEventBus.get("SPEECH_QUEUE_EMPTY", String::class.java)
            .removeObserver(mQueueEmptyObserver)
    }


    private fun showLoadView() {
        if (SpeechControler.getInstance().isStart) {
            showPlayView()
        } else {
            showPauseView()
        }
    }

    private fun showPlayView() {
        binding.playIv.setImageResource(R.drawable.ic_bar_play)
        startAnim()
    }

    private fun showPauseView() {
        binding.playIv.setImageResource(R.drawable.ic_bar_pause)
        stopAnim()
    }

    /**
     * A null bean leaves all fields unchanged. The image is the first thumbnail, or an empty
     * string when the list is null or empty. The circle logo serves as both the placeholder and
     * the error image.
     */
    private fun showMessage(bean: SpeechBean?) {
        bean?.let {
            binding.contentIv.showImageByCenterCrop(
                bean.thumbnails?.let {
                    it.takeIf { it.isNotEmpty() }?.get(0)
                } ?: "",
                CircleCrop(),
                R.drawable.ic_logo_circle,
                R.drawable.ic_logo_circle
            )
            binding.titleTv.text = bean.title
            val audioLabel = bean.classify?.getFirstAudioLabel()
            // Hides the label when there is no classify, no first label, or a blank name, so no
            // empty chip is shown.
            if (audioLabel?.labelName.isNullOrBlank()) {
                binding.labelTv.visibility = GONE
            } else {
                binding.labelTv.visibility = VISIBLE
                binding.labelTv.text = audioLabel?.labelName
            }
            binding.timeTv.text = DateUtil.getDateTimeStr(bean.docPubTime ?: "")
        }
    }


    /**
     * These observers are initialised after the init block, but that is safe because they are
     * first used in onAttachedToWindow, after construction.
     */
    private val mLoadObserver: Observer<SpeechLoadEvent> =
        Observer<SpeechLoadEvent> { speechLoadEvent ->
            mCurrentSpeech = speechLoadEvent.speechBean
            showMessage(mCurrentSpeech)
            showLoadView()
            // Runs after showLoadView, so a newly loaded speech ends this handler with the icon
            // chosen by controller state but the disc not spinning, until a SPEECH_START event
            // calls showPlayView.
            stopAnim()
        }


    private val mStartObserver: Observer<String> = Observer<String> {
        showPlayView()
    }

    private val mPauseObserver: Observer<String> = Observer<String> {
        showPauseView()
    }

    private val mErrorObserver: Observer<SpeechError> = Observer<SpeechError> {
        showPauseView()
    }


    private val mQueueEmptyObserver: Observer<String> = Observer<String> {

    }


    private fun startAnim() {
        mRotateAnimator.start()
        // The position is set after start because setting it first would be reset by start. For
        // example, a cancel at 2500 ms resumes the disc at 90 degrees (2500 / 10000 × 360).
        mRotateAnimator.currentPlayTime = mAnimCurrentPlayTime
    }

    private fun stopAnim() {
        // Without this guard, a cancel on an idle animator would overwrite the saved position with
        // its idle play time.
        if (!mRotateAnimator.isStarted) return
        mAnimCurrentPlayTime = mRotateAnimator.currentPlayTime
        mRotateAnimator.cancel()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consuming every touch keeps taps from passing through the bar to views underneath; child
        // buttons still get their own clicks first.
        return true
    }
}
