/*
 * Holds speech playback settings that are stored as strings through CacheUtil. Each property reads
 * or writes its own key on every access, with no copy kept in memory, and falls back to a default
 * when the stored text is missing or not recognised.
 */
package com.taldaro.chinafundnews.speech.core

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.utils.CacheUtil
import com.taldaro.common.utils.JsonUtil

/**
 * 语音播放配置文件
 */
object SpeechConfig {
    private val mCacheUtil: CacheUtil

    /**
     * CacheUtil is created when SpeechConfig is first used, so BaseApplication.instance must be
     * set by then.
     */
    init {
        mCacheUtil = CacheUtil(BaseApplication.instance)
    }

    private const val PLAY_MODE = "playMode"
    private const val SPEECH_SPEED = "speechSpeed"
    private const val VOICE_NAME = "voiceName"
    private const val HAS_PLAY_ID_SET = "hasPlayIdSet"

    const val ERROR_CODE_TIMEOUT = 20002
    const val ERROR_CODE_NETWORK1 = 20001
    const val ERROR_CODE_NETWORK2 = 10205
    const val ERROR_CODE_UNAUTH = 11200            // 无授权错误。

    /**
     * Stored as the enum's toString text, and a missing or unknown value reads as LOOP.
     */
    var playMode: SpeechControler.PlayMode
        get() {
            val playMode = mCacheUtil.getString(PLAY_MODE)
            return when (playMode) {
                SpeechControler.PlayMode.ORDER.toString() -> SpeechControler.PlayMode.ORDER
                SpeechControler.PlayMode.LOOP.toString() -> SpeechControler.PlayMode.LOOP
                SpeechControler.PlayMode.RANDOM.toString() -> SpeechControler.PlayMode.RANDOM
                SpeechControler.PlayMode.REPEAT.toString() -> SpeechControler.PlayMode.REPEAT
                else -> SpeechControler.PlayMode.LOOP
            }
        }
        set(value) {
            mCacheUtil.putString(PLAY_MODE, value.toString())
        }

    var speechSpeed: Int
        get() {
            val speechSpeed = mCacheUtil.getString(SPEECH_SPEED)
            // Defaults to 50: a null value makes the !! throw and text such as abc fails parseInt,
            // both are caught, so a stored 70 reads as 70 but abc reads as 50.
            var result: Int? = 50
            try {
                result = Integer.parseInt(speechSpeed!!)
            } catch (t: Throwable) {
            }

            return result!!
        }
        set(value) {
            mCacheUtil.putString(SPEECH_SPEED, value.toString())
        }

    /**
     * Unknown or missing names read as xiaoyan.
     */
    var voiceName: VoiceName
        get() {
            val voiceName = mCacheUtil.getString(VOICE_NAME)
            return when (voiceName) {
                VoiceName.xiaoyan.toString() -> VoiceName.xiaoyan
                VoiceName.aisjiuxu.toString() -> VoiceName.aisjiuxu
                VoiceName.aisxping.toString() -> VoiceName.aisxping
                VoiceName.aisjinger.toString() -> VoiceName.aisjinger
                VoiceName.aisbabyxu.toString() -> VoiceName.aisbabyxu
                else -> VoiceName.xiaoyan
            }
        }
        set(value) {
            mCacheUtil.putString(VOICE_NAME, value.toString())
        }

    /**
     * LinkedHashSet keeps insertion order. A null or empty stored value reads as null, and JSON
     * that fails to parse reads as an empty set.
     */
    var hasPlayIdSet: LinkedHashSet<String>?
        get() {
            try {
                var hasPlayIds: String? = mCacheUtil.getString(HAS_PLAY_ID_SET)
                if (hasPlayIds == null) {
                    hasPlayIds = ""
                }
                if (TextUtils.isEmpty(hasPlayIds)) {
                    return null
                }
                JsonUtil.printString(hasPlayIds, HAS_PLAY_ID_SET)
                // The TypeToken keeps the String element type and the LinkedHashSet class for
                // parsing.
                return Gson().fromJson(hasPlayIds, object : TypeToken<LinkedHashSet<String>>() {

                }.type)
            } catch (e: Exception) {
            }

            return LinkedHashSet()
        }
        set(value) {

            // A null set is stored as empty text, which the getter turns back into null.
            var temp: String = ""
            if (value != null) {
                temp = Gson().toJson(value)
            }

            mCacheUtil.putString(HAS_PLAY_ID_SET, temp)
        }

}
