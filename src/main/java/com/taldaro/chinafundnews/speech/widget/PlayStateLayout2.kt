/*
 * Shows one row of the speech listening list: a two-digit position, a title, and a state icon that
 * takes the position's place while this row's document is being spoken. bind stores the document
 * id and fills the texts. The playing look is worked out when the view is attached, and again on
 * each SPEECH_LOAD, SPEECH_START, SPEECH_PAUSE or SPEECH_ERROR event from LiveEventBus. Load and
 * start events ask SpeechControler again whether this id is current, while pause and error switch
 * straight to the idle look. Observers are registered only while the view is attached to a window
 * and are removed on detach.
 */
package com.taldaro.chinafundnews.speech.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.iflytek.cloud.SpeechError
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.databinding.LayoutPlayState2Binding
import com.taldaro.chinafundnews.speech.core.SpeechControler
import com.taldaro.chinafundnews.speech.entity.SpeechBean
import com.taldaro.chinafundnews.speech.event.SpeechLoadEvent
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.getDayNightColor

/**
 * 语音播放标识
 */
class PlayStateLayout2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's children are added directly under this
     * FrameLayout.
     */
    private val binding: LayoutPlayState2Binding =
        LayoutPlayState2Binding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Only stores the id and sets the texts; title color and icon visibility keep their last state
     * until the next attach or bus event calls updatePlayState. Position 7 shows as "07", and 12
     * shows as "12".
     */
    fun bind(position: Int, bean: SpeechBean?) {
        mDocId = bean?.id
        binding.positionTv.text = if (position < 10) "0$position" else "$position"
        binding.titleTv.text = bean?.title ?: ""
    }

    // 语音听报状态监听
    private var mDocId: String? = null

    /**
     * Observers are kept as fields so removeObserver passes the same instances it registered; a
     * new lambda would not match, and the old one would keep this view referenced.
     */
    private val mLoadObserver = Observer<SpeechLoadEvent> {
        updatePlayState(isNowPlaying())
    }

    private val mStartObserver = Observer<String> {
        updatePlayState(isNowPlaying())
    }

    /**
     * Pause and error do not check the id, so every attached row goes back to the idle look.
     */
    private val mPauseObserver = Observer<String> {
        updatePlayState(false)
    }

    private val mErrorObserver = Observer<SpeechError> {
        updatePlayState(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The state is set from the controller before observing, so a row attached during playback
        // is highlighted without waiting for an event.
        updatePlayState(isNowPlaying())
        observeForever()
    }

    override fun onDetachedFromWindow() {
        removeObserver()
        super.onDetachedFromWindow()
    }

    private fun observeForever() {
        LiveEventBus.get("SPEECH_LOAD", SpeechLoadEvent::class.java)
            .observeForever(mLoadObserver)
        LiveEventBus.get("SPEECH_START", String::class.java).observeForever(mStartObserver)
        LiveEventBus.get("SPEECH_PAUSE", String::class.java).observeForever(mPauseObserver)
        LiveEventBus.get("SPEECH_ERROR", SpeechError::class.java)
            .observeForever(mErrorObserver)
    }

    private fun removeObserver() {
        LiveEventBus.get("SPEECH_LOAD", SpeechLoadEvent::class.java)
            .removeObserver(mLoadObserver)
        LiveEventBus.get("SPEECH_START", String::class.java).removeObserver(mStartObserver)
        LiveEventBus.get("SPEECH_PAUSE", String::class.java).removeObserver(mPauseObserver)
        LiveEventBus.get("SPEECH_ERROR", SpeechError::class.java)
            .removeObserver(mErrorObserver)
    }


    private fun updatePlayState(isPlaying: Boolean) {
        if (isPlaying) {
            binding.titleTv.setTextColor(
                getDayNightColor(
                    "#B17D44", "#E7C397"
                )
            )
            binding.positionTv.visibility = View.INVISIBLE
            binding.stateIv.visibility = View.VISIBLE
        } else {
            // The idle color depends on history: an id found in hasPlayIdSet gets gray #888888,
            // while an unplayed or missing id gets the normal day/night title color.
            if (!mDocId.isNullOrBlank()) {
                if (SpeechControler.instance.hasPlayIdSet.contains(mDocId!!)) {
                    binding.titleTv.setTextColor(Color.parseColor("#888888"))
                } else {
                    binding.titleTv.setTextColor(
                        getDayNightColor(
                            "#000000",
                            "#BBBBBB"
                        )
                    )
                }
            } else {
                binding.titleTv.setTextColor(
                    getDayNightColor(
                        "#000000",
                        "#BBBBBB"
                    )
                )
            }
            // Idle shows the position number and playing shows stateIv in its place; INVISIBLE
            // keeps the slot's size, so the title does not shift.
            binding.positionTv.visibility = View.VISIBLE
            binding.stateIv.visibility = View.INVISIBLE
        }
    }

    // 文档id是否为当前高亮播放
    private fun isNowPlaying(): Boolean {
        // Returns true only when the controller queue has items, this row has an id, nowSpeech has
        // the same id, and the controller reports start or prepare. Every other case, including a
        // null or empty queue, gives false.
        if (!SpeechControler.instance.queue.isNullOrEmpty() && mDocId != null) {
            val nowSpeech = SpeechControler.instance.nowSpeech
            LogUtil.i(
                "PlayStateLayout",
                "当前播放的语音稿件id：${nowSpeech?.id ?: "当前未播放"}，管理器状态：${SpeechControler.instance.status}"
            )
            return nowSpeech != null && nowSpeech.id == mDocId && (SpeechControler.instance.isStart() || SpeechControler.instance.isPrepare())
        }
        return false
    }
}
