/*
 * Runs the login screen, which has two in-page login tabs (verification code and password) in a
 * pager with a title indicator, plus WeChat, QQ and Weibo sign-in buttons. A button tap goes
 * through ThirdLoginUtil, whose callbacks pass a token or code to the matching server call through
 * ApiHelper. If that call fails on a first QQ or Weibo attempt, or WeChat reports no existing
 * account, PhoneBindingActivity is opened for a result. onActivityResult then stores the returned
 * phone and code in mobile and vcode and repeats the server call with the saved token. A
 * successful login stores the user data, starts a background refresh, posts events and closes the
 * screen. When opened with entry type "universal_entry_page", each outcome is also posted as a
 * boolean on UPDATE_WEB_LOIN_STATUS.
 */
package com.taldaro.chinafundnews.ui.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import com.zensanex.datacollect.DataAnalysisSdk
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityLoginBinding
import com.taldaro.chinafundnews.entity.QQLoginResultBean
import com.taldaro.chinafundnews.entity.WBLoginResultBean
import com.taldaro.chinafundnews.entity.WXAccessTokenBean
import com.taldaro.chinafundnews.entity.WXLoginResultBean
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.mine.fragment.LoginForCodeFragment
import com.taldaro.chinafundnews.ui.mine.fragment.LoginForPasswordFragment
import com.taldaro.chinafundnews.utils.ThirdLoginUtil
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.BaseFragment
import com.taldaro.common.base.IBaseView
import com.taldaro.common.ext.click
import com.taldaro.common.http.Config
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.ThreadPoolUtil
import com.taldaro.common.utils.ThrottleUtil
import com.taldaro.common.utils.getDayNightColor
import com.taldaro.common.widget.CustomViewPager
import com.taldaro.common.widget.ScaleTransitionPagerTitleView
import com.umeng.socialize.UMShareAPI
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Phone number and verification code returned by the binding screen. They are empty on a first
     * attempt and are sent with the next third-party login request. They are reset after a success
     * or a final failure, so they do not carry over to a later login.
     */
    private var mobile = ""
    private var vcode = ""
    /**
     * Read from the "DEFAULT_VALUE" extra; when it is non-empty, it is posted on lebLoginSuccess
     * after any successful login.
     */
    private var mStartFlag: String? = null
    /**
     * Holds the WeChat token response when the account does not exist yet, so that
     * onActivityResult can send it again after phone binding.
     */
    private var wxBean = WXAccessTokenBean()
    /**
     * The last QQ and Weibo credentials are kept so a retry after binding can repeat the server
     * call without a new authorization.
     */
    private var access_token_qq = ""
    private var access_token_wb = ""
    private var uid_wb = ""
    /**
     * Request codes given to PhoneBindingActivity; onActivityResult uses them to pick which
     * platform's login to repeat.
     */
    val REQUESTCODE_WX = 5
    val REQUESTCODE_QQ = 6
    val REQUESTCODE_WB = 7
    /**
     * Compared with the type that ThirdLoginUtil passes to loginFailed to choose the toast text.
     */
    val TYPE_WX = 2
    val TYPE_QQ = 3
    val TYPE_WB = 4
    /**
     * Only the value "universal_entry_page" changes behaviour; it makes success and failure be
     * posted on UPDATE_WEB_LOIN_STATUS.
     */
    private var mEntryType = ""

    companion object {
        /**
         * Shared by all instances through the companion object. The third-party buttons act only
         * when it is true, and nothing in this class sets it.
         */
        var selectBox: Boolean = false
        const val LOGIN_TYPE_KEY = "LOGIN_TYPE_KEY"
    }

    /**
     * The extras are read before the pager and the callbacks are set up, so every later handler
     * sees mStartFlag and mEntryType.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        mStartFlag = intent.getStringExtra("DEFAULT_VALUE")
        mEntryType = intent.getStringExtra(LOGIN_TYPE_KEY) ?: ""
        setFragmentManager()
        // The QQ and Weibo callbacks pass toBinding = true, so a server failure on the first try
        // opens phone binding instead of only showing a toast.
        mThirdLoginUtil = ThirdLoginUtil(this, { access_token ->
            qqLoginSuccess(access_token, true)
        }, { wx_code, type ->
            wxLoginSuccess(wx_code, type)
        }, { access_token, uid ->
            wbLoginSuccess(access_token, uid, true)
        }, { type ->
            loginFailed(type)
        })
        // A WeChat code arriving through the event bus is passed with type 0, so it always goes on
        // to the token exchange. The observer is tied to this activity's lifecycle.
        LiveEventBus.get("wx_code", String::class.java).observe(this) { wx_code ->
            wxLoginSuccess(wx_code, 0)
        }
        setLoginSuccessOrFailedCall()
    }

    /**
     * 监听 登录结果之后，处理webview的登录结果
     */
    private fun setLoginSuccessOrFailedCall() {
        // Relays every LOGIN_STATUS_WEB_KEY value unchanged to UPDATE_WEB_LOIN_STATUS, whatever
        // the entry type.
        LiveEventBus.get("LOGIN_STATUS_WEB_KEY", Boolean::class.java)
            .observe(this) { success ->
                LiveEventBus.get<Any>("UPDATE_WEB_LOIN_STATUS").post(success)
            }
    }

    override fun initBar() {
        StatusBarUtil.darkMode(this, useStatusBarColor = false)
    }

    /**
     * Created in handleView and set to null in onDestroy; the safe calls mean a tap after destroy
     * starts nothing.
     */
    private var mThirdLoginUtil: ThirdLoginUtil? = null

    override fun initListener() {
        findViewById<ImageView>(R.id.ivback).setOnClickListener {
            finish()
        }
        // Each platform button checks in the same order: the 3000 ms throttle first, then the
        // agreement flag, and only after both does it start the SDK login.
        findViewById<ImageView>(R.id.ivShareWX).click {
            if (ThrottleUtil.isFastDoubleClick(3000)) return@click
            if (!selectBox) {
                showToast("请先同意用户服务协议")
                return@click
            }
            mThirdLoginUtil?.wxLogin()
        }
        findViewById<ImageView>(R.id.ivShareQQ).click {
            if (ThrottleUtil.isFastDoubleClick(3000)) return@click
            if (!selectBox) {
                showToast("请先同意用户服务协议")
                return@click
            }
            mThirdLoginUtil?.qqLogin()
        }
        findViewById<ImageView>(R.id.ivShareWB).click {
            if (ThrottleUtil.isFastDoubleClick(3000)) return@click
            if (!selectBox) {
                showToast("请先同意用户服务协议")
                return@click
            }
            mThirdLoginUtil?.wbLogin()
        }
    }

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * Index 0 is the code login page and index 1 is the password page. The order of the titles in
     * list must match the order of the fragments.
     */
    fun setFragmentManager() {
        binding.mViewPager.adapter =
            object : FragmentPagerAdapter(
                supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                // The fragments are created once, when the adapter is built, and getItem returns
                // the same instances each time.
                val fragment: List<BaseFragment<out ViewBinding>> = listOf(
                    LoginForCodeFragment.newInstance(),
                    LoginForPasswordFragment.newInstance(),
                )

                override fun getItem(position: Int): Fragment {
                    return fragment[position]
                }

                override fun getCount(): Int {
                    return fragment.size
                }
            }
        // The navigator's count comes from this list, so it has to stay the same length as the
        // fragment list.
        val list = listOf("验证码登录", "密码登录")
        val magicIndicators = binding.magicIndicators
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(this@LoginActivity, 0.8f).apply {
                    setNormalColor(Color.parseColor("#888888"))
                    selectedColor = getDayNightColor("#000000", "#E7C397")
                    text = list[index]
                    // dp2px returns pixels, so the unit is set to COMPLEX_UNIT_PX so the 20 dp
                    // size is not converted twice.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.dp2px(20f))
                    setPadding(SizeUtil.dp2px(12f).toInt(), 0, SizeUtil.dp2px(12f).toInt(), 0)
                    // Tapping a title switches the page; the bind call below moves the indicator
                    // when the user swipes.
                    setOnClickListener { binding.mViewPager.setCurrentItem(index) }
                }
                return titleView
            }

            override fun getCount(): Int {
                return list.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(this@LoginActivity).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 30 dp, whatever the
                    // width of the title.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = SizeUtil.dp2px(30f)
                    lineHeight = SizeUtil.dp2px(4f)
                    roundRadius = SizeUtil.dp2px(2.75f)
                    startInterpolator = AccelerateDecelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(getDayNightColor("#000000", "#E7C397"))
                }
            }
        }
        magicIndicators.navigator = commonNavigator
        binding.mViewPager.setScrollable(true)
        // Looks up the same indicator and pager views by id that the binding fields refer to.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magicIndicators),
            findViewById<CustomViewPager>(R.id.mViewPager)
        )
    }

    /**
     * Sets the analytics user ID from the stored token's user name, posts the start flag if there
     * is one, and records a login event with the current time. For the universal entry page, it
     * also posts true.
     */
    fun postLoginSuccessEvent() {
        LogUtil.i("startFlag", mStartFlag ?: "未设置")
        DataAnalysisSdk.setUserID(UserDataManager.getInstance().getUserNameForToken())
        if (!TextUtils.isEmpty(mStartFlag)) {
            LiveEventBus.get<Any>("lebLoginSuccess")
                .post(mStartFlag)
        }
        DataAnalysisSdk.loginEvent(System.currentTimeMillis())

        if (mEntryType == "universal_entry_page") {
            LiveEventBus.get<Any>("UPDATE_WEB_LOIN_STATUS").post(true)
        }
    }

    /**
     * The result is passed to UMShareAPI first so the social SDK can finish its own flow. Only
     * RESULT_OK with one of the three binding codes retries. For example, a failed QQ login opens
     * binding with code 6. When binding returns OK, qqLoginSuccess runs again with the saved
     * token, the returned phone and code, and toBinding = false, so a second failure shows a toast
     * rather than opening binding again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_WX) {
                mobile = data!!.getStringExtra("phone") ?: ""
                vcode = data.getStringExtra("code") ?: ""
                WXLoginSuccess(wxBean)
            } else if (requestCode == REQUESTCODE_QQ) {
                mobile = data!!.getStringExtra("phone") ?: ""
                vcode = data.getStringExtra("code") ?: ""
                qqLoginSuccess(access_token_qq, false)
            } else if (requestCode == REQUESTCODE_WB) {
                mobile = data!!.getStringExtra("phone") ?: ""
                vcode = data.getStringExtra("code") ?: ""
                wbLoginSuccess(access_token_wb, uid_wb, false)
            }
        }
    }

    private fun qqLoginSuccess(access_token: String, toBinding: Boolean) {
        // Saved before the request so that a later binding retry can reuse it.
        access_token_qq = access_token
        ApiHelper.QQLogin(Config.SITE_ID, access_token, mobile, vcode)
            .subscribe(object : CustomObserver<QQLoginResultBean>(this) {
                override fun onSuccess(response: QQLoginResultBean) {
                    UserDataManager.getInstance().converterQQResultData(response)
                    thirthLoginGetData()
                    postLoginSuccessEvent()
                    showToast("QQ登录成功")
                    mobile = ""
                    vcode = ""
                    finish()
                }

                // The failure is posted for the web entry first; then either binding is opened or
                // the phone and code are cleared.
                override fun onFailure(view: IBaseView?, message: String) {
                    thirdPlatformLoginFailed()
                    if (toBinding) {
                        PhoneBindingActivity.startActivityForResult(
                            this@LoginActivity,
                            "binding",
                            REQUESTCODE_QQ
                        )
                    } else {
                        showToast("QQ登录失败")
                        mobile = ""
                        vcode = ""
                    }
                }
            })
    }

    private fun wbLoginSuccess(access_token: String, uid: String, toBinding: Boolean) {
        // Follows the same retry flow as the QQ login, with the Weibo uid saved as well.
        access_token_wb = access_token
        uid_wb = uid
        ApiHelper.WBLogin(Config.SITE_ID, access_token, uid, mobile, vcode)
            .subscribe(object : CustomObserver<WBLoginResultBean>(this) {
                override fun onSuccess(response: WBLoginResultBean) {
                    UserDataManager.getInstance().converterWBResultData(response)
                    thirthLoginGetData()
                    postLoginSuccessEvent()
                    showToast("微博登录成功")
                    mobile = ""
                    vcode = ""
                    finish()
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    thirdPlatformLoginFailed()
                    if (toBinding) {
                        PhoneBindingActivity.startActivityForResult(
                            this@LoginActivity,
                            "binding",
                            REQUESTCODE_WB
                        )
                    } else {
                        showToast("微博登录失败")
                        mobile = ""
                        vcode = ""
                    }
                }
            })
    }


    private fun wxLoginSuccess(wx_code: String, type: Int) {
        // A type of 1 is ignored. Any other value, including the 0 from the event bus, goes on to
        // exchange the code.
        if (type == 1) return
        wxGetAccessTokenFromCode(wx_code)
    }

    private fun loginFailed(type: Int) {
        // Handles a failure at the SDK stage, before any server call. A type that matches none of
        // the constants only posts the web failure.
        thirdPlatformLoginFailed()
        if (type == TYPE_WX) {
            showToast("微信登录失败！")
        } else if (type == TYPE_QQ) {
            showToast("QQ登录失败！")
        } else if (type == TYPE_WB) {
            showToast("微博登录失败！")
        }
    }

    /**
     * 登录失败，处理webview的登录结果
     */
    fun thirdPlatformLoginFailed() {
        // Posts false only for the universal entry page, so other entries get just the toast.
        if (mEntryType == "universal_entry_page") {
            LiveEventBus.get<Any>("UPDATE_WEB_LOIN_STATUS").post(false)
        }
    }

    fun wxGetAccessTokenFromCode(code: String) {
        ApiHelper.getWXAccessToken(code).subscribe(object : CustomObserver<WXAccessTokenBean>(
            this
        ) {
            override fun onSuccess(response: WXAccessTokenBean) {
                // exists true means the WeChat account is already known, so it logs in at once
                // with empty mobile and vcode. Otherwise the response is saved and phone binding
                // is requested.
                if (response.exists) {
                    WXLoginSuccess(response)
                } else {
                    wxBean = response
                    PhoneBindingActivity.startActivityForResult(
                        this@LoginActivity,
                        "binding",
                        REQUESTCODE_WX
                    )
                }
            }

            // A failed token exchange does not open binding; it only posts the failure and shows a
            // toast.
            override fun onFailure(view: IBaseView?, message: String) {
                thirdPlatformLoginFailed()
                showToast("微信登录失败")
            }
        })
    }

    fun WXLoginSuccess(mWXAccessTokenBean: WXAccessTokenBean) {
        // Called both directly after the token exchange and again after binding with the returned
        // phone and code.
        ApiHelper.WXLogin(mWXAccessTokenBean, mobile, vcode)
            .subscribe(object : CustomObserver<WXLoginResultBean>(this) {
                override fun onSuccess(response: WXLoginResultBean) {
                    UserDataManager.getInstance().converterWXResultData(response)
                    thirthLoginGetData()
                    postLoginSuccessEvent()
                    showToast("微信登录成功")
                    mobile = ""
                    vcode = ""
                    finish()
                }

                // Unlike QQ and Weibo, a failure here never opens binding; it always clears the
                // phone and code.
                override fun onFailure(view: IBaseView?, message: String) {
                    showToast("微信登录失败")
                    thirdPlatformLoginFailed()
                    mobile = ""
                    vcode = ""
                }
            })
    }


    /**
     * 第三方登录后的操作
     */
    fun thirthLoginGetData() {
        // The catch covers only handing the task to the pool. The profile fetch, the device
        // registration and the lebAvatar post all run later on a pool thread.
        try {
            ThreadPoolUtil.getInstance().execute {
                UserDataManager.getInstance().getUserDataByMe()
                UserDataManager.getInstance().equipmentRegist()
                LiveEventBus.get<Any>("lebAvatar").post(true)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the helper's data so the SDK callbacks no longer reach this finished activity.
        mThirdLoginUtil?.clearData()
        mThirdLoginUtil = null
    }

    override fun isSupportSwipeBack(): Boolean {
        // Swipe-back is turned off for this screen.
        return false
    }
}
