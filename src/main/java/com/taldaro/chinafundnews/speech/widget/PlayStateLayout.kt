/*
 * A list row shows a document's title and a play or pause icon that reflect whether that document
 * is the speech now playing. bind only stores the document id and title. The icon and title colour
 * are recomputed on attach and whenever LiveEventBus posts a load, start, pause or error event,
 * and the observers exist only while the view is attached. When not playing, the title is grey if
 * SpeechControler's hasPlayIdSet holds the id, or a normal colour otherwise.
 */
package com.taldaro.chinafundnews.speech.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.iflytek.cloud.SpeechError
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.LayoutPlayStateBinding
import com.taldaro.chinafundnews.speech.core.SpeechControler
import com.taldaro.chinafundnews.speech.entity.SpeechBean
import com.taldaro.chinafundnews.speech.event.SpeechLoadEvent
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.getDayNightColor

class PlayStateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The id compared with the controller's current speech and its played set; null means the row
     * can never show as playing.
     */
    private var mDocId: String? = null
    private val binding: LayoutPlayStateBinding =
        LayoutPlayStateBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(bean: SpeechBean?) {
        mDocId = bean?.id
        binding.titleTv.text = bean?.title ?: ""
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Computed on attach because events posted while the row was off screen, for example
        // scrolled out of a list, were not observed.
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
        LiveEventBus.get("SPEECH_ERROR", SpeechError::class.java).observeForever(mErrorObserver)
    }

    private fun removeObserver() {
        LiveEventBus.get("SPEECH_LOAD", SpeechLoadEvent::class.java)
            .removeObserver(mLoadObserver)
        LiveEventBus.get("SPEECH_START", String::class.java).removeObserver(mStartObserver)
        LiveEventBus.get("SPEECH_PAUSE", String::class.java).removeObserver(mPauseObserver)
        LiveEventBus.get("SPEECH_ERROR", SpeechError::class.java).removeObserver(mErrorObserver)
    }

    private val mLoadObserver: Observer<SpeechLoadEvent> =
        Observer<SpeechLoadEvent> {
            // Ignores the event payload and asks the controller, since a load for another document
            // must still clear this row's playing state.
            updatePlayState(isNowPlaying())
        }

    private val mStartObserver: Observer<String> = Observer<String> {
        // Start is posted for whatever speech began, so isNowPlaying checks that it is this row's
        // document.
        updatePlayState(isNowPlaying())
    }

    private val mPauseObserver: Observer<String> = Observer<String> {
        // Any pause or error means nothing is playing, so the row is forced to the not-playing
        // state without checking ids.
        updatePlayState(false)
    }

    private val mErrorObserver: Observer<SpeechError> = Observer<SpeechError> {
        updatePlayState(false)
    }

    private fun updatePlayState(isPlaying: Boolean) {
        if (isPlaying) {
            binding.titleTv.setTextColor(getDayNightColor("#B17D44","#E7C397"))
            binding.stateIv.setImageResource(R.drawable.ic_player_state_play)
        } else {
            val docId = mDocId
            // A null or blank id skips the played-set lookup and uses the normal colour.
            if (!docId.isNullOrBlank()) {
                if (SpeechControler.getInstance().hasPlayIdSet.contains(docId)) {
                    binding.titleTv.setTextColor(Color.parseColor("#888888"))
                } else {
                    binding.titleTv.setTextColor(getDayNightColor("#000000","#BBBBBB"))
                }
            } else {
                binding.titleTv.setTextColor(getDayNightColor("#000000","#BBBBBB"))
            }
            binding.stateIv.setImageResource(R.drawable.ic_player_state_pause)
        }
    }

    private fun isNowPlaying(): Boolean {
        val queue = SpeechControler.getInstance().queue
        // An empty or null queue, or an unbound row, counts as not playing, whatever the current
        // speech is.
        if (!queue.isNullOrEmpty() && mDocId != null) {
            val nowSpeech = SpeechControler.getInstance().nowSpeech
            LogUtil.i(
                "PlayStateLayout",
                "当前播放的语音稿件id：${nowSpeech?.id ?: "当前未播放"}，管理器状态：${SpeechControler.getInstance().status}"
            )
            if (nowSpeech != null && nowSpeech.id == mDocId) {
                // Preparing counts as playing, so the row switches to the play icon as soon as
                // loading begins rather than waiting for audio.
                if (SpeechControler.getInstance().isStart || SpeechControler.getInstance().isPrepare) {
                    return true
                }
            }
        }
        return false
    }
}
