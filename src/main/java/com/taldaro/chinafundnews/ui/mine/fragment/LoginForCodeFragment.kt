/*
 * Runs the phone-number and SMS-code login screen inside LoginActivity. The two text watchers keep
 * phones and codes in step with the inputs and recolor the login button and the input underlines.
 * smsSendCode asks the server for a code and, only on success, starts a 60-second countdown on the
 * send button, with countDownRunning blocking repeat requests meanwhile. authSmsLogin checks the
 * inputs, the agreement flag and the cancelled-number record, then logs in, stores the token,
 * loads user data off the main thread, and finishes the activity on the UI thread. The agreement
 * checkbox state lives in the static LoginActivity.selectBox, not in this fragment.
 */
package com.taldaro.chinafundnews.ui.mine.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.FragmentCodeLoginBinding
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.base.WebviewActivity
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.CountDownTimerUtils
import com.taldaro.common.utils.ThreadPoolUtil
import com.taldaro.common.utils.getDayNightColor

/**
 * Views are looked up with requireView(), so every handler here assumes the view exists, which
 * holds from initListener until the view is destroyed.
 */
class LoginForCodeFragment : BaseFragment<FragmentCodeLoginBinding>() {
    /**
     * Holds the trimmed phone text as last read by a watcher or action; it stays public while the
     * other fields are private.
     */
    var phones = ""
    private var codes = ""
    /**
     * Holds the running countdown so onDestroy can cancel it; it stays null until a code send
     * succeeds.
     */
    private var timer: CountDownTimerUtils? = null
    private var countDownRunning = false // 标记倒计时是否在运行

    companion object {
        @JvmStatic
        fun newInstance() = LoginForCodeFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCodeLoginBinding {
        return FragmentCodeLoginBinding.inflate(inflater, container, false)
    }

    /**
     * Redraws the checkbox on each resume from the static flag, so the icon matches a value that
     * may have changed while this fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        val imageResource =
            if (LoginActivity.selectBox) R.drawable.checkbox_yes else R.drawable.checkbox_no
        requireView().findViewById<ImageButton>(R.id.btnSelect)
            .setBackgroundResource(imageResource)
    }

    override fun handleView(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        binding.tvsendcode.setOnClickListener {
            smsSendCode()
        }

        requireView().findViewById<TextView>(R.id.btnLogin).setOnClickListener {
            authSmsLogin()
        }

        requireView().findViewById<ImageButton>(R.id.btnSelect).setOnClickListener {
            seleteService()
        }

        requireView().findViewById<TextView>(R.id.tvService).setOnClickListener {
            WebviewActivity.start(
                mContext,
                "示例新闻用户服务协议",
                "https://www.news.example/privacy/yhfwxy.html",
                true,
                true
            )
        }

        requireView().findViewById<TextView>(R.id.tv_private_policy).setOnClickListener {
            WebviewActivity.start(
                mContext,
                "示例新闻隐私协议",
                "https://www.news.example/privacy/v2.7.6/index.html",
                true,
                true
            )
        }

        requireView().findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            requireView().findViewById<EditText>(R.id.etPhone).setText("")
            requireView().findViewById<EditText>(R.id.etPhone).requestFocus()
        }

        requireView().findViewById<EditText>(R.id.etPhone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            // Runs before onTextChanged, so the button and delete icon are first reset to their
            // idle look, then onTextChanged restores them from the new text.
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                requireView().findViewById<TextView>(R.id.btnLogin).setBackgroundResource(R.drawable.btn_login_new)
                requireView().findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Both fields are re-read here, not just the phone, because showBtnBgYellow needs
                // the current code text as well.
                phones = requireView().findViewById<EditText>(R.id.etPhone).text.toString().trim()
                codes = requireView().findViewById<EditText>(R.id.etCode).text.toString().trim()

                showBtnBgYellow()

                if (!TextUtils.isEmpty(phones)) {
                    requireView().findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
                }

                // Typing in the phone field highlights its underline and returns the code
                // underline to the theme-dependent default; the code watcher does the reverse.
                requireView().findViewById<View>(R.id.vPhoneLine).setBackgroundColor(Color.parseColor("#CBAE92")) // 橙色
                requireView().findViewById<View>(R.id.vCodeLine).setBackgroundColor(getDayNightColor("#ECECEC","#33ECECEC"))
            }
        })

        requireView().findViewById<EditText>(R.id.etCode).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirrors the phone watcher so the button color reacts to edits in either field.
                phones = requireView().findViewById<EditText>(R.id.etPhone).text.toString().trim()
                codes = requireView().findViewById<EditText>(R.id.etCode).text.toString().trim()

                showBtnBgYellow()

                // 验证码输入框底边设置橘色，手机号输入框底边设置默认色
                requireView().findViewById<View>(R.id.vCodeLine).setBackgroundColor(Color.parseColor("#CBAE92")) // 橙色
                requireView().findViewById<View>(R.id.vPhoneLine).setBackgroundColor(getDayNightColor("#ECECEC","#33ECECEC"))
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    /**
     * Uses the cached fields, not the views, so callers must refresh phones and codes first.
     * Example: phones "13800000000" with codes "" keeps btn_login_new; only when both are
     * non-empty is btn_login_yellow set.
     */
    fun showBtnBgYellow() {
        if (TextUtils.isEmpty(phones) || TextUtils.isEmpty(codes)) {
            requireView().findViewById<TextView>(R.id.btnLogin).setBackgroundResource(R.drawable.btn_login_new)
        } else {
            requireView().findViewById<TextView>(R.id.btnLogin).setBackgroundResource(R.drawable.btn_login_yellow)
        }
    }

    /**
     * An invalid phone number returns silently here; any message would have to come from isPhone.
     */
    fun smsSendCode() {
        // 获取手机号码
        phones = requireView().findViewById<EditText>(R.id.etPhone).editableText.toString().trim()

        // 检查手机号码是否合法
        if (!UserDataManager.getInstance().isPhone(phones)) {
            return
        }

        // Blocks a second request while one is in flight or the countdown is running, since the
        // flag is set before the network call, not after it.
        if (countDownRunning) {
            return
        }
        countDownRunning = true

        // 请求发送验证码
        UserDataManager.getInstance().userRegister(phones)
        ApiHelper.smsSendCode(phones, 0).subscribe(object : CustomObserver<String>(this, false) {
            override fun onSuccess(t: String) {
                showToast("验证码发送成功")
                // The countdown only starts after a confirmed send, so a failed send leaves the
                // button ready at once.
                CountDownTimer()
            }

            override fun onFailure(view: IBaseView?, message: String) {
                super.onFailure(view, message)
                showToast("验证码发送失败")
                // Clearing the flag on failure lets the user retry; otherwise the guard above
                // would block sending for good.
                countDownRunning = false
            }
        })
    }

    /**
     * 验证码登录
     */
    private fun authSmsLogin() {
        // Checks run in order: phone format, code format, agreement flag, then the
        // cancelled-number record; the first one that fails stops the login.
        UserDataManager.getInstance().hideKeyboard(requireActivity())
        phones = requireView().findViewById<EditText>(R.id.etPhone).editableText.toString().trim()
        codes = requireView().findViewById<EditText>(R.id.etCode).editableText.toString().trim()
        // 检查手机号码是否合法
        if (!UserDataManager.getInstance().isPhone(phones)) {
            return
        }
        // 检查验证码是否合法
        if (!UserDataManager.getInstance().isCode(codes)) {
            return
        }
        // 检查用户是否选择了服务协议
        if (!LoginActivity.selectBox) {
            showToast("请先同意用户服务协议及隐私政策")
            return
        }
        // 判断该手机号是否已注销
        if (UserInfo.getInstance().showLogout && UserInfo.getInstance().logoutPhone == phones) {
            showToast("该号码已注销！")
            return
        }
        UserDataManager.getInstance().hideKeyboard(requireActivity())

        ApiHelper.smsLoginForCode(phones, codes)
            .subscribe(object : CustomObserver<String>(this, false) {
                override fun onSuccess(t: String) {
                    // 保存登录令牌及手机号
                    UserDataManager.getInstance().userToken = t
                    UserDataManager.getInstance().sourceFromToken(t)
                    UserDataManager.getInstance().setUserPhone(phones)

                    // 在工作线程中执行网络请求
                    ThreadPoolUtil.getInstance().execute {
                        // 登录获取用户信息
                        UserDataManager.getInstance().getUserDataByMe()
                        // 登录后上传设备信息到后台
                        UserDataManager.getInstance().equipmentRegist()

                        // activity is null if the fragment was detached while the worker ran, and
                        // then none of the UI steps, events or finish run.
                        activity?.runOnUiThread {
                            loadFinish(false) // 取消登录加载动画
                            showToast("登录成功")
                            // Posts the avatar refresh and login-result events before finishing,
                            // so observers elsewhere in the app learn of the login.
                            LiveEventBus.get<Any>("lebAvatar").post(true)
                            LiveEventBus.get<Any>("LOGIN_SUCCESS_OR_FAILED_KEY").post("LOGIN_SUCCESS_OR_FAILED_KEY")
                            activity?.finish()
                            (activity as? LoginActivity)?.postLoginSuccessEvent()
                        }
                    }
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                    loadFinish(false) // 取消登录加载动画
                    showToast("登录失败")
                    // On failure a false status is posted under a separate key from the one used
                    // on success.
                    LiveEventBus.get<Any>("LOGIN_STATUS_WEB_KEY").post(false)
                }
            })
    }

    /**
     * Both branches flip the shared flag and set the matching icon, so each tap toggles it.
     * Example: false becomes true and shows checkbox_yes.
     */
    fun seleteService() {
        if (LoginActivity.selectBox) {
            // 如果当前状态为选中，则更新为未选中状态
            requireView().findViewById<ImageButton>(R.id.btnSelect)
                .setBackgroundResource(R.drawable.checkbox_no)
            LoginActivity.selectBox = !LoginActivity.selectBox
        } else {
            // 如果当前状态为未选中，则更新为选中状态
            requireView().findViewById<ImageButton>(R.id.btnSelect)
                .setBackgroundResource(R.drawable.checkbox_yes)
            LoginActivity.selectBox = !LoginActivity.selectBox
        }
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. Integer division floors the seconds, so 59999 ms left
     * shows "59s后重发".
     */
    fun CountDownTimer() {
        timer = CountDownTimerUtils.getCountDownTimer().setMillisInFuture(60000)
            .setCountDownInterval(1000)
            .setTickDelegate { pMillisUntilFinished ->
                val s = (pMillisUntilFinished / 1000).toString()
                binding.tvsendcode.text = "${s}s后重发"
                // Setting the flag on each tick keeps sending blocked for the whole countdown,
                // even though it was already set before the request.
                countDownRunning = true // 标记倒计时开始
            }
            .setFinishDelegate {
                binding.tvsendcode.text = "重新发送"
                countDownRunning = false // 重置标记
            }
        timer?.start()
    }

    override fun onDestroy() {
        // Cancelling stops the tick and finish delegates from writing to binding after the
        // fragment is gone.
        timer?.cancel() // 停止定时器
        timer = null
        super.onDestroy()
    }
}
