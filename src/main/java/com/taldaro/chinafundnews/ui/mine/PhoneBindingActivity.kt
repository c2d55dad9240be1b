/*
 * Collects a phone number and SMS code, asks the server to text a code, runs a two-minute resend
 * countdown on the send button and hands the phone and code back to the calling activity.
 * smsSendCode validates the number and sets countDownRunning before the request so repeat taps are
 * ignored. On success it starts the countdown, which clears the flag when it ends; on failure the
 * flag is cleared at once. setBindingPhone validates both fields and finishes with the two values
 * as extras. onDestroy cancels any running countdown.
 */
package com.taldaro.chinafundnews.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityPhonebindingBinding
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.CountDownTimerUtils

class PhoneBindingActivity: BaseActivity<ActivityPhonebindingBinding>() {
    private var timer: CountDownTimerUtils? = null
    /**
     * Stays true from the moment a send request starts until that request fails or the countdown
     * finishes, so at most one request or countdown is active at a time.
     */
    private var countDownRunning = false // 倒计时是否运行
    private var phones = ""
    private var codes = ""

    companion object {
        fun startActivityForResult(
            activity: Activity,
            type: String,
            requestCode: Int
        ) {
            val intent = Intent(activity, PhoneBindingActivity().javaClass)
            intent.putExtra("type",type)
            // The caller receives the outcome in its onActivityResult under this requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        val titleBar = mTitleBar
        titleBar?.setRightText("取消")

    }

    override fun initListener() {
        val titleBar = mTitleBar
        // Closing here never calls setResult, so the caller gets the default canceled result and
        // no phone or code.
        titleBar?.setOnRightClickListener { v ->
            showToast("登录失败")
            finish()
        }
        findViewById<TextView>(R.id.tvSendCode).setOnClickListener {// 发送验证码
            smsSendCode()
        }
        findViewById<TextView>(R.id.btnCommite).setOnClickListener {// 提交
            setBindingPhone()
        }
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {// 清空手机号
            findViewById<EditText>(R.id.etPhone).setText("")
        }
    }

    override fun getViewBinding(): ActivityPhonebindingBinding {
        return ActivityPhonebindingBinding.inflate(layoutInflater)
    }

    /**
     * 功能:发送短信验证码
     */
    fun smsSendCode(){
        val etPhone = findViewById<EditText>(R.id.etPhone)
        phones = etPhone.editableText.toString().trim()
        if (!UserDataManager.getInstance().isPhone(phones)) {
            return
        }
        // The flag is checked only after the number passes validation, and it is set before the
        // network call so a second tap while the request is in flight does nothing.
        if (countDownRunning) return
        countDownRunning = true
        ApiHelper.smsSendCode(phones,3)
            .subscribe(
                object : CustomObserver<String>(
                    this,
                    false
                ) {
                    override fun onSuccess(
                        data: String
                    ) {
                        showToast("验证码发送成功")
                        CountDownTimer()
                    }

                    override fun onFailure(
                        baseView: IBaseView?,
                        errorMsg: String
                    ) {
                        super.onFailure(baseView, errorMsg)
                        showToast("验证码发送失败")
                        // Cleared immediately so the user can retry without waiting for a
                        // countdown.
                        countDownRunning = false
                    }
                }
            )
    }

    fun setBindingPhone(){
        val etPhone = findViewById<EditText>(R.id.etPhone)
        phones = etPhone.editableText.toString().trim()

        val etCode = findViewById<EditText>(R.id.etCode)
        codes = etCode.editableText.toString().trim()
        if (!UserDataManager.getInstance().isPhone(phones)) {
            return
        }
        if (!UserDataManager.getInstance().isCode(codes)){
            return
        }
        // No request is sent from here; the caller gets the raw phone and code and does the
        // binding itself.
        val intent = Intent()
        intent.putExtra("phone",phones)
        intent.putExtra("code",codes)
        // -1 is the value of Activity.RESULT_OK, which is what callers test for.
        setResult(-1,intent)
        finish()
    }

    fun CountDownTimer() {
        // 2 * 60 * 1000 = 120000 ms in total, with one tick every 1000 ms.
        timer = CountDownTimerUtils.getCountDownTimer()
            .setMillisInFuture(2 * 60 * 1000L)
            .setCountDownInterval(1000)
            .setTickDelegate(object : CountDownTimerUtils.TickDelegate {
                override fun onTick(pMillisUntilFinished: Long) {
                    // Integer division truncates, so 119500 ms remaining shows as "119".
                    val second = (pMillisUntilFinished / 1000).toString()
                    binding.tvSendCode.text = "${second}s后重发"
                    countDownRunning = true
                }
            })
            .setFinishDelegate(object : CountDownTimerUtils.FinishDelegate {
                override fun onFinish() {
                    binding.tvSendCode.text = "重新发送"
                    countDownRunning = false
                }
            })
        timer?.start()
    }

    override fun onDestroy() {
        // Canceling stops later ticks from writing to the view binding after the activity is
        // destroyed.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
