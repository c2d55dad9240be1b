/*
 * Colors a text by the listening state of one bound document. It uses a highlight color while that
 * document is the current speech, gray once its id is in SpeechControler.hasPlayIdSet, and the
 * normal color otherwise. The color is worked out on attach and after each LiveEventBus speech
 * event. Load and start events check the controller again, while pause and error go straight to
 * the not-playing branch. Observers exist only between attach and detach.
 */
package com.taldaro.chinafundnews.speech.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.iflytek.cloud.SpeechError
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.speech.core.SpeechControler
import com.taldaro.chinafundnews.speech.event.SpeechLoadEvent
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.getDayNightColor

/**
 * 播放中TextView标识颜色特殊显示
 */
class SpeechTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "SpeechTextView"
    }


    /**
     * Only stores the id; the color changes on the next attach or speech event.
     */
    fun bind(docId: String?) {
        mDocId = docId
    }

    // 语音听报状态监听
    private var mDocId: String? = null

    /**
     * Held as fields so removeObserver can unregister exactly these instances on detach.
     */
    private val mLoadObserver = Observer<SpeechLoadEvent> {
        updateTextColor(isNowPlaying())
    }

    private val mStartObserver = Observer<String> {
        updateTextColor(isNowPlaying())
    }

    private val mPauseObserver = Observer<String> {
        updateTextColor(false)
    }

    private val mErrorObserver = Observer<SpeechError> {
        updateTextColor(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The color is set from controller state before observing, so text attached during
        // playback is highlighted at once.
        updateTextColor(isNowPlaying())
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


    private fun updateTextColor(isPlaying: Boolean) {
        // Example: a bound id "a" that is in hasPlayIdSet but not current gives #888888. A blank
        // or null id skips the set lookup and gets the normal day/night pair, which differs from
        // PlayStateLayout2's idle pair.
        val color = if (isPlaying) {
            getDayNightColor(
                "#B17D44", "#E7C397"
            )
        } else {
            if (!mDocId.isNullOrBlank()) {
                if (SpeechControler.instance.hasPlayIdSet.contains(mDocId!!)) {
                    Color.parseColor("#888888")
                } else {
                    getDayNightColor("#000000", "#B3FFFFFF")
                }
            } else {
                getDayNightColor("#000000", "#B3FFFFFF")
            }
        }
        setTextColor(color)
    }

    // 文档id是否为当前高亮播放
    private fun isNowPlaying(): Boolean {
        // Returns before reading nowSpeech when the queue is null or empty or no id is bound;
        // otherwise it logs the current speech id and controller status on every check.
        if (!SpeechControler.instance.queue.isNullOrEmpty() && mDocId != null) {
            val nowSpeech = SpeechControler.instance.nowSpeech
            LogUtil.i(
                TAG,
                "当前播放的语音稿件id：${nowSpeech?.id ?: "当前未播放"}，管理器状态：${SpeechControler.instance.status}"
            )
            return nowSpeech != null && nowSpeech.id == mDocId && (SpeechControler.instance.isStart() || SpeechControler.instance.isPrepare())
        }
        return false
    }
}
