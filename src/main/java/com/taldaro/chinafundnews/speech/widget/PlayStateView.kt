/*
 * Shows an image that switches between a playing drawable and an idle drawable for one bound
 * document id, following the shared SpeechControler state. Both drawables default to earphone
 * icons and can be overridden by XML attributes. While attached, the view holds four LiveEventBus
 * observers: load and start events check again whether the bound id is the current speech, and
 * pause and error events show the idle icon. Detach removes the same observer instances, so the
 * view reacts only while it is on screen.
 */
package com.taldaro.chinafundnews.speech.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.iflytek.cloud.SpeechError
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.speech.core.SpeechControler
import com.taldaro.chinafundnews.speech.event.SpeechLoadEvent
import com.taldaro.common.utils.LogUtil

/**
 * 语音听报状态显示
 * 独立图标
 */
class PlayStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PlayStateView"
    }

    /**
     * Drawable resource ids that init replaces when XML supplies the PlayStateView attributes; a
     * view built from code with null attrs keeps these defaults.
     */
    @DrawableRes
    private var playIcon = R.drawable.ic_earphone_playing

    @DrawableRes
    private var pauseIcon = R.drawable.ic_earphone_default

    init {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.PlayStateView)
            // 索引 1 为播放中图标，索引 0 为未播放图标
            playIcon = typedArray.getResourceId(
                1,
                R.drawable.ic_earphone_playing
            )
            pauseIcon = typedArray.getResourceId(
                0,
                R.drawable.ic_earphone_default
            )
            // A TypedArray must be recycled after reading so the framework can reuse it.
            typedArray.recycle()
        }
    }

    /**
     * Stores the id without refreshing the image; the icon follows on the next attach or bus
     * event.
     */
    fun bind(docId: String?) {
        mDocId = docId
    }

    // 语音听报状态监听

    private var mDocId: String? = null

    /**
     * The load and start payloads are ignored; the view asks SpeechControler directly whether its
     * own id is current.
     */
    private val mLoadObserver = Observer<SpeechLoadEvent> {
        updatePlayState(isNowPlaying())
    }

    private val mStartObserver = Observer<String> {
        updatePlayState(isNowPlaying())
    }

    private val mPauseObserver = Observer<String> {
        updatePlayState(false)
    }

    private val mErrorObserver = Observer<SpeechError> {
        updatePlayState(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Here observers are registered before the first refresh, the reverse of the order used in
        // PlayStateLayout2 and SpeechTextView.
        observeForever()
        updatePlayState(isNowPlaying())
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
        // Any exception from setImageResource is logged at debug level and leaves the previous
        // image in place.
        try {
            if (isPlaying) {
                setImageResource(playIcon)
            } else {
                setImageResource(pauseIcon)
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "updatePlayState error:${e.message}")
        }
    }

    // 文档id是否为当前高亮播放
    private fun isNowPlaying(): Boolean {
        // Example: a non-empty queue, mDocId "a", a nowSpeech id of "a" and a controller in
        // prepare give true. A nowSpeech id of "b", or a controller neither started nor preparing,
        // gives false.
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
