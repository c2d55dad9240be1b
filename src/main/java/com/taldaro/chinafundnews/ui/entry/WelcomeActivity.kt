/*
 * Acts as the app's launch screen. Once the privacy dialog is accepted, it reads any incoming view
 * link, then runs a fixed chain of steps, each started from the previous step's callback.
 * getOpenMournConfigInfo fetches version entries and sets the mourn and behavior-log switches.
 * refreshToken then refreshes the token, and doNextStepPage does the background setup and chooses
 * between the splash advert and going straight on. The advert path drives a five-second countdown
 * whose timer field is paused and restarted by onPause and onResume, and every path ends in
 * nextPage, which forwards the link data to GuideActivity or MainActivity.
 */
package com.taldaro.chinafundnews.ui.entry

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.UploadAnalysisDataManager
import com.zensanex.datacollect.model.bean.AdsEvent
import com.zensanex.datacollect.model.bean.ClickEvent
import com.zensanex.datacollect.util.ThreadPoolUtil
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityWelcomeBinding
import com.taldaro.chinafundnews.entity.AdvBean
import com.taldaro.chinafundnews.entity.DepthLinkParamInfo
import com.taldaro.chinafundnews.entity.VersionBean
import com.taldaro.chinafundnews.func.AdvManager
import com.taldaro.chinafundnews.func.ChannelManager
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.utils.CommonWebViewUtil
import com.taldaro.chinafundnews.utils.DialogUtil
import com.taldaro.chinafundnews.utils.RequestDataBefore
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.user.CommonDataManager
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.GlideUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.postDelayed
import io.reactivex.Observable
import org.json.JSONObject
import java.io.Serializable

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {

    companion object {
        const val REQUEST_PERMISSION_CODE = 11//动态权限申请
        const val REQUEST_SETTINGS_CODE = 22//动态权限申请
    }

    /**
     * Created only by skipAfterDelay, so it is null before an advert is shown and after onDestroy;
     * the lifecycle methods reach it through safe calls for that reason.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Filled by getOutData and sent by nextPage as a Serializable extra; it stays a blank instance
     * when the activity was not opened through a view intent.
     */
    private var mDepthLinkInfo: DepthLinkParamInfo = DepthLinkParamInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        // These flags and the launch-end timestamp are set before super.onCreate, so they are
        // already in place when the base class runs its own setup.
        CommonDataManager.getInstance().openMournModel = false;
        UserInfo.getInstance().isFirstLaunch = false;
        DataAnalysisSdk.launchEndEvent(System.currentTimeMillis())
        super.onCreate(savedInstanceState)
    }

    override fun getViewBinding(): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(layoutInflater)
    }

    override fun initBar() {
        StatusBarUtil.darkMode(this)
    }

    /**
     * The whole startup chain waits for the privacy dialog callback, and link parsing runs first
     * so mDepthLinkInfo is filled before any path can reach nextPage.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        DialogUtil.showPrivacyDialog(this) {
            getOutData()
            doNext()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 130 is the request code showAdvert passes when the advert link is opened. Tapping the
        // advert cancels the countdown, so returning from that page is what moves on, with no
        // extra delay.
        if (requestCode == 130) {
            nextPage(0)
        }
    }

    override fun initListener() {

    }

    override fun onResume() {
        super.onResume()
        // CountDownTimer.start restarts from the full duration, so after a pause the five-second
        // countdown begins again rather than resuming. Before showAdvert creates the timer, this
        // does nothing.
        mCountDownTimer?.start()
    }

    override fun onPause() {
        super.onPause()
        mCountDownTimer?.cancel()
    }

    override fun onDestroy() {
        mCountDownTimer = null
        super.onDestroy()
    }


    /**
     * 下一步
     */
    private fun doNext() {
        getOpenMournConfigInfo()
    }

    /**
     * 刷新token
     */
    private fun refreshToken() {
        // The token refresh runs off the main thread. Its Boolean result is not inspected, and
        // both success and failure continue to doNextStepPage, so startup never stops here.
        Observable.create<Boolean> { emitter ->
            val result = UserDataManager.getInstance().refreshToken()
            emitter.onNext(result)
            emitter.onComplete()
        }.compose(SchedulerUtil.ioToMain())
            .subscribe(object :
                CustomObserver<Boolean>(this) {
                override fun onSuccess(response: Boolean) {
                    doNextStepPage()
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                    doNextStepPage()
                }
            })
    }

    /**
     * 处理下一步
     */
    private fun doNextStepPage() {
        // Runs on the background side of ioToMain and emits exactly one value: true when a splash
        // advert with an image is loaded and recent, false otherwise.
        Observable.create<Boolean> {
            initTokenWithDeviceId()

            var isShowAdv = false
            var splashAdv: AdvBean? = null
            if (AdvManager.loadAdv()) {
                splashAdv = AdvManager.getSplashAdv()
                if (splashAdv?.image != null && AdvManager.isRecent()) {
                    UserInfo.getInstance().lastAdTime = System.currentTimeMillis()
                    isShowAdv = true
                    // True is emitted before channels and the referrer request are loaded, so the
                    // observer can start showing the advert while those calls are still running.
                    // The last-ad time is recorded only in this case.
                    it.onNext(true)
                }
            }

            //获取后台配置的频道
            ChannelManager.loadChannels(this)
            //请求推荐人信息
            RequestDataBefore.requestRecommendPerson()

            if (!isShowAdv) {
                it.onNext(false)
            }
            it.onComplete()
        }.compose(SchedulerUtil.ioToMain())
            .subscribe(object :
                CustomObserver<Boolean>(this) {
                override fun onSuccess(response: Boolean) {
                    clearHomePageChannelCacheData()
                    //返回栈中主页面是否存在
                    val isMainPageExist =
                        BaseApplication.getInstance().isExistActivityForParams("com.taldaro.chinafundnews.ui.main.MainActivity")
                    // The advert is shown only when one qualified and MainActivity is not already
                    // in the back stack; otherwise nextPage runs with its default one-second
                    // delay.
                    if (response && !isMainPageExist) {
                        showAdvert()
                    } else {
                        nextPage()
                    }
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    super.onFailure(view, message)
                }
            })

        // Starts the analytics upload on a pool thread right after subscribing, without waiting
        // for the startup chain.
        uploadUserBehaviorData()
    }


    /**
     * 闪屏
     */
    private fun showAdvert() {
        // The advert is read again here; if it is gone or has no image, the screen falls back to
        // nextPage.
        val splashAdv = AdvManager.getSplashAdv()?.takeIf { it.image != null } ?: return nextPage()
        GlideUtil.loadUrlAsBitmap(this, splashAdv.image!!, loadResult@{
            LogUtil.i("广告图",splashAdv.image.toString())
            // The skip area and the image listener are set up only once the bitmap has loaded, and
            // a load error goes straight to nextPage.
            findViewById<FrameLayout>(R.id.jumpFl).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.jumpFl).setOnClickListener {
                nextPage(0)
            }
            findViewById<ImageView>(R.id.ivSplash).setImageBitmap(it)
            collectAdsEvent(
                AdsEvent(
                    splashAdv.image, splashAdv.title, splashAdv.clickLink
                )
            )
            // Only adverts with a non-blank click link get a tap handler. A tap logs the click,
            // opens the link page with request code 130 and stops the countdown, so the screen
            // does not leave while that page is open.
            if (!splashAdv.clickLink.isNullOrBlank()) {
                //点击启动页面
                findViewById<ImageView>(R.id.ivSplash).setOnClickListener {
                    try {
                        EventTrackManager.clickNoPageName(
                            ClickEvent(content = splashAdv.clickLink, pageName = "弹窗广告", title = splashAdv.title)
                        )
                    } catch (e: Exception) {
                        LogUtil.d("EventTrackManager", e.message.toString())
                    }
                    CommonWebViewUtil.start(this, splashAdv, 130)
                    mCountDownTimer?.cancel()
                }
            }
            findViewById<ImageView>(R.id.ivDefault).visibility = View.INVISIBLE
            // A shown advert stays for five seconds unless the user skips it or taps it.
            skipAfterDelay(5000)
        }, errorResult@{
            nextPage()
        })
    }

    /**
     * 倒计时
     */
    private fun skipAfterDelay(delay: Long) {

        // Ticks every second, and the label adds one to the whole seconds left. With 5000 ms, the
        // first tick (about 4999 ms left) shows "5s" and the last tick (under 1000 ms) shows "1s".
        mCountDownTimer = object : CountDownTimer(delay, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.jumpTv).text =
                    (millisUntilFinished / 1000 + 1).toString().plus("s 跳过")
            }

            // Repeats the "1s" label and leaves with no added delay.
            override fun onFinish() {
                findViewById<TextView>(R.id.jumpTv).text = "1s 跳过"
                nextPage(0)
            }
        }.start()
    }

    /**
     * 去下一页
     */
    private fun nextPage(delay: Long = 1000) {
        val intent = Intent()
        // The link data is attached now, but the target screen is chosen when the delayed callback
        // runs. The delay is 1000 ms by default and 0 from skip, countdown end and advert return.
        intent.putExtra("depth_link_bean_key", mDepthLinkInfo as Serializable)
        postDelayed(delay) {
            // Both branches finish this activity, so going back from the next screen does not
            // return here.
            if (UserInfo.getInstance().isFirstUse) {
                intent.setClass(this, GuideActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                intent.setClass(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }


    private fun requestDenied() {
        showToast("权限开启失败！")
        postDelayed {
            finish()
        }
    }

    private fun clearHomePageChannelCacheData() {
        // The cached home channel list is dropped only while the flag is false; once the flag is
        // set, later calls skip the clearing.
        if (!UserInfo.getInstance().clearHomePageChannelCache) {
            UserInfo.getInstance().homeChannelList = null
            UserInfo.getInstance().clearHomePageChannelCache = true
        }
    }

    private fun getOutData() {
        val intent = intent
        // Only view intents are parsed; any other launch keeps mDepthLinkInfo empty and posts no
        // event.
        if (Intent.ACTION_VIEW == intent.action) {
            // The link is parsed as received; each query value is decoded when it is read.
            // A missing fallbackurl becomes "".
            val uriData = Uri.parse(intent.data.toString())
            //解析跳转入参
            if (uriData != null) {
                mDepthLinkInfo.path = uriData.path
                mDepthLinkInfo.docId = uriData.getQueryParameter("docid")
                mDepthLinkInfo.docType =
                    uriData.getQueryParameter("depth_link_bean_doc_type_key")
                mDepthLinkInfo.channelId =
                    uriData.getQueryParameter("depth_link_bean_channel_id_key")
                mDepthLinkInfo.tagId = uriData.getQueryParameter("tagId")
                mDepthLinkInfo.fallBackUrl = uriData.getQueryParameter("fallbackurl") ?: ""
            }
            // Posted on every view-intent launch, whether or not the link carried parameters.
            LiveEventBus.get<Any>("CLOSE_VIDEO_HAS_PIP_ACTIVITY").post("CLOSE_VIDEO_HAS_PIP_ACTIVITY")
        }
    }

    private fun processOriginUrl(uriData: Uri): String {
        var originUrl = uriData.toString()
        return originUrl
    }

    /**
     * 获取开启关闭mourn模式配置信息
     */
    private fun getOpenMournConfigInfo() {
        CommonDataManager.getInstance().openMournModel = false
        // The flag is reset first, so it stays false if the request fails or no entry qualifies.
        ApiHelper.getForceUpdateVersionInfo(0, 2, 0)
            .subscribe(object : CustomObserver<List<VersionBean>>(
                this,
                errorToast = false,
                showLoading = false
            ) {
                override fun onSuccess(response: List<VersionBean>) {
                    if (response.size > 0) {
                        try {
                            val allVersionInfo = Gson().toJson(response)
                            LogUtil.i("AllVersionInfo", allVersionInfo)
                        } catch (e: Exception) {
                        }
                        val currentVersionList = mutableListOf<VersionBean>()
                        for (versionInfo in response) {
                            if (versionInfo.current) {
                                currentVersionList.add(versionInfo)
                            }
                        }
                        // Only the first returned entry marked current is used, and the switches
                        // change only when that entry has a non-empty tendInfo.
                        val versionBean =
                            if (currentVersionList.isEmpty()) null else currentVersionList[0]
                        if (versionBean != null && !versionBean.tendInfo.isNullOrEmpty()) {
                            val isOpenGray = getOpenGraySwitch(versionBean.tendInfo!!)
                            CommonDataManager.getInstance().openMournModel = isOpenGray
                            judgeIsOpenMournModel()
                            DataAnalysisSdk.setBehaviorLogSwitch(getUploadBehaviorSwitch(versionBean.tendInfo!!))
                        }
                    }
                    // Both callbacks continue to refreshToken, so a failed or empty config request
                    // does not stall startup.
                    refreshToken()
                }

                override fun onFailure(view: IBaseView?, message: String) {
                    refreshToken()
                }
            })
    }

    /**
     * 是否开启mourn开关
     */
    fun getOpenGraySwitch(tendInfo: String): Boolean {
        var isOpenGray: Boolean
        try {
            tendInfo.replace("\n", "")
            // tendInfo must be a JSON object. A parse error or a missing isOpenMourn key makes
            // getBoolean throw, which gives false: '{"isOpenMourn":true}' returns true and '{}'
            // returns false.
            val jSONObject = JSONObject(tendInfo)
            isOpenGray = jSONObject.getBoolean("isOpenMourn")
        } catch (e: Throwable) {
            isOpenGray = false
        }
        return isOpenGray
    }


    /**
     * 是否上传用户行为数据开关
     */
    fun getUploadBehaviorSwitch(tendInfo: String): Boolean {
        var isOpenGray: Boolean
        try {
            tendInfo.replace("\n", "")
            val jSONObject = JSONObject(tendInfo)
            // Follows the same rule as getOpenGraySwitch with the isUploadBehaviorLog key, so any
            // parse failure turns behavior-log upload off.
            isOpenGray = jSONObject.getBoolean("isUploadBehaviorLog")
        } catch (e: Throwable) {
            isOpenGray = false
        }
        return isOpenGray
    }

    /**
     * 上传用户行为数据
     */
    private fun uploadUserBehaviorData() {
        ThreadPoolUtil.getInstance().execute {
            UploadAnalysisDataManager.uploadAnalysisData()
        }
    }

    /**
     * 初始化token和deviceId
     */
    private fun initTokenWithDeviceId() {
        // Called on the background thread before the advert check, so the analytics SDK has the
        // device id and user name before any ad exposure event is sent.
        DataAnalysisSdk.setDeviceId(UserDataManager.getInstance().getUserDeviceId())
        DataAnalysisSdk.setUserID(UserDataManager.getInstance().getUserNameForToken())
    }

    /**
     * 广告曝光事件
     */
    private fun collectAdsEvent(adsEvent: AdsEvent) {
        try {
            // Any exception from the SDK call is swallowed, so a tracking failure cannot interrupt
            // showing the advert.
            DataAnalysisSdk.adsEvent(adsEvent, System.currentTimeMillis())
        } catch (e: Exception) {
        }
    }

}
