/*
 * Lets a user reset a forgotten password by phone: a verification code is requested first, then
 * the phone, code and new password are submitted together. The countDownRunning flag controls code
 * requests. It is set before the request goes out, cleared if the request fails, and otherwise
 * stays set until the two-minute countdown finishes, so taps during a pending request or a
 * countdown are ignored. An eye icon switches the new-password field between plain and masked
 * text. The timer is cancelled in onDestroy so its callbacks stop updating views once the screen
 * is gone.
 */
package com.taldaro.chinafundnews.ui.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityForgetPasswordBinding
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.CountDownTimerUtils

class ForgetPasswordActivity : BaseActivity<ActivityForgetPasswordBinding>() {

    //是否正在倒计时
    private var countDownRunning = false
    /**
     * Kept so onDestroy can cancel it; a new timer is assigned each time a code send succeeds.
     */
    private var timer: CountDownTimerUtils? = null
    /**
     * These three are re-read from their fields on each send or submit, so they always reflect the
     * current input.
     */
    private var phones = ""
    private var codes = ""
    private var newPassword = ""
    /**
     * When false, the next toggle masks the password; when true, the next toggle reveals it. Each
     * toggle flips it.
     */
    private var showPassword = false

    override fun getViewBinding(): ActivityForgetPasswordBinding =
        ActivityForgetPasswordBinding.inflate(layoutInflater)

    override fun initListener() {
        findViewById<EditText>(R.id.etPhone)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear button is visible only while the phone field holds text, e.g. it
                    // hides again after the last character is deleted.
                    findViewById<ImageView>(R.id.ivDelete).visibility =
                        if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            findViewById<EditText>(R.id.etPhone).setText("")
        }

        findViewById<ImageView>(R.id.ivShowPassword).setOnClickListener { showPasswordTag() }
        findViewById<TextView>(R.id.tvSendCode).setOnClickListener {
            smsSendCode()
        }
        findViewById<TextView>(R.id.btnCommite).setOnClickListener { commiteNewPassword() }
    }

    /**
     * 设置密码显示隐藏
     */
    fun showPasswordTag() {
        if (showPassword) {
            findViewById<ImageView>(R.id.ivShowPassword)
                .setImageDrawable(getResources().getDrawable(R.drawable.eyes_open))
            findViewById<EditText>(R.id.etNewPassword)
                .transformationMethod = HideReturnsTransformationMethod.getInstance() //显示密码

            // Moves the cursor back to the end of the text after the transformation method is
            // swapped.
            findViewById<EditText>(R.id.etNewPassword)
                .setSelection(findViewById<EditText>(R.id.etNewPassword).getText().toString().length)
            showPassword = !showPassword
        } else {
            findViewById<ImageView>(R.id.ivShowPassword)
                .setImageDrawable(getResources().getDrawable(R.drawable.eyes_close))
            findViewById<EditText>(R.id.etNewPassword)
                .transformationMethod = PasswordTransformationMethod.getInstance() //隐藏密码
            findViewById<EditText>(R.id.etNewPassword)
                .setSelection(findViewById<EditText>(R.id.etNewPassword).getText().toString().length)
            showPassword = !showPassword
        }
    }

    /**
     * 发送验证码
     */
    fun smsSendCode() {
        phones = findViewById<EditText>(R.id.etPhone).editableText.toString().trim()
        // If isPhone rejects the number, the method returns without sending anything or touching
        // the countdown flag.
        if (!UserDataManager.getInstance().isPhone(phones)) {
            return
        }

        if (countDownRunning) return

        // Set before the request so a second tap while it is in flight returns early at the check
        // above.
        countDownRunning = true

        UserDataManager.getInstance().userRegister(phones)
        ApiHelper.smsSendCode(phones, 1).
        subscribe(object : CustomObserver<String>(
            this,
            false
        ) {
            override fun onSuccess(result: String) {
                showToast("验证码发送成功")
                // The countdown starts only after the server accepts. Until it finishes the flag
                // stays true and further sends are blocked.
                CountDownTimer()
            }

            override fun onFailure(iBaseView: IBaseView?, errorMessage: String) {
                super.onFailure(iBaseView, errorMessage)
                showToast("验证码发送失败")
                // Clearing the flag lets the user retry at once instead of waiting for a countdown
                // that never started.
                countDownRunning = false
            }
        })
    }

    /**
     * 提交新密码
     */
    fun commiteNewPassword() {
        phones = findViewById<EditText>(R.id.etPhone).editableText.toString().trim()
        codes = findViewById<EditText>(R.id.etCode).editableText.toString().trim()
        // All three values are trimmed, so leading or trailing spaces typed into the new password
        // are dropped before validation and submission.
        newPassword = findViewById<EditText>(R.id.etNewPassword).editableText.toString().trim()

        // Checks run in the order phone, code, password, and the first failing check returns
        // without calling the server.
        if (!UserDataManager.getInstance().isPhone(phones)) {
            return
        }
        if (!UserDataManager.getInstance().isCode(codes)) {
            return
        }
        if (!UserDataManager.getInstance().isPassWord(newPassword)) {
            return
        }

        UserDataManager.getInstance().hideKeyboard(this)
        ApiHelper.forgetPassword(phones, codes, newPassword)
            .subscribe(object : CustomObserver<String>(
                this,
                false
            ) {
                override fun onSuccess(result: String) {
                    showToast("密码修改成功")
                    // The screen closes only on success; on failure the inputs stay filled for
                    // another attempt.
                    finish()
                }

                override fun onFailure(iBaseView: IBaseView?, errorMessage: String) {
                    super.onFailure(iBaseView, errorMessage)
                    showToast("密码修改失败")
                }
            })
    }

    /**
     * 验证码发送成功，开始倒计时
     */
    fun CountDownTimer() {
        // Counts down 120000 ms (2 × 60 × 1000) in 1000 ms steps. Each tick shows whole seconds by
        // integer division, e.g. 59999 ms remaining displays as 59.
        timer = CountDownTimerUtils.getCountDownTimer()
            .setMillisInFuture((2 * 60 * 1000).toLong())
            .setCountDownInterval(1000)
            .setTickDelegate(object : CountDownTimerUtils.TickDelegate {
                override fun onTick(pMillisUntilFinished: Long) {
                    findViewById<TextView>(R.id.tvSendCode).setText(
                        "" + pMillisUntilFinished / 1000 + "s后重发"
                    )
                    countDownRunning = true
                }
            })
            .setFinishDelegate(object : CountDownTimerUtils.FinishDelegate {
                override fun onFinish() {
                    findViewById<TextView>(R.id.tvSendCode).setText("重新发送")
                    // Clearing the flag here is what re-enables smsSendCode after the two minutes.
                    countDownRunning = false
                }
            })
        timer?.start()
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from calling findViewById on a destroyed activity.
        timer?.cancel() //如果计时器不为空就把它取消掉
        timer = null
        super.onDestroy()
    }

    override fun handleView(savedInstanceState: Bundle?) {}

}
