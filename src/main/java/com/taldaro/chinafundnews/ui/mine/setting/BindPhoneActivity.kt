/*
 * Binds a phone number in two steps. smsSendCode requests a verification code and starts a
 * 60-second resend countdown, and commitPhone then posts the phone number and code and maps the
 * HTTP status to a toast. The send request and the timer share countDownRunning, which blocks
 * another send while a request is pending or counting down. The flag is cleared on send failure or
 * when the timer finishes. On success the number is stored in UserDataManager, RESULT_OK is set
 * and the screen closes.
 */
package com.taldaro.chinafundnews.ui.mine.setting

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityBindPhoneBinding
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.CountDownTimerUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * description: 绑定手机
 */
class BindPhoneActivity : BaseActivity<ActivityBindPhoneBinding>() {
    /**
     * Trimmed phone number from the latest send or commit; the bind callback reads it again to
     * store the bound number.
     */
    var phones = ""
    private var codes = ""

    private var timer: CountDownTimerUtils? = null

    /**
     * True from the moment a send is requested until that send fails or the countdown finishes.
     */
    private var countDownRunning = false


    override fun handleView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        findViewById<TextView>(R.id.tvSendCode).setOnClickListener {
            smsSendCode()
        }

        findViewById<Button>(R.id.btnBindPhone).setOnClickListener {
            commitPhone()
        }
    }

    override fun getViewBinding(): ActivityBindPhoneBinding {
        return ActivityBindPhoneBinding.inflate(layoutInflater)
    }


    fun smsSendCode() {
        val phone = findViewById<EditText>(R.id.etPhone).editableText.toString()
        phones = phone.trim()
        // An invalid number returns before any request and leaves the countdown flag unchanged.
        if (!UserDataManager.getInstance().isPhone(phones)) {
            return
        }
        if (countDownRunning) {
            return
        }
        // Set before the request starts, so taps made while the request is in flight are ignored
        // too.
        countDownRunning = true
        ApiHelper.smsSendCode(phones, 3)
            .subscribe(object : CustomObserver<String>(this@BindPhoneActivity, false) {
                public override fun onSuccess(data: String) {
                    showToast("验证码发送成功")
                    // The countdown starts only after the server accepts the send.
                    CountDownTimer()
                }

                override fun onFailure(view: IBaseView?, msg: String) {
                    super.onFailure(view, msg)
                    showToast("验证码发送失败")
                    // Clearing the flag lets the user retry at once, because no countdown was
                    // started.
                    countDownRunning = false
                }
            })
    }

    fun commitPhone() {
        val phone = findViewById<EditText>(R.id.etPhone).editableText.toString()
        phones = phone.trim()
        val code = findViewById<EditText>(R.id.etCode).editableText.toString()
        codes = code.trim()
        if (!UserDataManager.getInstance().isPhone(phones)) {
            return
        }
        if (!UserDataManager.getInstance().isCode(codes)) {
            return
        }
        UserDataManager.getInstance().hideKeyboard(this)    // 隐藏键盘
        // The outcome depends only on the HTTP status and the body is unused. 200 stores phones
        // and closes with RESULT_OK, 409 means the number is already registered, 403 means a wrong
        // code, and any other status gives a generic failure.
        ApiHelper.bindindPhone(phones, codes).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                val status = response.code()
                if (status == 200) {
                    runOnUiThread {
                        showToast("绑定成功")
                        UserDataManager.getInstance().userPhone = phones
                        setResult(RESULT_OK)
                        finish()
                    }
                } else if (status == 409) {
                    runOnUiThread {
                        showToast("手机号已经注册过")
                    }

                } else if (status == 403) {
                    runOnUiThread {
                        showToast("验证码错误")
                    }
                } else {
                    runOnUiThread {
                        showToast("绑定手机号失败")
                    }
                }
            }

            // Network or conversion errors arrive here and show the same generic failure toast as
            // an unexpected status.
            override fun onFailure(call: Call<String>, t: Throwable) {
                runOnUiThread {
                    showToast("绑定手机号失败")
                }
            }
        })
    }


    fun CountDownTimer() {
        // Counts 60000 ms in 1000 ms steps. For example, a tick with 59400 ms left divides to 59
        // and shows 重新发送(59s), and the label counts down until onFinish restores the plain text.
        timer = CountDownTimerUtils.getCountDownTimer()!!.setMillisInFuture(60000)
            .setCountDownInterval(1000)
            .setTickDelegate(object : CountDownTimerUtils.TickDelegate {
                override fun onTick(millisUntilFinished: Long) {
                    val showTime = (millisUntilFinished / 1000).toString()
                    if (findViewById<TextView>(R.id.tvSendCode) != null) findViewById<TextView>(R.id.tvSendCode).text =
                        "重新发送(${showTime}s)"
                    countDownRunning = true
                }
            })
            .setFinishDelegate(object : CountDownTimerUtils.FinishDelegate {
                override fun onFinish() {
                    if (findViewById<TextView>(R.id.tvSendCode) != null) findViewById<TextView>(R.id.tvSendCode).text =
                        "重新发送"
                    // After a successful send, only the end of the countdown makes sending
                    // possible again.
                    countDownRunning = false
                }
            })
        timer?.start()
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks and the finish callback from touching views after the
        // activity is destroyed.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
