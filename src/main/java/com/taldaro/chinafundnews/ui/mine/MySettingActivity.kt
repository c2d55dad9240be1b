/*
 * Drives the settings screen: handleView fills each row's status text from stored user, cache,
 * night-mode, font and notification state, and initListener wires the rows to sub-screens, web
 * pages, cache clearing, account cancellation and version checking. Rows opened for a result come
 * back through onActivityResult, which refreshes only the matching label. The version check
 * fetches a version list, decides between a forced and an ordinary update, and shows
 * RemindUpdateDialog. The dialog's click returns through updateClickListener, which picks an app
 * store link, a custom browser link or an in-app APK download. LiveEventBus observers tie the
 * screen to login and logout events for as long as the activity lives.
 */
package com.taldaro.chinafundnews.ui.mine

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.app.updater.AppUpdater
import com.king.app.updater.callback.UpdateCallback
import com.king.app.updater.http.OkHttpManager
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityMySettingBinding
import com.taldaro.chinafundnews.entity.AppUpgradeConfig
import com.taldaro.chinafundnews.entity.VersionBean
import com.taldaro.chinafundnews.entity.VersionTendInfo
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.common.UniversalWebViewActivity
import com.taldaro.chinafundnews.ui.mine.setting.AboutUsActivity
import com.taldaro.chinafundnews.ui.mine.setting.FontSettingActivity
import com.taldaro.chinafundnews.ui.mine.setting.NightModeActivity
import com.taldaro.chinafundnews.ui.mine.setting.PasswordSettingActivity
import com.taldaro.chinafundnews.utils.DialogUtil
import com.taldaro.chinafundnews.widget.RemindUpdateDialog
import com.taldaro.chinafundnews.widget.UpdateProgressDialog
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.IBaseView
import com.taldaro.common.ext.gone
import com.taldaro.common.ext.visible
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.GsonUtil
import com.taldaro.common.utils.LocalCache
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.NightModeConfig
import com.taldaro.common.utils.ToastUtil
import io.reactivex.Observable
import java.io.File

// The views of activity_my_setting, reached through the screen's binding under the names the code uses.
private val MySettingActivity.flAboutUs get() = binding.flAboutUs
private val MySettingActivity.flBindPhone get() = binding.flBindPhone
private val MySettingActivity.flClearCache get() = binding.flClearCache
private val MySettingActivity.flFontSetting get() = binding.flFontSetting
private val MySettingActivity.flGetMessage get() = binding.flGetMessage
private val MySettingActivity.flNightMode get() = binding.flNightMode
private val MySettingActivity.flPasswordSetting get() = binding.flPasswordSetting
private val MySettingActivity.flPersonalInfoList get() = binding.flPersonalInfoList
private val MySettingActivity.flPrivacyStatement get() = binding.flPrivacyStatement
private val MySettingActivity.flThirdPartyInfo get() = binding.flThirdPartyInfo
private val MySettingActivity.flThirdPartySdk get() = binding.flThirdPartySdk
private val MySettingActivity.flUserAgreement get() = binding.flUserAgreement
private val MySettingActivity.tvCacheSize get() = binding.tvCacheSize
private val MySettingActivity.tvFontModel get() = binding.tvFontModel
private val MySettingActivity.tvMessageState get() = binding.tvMessageState
private val MySettingActivity.tvModeDesc get() = binding.tvModeDesc
private val MySettingActivity.tvPhone get() = binding.tvPhone

/*
* 设置
 * */
class MySettingActivity : BaseActivity<ActivityMySettingBinding>(), RemindUpdateDialog.UpdateClickListener {

    /**
     * Request codes for the three sub-screens opened for a result; onActivityResult compares
     * against them to decide which label to refresh.
     */
    private var NIGHTMODE_REQUESTCODE = 0
    private val FONTSIZE_REQUESTCODE = 1
    private val MESSAGE_REQUESTCODE = 2
    /**
     * Created on the first download start and kept for reuse by later downloads in this activity;
     * null until then.
     */
    private var mProgressDialog: UpdateProgressDialog? = null
    /**
     * Texts for the notification row: CLOSE when notifications are off, OPEN when they are on.
     */
    private val CLOSE = "已关闭"
    private val OPEN = "已开启"

    /**
     * Fills every status label from the current stored state and registers the two LiveEventBus
     * observers. All reads are synchronous, so the screen shows values as they stand at creation,
     * and later changes reach it only through onActivityResult or by being rebuilt.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        setPageName("设置")
        getCacheSize()
        if (!TextUtils.isEmpty(UserDataManager.getInstance().getUserToken())) {
            //如已绑定手机号，加密显示
            val phone = UserDataManager.getInstance().getUserPhone()
            // Masking keeps characters 0–2 and 7–10 and replaces 3–6 with four asterisks, so
            // "12345678901" becomes "123****8901". A phone of 10 characters or fewer leaves the
            // label as the layout set it, even when a token exists.
            if (phone.length > 10) {
                tvPhone.text =
                    phone.substring(0, 3) + "****" + phone.substring(7, 11)
            }
        } else {
            // Without a token the label is blanked, so the row shows no number.
            tvPhone.text = ""
        }
        initMode()
        fontSizeSetting()
        observeLogout()
        messageState()
        setLoginCallBack()

        // The cancellation row appears only when the flag in UserInfo and the logged-in state are
        // both true; either one being false hides it.
        if(UserInfo.getInstance().showLogout&&UserDataManager.getInstance().isLogined()){
            binding.flLogout.visible()
        }else{
            binding.flLogout.gone()
        }

        // getVersionName yields an empty string on any failure, so the label then reads just "V ".
        binding.tvCheckUpgrade.text = "V "+getVersionName(applicationContext)

    }
    /**
     * Any lebLoginSuccess event, whatever its string payload, opens the personal-information list
     * page. This completes the path the row's click handler starts by sending a logged-out user to
     * login. The observer is bound to this activity's lifecycle and stops when the screen is
     * destroyed.
     */
    private fun setLoginCallBack(){
        LiveEventBus.get("lebLoginSuccess", String::class.java).observe(this) {
            // The page title is read from the row's on-screen text, so the page title and the row
            // label match.
            val urlValue: String = findViewById<TextView>(R.id.tvPersonalInfoList).text.toString()
            UniversalWebViewActivity.start(
                this, "https://www.portal.example/privacy/v2.7.6/collect-user-info.html",
                false, title = urlValue
            )
        }
    }

    /**
     * Row clicks fall into three kinds: rows that start other screens, rows opened for a result
     * whose labels are refreshed in onActivityResult, and rows that open fixed web pages.
     */
    override fun initListener() {
        //绑定手机
        flBindPhone.setOnClickListener {
            // Token presence, not isLogined, decides between the bound-phone screen and login,
            // both here and in the password row.
            if (!TextUtils.isEmpty(UserDataManager.getInstance().getUserToken())) {
                startActivity(PhoneIsBindingActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
        //设置密码
        flPasswordSetting.setOnClickListener {
            //如已绑定手机则进入密码设置页面，未绑定手机则跳转至登录页面
            if (!TextUtils.isEmpty(UserDataManager.getInstance().getUserToken())) {
                startActivity(PasswordSettingActivity::class.java)
            } else {
                startActivity(LoginActivity::class.java)
            }
        }
        //字体设置
        flFontSetting.setOnClickListener { startActivityForResult(FontSettingActivity::class.java, FONTSIZE_REQUESTCODE) }
        //消息通知
        flGetMessage.setOnClickListener { startActivityForResult(MessageNotificationActivity::class.java, MESSAGE_REQUESTCODE) }
        //清理缓存
        flClearCache.setOnClickListener {
            // LocalCache.getCacheSize() returns a string; exactly "0" means there is nothing to
            // clear and skips the confirm dialog.
            if ("0" == LocalCache.getCacheSize()) {
                showToast("暂无可清理缓存")
            }else{
                // Both dialog buttons dismiss the dialog first; only the confirm button goes on to
                // run clearCache.
                DialogUtil.showConfirmDialog(supportFragmentManager, "确定清除本地缓存", "", {
                    it?.dismiss()
                    clearCache()
                }, {
                    it?.dismiss()
                })
            }

        }
        //夜间模式设置
        flNightMode.setOnClickListener {
            // NIGHTMODE_REQUESTCODE is 0 here, and onActivityResult matches on that same value.
            startActivityForResult(NightModeActivity::class.java, NIGHTMODE_REQUESTCODE) }
        //关于我们
        flAboutUs.setOnClickListener { startActivity(AboutUsActivity::class.java) }
        //注销
        binding.flLogout.setOnClickListener {
            // Confirm hands the dialog to logOutUser, which cancels it only after a successful
            // cancellation; on failure the dialog stays open.
            DialogUtil.showConfirmDialog(
                supportFragmentManager, "", "确定注销吗?",
                { logOutUser(it) }, { it?.dismiss() })
        }
        //检测升级
        binding.flCheckUpgrade.setOnClickListener {
            checkAppVersion()
        }
        //用户信息收集清单
        flPersonalInfoList.setOnClickListener {
            //需要登录后再查看
            if (!UserDataManager.getInstance().isLogined()) {
                // Login is required before this page can be viewed; once any login succeeds, the
                // lebLoginSuccess observer from setLoginCallBack opens the page.
                ToastUtil.showToast("请先登录后再查看个人信息收集清单",true)
                gotoLogin("personalInfoList")
            } else {
                val urlValue: String = findViewById<TextView>(R.id.tvPersonalInfoList).text.toString()
                UniversalWebViewActivity.start(
                    this, "https://www.portal.example/privacy/v2.7.6/collect-user-info.html",
                    false, title = urlValue
                )
            }
        }
        //用户协议
        flUserAgreement.setOnClickListener {
            // The agreement, privacy, third-party SDK and third-party sharing rows need no login;
            // each opens its fixed page, titled with its row text.
            val urlValue: String = findViewById<TextView>(R.id.tvUserAgreement).text.toString()
            UniversalWebViewActivity.start(
                this, "https://www.portal.example/privacy/yhfwxy.html",
                false, title = urlValue
            )
        }
        //隐私声明
        flPrivacyStatement.setOnClickListener {
            val urlValue: String = findViewById<TextView>(R.id.tvPrivacyStatement).text.toString()
            UniversalWebViewActivity.start(
                this, "https://www.portal.example/privacy/v2.7.6/index.html",
                false, title = urlValue
            )
        }
        //第三方sdk
        flThirdPartySdk.setOnClickListener {
            val urlValue: String = findViewById<TextView>(R.id.tvThirdPartySdk).text.toString()
            UniversalWebViewActivity.start(
                this, "https://www.portal.example/privacy/v2.7.6/third-part-sdk-list.html",
                false, title = urlValue
            )
        }

        //第三方信息共享清单
        flThirdPartyInfo.setOnClickListener {
            val urlValue: String = findViewById<TextView>(R.id.tvThirdPartyInfo).text.toString()
            UniversalWebViewActivity.start(
                this, "https://www.portal.example/privacy/v2.7.6/third-part-share-list.html",
                false, title = urlValue
            )
        }
    }

    /**
     * Cancels the account by calling registerByVisitor inside an Observable. The blocking call
     * therefore runs under whatever threading SchedulerUtil.ioToMain applies, and the outcome is
     * handled in CustomObserver. A thrown exception reaches onError and a false result reaches the
     * else branch. Both only show a toast, leaving user data untouched and the dialog open.
     */
    fun logOutUser(it: Dialog?) {
        Observable.create<Boolean> { emitter ->
            try {
                emitter.onNext(UserDataManager.getInstance().registerByVisitor())
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
            .compose(SchedulerUtil.ioToMain())
            .subscribe(object : CustomObserver<Boolean>(this@MySettingActivity, false) {
                // The order of steps matters here. The phone is copied to UserInfo.logoutPhone
                // before clearUserData runs, and the analytics logout event is sent before the
                // clear. setUserID reads getUserNameForToken after the clear, so it reports the
                // identity left afterwards.
                override fun onSuccess(isRegisterSuccess: Boolean) {
                    if (isRegisterSuccess) {
                        showToast("用户注销成功")
                        UserInfo.getInstance().logoutPhone =
                            UserDataManager.getInstance().getUserPhone()
                        //调取用户退出的通知
                        DataAnalysisSdk.logoutEvent(System.currentTimeMillis())
                        UserDataManager.getInstance().clearUserData()
                        // The lebAvatar and LOGIN_SUCCESS_OR_FAILED_KEY posts let other screens
                        // refresh their avatar and login-dependent state before this screen
                        // closes.
                        LiveEventBus.get<Any>("lebAvatar").post(true)
                        DataAnalysisSdk.setUserID(UserDataManager.getInstance().getUserNameForToken())

                        //注销成功以后，eventBus发通知
                        LiveEventBus.get<Any>("LOGIN_SUCCESS_OR_FAILED_KEY").post("LOGIN_SUCCESS_OR_FAILED_KEY")
                        it?.cancel()
                        finish()
                    } else {
                        showToast("用户注销失败")
                    }
                }

                override fun onError(e: Throwable) {
                    showToast("用户注销失败")
                }
            })
    }

    /**
     * Supplies the inflated binding that the rest of the screen, including the extension
     * properties above, reads its views from.
     */
    override fun getViewBinding(): ActivityMySettingBinding {
        return ActivityMySettingBinding.inflate(layoutInflater)
    }


    /**
     * Runs on the calling thread, so the two toasts are queued around a synchronous
     * LocalCache.clearCache. The label is set to the empty-cache text without re-reading the size.
     */
    fun clearCache() {
        showToast("清理中")
        LocalCache.clearCache(this)
        showToast("清理完毕")
        tvCacheSize.text = "暂无可清理缓存"
    }

    /**
     * 缓存大小
     */
    private fun getCacheSize() {
        // getCacheSize is called twice, once for the "0" test and once for the label text. Any
        // exception is reported to DataAnalysisSdk as a system log event, and the label then keeps
        // its layout text.
        try {
            if ("0" == LocalCache.getCacheSize()) {
                tvCacheSize.text = "暂无可清理缓存"
            } else {
                tvCacheSize.text = LocalCache.getCacheSize()
            }
        } catch (ex: java.lang.Exception) {
            DataAnalysisSdk.SystemLogEvent(SystemLogErrorEvent("", "", "", "", "", ex.message, ExceptionParseUtil.getExceptionStackString(ex)))
        }

    }

    /**
     * 初始化模式
     */
    private fun initMode() {
        // The checks run in priority order, so follow-system wins over the explicit night or
        // normal flags. If none of the three is true, the label is left unchanged.
        if (NightModeConfig.isFollowSystem()) {
            //跟随系统
            tvModeDesc.text = "跟随系统"
        } else if (NightModeConfig.isNightMode()) {
            //夜间模式
            tvModeDesc.text = "夜间模式"
        } else if (NightModeConfig.isNormalMode()) {
            //普通模式
            tvModeDesc.text = "普通模式"
        }
    }

    /**
     * 字体大小
     */
    private fun fontSizeSetting() {
        // A stored 140 or 160 both show 超大. Any value outside 100, 110, 120, 140 and 160, such as
        // 130, falls back to 标准, the same text as 110.
        val fontSizeEnum: Int = UserDataManager.getInstance().getFontSize()
        //小字体为100,默认110,大120，140和160均为超大，其余为标准
        var mFontSizeDesc = ""
        when (fontSizeEnum) {
            100 -> mFontSizeDesc = "小"
            110 -> mFontSizeDesc = "标准"
            120 -> mFontSizeDesc = "大"
            140 -> mFontSizeDesc = "超大"
            160 -> mFontSizeDesc = "超大"
            else -> mFontSizeDesc = "标准"
        }
        tvFontModel.text = mFontSizeDesc
    }

    private fun observeLogout() {
        // Any logout event, whatever its payload, closes this screen; the observer is removed
        // along with the activity's lifecycle.
        LiveEventBus.get("logout", String::class.java).observe(this) { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK refreshes a label, so a cancelled sub-screen leaves the old text. Request
        // codes 0, 1 and 2 map to night mode, font size and notification state.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == NIGHTMODE_REQUESTCODE) {
                initMode()
            } else if (requestCode == FONTSIZE_REQUESTCODE) {
                fontSizeSetting()
            } else if (requestCode == MESSAGE_REQUESTCODE) {
                messageState()
            }
        }
    }



    private fun messageState() {
        // Disabled notifications show CLOSE in red, and enabled ones show OPEN in grey.
        if (!UserDataManager.getInstance().isNotificationEnabled) {
            tvMessageState.text = CLOSE
            tvMessageState.setTextColor(Color.RED)
        } else {
            tvMessageState.text = OPEN
            tvMessageState.setTextColor(Color.GRAY)
        }

    }

    /**
     * 获取本地版本号
     */
    private fun getVersionName(context: Context): String {
        // Any failure in the package lookup returns an empty string instead of propagating.
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: Exception) {
            e.message
            ""
        }
    }

    /**
     * 检测App版本
     */
    private fun checkAppVersion() {
        // Requests the version list with type 2. An empty list, a request failure or no met update
        // condition all end in the same no-update toast. The entry flagged current supplies the
        // dialog's text, APK URL and tend info. The forced check runs first, so a list meeting
        // both conditions shows only the forced dialog, with mode 0; an ordinary update passes
        // mode 1. The mode comes back through updateClickListener as mIsForceUpdate.
        ApiHelper.getForceUpdateVersionInfo(type = 2).subscribe(object : CustomObserver<List<VersionBean>>(this, false, false) {
            override fun onSuccess(response: List<VersionBean>) {
                if (response.size > 0) {
                    try {
                        // Logging is wrapped so that a serialization failure cannot stop the
                        // check.
                        LogUtil.i("AllVersionInfo", Gson().toJson(response))
                    } catch (ex: Exception) {
                    }

                    // firstOrNull means only the first current entry counts; if there is none,
                    // both update branches are skipped.
                    val versionInfo: VersionBean? = response.filter { it.current }.firstOrNull()
                    if (versionInfo != null && isNeedForceUpdate(response)) {
                        LogUtil.d("MainActivity", "本地版本满足强制升级条件，需要弹强制升级提示弹窗")
                        LogUtil.d("MainActivity", "本地版本满足强制升级条件，升级url：" + versionInfo.getApkUrl())
                        //强制升级
                        RemindUpdateDialog.newInstance(
                            versionInfo.getUpContent(),
                            versionInfo.getApkUrl(), 0, versionInfo.getTendInfo()
                        ).setUpdateClickListener(this@MySettingActivity).show(
                            supportFragmentManager, "dialog_new_version"
                        )
                    } else if (versionInfo != null && isNeedNormalUpdate(response)) {
                        LogUtil.d("MainActivity", "本地版本满足普通升级条件，需要弹普通升级提示弹窗")
                        LogUtil.d("MainActivity", "本地版本满足普通升级条件，升级url：" + versionInfo.getApkUrl())
                        //普通升级
                        RemindUpdateDialog.newInstance(
                            versionInfo.getUpContent(), versionInfo.getApkUrl(), 1,
                            versionInfo.getTendInfo()
                        ).setUpdateClickListener(this@MySettingActivity).show(
                            supportFragmentManager, "dialog_new_version"
                        )
                    } else {
                        LogUtil.d("MainActivity", "本地版本不满足升级条件，不需要弹升级提示弹窗")
                        showToast(getString(R.string.check_upgrade_no_update))
                    }

                } else {
                    showToast(getString(R.string.check_upgrade_no_update))
                }
            }

            // The base failure handling runs first, then the same no-update toast as an empty
            // list.
            override fun onFailure(view: IBaseView?, message: String) {
                super.onFailure(view, message)
                showToast(getString(R.string.check_upgrade_no_update))
            }
        })

    }

    /**
     * 是否需要强制升级
     * @param versionInfoList List<VersionBean> 版本列表
     */
    private fun isNeedForceUpdate(versionInfoList: List<VersionBean>): Boolean {
        // A forced update needs a current entry and the first entry with upCandatory == 0. The
        // local versionCode must be below that entry's versionNumber, and that number must not
        // exceed the current entry's. With local 100, forced 105 and current 110, the result is
        // true; local 105 or forced 112 gives false. Missing entries leave the result false, and a
        // non-numeric versionNumber throws into the catch, which also returns false.
        if (versionInfoList.isEmpty()) {
            return false
        }
        //本地版本小于强制升级版本，且强制升级版本不大于最新版本时，需要强制升级
        try {
            var needForceUpdate = false
            val pi: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            var localVersionCode: Int = pi.versionCode
            val latestVersionId = versionInfoList.filter { it.current == true }.firstOrNull()
            val forceVersionId = versionInfoList.filter { it.upCandatory == 0 }.firstOrNull()
            if (latestVersionId != null && forceVersionId != null) {
                val latestVersionNo: Int = latestVersionId.versionNumber.toInt()
                val forceVersionNo: Int = forceVersionId.versionNumber.toInt()
                if (localVersionCode < forceVersionNo && forceVersionNo <= latestVersionNo) {
                    needForceUpdate = true //满足强制升级条件
                } else {
                    needForceUpdate = false
                }
            }
            return needForceUpdate
        } catch (e: java.lang.Exception) {
            LogUtil.d("MainActivity", "isNeedForceUpdate excption:" + e.message)
            return false
        }
    }

    /**
     * 是否需要普通升级
     * @param versionInfoList List<VersionBean> 版本列表
     */
    private fun isNeedNormalUpdate(versionInfoList: List<VersionBean>): Boolean {
        // An ordinary update only compares the local versionCode with the current entry: local 100
        // and current 110 give true, while local 110 or higher gives false. A missing current
        // entry or an unparsable number returns false.
        if (versionInfoList.isEmpty()) {
            return false
        }
        var isNeedNormalUpdate: Boolean
        try {
            var localVersionCode: Int
            val pi: PackageInfo = packageManager.getPackageInfo(packageName, 0) //包名
            localVersionCode = pi.versionCode
            //普通升级，本地版本小于最新版本
            val latestVersionId = versionInfoList.filter { it.current == true }.firstOrNull()
            if (latestVersionId != null) {
                val latestVersionNo: Int = latestVersionId.versionNumber.toInt()
                isNeedNormalUpdate = localVersionCode < latestVersionNo
            } else {
                isNeedNormalUpdate = false
            }
            return isNeedNormalUpdate
        } catch (e: java.lang.Exception) {
            LogUtil.d("MainActivity", "isNeedNormalUpdate excption" + e.message)
            return false
        }
    }

    /**
     * Called back by RemindUpdateDialog when the user chooses to update. The tend-info JSON picks
     * an upgrade config. A non-empty app store URL wins, then a non-empty custom URL; otherwise
     * the APK is downloaded in the app. No config, empty URLs or any exception while choosing all
     * fall back to downloadApk with the dialog's URL and mode.
     */
    override fun updateClickListener(
        mApkUrl: String,
        mIsForceUpdate: Int?,
        mTendInfo: String
    ) {
        try {
            val appUpgradeConfig: AppUpgradeConfig? = getMatchUpgradeConfig(mTendInfo)
            if (appUpgradeConfig != null) {
                if (appUpgradeConfig!!.getAppStoreUrl().length > 0 || appUpgradeConfig!!.getCustomUrl().length > 0) {
                    if (appUpgradeConfig!!.getAppStoreUrl().length > 0) {
                        //跳转第三方链接
                        gotoAppStore(appUpgradeConfig!!.getAppStoreUrl())
                    } else if (appUpgradeConfig!!.getCustomUrl().length > 0) {
                        openBrowser(appUpgradeConfig!!.getCustomUrl())
                    } else {
                        downloadApk(mApkUrl, mIsForceUpdate)
                    }
                } else {
                    downloadApk(mApkUrl, mIsForceUpdate)
                }
            } else {
                downloadApk(mApkUrl, mIsForceUpdate)
            }
        } catch (e: Exception) {
            downloadApk(mApkUrl, mIsForceUpdate)
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is added to the view intent. If no app can handle the URI,
     * startActivity throws, and the catch shows a toast instead of letting the exception escape.
     */
    private fun gotoAppStore(appStoreUrl: String) {
        try {
            val uri = Uri.parse(appStoreUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            showToast("抱歉，没有发现该手机已安装的应用市场！")
        }
    }

    /**
     * resolveActivity is checked first, so a URI with no handler shows a toast rather than
     * throwing. The resolved class name is only logged, and the chooser lets the user pick among
     * the apps that can open it.
     */
    private fun openBrowser(customUrl: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(customUrl)
        if (intent.resolveActivity(packageManager) != null) {
            val name = intent.resolveActivity(packageManager)
            val className = name.className
            LogUtil.d("MainActivity", className)
            startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            ToastUtil.showToast("链接错误或无浏览器")
        }
    }

    /**
     * Returns null for an empty string, for JSON that GsonUtil cannot turn into VersionTendInfo,
     * or for an empty config list. Otherwise the entry whose appStoreName matches this device's
     * manufacturer name wins, with the "others" entry as the fallback. The JSON is parsed twice,
     * once for the null test and once for use.
     */
    private fun getMatchUpgradeConfig(mTendInfo: String): AppUpgradeConfig? {
        var appUpgradeConfig: AppUpgradeConfig? = null
        if (mTendInfo.length > 0) {
            if (GsonUtil.GsonToBean(mTendInfo, VersionTendInfo::class.java) != null) {
                var aTendInfo: VersionTendInfo? = null
                aTendInfo = GsonUtil.GsonToBean(mTendInfo, VersionTendInfo::class.java)
                val phoneAppUpgradeConfig: AppUpgradeConfig? =
                    getPhoneManufacturerConfig(aTendInfo)
                val othersAppUpgradeConfig: AppUpgradeConfig? =
                    getOthersManufacturerConfig(aTendInfo)
                if (aTendInfo!!.getUpgradeConfig().size > 0) {
                    if (phoneAppUpgradeConfig != null) {
                        appUpgradeConfig = phoneAppUpgradeConfig
                    } else if (othersAppUpgradeConfig != null) {
                        appUpgradeConfig = othersAppUpgradeConfig
                    }
                }
            }
        }
        return appUpgradeConfig
    }

    /**
     * Matching is on the lower-cased appStoreName; if several entries are named others, the first
     * one in list order is used.
     */
    private fun getOthersManufacturerConfig(versionInfo: VersionTendInfo?): AppUpgradeConfig? {
        var othersAppUpgradeConfig: AppUpgradeConfig? = null
        if (versionInfo != null) {
            if (versionInfo!!.getUpgradeConfig().size > 0) {

                val others = versionInfo!!.getUpgradeConfig()
                    .filter { it.appStoreName.toLowerCase().equals("others") }
                if (others.isNotEmpty()) {
                    othersAppUpgradeConfig = others[0]
                }
            }
        }
        return othersAppUpgradeConfig
    }

    /**
     * Compares each lower-cased appStoreName with the lower-cased result of getPhoneDeviceName;
     * the first match in list order wins.
     */
    private fun getPhoneManufacturerConfig(versionInfo: VersionTendInfo?): AppUpgradeConfig? {
        var phoneAppUpgradeConfig: AppUpgradeConfig? = null
        if (versionInfo != null) {
            if (versionInfo!!.getUpgradeConfig().size > 0) {
                val phoneName = getPhoneDeviceName().toLowerCase()
                val phone =
                    versionInfo!!.getUpgradeConfig().filter { it.appStoreName.toLowerCase().equals(phoneName) }
                if (phone.isNotEmpty()) {
                    phoneAppUpgradeConfig = phone[0]
                }
            }
        }
        return phoneAppUpgradeConfig
    }

    /**
     * Maps Build.MANUFACTURER, ignoring case, to one of four lower-case names. Any other
     * manufacturer, or an empty one, returns an empty string. Brand and model are only logged.
     */
    private fun getPhoneDeviceName(): String {
        val manufacturer: String = Build.MANUFACTURER
        val brand: String = Build.BRAND
        val model: String = Build.MODEL
        var tempDeviceId = "" //当前设备id
        LogUtil.d("MainActivity", "manufacturer:$manufacturer")
        LogUtil.d("MainActivity", "brand:$brand")
        LogUtil.d("MainActivity", "model:$model")
        if (manufacturer.isNullOrEmpty()) {
            return ""
        }
        if (manufacturer.equals("huawei", ignoreCase = true)) {
            tempDeviceId = "huawei"
        } else if (manufacturer.equals("xiaomi", ignoreCase = true)) {
            tempDeviceId = "xiaomi"
        } else if (manufacturer.equals("oppo", ignoreCase = true)) {
            tempDeviceId = "oppo"
        } else if (manufacturer.equals("vivo", ignoreCase = true)) {
            tempDeviceId = "vivo"
        }
        return tempDeviceId
    }

    /**
     * The URL is asserted non-null before AppUpdater is built. Progress is reported through
     * UpdateCallback, and every callback swallows its own exceptions, so a problem with the dialog
     * does not propagate out of the callback.
     */
    private fun downloadApk(mApkUrl: String?, mIsForceUpdate: Int?) {
        val updater = AppUpdater(this, mApkUrl!!)
        updater.setHttpManager(OkHttpManager.getInstance())
            .setUpdateCallback(object : UpdateCallback {
                override fun onStart(url: String) {
                    try {
                        if (mProgressDialog == null) {
                            mProgressDialog = UpdateProgressDialog()
                        }
                        mProgressDialog?.show(supportFragmentManager, "dialog_update_progress")
                        // Mode 0 is the forced path chosen in checkAppVersion; it makes the
                        // progress dialog non-cancelable.
                        if (mIsForceUpdate == 0) {
                            //强制升级
                            mProgressDialog?.setCancelable(false)
                        }
                    } catch (e: Throwable) {
                    }
                }

                override fun onDownloading(isDownloading: Boolean) {}
                override fun onProgress(progress: Long, total: Long, isChange: Boolean) {
                    try {
                        if (isChange) {
                            // The percent is rounded from a float ratio: 512 of 2048 bytes gives
                            // 0.25 × 100 = 25. Only updates flagged by isChange reach the dialog.
                            val percent = Math.round(progress * 1.0f / total * 100)
                            mProgressDialog?.setProgress(percent)
                        }
                    } catch (e: Throwable) {
                    }
                }

                override fun onFinish(file: File) {
                    try {
                        // dismissAllowingStateLoss closes the dialog even if the activity's state
                        // has already been saved.
                        mProgressDialog?.dismissAllowingStateLoss()
                    } catch (e: Throwable) {
                    }
                }

                override fun onError(e: Exception) {
                    try {
                        mProgressDialog?.dismissAllowingStateLoss()
                        ToastUtil.showToast("下载发生错误")
                    } catch (e2: Throwable) {
                    }
                }

                override fun onCancel() {
                    try {
                        mProgressDialog?.dismissAllowingStateLoss()
                    } catch (e: Throwable) {
                    }
                }
            })
        try {
            // start begins the download; any throwable it raises is ignored, so no toast or dialog
            // follows such a failure.
            updater.start()
        } catch (e: Throwable) {
        }
    }

}
