/*
 * Sets up app-wide services when the process starts. The companion's static initializer picks the
 * server environment before any instance exists. onCreate then records a launch event, applies
 * night mode and installs a global RxJava error handler. Last, it branches on the stored
 * privacy-consent flag: with consent it starts statistics, push, crash reporting, speech and the
 * analytics SDK; without it, it only pre-initialises statistics and turns collection off for the
 * push SDK.
 */
package com.taldaro.chinafundnews

import android.content.Context
import android.util.Log
import cn.jiguang.api.utils.JCollectionAuth
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.LaunchEvent
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.push.JPushUtil
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.utils.StatisUtil
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.http.Config
import com.taldaro.common.utils.DeviceUtil
import com.taldaro.common.utils.NightModeConfig
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.plugins.RxJavaPlugins

class AppApplication : BaseApplication() {

    companion object {

        init {
            // Runs once, when the companion is first loaded, which is before onCreate, so later
            // network code sees the chosen environment.
            Config.switchEnvironment(1)
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Recorded on every launch, before the privacy check below; it is stored only once the
        // user has agreed and the SDK has started.
        DataAnalysisSdk.launchStartEvent(LaunchEvent(System.currentTimeMillis(), isFirstLaunch = UserInfo.instance.isFirstLaunch))

        NightModeConfig.initMode()

        //RxJava异常捕获
        RxJavaPlugins.setErrorHandler { t ->
            t.message?.let { Log.e("RxJava异常", it) }
            // With a handler set, errors RxJava cannot deliver are only logged and printed here,
            // rather than thrown to the thread and crashing the process.
            t.printStackTrace()
        }
        // The consent flag is read once here, so which branch runs is fixed for this process
        // start.
        if (UserInfo.instance.agreePrivacy) {
            initWebViewDataDirectory()
            StatisUtil.init(this)
            // true lets the push SDK collect data; the else branch passes false.
            JCollectionAuth.setAuth(this, true)
            JPushUtil.initPush(this)
            CrashReport.initCrashReport(this@AppApplication.applicationContext, "YOUR_BUGLY_APP_ID", false)
            SpeechHelper.createUtility(this)
            SpeechHelper.init()
            // Runs after the other services are set up, and is skipped entirely without consent.
            initDataAnalysisSdk()
        } else {
            StatisUtil.preInit(this)
            JCollectionAuth.setAuth(this, false)
        }
    }

    /**
     * Builds and starts the analytics SDK from the current user name, device id, device details,
     * version name and behaviour-log upload URL, with an upload size limit of 50.
     */
    private fun initDataAnalysisSdk() {
        DataAnalysisSdk.Builder()
            .setUserid(UserDataManager.instance.getUserNameForToken())
            .setAppVersion(DeviceUtil.getVersionName(this))
            .setPackageId("com.taldaro.fundnews")
            .setManufacturer(DeviceUtil.getManufacturer())
            .setModel(DeviceUtil.getModel())
            .setOs(DeviceUtil.getOs())
            .setOsVersion(DeviceUtil.getOsVersion())
            .setDeviceId(UserDataManager.instance.getUserDeviceId())
            .setContext(this)
            .setUploadUrl(Config.BEHAVIOR_LOG_UPLOAD_URL)
            .setUploadSizeLimit(50)
            .build()
    }

}
