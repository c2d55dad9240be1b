/*
 * Builds bottom-sheet dialogs that read and change playback settings kept by SpeechHelper: the
 * countdown value, the speech speed, the voice, the play mode and the playlist view. Each settings
 * dialog first checks the radio button that matches SpeechHelper's current value. A radio change
 * listener then writes the chosen value back. The list dialog shares two fields of this singleton:
 * listDialogName supplies its title, and isUpOrder keeps the chosen sort direction from one
 * showing of the dialog to the next.
 */
package com.taldaro.chinafundnews.ui.audio

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.AudioListAdapter
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.speech.core.VoiceName
import com.taldaro.chinafundnews.speech.entity.SpeechBean
import com.taldaro.common.utils.CheckFastClickUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StringUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.utils.getDayNightColor
import com.taldaro.common.widget.ScrollTextView
import com.taldaro.common.widget.ViewHolder
import com.taldaro.common.widget.dialog.CommonDialog

/**
 * 描述: 播放配置相关弹窗（定时、语速、发音人、播放列表）
 */
object AudioPlayDialog {

    //显示播放列表弹窗的事件
    const val SHOW_AUDIO_LIST_DIALOG = "SHOW_AUDIO_LIST_DIALOG"

    //播放列表标题
    private var listDialogName: String? = null

    /**
     * The stored name lasts until it is replaced; a null or blank name makes the list dialog title
     * show only the item count.
     */
    fun setListDialogName(name: String?) {
        listDialogName = name
    }

    /**
     * The list dialog shows the speech queue, so new list data replaces the queue and keeps the
     * item now playing.
     */
    fun setListDialogData(list: List<InfoBean>) {
        SpeechHelper.setQueue(list, SpeechHelper.getNowSpeech())
    }

    //当前排序是正序还是倒序
    private var isUpOrder = true

    /**
     * Posts the key string itself as the payload on the SHOW_AUDIO_LIST_DIALOG channel, so any
     * observer of that key receives it.
     */
    fun postShowAudioListDialog() {
        LiveEventBus.get<Any>(SHOW_AUDIO_LIST_DIALOG).post(SHOW_AUDIO_LIST_DIALOG)
    }

    fun showCountTimeDialog(activity: AppCompatActivity) {
        // Repeated fast taps return early, so the same dialog is not stacked twice.
        if (CheckFastClickUtil.isFastClick()) {
            return
        }
        // The view listener pre-selects the button from the stored value; a value outside the six
        // listed cases leaves every button unchecked.
        val dialog = CommonDialog.newInstance()
            .setLayoutId(R.layout.dialog_player_count_time)
            .setOnViewListener { holder, dialog ->
                when (SpeechHelper.getCountDownTime()) {
                    -1 -> holder.getView<RadioButton>(R.id.rb1)?.isChecked = true
                    0 -> holder.getView<RadioButton>(R.id.rb2)?.isChecked = true
                    15 -> holder.getView<RadioButton>(R.id.rb3)?.isChecked = true
                    30 -> holder.getView<RadioButton>(R.id.rb4)?.isChecked = true
                    60 -> holder.getView<RadioButton>(R.id.rb5)?.isChecked = true
                    90 -> holder.getView<RadioButton>(R.id.rb6)?.isChecked = true
                }
                // Each checked button stores its fixed value straight away; nothing else happens
                // on change, so playback is not paused or restarted here.
                holder.getView<RadioGroup>(com.taldaro.fundnews.R.id.rg)?.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.rb1 -> SpeechHelper.setCountDownTime(-1)
                        R.id.rb2 -> SpeechHelper.setCountDownTime(0)
                        R.id.rb3 -> SpeechHelper.setCountDownTime(15)
                        R.id.rb4 -> SpeechHelper.setCountDownTime(30)
                        R.id.rb5 -> SpeechHelper.setCountDownTime(60)
                        R.id.rb6 -> SpeechHelper.setCountDownTime(90)
                    }
                }
                // The dialog is only closed here; the countdown value was already saved when a
                // button was checked.
                holder.setOnClickListener(R.id.close_tv) {
                    dialog?.dismiss()
                }
            }
            .setDimAmount(0.3f)
            .setAnimationStyle(R.style.AnimTranslateBottom)
        dialog.showAtBottom(activity.supportFragmentManager)
    }

    fun showSpeedDialog(activity: AppCompatActivity) {
        if (CheckFastClickUtil.isFastClick()) {
            return
        }
        // A stored speed that is not 37, 50, 62, 87 or 100 leaves every button unchecked.
        val dialog = CommonDialog.newInstance()
            .setLayoutId(R.layout.dialog_player_speed)
            .setOnViewListener { holder, dialog ->
                when (SpeechHelper.getSpeed()) {
                    37 -> holder.getView<RadioButton>(R.id.rb1)?.isChecked = true
                    50 -> holder.getView<RadioButton>(R.id.rb2)?.isChecked = true
                    62 -> holder.getView<RadioButton>(R.id.rb3)?.isChecked = true
                    87 -> holder.getView<RadioButton>(R.id.rb4)?.isChecked = true
                    100 -> holder.getView<RadioButton>(R.id.rb5)?.isChecked = true
                }
                holder.getView<RadioGroup>(com.taldaro.fundnews.R.id.rg)?.setOnCheckedChangeListener { _, checkedId ->
                    SpeechHelper.pause()
                    // Any id not listed, including rb2, falls to 50.
                    val speed: Int = when (checkedId) {
                        R.id.rb1 -> 37
                        R.id.rb3 -> 62
                        R.id.rb4 -> 87
                        R.id.rb5 -> 100
                        else -> 50
                    }
                    SpeechHelper.setSpeed(speed)
                    SpeechHelper.play()
                }
                holder.setOnClickListener(R.id.close_tv) {
                    dialog?.dismiss()
                }
            }
            .setDimAmount(0.3f)
            .setAnimationStyle(R.style.AnimTranslateBottom)
        dialog.showAtBottom(activity.supportFragmentManager)
    }

    fun showVoiceNameDialog(activity: AppCompatActivity) {
        if (CheckFastClickUtil.isFastClick()) {
            return
        }
        // Only the five listed voices map to a button; any other VoiceName hits the empty else
        // branch and leaves the group unchecked.
        val dialog = CommonDialog.newInstance()
            .setLayoutId(R.layout.dialog_player_voice_name)
            .setOnViewListener { holder, dialog ->
                when (SpeechHelper.getVoiceName()) {
                    VoiceName.xiaoyan -> holder.getView<RadioButton>(R.id.rb1)?.isChecked = true
                    VoiceName.aisjiuxu -> holder.getView<RadioButton>(R.id.rb2)?.isChecked = true
                    VoiceName.aisxping -> holder.getView<RadioButton>(R.id.rb3)?.isChecked = true
                    VoiceName.aisjinger -> holder.getView<RadioButton>(R.id.rb4)?.isChecked = true
                    VoiceName.aisbabyxu -> holder.getView<RadioButton>(R.id.rb5)?.isChecked = true
                    else -> {}
                }
                holder.getView<RadioGroup>(com.taldaro.fundnews.R.id.rg)?.setOnCheckedChangeListener { _, checkedId ->
                    SpeechHelper.pause()
                    when (checkedId) {
                        R.id.rb1 -> SpeechHelper.setVoiceName(VoiceName.xiaoyan)
                        R.id.rb2 -> SpeechHelper.setVoiceName(VoiceName.aisjiuxu)
                        R.id.rb3 -> SpeechHelper.setVoiceName(VoiceName.aisxping)
                        R.id.rb4 -> SpeechHelper.setVoiceName(VoiceName.aisjinger)
                        R.id.rb5 -> SpeechHelper.setVoiceName(VoiceName.aisbabyxu)
                    }
                    SpeechHelper.play()
                }
                holder.setOnClickListener(R.id.close_tv) {
                    dialog?.dismiss()
                }
            }
            .setDimAmount(0.3f)
            .setAnimationStyle(R.style.AnimTranslateBottom)
        dialog.showAtBottom(activity.supportFragmentManager)
    }

    fun showAudioListDialog(activity: AppCompatActivity, list: List<SpeechBean>?) {
        // A null or empty list shows a toast and no dialog, so the code below can count on at
        // least one item.
        if (list.isNullOrEmpty()) {
            ToastUtil.showToast("当前列表为空！")
            return
        }
        val adapter = AudioListAdapter()
        // Loads the adapter in the last chosen order, so the dialog reopens with the direction the
        // user left it in.
        adapter.setData(list, isUpOrder)
        val dialog = CommonDialog.newInstance()
            .setLayoutId(R.layout.dialog_player_list)
            .setOnViewListener { holder, dialog ->
                holder.getView<ScrollTextView>(R.id.title_stv)?.apply {
                    if (!listDialogName.isNullOrBlank()) {
                        // The span runs from the end of the name to the end of the string, so only
                        // the count part is styled. Example: name "基金" with 3 items gives
                        // "基金（3篇）", styled from index 2 to 6 in the day or night color at 15dp.
                        val string = "$listDialogName（${list.size}篇）"
                        text = StringUtil.createTextSpan(
                            string, listDialogName!!.length, string.length,
                            getDayNightColor("#A8753C", "#CEB49B"),
                            SizeUtil.dp2pxInt(15f), 0
                        )
                    } else {
                        // Without a name, the whole "N篇" string is styled.
                        val string = "${list.size}篇"
                        text = StringUtil.createTextSpan(
                            string, 0, string.length,
                            getDayNightColor("#A8753C", "#CEB49B"),
                            SizeUtil.dp2pxInt(15f), 0
                        )
                    }
                }
                holder.setImageResource(
                    R.id.mode_iv,
                    SpeechHelper.getPlayModeIcon(true)
                )
                if (isUpOrder) {
                    holder.setImageResource(R.id.order_iv, R.drawable.ic_player_dialog_up)
                } else {
                    holder.setImageResource(R.id.order_iv, R.drawable.ic_player_dialog_down)
                }
                val rv = holder.getView<RecyclerView>(R.id.list_rv)
                rv?.adapter = adapter
                // The playing item is found in SpeechHelper's queue, not in the list argument. If
                // it is not found, the result falls back to the first row.
                var position = SpeechHelper.getQueue().indexOf(SpeechHelper.getNowSpeech())
                if (position < 0) {
                    position = 0
                }
                // Example: with 10 items and index 2, reversed order gives 10 - 2 - 1 = 7.
                if (!isUpOrder) {
                    //倒序时位置要按列表反转
                    position = list.size - position - 1
                }
                LogUtil.i("播放列表","list size:${list.size} position:$position")
                // The list only scrolls while SpeechHelper.isStart is true and the index is inside
                // the list bounds. scrollToPositionWithOffset with offset 0 places the playing row
                // at the top.
                if (SpeechHelper.isStart && position in list.indices) {
                    rv?.scrollToPosition(position)
                    (rv?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        position,
                        0
                    )
                }
                holder.setOnClickListener(R.id.mode_iv) {
                    // The mode is switched first, then the icon is read back from SpeechHelper, so
                    // the icon shows the new mode.
                    SpeechHelper.switchPlayMode(true)
                    holder.setImageResource(R.id.mode_iv, SpeechHelper.getPlayModeIcon(true))
                }.setOnClickListener(R.id.order_iv) {
                    // The icon and the data are set from the old flag before it is flipped, so
                    // both show the new direction. Each tap then returns the list to its first
                    // row.
                    if (isUpOrder) {
                        holder.setImageResource(R.id.order_iv, R.drawable.ic_player_dialog_down)
                        adapter.setData(list, false)
                    } else {
                        holder.setImageResource(R.id.order_iv, R.drawable.ic_player_dialog_up)
                        adapter.setData(list, true)
                    }
                    // Because the flag lives in the singleton, the next list dialog opens in this
                    // direction.
                    isUpOrder = !isUpOrder
                    rv?.scrollToPosition(0)
                    (rv?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
                }.setOnClickListener(R.id.close_tv) {
                    dialog?.dismiss()
                }
                // The clicked item is taken from the adapter, so in reversed order the row shown
                // is the item that plays.
                adapter.setOnItemClickListener { _, _, position ->
                    SpeechHelper.playAndAdd(adapter.getItem(position))
                }
            }
            .setDimAmount(0.3f)
            .setAnimationStyle(R.style.AnimTranslateBottom)
        // All four dialogs share the 0.3 dim and the bottom slide style, and each opens on the
        // activity's fragment manager.
        dialog.showAtBottom(activity.supportFragmentManager)
    }


}
