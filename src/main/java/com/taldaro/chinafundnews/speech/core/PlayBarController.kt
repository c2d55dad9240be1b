/*
 * Shows a bottom play bar inside an activity while speech playback is running. attach adds the bar
 * to the activity's content frame once, sets its starting visibility from SpeechHelper, and
 * subscribes to LiveEventBus events bound to the activity's lifecycle. Load and start events show
 * the bar, a close event hides it, and another event opens the audio list dialog with
 * SpeechHelper's queue. A single shared object is reached through instance.
 */
package com.taldaro.chinafundnews.speech.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.speech.event.SpeechLoadEvent
import com.taldaro.chinafundnews.speech.widget.BottomPlayBar
import com.taldaro.chinafundnews.ui.audio.AudioPlayDialog
import com.taldaro.common.utils.SizeUtil

class PlayBarController private constructor() {
    private var showBar = false

    fun attach(activity: AppCompatActivity, bottomMargin: Int = 0) {
        // Reusing the bar found by its id keeps repeated attach calls on one activity from adding
        // a second bar.
        var playBar = activity.findViewById<BottomPlayBar>(R.id.bottom_play_bar)
        if (null == playBar){
            val contentLayout = activity.findViewById<View>(android.R.id.content) as ViewGroup
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            playBar = BottomPlayBar(activity)
            playBar.id = R.id.bottom_play_bar
            lp.gravity = Gravity.BOTTOM
            // bottomMargin is given in dp and converted to pixels here, and the default of 0 keeps
            // the bar flush with the bottom edge.
            lp.bottomMargin = SizeUtil.dp2pxInt(bottomMargin)
            contentLayout.addView(playBar, lp)
        }

        showBar = SpeechHelper.isStart()
        playBar.visibility = if (showBar) View.VISIBLE else View.GONE

        // Observers tied to this owner are removed when the activity is destroyed.
        val owner = activity as LifecycleOwner

        // 根据语音事件显示或隐藏播放条
        LiveEventBus.get("SPEECH_LOAD", SpeechLoadEvent::class.java).observe(owner, Observer<SpeechLoadEvent> { event -> showOrHideBar(activity, true) });

        LiveEventBus.get("SPEECH_START", String::class.java).observe(owner, Observer<String> { event -> showOrHideBar(activity, true) })

        LiveEventBus.get("SPEECH_BAR_CLOSE", String::class.java).observe(owner, Observer<String> { event -> showOrHideBar(activity, false) })

        LiveEventBus.get("SHOW_AUDIO_LIST_DIALOG", String::class.java).observe(owner, Observer<String> { event -> AudioPlayDialog.showAudioListDialog(activity, SpeechHelper.queue) })
    }

    /**
     * 控制 bottomPlayBar 显示或者隐藏
     */
    private fun showOrHideBar(activity: AppCompatActivity, showBar: Boolean) {
        // The bar is looked up again by id, so an event does nothing in an activity that has no
        // bar.
        val bar = activity.findViewById<BottomPlayBar>(R.id.bottom_play_bar)
        if (null != bar) {
            this.showBar = showBar
            bar.visibility = if (showBar) View.VISIBLE else View.GONE
        }
    }

    private object SingleTonHolder {
        val holder: PlayBarController = PlayBarController()
    }

    companion object {

        val instance: PlayBarController = SingleTonHolder.holder
    }

}
