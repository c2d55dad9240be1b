/*
 * Keeps one process-wide queue of SpeechBean items and a current index, and turns user commands
 * such as add, remove, play, pause, next and previous into speak, pause and resume calls on a
 * single SpeechSynthManager. The play mode decides how next and previous move the index. When init
 * registers its observers it reads the mode from SpeechConfig, and setPlayMode writes it back.
 * Three LiveEventBus observers react to item completion, synthesis errors and empty content. An
 * optional sleep timer pauses playback after a set number of minutes, or at the end of the current
 * item.
 */
package com.taldaro.chinafundnews.speech.core

import android.os.CountDownTimer
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.iflytek.cloud.SpeechError
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.speech.entity.SpeechBean
import com.taldaro.chinafundnews.speech.event.EventBus
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NetworkUtil
import com.taldaro.common.utils.ToastUtil
import kotlin.math.min
import kotlin.random.Random

/**
 * 语音播放控制
 */
class SpeechControler private constructor() {
  companion object {
    private const val TAG = "SpeechSynth_Controler"
    /**
     * Both accessors return the one controller held by SingleTonHolder.
     */
    val instance: SpeechControler = SingleTonHolder.holder
    @JvmName("instanceOf") fun getInstance() = instance
  }

  private object SingleTonHolder {
    val holder = SpeechControler()
  }

  /**
   * 播放模式：顺序、循环、随机、单曲循环
   */
  enum class PlayMode {
    ORDER,
    LOOP,
    RANDOM,
    REPEAT
  }

  /**
   * Built once with the application instance; init and release initialise and release this same
   * manager instead of replacing it.
   */
  private var mSynthManager = SpeechSynthManager(BaseApplication.instance)

  /**
   * Reset to zero by each load and raised by each error event; it is only logged.
   */
  private var mErrorCount = 0

  private var mPlayMode = PlayMode.LOOP
  private val mQueue = mutableListOf<SpeechBean>()
  /**
   * Not kept in bounds. ORDER next and previous can move it to -1 or to the queue size;
   * getSpeechByIndex then yields null, and playOrPause resets it to 0.
   */
  private var mIndex: Int = 0
  private var hasObserver = false

  /**
   * 初始化控制器并加入订阅
   */
  fun init() {
    LogUtil.e(TAG, "初始化控制器")
    mSynthManager.init()
    // Stops repeated init calls from registering each observer twice; release clears the flag so a
    // later init registers again.
    if (!hasObserver) {
      hasObserver = true
      observeForever()
      mPlayMode = SpeechConfig.playMode
    }
  }

  /**
   * 释放控制器并解除订阅
   */
  fun release() {
    if (hasObserver) {
      removeObserver()
      hasObserver = false
    }
    mSynthManager.release()
    LogUtil.e(TAG, "释放控制器")
  }

  fun addSpeech(bean: SpeechBean) {
    addSpeech(bean, 0)
  }

  fun addSpeech(bean: SpeechBean?, index: Int) {
    if (bean == null) return
    // On an empty queue the bean is appended first, so queryIndex becomes 0 and the branch below
    // plays it if nothing is playing.
    if (isQueueEmpty()) mQueue.add(bean)
    val queryIndex = querySpeechIndex(bean)
    LogUtil.i(TAG, "addSpeech queryIndex：$queryIndex")
    when {
      // A new bean is inserted at index, which must be within 0..size or add throws. Example:
      // [A,B] with addSpeech(C) gives [C,A,B], index 0, and plays C.
      queryIndex < 0 -> {
        mQueue.add(index, bean)
        mIndex = index
        play()
      }
      // A queued bean is restarted only if it is not the current item or playback is not running,
      // so re-adding the playing item does nothing.
      bean != getNowSpeech() || !isStart() -> {
        mIndex = queryIndex
        play()
      }
    }
  }

  fun removeSpeech(bean: SpeechBean?) {
    if (bean == null) return
    if (isQueueEmpty()) return
    val nowSpeechBean = getNowSpeech()
    when {
      // The next item is found before removal, since getNextSpeech moves mIndex by play mode; the
      // index is then looked up again in the shortened queue. Playback itself is not reloaded.
      bean == nowSpeechBean -> {
        val nextSpeechBean = getNextSpeech()
        mQueue.remove(bean)
        mIndex = if (nextSpeechBean != null) querySpeechIndex(nextSpeechBean).coerceAtLeast(0) else 0
      }
      // Removing another item shifts positions, so the current item is found again. Example:
      // [A,B,C] with C current, removing A moves C from 2 to 1.
      querySpeechIndex(bean) > -1 -> {
        mQueue.remove(bean)
        mIndex = if (nowSpeechBean != null) querySpeechIndex(nowSpeechBean) else 0
      }
    }
  }

  /**
   * 播放、暂停
   */
  fun playOrPause() {
    LogUtil.i(TAG, "playOrPause index：$mIndex，status：${getStatus()}")
    when {
      isIdle() -> play()
      isStart() -> pause()
      isPause() -> when {
        // 索引超出队列范围
        mIndex < 0 || mIndex > mQueue.size - 1 -> {
          mIndex = 0
          play()
        }
        // 网络异常暂停后
        isNetworkBrokenBefore -> {
          isNetworkBrokenBefore = false
          play()
        }
        // 播放到尽头
        getMaxLength() == getProgress() -> when (mPlayMode) {
          PlayMode.REPEAT -> play()
          else -> next()
        }
        else -> resume()
      }
      else -> pause()
    }
  }

  /**
   * 继续播放
   */
  fun resume() {
    mSynthManager.resume()
  }

  /**
   * 暂停播放
   */
  fun pause() {
    mSynthManager.pause()
  }

  /**
   * 从头开始播放
   */
  fun play() {
    // Reloads the current item through load, so it starts from the beginning rather than resuming.
    load(getNowSpeech())
  }

  /**
   * 下一首
   */
  fun next() {
    // getNextSpeech moves mIndex before loading; when it yields null, load pauses instead.
    load(getNextSpeech())
  }

  /**
   * 上一首
   */
  fun previous() {
    load(getPreSpeech())
  }

  fun getNowSpeech(): SpeechBean? {
    return getSpeechByIndex(mIndex)
  }

  fun getStatus(): SpeechSynthManager.Status {
    return mSynthManager.getStatus()
  }

  fun isIdle(): Boolean {
    return mSynthManager.isIdle()
  }

  fun isPrepare(): Boolean {
    return mSynthManager.isPrepare()
  }

  fun isStart(): Boolean {
    return mSynthManager.isStart()
  }

  fun isPause(): Boolean {
    return mSynthManager.isPause()
  }

  fun getPlayMode() = mPlayMode

  fun setPlayMode(playMode: PlayMode) {
    mPlayMode = playMode
    EventBus.postPlayMode(playMode)
    SpeechConfig.playMode = mPlayMode
  }

  fun getQueue() = mQueue

  fun setQueue(queue: MutableList<SpeechBean>, bean: SpeechBean) {
    // A bean missing from the list is appended to the caller's list and becomes the current item.
    var index = queue.indexOf(bean)
    if (index < 0) {
      queue.add(bean)
      index = queue.size - 1
    }
    setQueue(queue, index)
  }

  fun setQueue(queue: MutableList<SpeechBean>) {
    setQueue(queue, 0)
  }

  fun setQueue(queue: MutableList<SpeechBean>, index: Int) {
    mQueue.clear()
    mQueue.addAll(queue)
    // Clamped to the new queue. Example: size 3 with index 7 gives 2; an empty queue with index 0
    // gives min(0, -1) = -1.
    mIndex = if (index < 0) 0 else min(index, mQueue.size - 1)
    LogUtil.i(TAG, "setQueue size：${mQueue.size}  index：${mIndex}  queue：${Gson().toJson(mQueue)}")
  }

  fun addQueue(queue: MutableList<SpeechBean>) {
    addQueue(queue, 0)
  }

  fun addQueue(queue: MutableList<SpeechBean>, index: Int) {
    mQueue.addAll(queue)
    // The index counts positions in the combined queue, not in the list just appended.
    mIndex = if (index < 0) 0 else min(index, mQueue.size - 1)
    LogUtil.i(TAG, "addQueue size：${mQueue.size}  index：${mIndex}  queue：${Gson().toJson(mQueue)}")
  }

  private fun querySpeechIndex(bean: SpeechBean): Int {
    return mQueue.indexOf(bean)
  }

  private fun load(bean: SpeechBean?) {
    // Each new item starts with a fresh error count.
    mErrorCount = 0
    LogUtil.i(TAG, "load index：$mIndex")
    if (bean != null) {
      LogUtil.i(TAG, "load bean：${bean}")
      // The running synthesis is paused before the new bean is spoken.
      mSynthManager.pause()
      mSynthManager.speak(bean)
    } else {
      LogUtil.i(TAG, "未找到稿件，暂停播放，index：$mIndex")
      pause()
    }
  }

  /**
   * Posts the queue-empty event on every call that finds the queue empty, including the checks in
   * addSpeech and removeSpeech.
   */
  private fun isQueueEmpty(): Boolean {
    if (mQueue.isEmpty()) {
      EventBus.postQueueEmpty()
      return true
    }
    return false
  }

  private fun getPreSpeech(): SpeechBean? {
    return when (mPlayMode) {
      // ORDER does not wrap: from index 0 it goes to -1 and yields null.
      PlayMode.ORDER -> getSpeechByIndex(--mIndex)
      PlayMode.LOOP -> when {
        mQueue.size > 0 -> {
          // Adding size-1 instead of subtracting 1 keeps the modulo non-negative. Example: size 3
          // at index 0 gives (0+2)%3 = 2.
          mIndex = (mIndex + mQueue.size - 1) % mQueue.size
          getSpeechByIndex(mIndex)
        }
        else -> null
      }
      PlayMode.RANDOM -> when {
        mQueue.size > 0 -> {
          // Any index may be drawn, including the current one.
          mIndex = Random.nextInt(mQueue.size) % mQueue.size
          getSpeechByIndex(mIndex)
        }
        else -> null
      }
      PlayMode.REPEAT -> when {
        mQueue.size > 0 -> {
          mIndex = (mIndex + mQueue.size - 1) % mQueue.size
          getSpeechByIndex(mIndex)
        }
        else -> null
      }
    }
  }

  private fun getNextSpeech(): SpeechBean? {
    return when (mPlayMode) {
      // ORDER does not wrap. Example: size 3 at index 2 goes to 3, which yields null.
      PlayMode.ORDER -> getSpeechByIndex(++mIndex)
      PlayMode.LOOP -> when {
        mQueue.size > 0 -> {
          mIndex = (mIndex + 1) % mQueue.size
          getSpeechByIndex(mIndex)
        }
        else -> null
      }
      PlayMode.RANDOM -> when {
        mQueue.size > 0 -> {
          mIndex = Random.nextInt(mQueue.size) % mQueue.size
          getSpeechByIndex(mIndex)
        }
        else -> null
      }
      PlayMode.REPEAT -> when {
        mQueue.size > 0 -> {
          // REPEAT moves on like LOOP here; replaying the same item is done by the completion
          // observer and playOrPause.
          mIndex = (mIndex + 1) % mQueue.size
          getSpeechByIndex(mIndex)
        }
        else -> null
      }
    }
  }

  fun getMaxLength(): Int = mSynthManager.getMaxLength()

  fun getProgress(): Int = mSynthManager.getProgress()

  fun setVoiceName(voiceName: VoiceName) {
    mSynthManager.setVoiceName(voiceName)
  }

  fun setSpeed(speed: Int) {
    mSynthManager.setSpeed(speed)
    EventBus.postPlaySpeed(speed)
  }

  fun getVoiceName(): VoiceName = mSynthManager.getVoiceName()

  fun getSpeed(): Int = mSynthManager.getSpeed()

  fun getHasPlayIdSet(): LinkedHashSet<String> = mSynthManager.hasPlayIdSet

  fun isFirstIndex() = mIndex == 0

  /**
   * On an empty queue this is true only while mIndex is -1.
   */
  fun isLastIndex() = mIndex == mQueue.size - 1

  private fun getSpeechByIndex(index: Int): SpeechBean? {
    return if (isQueueEmpty()) {
      EventBus.postQueueEmpty()
      null
    } else if (index in 0..(mQueue.size - 1)) {
      mQueue[index]
    } else {
      null
    }
  }

  /**
   * 倒计时相关内容
   * */
  private var mCountTime = SpeechCountTime.not_set

  fun getCountDownTime(): Int = mCountTime

  // Property forms of the getters above: callers use both.
  @get:JvmName("nowSpeechValue") val nowSpeech get() = getNowSpeech()
  @get:JvmName("queueValue") val queue get() = getQueue()
  @get:JvmName("statusValue") val status get() = getStatus()
  @get:JvmName("hasPlayIdSetValue") val hasPlayIdSet get() = getHasPlayIdSet()
  @get:JvmName("isStartValue") val isStart get() = isStart()
  @get:JvmName("isPrepareValue") val isPrepare get() = isPrepare()
  @get:JvmName("countDownTimeValue") @set:JvmName("countDownTimeValue")
  var countDownTime: Int
    get() = getCountDownTime()
    set(value) = setCountDownTime(value)

  fun setCountDownTime(time: Int) {
    LogUtil.i(TAG, "设置倒计时：${time}")
    mCountTime = time
    when {
      // -1 (not set) and 0 (shutdown) both cancel the timer; 0 makes the completion observer pause
      // after the current item.
      time == -1 || time == 0 -> {
        cancelCountDownTimer()
      }
      // Only these minute values start a timer; any other value is stored but starts none.
      time == 15 || time == 30 || time == 60 || time == 90 -> {
        startCountDownTimer(time)
      }
    }
  }

  private var mCountDownTimer: CountDownTimer? = null
  private fun startCountDownTimer(minute: Int) {
    cancelCountDownTimer()
    // Example: 15 minutes gives 900000 ms with one-second ticks, which are ignored.
    mCountDownTimer = object : CountDownTimer(minute * 60 * 1000L, 1000) {
      override fun onTick(millisUntilFinished: Long) {
      }

      // When time is up, playback pauses and the setting returns to not_set.
      override fun onFinish() {
        LogUtil.i(TAG, "${minute}分钟倒计时结束")
        pause()
        cancelCountDownTimer()
        mCountTime = SpeechCountTime.not_set
      }
    }
    mCountDownTimer?.start()
  }

  internal fun cancelCountDownTimer() {
    if (mCountDownTimer != null) {
      mCountDownTimer?.cancel()
      mCountDownTimer = null
    }
  }

  private lateinit var mCompleteObserver: Observer<String>
  private fun observeForever() {
    // Shutdown pauses after the current item and clears the setting; otherwise REPEAT replays and
    // the other modes advance.
    mCompleteObserver = Observer {
      if (mCountTime == SpeechCountTime.shutdown) { // 播完当前稿件后停止
        mCountTime = SpeechCountTime.not_set
        pause()
      } else when (mPlayMode) {
        PlayMode.REPEAT -> {
          play()
        }
        else -> next()
      }
    }
    LiveEventBus
      .get("SPEECH_COMPLETE", String::class.java)
      .observeForever(mCompleteObserver)

    mErrorObserver = Observer {
      // Every error pauses playback.
      mErrorCount++
      pause()
      LogUtil.e(TAG, "错误次数：$mErrorCount，错误原因：$it")
      // Code -1 is always treated as a network failure. For other codes, being offline or one of
      // the listed codes flags a reload.
      if (it.errorCode != -1) {
        // 无网络或这些错误码时，下次播放需要重新加载
        if (!NetworkUtil.isConnected() ||
            it.errorCode == 20001 ||
            it.errorCode == 10205 ||
            it.errorCode == 20002) {
          isNetworkBrokenBefore = true
        }

        if (!it.errorDescription.isNullOrBlank()) ToastUtil.showToast(
          "${it.errorDescription}${if (it.errorCode != -1) "[${it.errorCode}]" else ""}",
          true
        )
      } else {
        isNetworkBrokenBefore = true
        ToastUtil.showToast("网络异常，请检查网络设置", true)
      }
    }
    LiveEventBus
      .get("SPEECH_ERROR", SpeechError::class.java)
      .observeForever(mErrorObserver)

    mContentObserver = Observer {
      // Skips ahead only when the queue has another item; otherwise it pauses.
      if (mQueue.size > 1) {
        next()
      } else {
        pause()
      }
    }
    LiveEventBus
      .get("SPEECH_CONTENT_EMPTY", String::class.java)
      .observeForever(mContentObserver)
  }

  private lateinit var mErrorObserver: Observer<SpeechError>
  private lateinit var mContentObserver: Observer<String>
  /**
   * Needs observeForever to have run, or the lateinit observers throw; release checks hasObserver
   * before calling this.
   */
  private fun removeObserver() {
    LiveEventBus
      .get("SPEECH_COMPLETE", String::class.java)
      .removeObserver(mCompleteObserver)

    LiveEventBus
      .get("SPEECH_ERROR", SpeechError::class.java)
      .removeObserver(mErrorObserver)

    LiveEventBus
      .get("SPEECH_CONTENT_EMPTY", String::class.java)
      .removeObserver(mContentObserver)
  }

  /**
   * Set by the error observer and cleared when playOrPause reloads the item.
   */
  private var isNetworkBrokenBefore = false
}
