/*
 * Wraps LiveEventBus so playback code can broadcast speech state under fixed string keys, and
 * observers subscribe by the same keys. Each post method picks the channel and payload type. Load
 * carries a SpeechLoadEvent and progress a SpeechProgressEvent. Mode and speed post their raw
 * values, and error posts a SpeechError that may be null. The simple signals post their own key
 * string as the payload. Observers must subscribe with the same payload type that the matching
 * post uses for that key.
 */
package com.taldaro.chinafundnews.speech.event

import com.iflytek.cloud.SpeechError
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.speech.core.SpeechControler
import com.taldaro.chinafundnews.speech.core.SpeechSynthManager
import com.taldaro.chinafundnews.speech.entity.SpeechBean

object EventBus {
    /**
     * 加载语音
     */
    const val SPEECH_LOAD = "SPEECH_LOAD"

    /**
     * 开始
     */
    const val SPEECH_START = "SPEECH_START"

    /**
     * 暂停
     */
    const val SPEECH_PAUSE = "SPEECH_PAUSE"

    /**
     * 播放模式
     */
    const val SPEECH_PLAY_MODE = "SPEECH_PLAY_MODE"

    /**
     * 播放速度
     */
    const val SPEECH_PLAY_SPEED = "SPEECH_PLAY_SPEED"

    /**
     * 播放进度
     */
    const val SPEECH_PROGRESS = "SPEECH_PROGRESS"

    /**
     * 播放完成
     */
    const val SPEECH_COMPLETE = "SPEECH_COMPLETE"

    /**
     * 播放异常
     */
    const val SPEECH_ERROR = "SPEECH_ERROR"

    /**
     * 播放列表为空
     */
    const val SPEECH_QUEUE_EMPTY = "SPEECH_QUEUE_EMPTY"

    /**
     * 关闭
     */
    const val SPEECH_BAR_CLOSE = "SPEECH_BAR_CLOSE"

    /**
     * 正文为空
     */
    const val SPEECH_CONTENT_EMPTY = "SPEECH_CONTENT_EMPTY"

    /**
     * 释放
     */
    const val SPEECH_RELEASE = "SPEECH_RELEASE"

    const val PROCESS_DOC_IS_ORDER = "PROCESS_DOC_IS_ORDER"

    /**
     * The bean is wrapped in SpeechLoadEvent, so observers of SPEECH_LOAD receive that wrapper,
     * not the bean itself.
     */
    fun postLoad(speechBean: SpeechBean) {
        LiveEventBus.get<SpeechLoadEvent>(SPEECH_LOAD).post(SpeechLoadEvent(speechBean))
    }

    fun postStart() {
        // The payload is the key string itself, so listeners learn only that the event fired. The
        // complete, queue-empty, bar-close, release and content-empty posts follow the same
        // pattern.
        LiveEventBus.get<String>(SPEECH_START).post(SPEECH_START)
    }

    fun postPause() {
        LiveEventBus.get<String>(SPEECH_PAUSE).post(SPEECH_PAUSE)
    }

    fun postPlayMode(playMode: SpeechControler.PlayMode) {
        LiveEventBus.get<SpeechControler.PlayMode>(SPEECH_PLAY_MODE).post(playMode)
    }

    fun postPlaySpeed(speed: Int) {
        LiveEventBus.get<Int>(SPEECH_PLAY_SPEED).post(speed)
    }

    /**
     * Status, progress and maxLength travel together in one event, so an observer never sees a
     * progress value paired with a stale length.
     */
    fun postProgress(status: SpeechSynthManager.Status, progress: Int, maxLength: Int) {
        LiveEventBus.get<SpeechProgressEvent>(SPEECH_PROGRESS)
            .post(SpeechProgressEvent(status, progress, maxLength))
    }

    /**
     * The error is posted even when it is null, so observers on this key must handle a null value.
     */
    fun postError(error: SpeechError?) {
        LiveEventBus.get<SpeechError>(SPEECH_ERROR).post(error)
    }

    fun postComplete() {
        LiveEventBus.get<String>(SPEECH_COMPLETE).post(SPEECH_COMPLETE)
    }

    fun postQueueEmpty() {
        LiveEventBus.get<String>(SPEECH_QUEUE_EMPTY).post(SPEECH_QUEUE_EMPTY)
    }

    fun postBarClose() {
        LiveEventBus.get<String>(SPEECH_BAR_CLOSE).post(SPEECH_BAR_CLOSE)
    }

    fun postRelease() {
        LiveEventBus.get<String>(SPEECH_RELEASE).post(SPEECH_RELEASE)
    }

    fun postContentEmpty() {
        LiveEventBus.get<String>(SPEECH_CONTENT_EMPTY).post(SPEECH_CONTENT_EMPTY)
    }
}
