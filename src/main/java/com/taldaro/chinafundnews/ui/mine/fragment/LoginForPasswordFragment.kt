/*
 * Password login screen, shown as a fragment inside LoginActivity. Two text watchers keep the
 * phones and password fields in step with the inputs, and they restyle the login button and the
 * field underlines on each edit. Pressing login re-reads both inputs and checks them in order:
 * phone format, password format, the shared agreement checkbox, then the deregistered-number
 * record. Only after all four checks pass does it call the password-login API. On success, a
 * background thread loads the user profile and registers the device, then the UI thread posts
 * login events and closes the activity.
 */
package com.taldaro.chinafundnews.ui.mine.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.FragmentPasswordLoginBinding
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.mine.ForgetPasswordActivity
import com.taldaro.chinafundnews.ui.mine.LoginActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.base.WebviewActivity
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.ThreadPoolUtil
import com.taldaro.common.utils.getDayNightColor

class LoginForPasswordFragment : BaseFragment<FragmentPasswordLoginBinding>() {
    /**
     * Records what the next tap on the eye icon should do. While false, the next tap masks the
     * password; while true, it reveals it.
     */
    var showPassword = false
    /**
     * Latest trimmed phone text. It is rewritten by both text watchers and again in
     * commitPasswordLogin before use.
     */
    var phones = ""
    var password = ""

    companion object {
        @JvmStatic
        fun newInstance(): LoginForPasswordFragment {
            val fragment = LoginForPasswordFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
    }

    /**
     * Every view is looked up through requireView(), so these listeners can only be set after the
     * fragment's view exists.
     */
    override fun initListener() {

        requireView().findViewById<TextView>(R.id.btnLogin).setOnClickListener {
            commitPasswordLogin()
        }
        requireView().findViewById<TextView>(R.id.tvForgetPasword).setOnClickListener {
            startActivity(ForgetPasswordActivity::class.java)
        }

        requireView().findViewById<ImageView>(R.id.ivShowPassword).setOnClickListener {
            showPasswordTag()
        }
        // The checkbox state lives in LoginActivity.selectBox, which is shared, so seleteService
        // flips it there rather than in this fragment.
        requireView().findViewById<ImageButton>(R.id.btnSelect).setOnClickListener { seleteService() }
        requireView().findViewById<TextView>(R.id.tvService).setOnClickListener {
            WebviewActivity.start(mContext, "示例新闻用户服务协议", "https://www.newsportal.example/privacy/yhfwxy.html", true, true)
        }
        requireView().findViewById<TextView>(R.id.tv_passwd_private_policy).setOnClickListener {
            WebviewActivity.start(mContext, "示例新闻隐私协议", "https://www.newsportal.example/privacy/v2.7.6/index.html", true, true)
        }
        // Clears the phone and puts focus back in it. The resulting text change runs the phone
        // watcher, which hides this icon again.
        requireView().findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            requireView().findViewById<EditText>(R.id.etPhone).setText("")
            requireView().findViewById<EditText>(R.id.etPhone).requestFocus()
        }
        requireView().findViewById<EditText>(R.id.etPhone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Each watcher re-reads both fields because it only receives its own text, while
            // showBtnBgYellow needs both values.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                phones = requireView().findViewById<EditText>(R.id.etPhone).text.toString()
                    .trim()
                password = requireView().findViewById<EditText>(R.id.etPassword).text.toString()
                    .trim()
                showBtnBgYellow()
                // The clear icon shows only when the trimmed phone is non-empty, so a phone of
                // only spaces keeps it hidden.
                if (!TextUtils.isEmpty(phones)) {
                    requireView().findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
                }
                // Highlight the phone underline while it is being edited
                requireView().findViewById<View>(R.id.vPhoneLine).setBackgroundColor(Color.parseColor("#CBAE92"))
                requireView().findViewById<View>(R.id.vPassLine).setBackgroundColor(getDayNightColor("#ECECEC","#33ECECEC"))
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Mirrors the phone watcher but swaps the underline colours: the accent goes to the
        // password line and the neutral day/night colour to the phone line.
        requireView().findViewById<EditText>(R.id.etPassword).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                phones = requireView().findViewById<EditText>(R.id.etPhone).text.toString()
                    .trim()
                password = requireView().findViewById<EditText>(R.id.etPassword).text.toString()
                    .trim()
                showBtnBgYellow()
                // Highlight the password underline while it is being edited
                requireView().findViewById<View>(R.id.vPhoneLine).setBackgroundColor(getDayNightColor("#ECECEC","#33ECECEC"))
                requireView().findViewById<View>(R.id.vPassLine).setBackgroundColor(Color.parseColor("#CBAE92"))
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // The shared agreement flag may change while this fragment is not resumed, so the checkbox
        // image is re-synced from it on every resume.
        requireView().findViewById<ImageButton>(R.id.btnSelect).setBackgroundResource(
            if (LoginActivity.selectBox)  R.drawable.checkbox_yes else R.drawable.checkbox_no
        )
    }


    open override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPasswordLoginBinding {
        // attachToParent is false because the fragment framework attaches the returned view
        // itself.
        return FragmentPasswordLoginBinding.inflate(inflater, container, false)
    }

    /**
     * Uses the yellow background only when both trimmed values are non-empty. For example, phone
     * "123" with password "   " trims to "123" and "", so the button keeps btn_login_new.
     */
    fun showBtnBgYellow() {
        if(!TextUtils.isEmpty(phones) && !TextUtils.isEmpty(password)){
            requireView().findViewById<TextView>(R.id.btnLogin).setBackgroundResource(R.drawable.btn_login_yellow)
        }else{
            requireView().findViewById<TextView>(R.id.btnLogin).setBackgroundResource(R.drawable.btn_login_new)
        }
    }

    /**
     * Hides the keyboard first, then reads the fields through editableText, so the cached values
     * are fresh even if no watcher has fired.
     */
    fun commitPasswordLogin() {
        UserDataManager.instance.hideKeyboard(requireActivity())
        phones = requireView().findViewById<EditText>(R.id.etPhone).editableText.toString()
            .trim()
        password = requireView().findViewById<EditText>(R.id.etPassword).editableText.toString()
            .trim()
        // The phone and password checks return without a toast of their own here; any message
        // comes from UserDataManager.
        if (!UserDataManager.instance.isPhone(phones)) {
            return
        }
        if (!UserDataManager.instance.isPassWord(password)) {
            return
        }

        // Login is refused until the agreement box is ticked. This is checked after the input
        // format checks.
        if(!LoginActivity.selectBox){
            showToast("请先同意用户服务协议及隐私政策")
            return
        }
        // Blocks only when a logout is flagged and the stored logout phone equals this exact
        // trimmed number.
        if (UserInfo.instance.showLogout && UserInfo.instance.logoutPhone == phones) {
            showToast("该号码已注销！")
            return
        }
        // The loading dialog opened here is closed by loadFinish(false) on both the success path
        // and the failure path.
        showLoadingDialog("登录中")
        try {
            ApiHelper.smsLoginForPassword(phones, password)
                .subscribe(object : CustomObserver<String>(this, false) {
                    override fun onSuccess(response: String) {
                        // The token and phone are stored on the calling thread before the profile
                        // fetch starts, so the background calls can read them.
                        UserDataManager.instance.setUserToken(response)
                        UserDataManager.instance.sourceFromToken(response)
                        UserDataManager.instance.setUserPhone(phones)
                        // The profile fetch and device registration run off the main thread, and
                        // the UI work is posted back with runOnUiThread.
                        ThreadPoolUtil.getInstance().execute(object : Runnable {
                            override fun run() {
                                UserDataManager.instance.getUserDataByMe()
                                UserDataManager.instance.equipmentRegist()
                                // If the fragment is detached by now, activity is null, and the
                                // toast, events and finish are all skipped.
                                activity?.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        loadFinish(false)
                                        showToast("登录成功")
                                        LiveEventBus.get<Any>("lebAvatar").post(true)
                                        LiveEventBus.get<Any>("LOGIN_SUCCESS_OR_FAILED_KEY").post("LOGIN_SUCCESS_OR_FAILED_KEY")
                                        // finish() only schedules the close, so the activity
                                        // reference is still usable for the success event on the
                                        // next line.
                                        activity?.finish()
                                        (activity as? LoginActivity)?.postLoginSuccessEvent()
                                    }
                                })
                            }
                        })
                    }

                    override fun onFailure(view: IBaseView?, message: String) {
                        super.onFailure(view, message)
                        loadFinish(false)
                        showToast("登录失败")
                        // A failed login posts false on the web login-status key. Success posts on
                        // different keys.
                        LiveEventBus.get<Any>("LOGIN_STATUS_WEB_KEY").post(false)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both branches move the cursor to the end after swapping the transformation method, so
     * editing continues at the end of the text. Each branch also flips the flag so the next tap
     * does the opposite.
     */
    fun showPasswordTag() {
        if (showPassword) {
            requireView().findViewById<ImageView>(R.id.ivShowPassword).setImageDrawable(resources.getDrawable(R.drawable.eyes_open))
            requireView().findViewById<EditText>(R.id.etPassword).transformationMethod = HideReturnsTransformationMethod.getInstance()
            requireView().findViewById<EditText>(R.id.etPassword).setSelection(requireView().findViewById<EditText>(R.id.etPassword).text.toString().length)
            showPassword = !showPassword
        } else {
            requireView().findViewById<ImageView>(R.id.ivShowPassword).setImageDrawable(resources.getDrawable(R.drawable.eyes_close))
            requireView().findViewById<EditText>(R.id.etPassword).transformationMethod = PasswordTransformationMethod.getInstance()
            requireView().findViewById<EditText>(R.id.etPassword).setSelection(requireView().findViewById<EditText>(R.id.etPassword).text.toString().length)
            showPassword = !showPassword
        }
    }

    /**
     * Sets the checkbox image to match the new state, then inverts the shared flag. For example,
     * true becomes checkbox_no and false.
     */
    fun seleteService() {
        if(LoginActivity.selectBox){
            requireView().findViewById<ImageButton>(R.id.btnSelect).setBackgroundResource(R.drawable.checkbox_no)
            LoginActivity.selectBox = !LoginActivity.selectBox
        }else{
            requireView().findViewById<ImageButton>(R.id.btnSelect).setBackgroundResource(R.drawable.checkbox_yes)
            LoginActivity.selectBox = !LoginActivity.selectBox
        }
    }
}
