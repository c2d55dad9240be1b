/*
 * Wraps a shared SpeechControler singleton in one object so screens can drive speech playback of
 * news articles. InfoBean articles are filtered by isSpeech and converted to SpeechBean before
 * they reach the controller's queue, and speech2InfoBean converts them back. The resetQueue*
 * methods compare a screen's list with the controller queue and its current item, then reset the
 * queue, pause or start playback in a set order. Play mode and speed are stepped through fixed
 * cycles and mapped to drawables and labels.
 */
package com.taldaro.chinafundnews.speech.bridge

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.iflytek.cloud.SpeechUtility
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.speech.core.PlayBarController
import com.taldaro.chinafundnews.speech.core.SpeechControler
import com.taldaro.chinafundnews.speech.core.SpeechControler.PlayMode
import com.taldaro.chinafundnews.speech.core.VoiceName
import com.taldaro.chinafundnews.speech.entity.SpeechBean
import com.taldaro.common.http.Config
import com.taldaro.common.utils.JsonUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.utils.getDayNightRes

/**
 * 语音播放
 */
object SpeechHelper {
    fun createUtility(context: Context) {
        // Hands the SDK the application context rather than the context passed in, so an Activity
        // given by the caller is not what the SDK receives.
        SpeechUtility.createUtility(context.applicationContext, "appid=YOUR_IFLYTEK_APP_ID")
    }

    fun attach(activity: AppCompatActivity, bottomMargin: Int = 48) {
        PlayBarController.instance.attach(activity, bottomMargin)
    }

    fun init() {
        // Any exception from the controller's init is swallowed, so callers get no signal that it
        // failed.
        try {
            SpeechControler.getInstance().init()
        } catch (e: Exception) {
        }
    }

    fun release() {
        // As in init, a failure during release is swallowed silently.
        try {
            SpeechControler.getInstance().release()
        } catch (e: Exception) {
        }
    }

    fun playAndAdd(bean: InfoBean) {
        // Articles that isSpeech rejects convert to null and are ignored, so nothing is added or
        // played.
        info2SpeechBean(bean)?.let {
            SpeechControler.getInstance().addSpeech(it)
        }
    }

    fun playAndAdd(bean: SpeechBean) {
        SpeechControler.getInstance().addSpeech(bean)
    }

    /**
     * @param queue 播放队列
     * @param bean 指定播放位置
     * @param add 若不在队列中，是否添加到队列最前面
     */
    fun setQueue(queue: List<InfoBean>, bean: SpeechBean? = null, add: Boolean = true) {
        // Only speakable items survive conversion; if none do, the controller queue is left as it
        // was and bean is ignored.
        info2SpeechBeanList(queue).takeIf { it.isNotEmpty() }?.also {
            if (bean == null) {
                SpeechControler.getInstance().setQueue(it)
            } else {
                // indexOf relies on SpeechBean equality, so bean must equal one converted item;
                // with queue [A,B,C] and bean B the controller starts at index 1.
                val index = it.indexOf(bean)
                if (index >= 0) {
                    SpeechControler.getInstance().setQueue(it, index)
                } else {
                    // With add false and bean absent, the queue is set without bean and with no
                    // start index.
                    if (add) it.add(0, bean)
                    SpeechControler.getInstance().setQueue(it)
                }
            }
        }
    }

    /**
     * ①若播放列表与实际播放列表不同，且当前播报稿件在列表中，则仅重置播放列表
     * ②若播放列表与实际播放列表不同，且当前播报稿件不在列表中，则重置播放列表并播放
     * ③若播放列表相同，则不处理
     *
     * @return 是否为情况②，即重置播放列表并播放
     */
    fun resetQueueAndPlayStart(list: List<InfoBean>): Boolean {
        // Returns true only in case ②. Pause runs before the queue is replaced and play after it,
        // so the old item stops first. Example: current item X, list [A,B] not matching the queue
        // and lacking X, so pause, queue [A,B], play, return true.
        if (!isCurrentAudioList(list)) {
            if (isCurrentAudioInTheList(list)) {
                setQueue(list, getNowSpeech())
            } else {
                pause()
                setQueue(list)
                play()
                return true
            }
        }
        return false
    }

    /**
     * 若播放列表与实际播放列表不同，则重置播放列表；
     * 若正在播放且该稿件就是当前播报稿件，则不处理，否则播放该稿件
     *
     * @return 是否播放了该稿件
     */
    fun resetQueueAndPlayAgain(list: List<InfoBean>, bean: InfoBean): Boolean {
        // Same queue reset as resetQueueAndPlayStart, except playback is not restarted here; bean
        // is played below instead.
        if (!isCurrentAudioList(list)) {
            if (isCurrentAudioInTheList(list)) {
                setQueue(list, getNowSpeech())
            } else {
                pause()
                setQueue(list)
            }
        }

        // Both branches call playAndAdd, so false is returned only when playback is running and
        // bean is already the current item.
        if (isStart()) {
            if (isCurrentAudio(bean)) {
                return false
            }
            playAndAdd(bean)
        } else {
            playAndAdd(bean)
        }
        return true
    }

    /**
     * ①若播放列表与实际播放列表不同，且当前播报稿件不在列表中，则重置播放列表并播放该稿件
     * ②否则，若该稿件不是当前播报稿件，则播放；若是，则切换播放/暂停
     */
    fun resetQueueAndPlayOrPause(list: List<InfoBean>, bean: InfoBean) {
        // When the queue differs and the current item is outside the list, bean plays right after
        // the new queue is set and the toggle below is skipped.
        if (!isCurrentAudioList(list)) {
            if (!isCurrentAudioInTheList(list)) {
                pause()
                setQueue(list)
                playAndAdd(bean)
                return
            }
            setQueue(list, getNowSpeech())
        }

        // isCurrentAudio compares converted SpeechBeans, so an unspeakable bean is never current
        // and goes to playAndAdd, which then ignores it.
        if (!isCurrentAudio(bean)) {
            playAndAdd(bean)
        } else {
            playOrPause()
        }
    }

    val queue: List<SpeechBean>
        get() = SpeechControler.getInstance().queue

    fun playOrPause() {
        SpeechControler.getInstance().playOrPause()
    }

    fun play() {
        SpeechControler.getInstance().play()
    }

    fun pause() {
        SpeechControler.getInstance().pause()
    }

    fun next() {
        SpeechControler.getInstance().next()
    }

    fun previous() {
        SpeechControler.getInstance().previous()
    }

    // Called both as getQueue() and as queue, as isStart() and as isStart, and nowSpeech as a property.
    @JvmName("queueOf") fun getQueue() = queue
    /**
     * These aliases carry their own JVM getter names so they do not clash with the getNowSpeech()
     * and isStart() functions.
     */
    @get:JvmName("nowSpeechValue") val nowSpeech get() = getNowSpeech()
    @get:JvmName("isStartValue") val isStart get() = isStart()

    fun getNowSpeech(): SpeechBean? {
        return SpeechControler.getInstance().nowSpeech
    }

    val maxLength: Int
        get() = SpeechControler.getInstance().getMaxLength()

    val progress: Int
        get() = SpeechControler.getInstance().getProgress()

    fun setVoiceName(voiceName: VoiceName) {
        SpeechControler.getInstance().setVoiceName(voiceName)
    }

    fun getVoiceName(): VoiceName? {
        return SpeechControler.getInstance().getVoiceName()
    }

    fun setSpeed(speed: Int) {
        SpeechControler.getInstance().setSpeed(speed)
    }

    fun getSpeed(): Int {
        return SpeechControler.getInstance().getSpeed()
    }

    fun setPlayMode(playMode: PlayMode) {
        SpeechControler.getInstance().setPlayMode(playMode)
    }

    fun getPlayMode(): PlayMode {
        return SpeechControler.getInstance().getPlayMode()
    }

    /**
     * 设置为循环模式
     */
    fun setLoopPlayMode() {
        SpeechControler.getInstance().setPlayMode(PlayMode.LOOP)
    }

    /**
     * 设置倒计时时间
     */
    fun setCountDownTime(time: Int) {
        // The value is written straight to the controller with no range check here.
        SpeechControler.getInstance().countDownTime = time
    }

    fun getCountDownTime(): Int{
        return SpeechControler.getInstance().countDownTime
    }

    fun isStart(): Boolean {
        return SpeechControler.getInstance().isStart
    }

    /**
     * @return 该新闻是否是当前播放的新闻
     */
    fun isCurrentAudio(bean: InfoBean?): Boolean {
        // Both messages only log; the decision below uses full SpeechBean equality, not docId
        // alone.
        val s1 = "外面传入稿件比对：${bean?.metaInfo?.docId} ${bean?.metaInfo?.listTitle}"
        LogUtil.i("CurrentAudio", s1)
        val s2 = "当前播报稿件比对：${getNowSpeech()?.id} ${getNowSpeech()?.title}"
        LogUtil.i("CurrentAudio", s2)
        val sb: SpeechBean? = info2SpeechBean(bean)
        // Returns false when bean is not speakable, because conversion gives null, or when nothing
        // is current.
        if (sb != null && getNowSpeech() != null && sb == getNowSpeech()) {
            LogUtil.i("CurrentAudio", "是当前播放的稿件，稿件docId：${bean?.metaInfo?.docId}")
            if (Config.DEBUG && bean != null) JsonUtil.printObject(bean, "CurrentAudio")
            return true
        } else {
            LogUtil.i("CurrentAudio", "不是当前播放的稿件")
            return false
        }
    }

    /**
     * 判断播放列表是否一致
     */
    fun isCurrentAudioList(list: List<InfoBean>?): Boolean {
        // Only speakable items are compared, because only those reach the queue; list [A,B,C] with
        // B unspeakable matches queue [A,C].
        val list = list?.filter { isSpeech(it) }
        // An empty filtered list or an empty queue never counts as matching, even when both are
        // empty.
        if (!list.isNullOrEmpty() && queue.isNotEmpty() && list.size == queue.size) {
            for (i in list.indices) {
                // Comparison is by position, so the same ids in a different order count as a
                // different list.
                if (list[i].metaInfo?.docId.toString() != queue[i].id) {
                    LogUtil.i(
                        "CurrentAudioList",
                        "和播放列表不不不不不不一致，${list[i].metaInfo?.docId}!=${queue[i].id}"
                    )
                    return false
                }
            }
            LogUtil.i("CurrentAudioList", "和播放列表一致")
            return true
        } else {
            LogUtil.i("CurrentAudioList", "和播放列表不不不不不不一致")
            return false
        }
    }

    /**
     * 判断当前播报稿件是否在列表中
     */
    fun isCurrentAudioInTheList(list: List<InfoBean>?): Boolean {
        // Returns false for a null or empty list or when nothing is current; the match is by id
        // string, unlike isCurrentAudio, which compares whole beans.
        for (bean in list.orEmpty()) {
            getNowSpeech()?.let {
                if (it.id == bean.metaInfo?.docId.toString()) {
                    LogUtil.i("CurrentAudioInTheList", "当前播报稿件在列表中")
                    return true
                }
            }
        }
        LogUtil.i("CurrentAudioInTheList", "当前播报稿件不不不不不不在列表中")
        return false
    }

    fun getPlayModeIcon(isDark: Boolean): Int {
        // Each mode picks the dark or light pair of drawables, and getDayNightRes chooses between
        // the two resources it is given.
        return when (getPlayMode()) {
            PlayMode.ORDER -> if (isDark) getDayNightRes(R.drawable.ic_mode_order_dark, R.drawable.ic_mode_order_dark_night)
            else getDayNightRes(R.drawable.ic_mode_order, R.drawable.ic_mode_order_night)
            PlayMode.LOOP -> if (isDark) getDayNightRes(R.drawable.ic_mode_loop_dark, R.drawable.ic_mode_loop_dark_night)
            else getDayNightRes(R.drawable.ic_mode_loop, R.drawable.ic_mode_loop_night)
            PlayMode.RANDOM -> if (isDark) getDayNightRes(R.drawable.ic_mode_random_dark, R.drawable.ic_mode_random_dark_night)
            else getDayNightRes(R.drawable.ic_mode_random, R.drawable.ic_mode_random_night)
            PlayMode.REPEAT -> if (isDark) getDayNightRes(R.drawable.ic_mode_repeat_dark, R.drawable.ic_mode_repeat_dark_night)
            else getDayNightRes(R.drawable.ic_mode_repeat, R.drawable.ic_mode_repeat_night)
        }
    }

    fun getPlayModeDesc(): String {
        return when (getPlayMode()) {
            PlayMode.ORDER -> "顺序播放"
            PlayMode.LOOP -> "循环播放"
            PlayMode.RANDOM -> "随机播放"
            PlayMode.REPEAT -> "单曲循环"
        }
    }

    fun switchPlayMode(needToast: Boolean = false) {
        // Cycles ORDER → LOOP → RANDOM → REPEAT → ORDER; the toast reads the mode after the
        // change.
        when (getPlayMode()) {
            PlayMode.ORDER -> setPlayMode(PlayMode.LOOP)
            PlayMode.LOOP -> setPlayMode(PlayMode.RANDOM)
            PlayMode.RANDOM -> setPlayMode(PlayMode.REPEAT)
            PlayMode.REPEAT -> setPlayMode(PlayMode.ORDER)
        }
        if (needToast) ToastUtil.showToast("已切换为${getPlayModeDesc()}", true)
    }

    fun getPlaySpeedIcon(isDark: Boolean): Int {
        // Only the five speeds used by switchPlaySpeed have their own icon; any other value shows
        // the same icon as 50.
        return when (getSpeed()) {
            37 -> if (isDark) getDayNightRes(R.drawable.ic_speed_0_75_dark, R.drawable.ic_speed_0_75_dark_night)
            else getDayNightRes(R.drawable.ic_speed_0_75, R.drawable.ic_speed_0_75_night)
            50 -> if (isDark) getDayNightRes(R.drawable.ic_speed_1_00_dark, R.drawable.ic_speed_1_00_dark_night)
            else getDayNightRes(R.drawable.ic_speed_1_00, R.drawable.ic_speed_1_00_night)
            62 -> if (isDark) getDayNightRes(R.drawable.ic_speed_1_25_dark, R.drawable.ic_speed_1_25_dark_night)
            else getDayNightRes(R.drawable.ic_speed_1_25, R.drawable.ic_speed_1_25_night)
            87 -> if (isDark) getDayNightRes(R.drawable.ic_speed_1_75_dark, R.drawable.ic_speed_1_75_dark_night)
            else getDayNightRes(R.drawable.ic_speed_1_75, R.drawable.ic_speed_1_75_night)
            100 -> if (isDark) getDayNightRes(R.drawable.ic_speed_2_00_dark, R.drawable.ic_speed_2_00_dark_night)
            else getDayNightRes(R.drawable.ic_speed_2_00, R.drawable.ic_speed_2_00_night)
            else -> if (isDark) getDayNightRes(R.drawable.ic_speed_1_00_dark, R.drawable.ic_speed_1_00_dark_night)
            else getDayNightRes(R.drawable.ic_speed_1_00, R.drawable.ic_speed_1_00_night)
        }
    }

    fun switchPlaySpeed() {
        // Cycles 37 → 50 → 62 → 87 → 100 → 37; a speed outside this set is left unchanged, so
        // switching does nothing until setSpeed puts it back in the set.
        when (getSpeed()) {
            37 -> setSpeed(50)
            50 -> setSpeed(62)
            62 -> setSpeed(87)
            87 -> setSpeed(100)
            100 -> setSpeed(37)
        }
    }

    /**
     * 判断是否可以语音播报
     */
    fun isSpeech(infoBean: InfoBean?): Boolean {
        // An article is speakable only if voice is enabled, docId is non-empty, metaInfo exists
        // with docType 1, the channel is neither "gonggao" nor "bangdan", and there is inline doc
        // content or a plain-content URL.
        if (infoBean == null) return false
        if (!infoBean.enableVoice) return false
        if (TextUtils.isEmpty(infoBean.docId)) return false
        if (infoBean.metaInfo != null && infoBean.metaInfo?.docType == 1
            && infoBean.metaInfo?.chnlName != "gonggao"
            && infoBean.metaInfo?.chnlName != "bangdan") {
            return !TextUtils.isEmpty(infoBean.metaInfo?.doc?.content)
                    || !TextUtils.isEmpty(infoBean.plainContentUrl)
        }
        return false
    }

    fun info2SpeechBean(infoBean: InfoBean?): SpeechBean? {
        if (infoBean == null) return null
        // isSpeech has already rejected a null or empty docId before the !! below reads it.
        if (!isSpeech(infoBean)) return null
        // A missing title or URL becomes an empty string, and classify is copied into a new
        // mutable list.
        return SpeechBean(
            infoBean.docId!!,
            infoBean.metaInfo?.listTitle ?: "",
            infoBean.plainContentUrl ?: "",
            infoBean.metaInfo?.docType,
            infoBean.metaInfo?.chnlId,
            infoBean.metaInfo?.docPubTime,
            infoBean.metaInfo?.classify?.toMutableList(),
            infoBean.metaInfo?.thumbnails,
            infoBean.metaInfo?.linkDoc,
            infoBean.metaInfo?.doc,
            infoBean.metaInfo?.shareUrl,
            infoBean.metaInfo?.shareDesc,
            infoBean.metaInfo?.source
        )
    }

    private fun info2SpeechBeanList(infoBeanList: List<InfoBean>?): MutableList<SpeechBean> {
        val list = mutableListOf<SpeechBean>()
        // Items that cannot be converted are dropped, so the result can be shorter than the input
        // and its positions need not line up with it.
        if (infoBeanList != null && infoBeanList.isNotEmpty()) {
            for (bean in infoBeanList) {
                info2SpeechBean(bean)?.let { list.add(it) }
            }
        }
        return list
    }

    fun speech2InfoBean(speechBean: SpeechBean?): InfoBean? {
        if (speechBean == null) return null
        // 非数字的 id 时 docId 保持为 0
        var docId = 0
        // The string id still goes unchanged to InfoBean.docId; only metaInfo.docId gets the
        // parsed number, so "1024" gives 1024.
        kotlin.runCatching { docId = speechBean.id.toInt() }
        // A null docType becomes 0 in both places, and a null chnlId becomes 0 inside metaInfo.
        return InfoBean(
            docId = speechBean.id,
            chnlId = speechBean.chnlId.toString(),
            docType = speechBean.docType ?: 0,
            title = speechBean.title,
            plainContentUrl = speechBean.plainContentUrl,
            docPubTime = speechBean.docPubTime,
            metaInfo = InfoBean.MetaInfo(
                chnlId = speechBean.chnlId ?: 0,
                doc = speechBean.doc,
                docId = docId,
                docPubTime = speechBean.docPubTime,
                docType = speechBean.docType ?: 0,
                linkDoc = speechBean.linkDoc,
                listTitle = speechBean.title,
                shareDesc = speechBean.shareDesc,
                shareUrl = speechBean.shareUrl,
                source = speechBean.source,
                thumbnails = speechBean.thumbnails,
                classify = speechBean.classify
            )
        )
    }
}
