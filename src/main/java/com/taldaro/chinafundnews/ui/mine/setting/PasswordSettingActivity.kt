/*
 * Lets a user set a new password with an SMS code sent to the phone number stored in
 * UserDataManager. The send-code view calls smsSendCode, which requests a code and, once the code
 * is sent, starts a 120-second countdown. The submit button calls commiteNewPassword, which checks
 * the code and both password entries and then calls forgetPassword. On success it runs
 * registerByVisitor off the main thread, clears user data, posts logout and login events, opens
 * LoginActivity and finishes. The countDownRunning flag is shared by the send path and the timer
 * callbacks, and onDestroy cancels the timer.
 */
package com.taldaro.chinafundnews.ui.mine.setting

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

import com.zensanex.datacollect.DataAnalysisSdk
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityPasswordSettingBinding
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.CountDownTimerUtils

import io.reactivex.Observable

// The views of activity_password_setting, reached through the screen's binding under the names the code uses.
private val PasswordSettingActivity.btnBindPhone get() = binding.btnBindPhone
private val PasswordSettingActivity.etConfirmPassword get() = binding.etConfirmPassword
private val PasswordSettingActivity.etGetCode get() = binding.etGetCode
private val PasswordSettingActivity.etPassword get() = binding.etPassword
private val PasswordSettingActivity.ivShow get() = binding.ivShow
private val PasswordSettingActivity.ivShowComfit get() = binding.ivShowComfit


class PasswordSettingActivity : BaseActivity<ActivityPasswordSettingBinding>() {
    private var timer: CountDownTimerUtils? = null//计时器
    /**
     * Filled once in handleView, so a phone number that changes while the screen is open is not
     * picked up.
     */
    private var phones = ""//手机号码
    private var codes = ""//验证码
    private var newPassword = ""//新密码
    private var confirmPassword = ""//确认新密码
    /**
     * A single flag shared by both eye icons, so each click flips it no matter which field the
     * icon belongs to.
     */
    private var showPassword: Boolean = false
    /**
     * Set before the send request and cleared only when that request fails or the countdown
     * finishes, so repeated taps send at most one request at a time.
     */
    private var countDownRunning = false

    override fun handleView(savedInstanceState: Bundle?) {
        phones = UserDataManager.instance.userPhone
    }

    override fun initListener() {
        binding.tvsendcode.setOnClickListener { smsSendCode() }
        btnBindPhone.setOnClickListener { commiteNewPassword() }


        ivShow.setOnClickListener {
            showPasswordTag(ivShow, etPassword)
        }
        ivShowComfit.setOnClickListener {
            showPasswordTag(ivShowComfit, etConfirmPassword)
        }
    }
    override fun getViewBinding(): ActivityPasswordSettingBinding = ActivityPasswordSettingBinding.inflate(layoutInflater)


    /**
     * 获取验证码
     */
    fun smsSendCode() {
        // If the stored number fails the UserDataManager check, nothing is sent and
        // countDownRunning stays as it was.
        if (!UserDataManager.instance.isPhone(phones)) {
            return
        }
        if (countDownRunning) {
            return
        }
        // Raised before the asynchronous call so a second tap while the request is still in flight
        // stops at the check above.
        countDownRunning = true

        ApiHelper.smsSendCode(phones, 1).subscribe(object : CustomObserver<String>(this@PasswordSettingActivity,false){
            override fun onSuccess(response: String) {
                showToast("验证码发送成功")
                // The countdown starts only after a successful send; on failure the flag is reset
                // so the user can tap again straight away.
                CountDownTimer()
            }

            override fun onFailure(view: IBaseView?, message: String) {
                super.onFailure(view, message)
                showToast("验证码发送失败")
                countDownRunning = false

            }
        })
    }

    fun commiteNewPassword() {
        UserDataManager.instance.hideKeyboard(this@PasswordSettingActivity)

        // Values are trimmed, so " 1234 " is checked and sent as "1234"; the two passwords are
        // also compared after trimming.
        codes = etGetCode.editableText.toString().trim()
        newPassword = etPassword.editableText.toString().trim()
        confirmPassword = etConfirmPassword.editableText.toString().trim()

        // The checks run in order and the first failure returns without a request; any message
        // comes from UserDataManager, except the mismatch toast below.
        if (!UserDataManager.instance.isCode(codes)) {
            return
        }
        if (!UserDataManager.instance.isPassWord(newPassword)) {
            return
        }
        if (!UserDataManager.instance.isPassWord(confirmPassword)) {
            return
        }
        if (newPassword != confirmPassword) {
            showToast("两次输入密码不一致,请重新输入")
            return
        }
        ApiHelper.forgetPassword(phones, codes, newPassword)
                .subscribe(object :CustomObserver<String>(this,false){
                    override fun onSuccess(response: String) {
                        val loginObservable =
                                Observable.create<String> { emitter ->
                                    try {
                                        UserDataManager.instance.registerByVisitor()
                                        emitter.onNext("")
                                        emitter.onComplete()
                                    } catch (e: Exception) {
                                        emitter.onError(e)
                                    }
                                }
                        loginObservable
                                .compose(SchedulerUtil.ioToMain())
                                .subscribe(object : CustomObserver<String>(
                                        this@PasswordSettingActivity,
                                        false
                                ) {
                                    override fun onSuccess(response: String) {
                                        showToast("密码修改成功")
                                        DataAnalysisSdk.logoutEvent(System.currentTimeMillis())
                                        // The stored user is cleared before the logout event is
                                        // posted and LoginActivity opens, so listeners on "logout"
                                        // see the cleared state.
                                        UserDataManager.instance.clearUserData()
                                        LiveEventBus.get<Any>("logout").post("clear")
                                        startActivity(LoginActivity::class.java)
                                        // Reads userNameForToken after registerByVisitor and
                                        // clearUserData have run, so it gets whatever
                                        // UserDataManager holds at that point.
                                        DataAnalysisSdk.setUserID(UserDataManager.instance.userNameForToken)
                                        LiveEventBus.get<Any>("LOGIN_SUCCESS_OR_FAILED_KEY")
                                                .post("LOGIN_SUCCESS_OR_FAILED_KEY")
                                        finish()
                                    }

                                    override fun onError(e: Throwable) {
                                        showToast("密码修改失败")
                                    }
                                })
                    }

                    override fun onFailure(view: IBaseView?, message: String) {
                        super.onFailure(view, message)
                        showToast("密码修改失败")
                    }
                })
    }

    /**
     * With the flag false (its start value), the icon shows a closed eye, the field is masked and
     * the flag becomes true; the next click shows the open eye and plain text. Each branch moves
     * the cursor to the end of the text after the transformation changes.
     */
    fun showPasswordTag(ivShowPassword: ImageView, etPassword: EditText) {
        if (showPassword) {
            ivShowPassword.setImageDrawable(resources.getDrawable(R.drawable.eyes_open))
            etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            etPassword.setSelection(etPassword.text.toString().length)
            showPassword = !showPassword
        } else {
            ivShowPassword.setImageDrawable(resources.getDrawable(R.drawable.eyes_close))
            etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            etPassword.setSelection(etPassword.text.toString().length)
            showPassword = !showPassword
        }
    }


    /**
     * 获取验证码倒计时
     */
    fun CountDownTimer() {
        // Runs 120000 ms in 1000 ms steps. Each tick shows whole seconds by integer division, so
        // 119500 ms left reads "119s后重发".
        timer = CountDownTimerUtils.getCountDownTimer()
                .setMillisInFuture(120000)
                .setCountDownInterval(1000)
                .setTickDelegate(object : CountDownTimerUtils.TickDelegate {
                    override fun onTick(pMillisUntilFinished: Long) {
                        val time = (pMillisUntilFinished / 1000).toString()
                        binding.tvsendcode.text = time + "s后重发"
                        // Holds the flag true on every tick so sends stay blocked until onFinish
                        // clears it.
                        countDownRunning = true
                    }
                })
                .setFinishDelegate(object : CountDownTimerUtils.FinishDelegate {
                    override fun onFinish() {
                        binding.tvsendcode.text = "重新发送"
                        countDownRunning = false
                    }
                })
        timer?.start()
    }

    /**
     * 关闭timer并置空
     */
    override fun onDestroy() {
        // Cancelling stops tick and finish callbacks from writing to binding views after the
        // activity is destroyed.
        if (timer != null) {
            timer?.cancel()
        }
        timer = null
        super.onDestroy()
    }

}
