/*
 * Plays a SpeechBean's text aloud through an iFlytek cloud SpeechSynthesizer and reports each
 * state change through EventBus. init runs setup on a single-thread executor, restoring speed,
 * voice and played ids from SpeechConfig; speak, pause, resume and stop only call init and return
 * until the InitListener has reported success. speak takes the document text, or fetches it with
 * Retrofit when it is blank, cuts it into chunks of at most 4000 characters and starts the first
 * one. The SynthesizerListener callbacks then move through the remaining chunks, turn each chunk's
 * percentage into a character position, and post completion or errors.
 */
package com.taldaro.chinafundnews.speech.core

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SynthesizerListener
import com.taldaro.chinafundnews.speech.entity.SpeechBean
import com.taldaro.chinafundnews.speech.entity.VoiceBean
import com.taldaro.chinafundnews.speech.event.EventBus
import com.taldaro.chinafundnews.speech.http.VoiceHelper
import com.taldaro.common.utils.LogUtil
import java.util.LinkedHashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Description: 在线合成管理器
 */
class SpeechSynthManager constructor(private val mContect: Context) : SynthesizerListener {

    companion object {
        private const val TAG = "SpeechSynth_Manager"
        private const val TAG_PROGRESS = "SpeechSynthProgress_Manager"
        /**
         * spiltText cuts text at this length, and onSpeakProgress counts every finished chunk as
         * exactly this many characters.
         */
        private const val SPILT_UNIT = 4000  //每段合成文本的最大长度 单位：字符
    }

    private var mExecutorService: ExecutorService? = null
    private var isInitied: Boolean = false
    private var mSynthesizer: SpeechSynthesizer? = null
    private var mStatus: Status = Status.IDLE
    private var mVoiceName: VoiceName = VoiceName.xiaoyan
    private var mSpeed: Int = 50
    private var mCurrentSpeechBean:SpeechBean?=null
    /**
     * Chunks not yet finished; the head is the one being spoken, and onCompleted removes it before
     * starting the next.
     */
    private var mContentList: MutableList<String> = mutableListOf()
    /**
     * Chunk count when speaking began; comparing it with the current list size tells how many
     * chunks are done.
     */
    private var mContentListInitSize: Int = 0
    private var mMaxLength: Int = 0
    private var mProgress: Int = 0
    // 已播放的Id 持久化
    var hasPlayIdSet: LinkedHashSet<String> = LinkedHashSet()
        private set

    enum class Status {
        IDLE,
        PREPARE,
        START,
        PAUSE,
        STOP,
        COMPLETE
    }

    /**
     * 初始化
     */
    fun init() {
        LogUtil.i(TAG, "初始化管理器")
        // The executor is reused unless it is null or shut down, which release causes.
        mExecutorService?.apply {
            if (isShutdown) {
                mExecutorService = Executors.newSingleThreadExecutor()
            }
        } ?: run {
            mExecutorService = Executors.newSingleThreadExecutor()
        }

        mExecutorService!!.execute {
            // isInitied turns true only inside the InitListener, so setup is skipped once the
            // engine has reported success.
            if (!isInitied) {
                mSpeed = SpeechConfig.speechSpeed
                mVoiceName = SpeechConfig.voiceName
                hasPlayIdSet = SpeechConfig.hasPlayIdSet ?: LinkedHashSet()
                mStatus = Status.IDLE
                initTts()
            }
        }
    }

    private fun initTts() {
        LogUtil.i(TAG, "初始化合成引擎")
        mSynthesizer = SpeechSynthesizer.createSynthesizer(mContect.applicationContext, InitListener {
            // release sets COMPLETE, so an engine whose init finishes after release is destroyed
            // instead of configured. onCompleted also sets this status.
            if (mStatus == Status.COMPLETE) {
                mSynthesizer?.destroy()
                mSynthesizer = null
                return@InitListener
            }
            if (it == ErrorCode.SUCCESS) {
                isInitied = true
                setDefaultParams()
                LogUtil.i(TAG, "初始化成功")
            } else {
                isInitied = false
                LogUtil.e(TAG, "初始化失败，错误码：$it")
            }

        })
    }

    private fun setDefaultParams() {
        mSynthesizer ?: return
        with(mSynthesizer) {
            // A null PARAMS value clears earlier parameters before the defaults below are applied.
            this?.setParameter(SpeechConstant.PARAMS, null)
            this?.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
            this?.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1")
            this?.setParameter(SpeechConstant.VOICE_NAME, mVoiceName.name)
            // A stored speed outside 1..100, such as 0 or 120, is reset to 50 before it is sent.
            if (mSpeed < 1 || mSpeed > 100)
                mSpeed = 50
            this?.setParameter(SpeechConstant.SPEED, mSpeed.toString())
            this?.setParameter(SpeechConstant.PITCH, "50")
            this?.setParameter(SpeechConstant.STREAM_TYPE, AudioManager.STREAM_MUSIC.toString())
        }
    }

    /**
     * 播放
     */
    fun speak(bean: SpeechBean) {
        // Before init succeeds, the request is dropped, not queued, so the caller must call speak
        // again.
        if (!isInitied) {
            init()
            return
        }

        mStatus = Status.PREPARE
        mCurrentSpeechBean=bean
        EventBus.postLoad(bean)
        // The id counts as played as soon as playback is requested, before any audio plays.
        hasPlayIdSet.add(bean.id)
        SpeechConfig.hasPlayIdSet = hasPlayIdSet
        // Resets the chunk and progress state so values from the previous bean do not carry over.
        mContentList.clear()
        mContentListInitSize=0
        mMaxLength = 0
        mProgress = 0
        //获取合成内容，正文为空时从播报地址拉取
        val content = bean.doc?.content
        if (!content.isNullOrBlank()) {
            LogUtil.e(TAG, "播报内容：$content")
            mMaxLength = content.length
            LogUtil.i(TAG, "content size:$mMaxLength")
            mContentList.addAll(spiltText(content))
            mContentListInitSize = mContentList.size
            // Only the first chunk starts here; onCompleted starts each following one.
            mSynthesizer?.startSpeaking(mContentList[0], this@SpeechSynthManager)
        } else {
            LogUtil.e(TAG, "播报URL：${bean.plainContentUrl}")
            VoiceHelper.getVoiceContent(bean.plainContentUrl)
                .enqueue(object : Callback<VoiceBean> {
                    override fun onFailure(call: Call<VoiceBean>, t: Throwable) {
                        // Unlike onResponse, this posts the error without checking whether the
                        // bean is still current.
                        EventBus.postError(SpeechError(-1, "网络异常"))
                    }

                    override fun onResponse(
                        call: Call<VoiceBean>,
                        response: Response<VoiceBean>
                    ) {
                        // Drops the response if speak was called with another bean in the
                        // meantime. This compares object identity, not id.
                        if (mCurrentSpeechBean !== bean) return
                        val info = response.body()
                        val voiceContent = info?.content
                        if (!voiceContent.isNullOrBlank()) {
                            mMaxLength = voiceContent.length
                            LogUtil.i(TAG, "content size:$mMaxLength")
                            mContentList.addAll(spiltText(voiceContent))
                            mContentListInitSize = mContentList.size
                            mSynthesizer?.startSpeaking(mContentList[0], this@SpeechSynthManager)
                        } else {
                            EventBus.postContentEmpty()
                        }
                    }

                })

        }
    }

    private fun spiltText(text: String): List<String> {
        val contentList: MutableList<String> = mutableListOf()
        var content =text
        // With 9000 characters the loop yields 4000 and 4000, leaving 1000 as the last chunk. With
        // exactly 8000 the remainder is empty and is not added.
        while (content.length>SPILT_UNIT) {
            var spl1=content.substring(0, SPILT_UNIT)
            contentList.add(spl1)
            content=content.substring(SPILT_UNIT)

        }
        if (!TextUtils.isEmpty(content))
            contentList.add(content)
        printContent("播报内容",contentList)
        return contentList
    }

    private fun printContent(tag:String,list: List<String>) {
        LogUtil.e(tag,"总条数："+list.size)
        for (i in list.indices) {
            LogUtil.i(tag, i.toString()+"  "+list[i])
        }
    }

    /**
     * 设置发音人
     */
    fun setVoiceName(voiceName: VoiceName) {
        LogUtil.i(TAG, "设置发音人："+voiceName)
        mVoiceName = voiceName
        // Applied to the live engine for later startSpeaking calls and saved for the next init.
        mSynthesizer?.setParameter(SpeechConstant.VOICE_NAME, mVoiceName.name)
        SpeechConfig.voiceName = mVoiceName
    }

    /**
     * 调整语速
     */
    fun setSpeed(speed: Int) {
        LogUtil.i(TAG, "设置语速："+speed)
        mSpeed = speed
        mSynthesizer?.setParameter(SpeechConstant.SPEED, speed.toString())
        SpeechConfig.speechSpeed = mSpeed
    }

    /**
     * 自定义配置
     */
    fun setParams(params: Map<String, String>) {
        // Keys go straight to the engine. They are not stored, so setDefaultParams after a new
        // init does not apply them again.
        for (entry in params.entries) {
            mSynthesizer?.setParameter(entry.key, entry.value)
        }
    }

    /**
     * 暂停播放
     */
    fun pause() {
        if (!isInitied) {
            init()
            return
        }

        LogUtil.i(TAG, "暂停播放")
        mStatus = Status.PAUSE
        EventBus.postPause()
        mSynthesizer?.pauseSpeaking()
    }

    /**
     * 恢复播放
     */
    fun resume() {
        if (!isInitied) {
            init()
            return
        }

        LogUtil.i(TAG, "恢复播放")
        mStatus = Status.START
        EventBus.postStart()
        mSynthesizer?.resumeSpeaking()
    }

    /**
     * 停止播放
     */
    fun stop() {
        if (!isInitied) {
            init()
            return
        }

        LogUtil.i(TAG, "停止播放")
        mStatus = Status.STOP
        mSynthesizer?.stopSpeaking()
    }

    /**
     * 释放资源
     */
    fun release() {
        // Set first so that an InitListener still pending sees COMPLETE and destroys its engine.
        mStatus = Status.COMPLETE
        LogUtil.i(TAG, "资源释放")
        mSynthesizer?.apply {
            stopSpeaking()
            destroy()
        }
        mSynthesizer = null
        mExecutorService?.shutdownNow()
        mExecutorService = null
        // The release event is posted only when the engine had finished initializing.
        val wasInitied = isInitied
        isInitied = false
        if (!wasInitied) return
        EventBus.postRelease()
    }

    fun getStatus(): Status {
        return mStatus
    }

    fun isIdle(): Boolean {
        return mStatus == Status.IDLE
    }

    fun isPrepare(): Boolean {
        return mStatus == Status.PREPARE
    }

    fun isStart(): Boolean {
        return mStatus == Status.START
    }

    fun isPause(): Boolean {
        return mStatus == Status.PAUSE
    }

    fun getMaxLength() = mMaxLength
    fun getProgress() = mProgress
    fun getVoiceName() = mVoiceName
    fun getSpeed() = mSpeed

    override fun onSpeakBegin() {
        mStatus = Status.START
        LogUtil.w(TAG, "播放开始回调")
        EventBus.postStart()
    }

    override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {
        LogUtil.w(
            TAG_PROGRESS,
            "缓冲进度回调, 百分比：$percent，文本开始位置：$beginPos，文本结束位置：$endPos，信息：$info"
        )
    }

    override fun onSpeakPaused() {
        LogUtil.w(TAG, "暂停播放回调")
        EventBus.postPause()
    }

    override fun onSpeakResumed() {
        LogUtil.w(TAG, "恢复播放回调")
    }

    override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
        LogUtil.w(
            TAG_PROGRESS,
            "播放进度回调, 百分比：$percent，文本开始位置：$beginPos，文本结束位置：$endPos"
        )

        // With a single chunk the percentage scales the whole length: 1000 characters at 40% gives
        // 400.
        if (mContentListInitSize == 1) {
            mProgress = (percent / 100f * mMaxLength).toInt()
        } else {
           // Finished chunks count as 4000 characters each, plus a share of the current chunk. For
           // 9000 characters in three chunks, 50% of the second gives 2000 + 4000 = 6000, and 50%
           // of the last (1000 characters) gives 500 + 8000 = 8500.
           val curLength = if (mContentList.size == 1) mContentList[0].length else SPILT_UNIT
            mProgress =
                (curLength * (percent / 100f) + (mContentListInitSize - mContentList.size) * SPILT_UNIT).toInt()
        }

        // A position within two characters of the end snaps to the total, so for a 1000-character
        // text, 998 becomes 1000.
        if (mMaxLength-mProgress<=2) mProgress=mMaxLength //接近末尾时直接取总长度，避免浮点误差

        LogUtil.w(TAG_PROGRESS, "播报文本总长度：$mMaxLength，当前播报进度：$mProgress")

        // Sends the current status along with the position, so listeners receive PAUSE or START
        // with it.
        EventBus.postProgress(mStatus, mProgress, mMaxLength)
    }

    override fun onCompleted(error: SpeechError?) {
        // The status stays COMPLETE even when more chunks remain, until onSpeakBegin sets START
        // again.
        mStatus = Status.COMPLETE
        if (error == null) {
            // Removes the chunk just finished and speaks the next one, which keeps
            // mContentList.size falling for the progress formula.
            if (mContentList.size > 1) {
                mContentList.removeAt(0)
                LogUtil.e(TAG, "播放结束回调，本部分播放完成，开始播放剩余部分")
                mSynthesizer?.startSpeaking(mContentList[0], this)
            } else {
                mProgress=mMaxLength
                mContentList.clear()
                LogUtil.e(TAG, "播放结束回调，本篇播放完成，开始播放下一篇")
                EventBus.postComplete()
            }
        } else {
            LogUtil.e(
                TAG,
                "播放出错回调，错误描述：$error"
            )
            // The remaining chunks stay in the list; the next speak call clears them.
            EventBus.postError(error)
        }
    }

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
    }

}
