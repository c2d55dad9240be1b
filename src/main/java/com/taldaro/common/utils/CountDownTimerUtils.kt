package com.taldaro.common.utils

import android.os.CountDownTimer

/**
 * 倒计时：getCountDownTimer().setMillisInFuture().setCountDownInterval().setTickDelegate().setFinishDelegate().start()
 */
class CountDownTimerUtils private constructor() {

    private var millisInFuture = 0L
    private var countDownInterval = 1000L
    private var tickDelegate: TickDelegate? = null
    private var finishDelegate: FinishDelegate? = null
    private var timer: CountDownTimer? = null

    fun interface TickDelegate {
        fun onTick(pMillisUntilFinished: Long)
    }

    fun interface FinishDelegate {
        fun onFinish()
    }

    fun setMillisInFuture(millisInFuture: Long) = apply { this.millisInFuture = millisInFuture }

    fun setCountDownInterval(countDownInterval: Long) = apply { this.countDownInterval = countDownInterval }

    fun setTickDelegate(delegate: TickDelegate) = apply { tickDelegate = delegate }

    fun setFinishDelegate(delegate: FinishDelegate) = apply { finishDelegate = delegate }

    fun start() {
        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                tickDelegate?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                finishDelegate?.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    companion object {
        fun getCountDownTimer() = CountDownTimerUtils()
    }
}
