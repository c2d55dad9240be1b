/*
 * Hosts the app's five main tabs and runs the startup work that fills the shared UserInfo and
 * UserDataManager singletons: likes, favourites, follows, tag lists, page style scripts and remote
 * config. A version check decides whether to show an upgrade dialog. Only when no dialog appears,
 * or the check returns an empty list or fails, does it open the pending deep link. Choosing an
 * upgrade in the dialog calls back into updateClickListener, which sends the user to an app store,
 * a web page or an in-app download. Later intents skip the version check and open their deep link
 * at once. Bus events "SWITCH_MAIN" and "SWITCH_RECOMMEND_DEPTH" let other screens change the
 * visible tab.
 */
package com.taldaro.chinafundnews.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.app.updater.AppUpdater
import com.king.app.updater.callback.UpdateCallback
import com.king.app.updater.http.OkHttpManager
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.SimpleFragmentPagerAdapter
import com.taldaro.chinafundnews.databinding.ActivityMainBinding
import com.taldaro.chinafundnews.entity.AppDynamicConfigBean
import com.taldaro.chinafundnews.entity.AppUpgradeConfig
import com.taldaro.chinafundnews.entity.DepthLinkParamInfo
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.entity.VersionBean
import com.taldaro.chinafundnews.entity.VersionTendInfo
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.chinafundnews.func.depthlink.DepthLinkManager
import com.taldaro.chinafundnews.func.operation.CollectManager
import com.taldaro.chinafundnews.func.operation.PersonFocusManager
import com.taldaro.chinafundnews.func.operation.PriseManager
import com.taldaro.chinafundnews.func.operation.TagFocusManager
import com.taldaro.chinafundnews.room.ReadHistoryManager
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper
import com.taldaro.chinafundnews.ui.audio.AlbumDetailActivity
import com.taldaro.chinafundnews.widget.RemindUpdateDialog
import com.taldaro.chinafundnews.widget.UpdateProgressDialog
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.base.DontSwipeBack
import com.taldaro.common.base.IBaseView
import com.taldaro.common.http.Config
import com.taldaro.common.http.CustomObserver
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.GsonUtil
import com.taldaro.common.utils.JsonUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SizeUtil
import com.taldaro.common.utils.StatusBarUtil
import com.taldaro.common.utils.ThreadPoolUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.widget.OneBottomNavigationBar
import com.taldaro.common.widget.dialog.BaseDialog
import com.taldaro.common.widget.dialog.CommonDialog
import com.taldaro.video.IFullScreen
import com.umeng.socialize.UMShareAPI
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import java.io.File
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import okhttp3.ResponseBody

/**
 * 类描述：app主界面
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), DontSwipeBack,IFullScreen,
    RemindUpdateDialog.UpdateClickListener {


    /**
     * Time in milliseconds of the last back press outside full-screen video. It starts at 0, so
     * the first press always counts as more than 2000 ms after the previous one.
     */
    private var mLastPressTime: Long = 0
    /**
     * Kept after showing so onResume can dismiss it once notifications are on, for example when
     * the user comes back from system settings.
     */
    private var mNoticeDialog: BaseDialog? = null
    /**
     * The order here sets the tab indices used by switchPage, the "SWITCH_MAIN" event and the
     * bottom bar menu: 0 is RecommendFragment and 4 is MineFragment.
     */
    private val mFragmentList: MutableList<Fragment> = mutableListOf<Fragment>(
        RecommendFragment.newInstance(),
        VideoFragment.newInstance(),
        FundMainPageFragment.newInstance(),
        YingHuaHuiFragment.newInstance(),
        MineFragment.newInstance()
    )
    //标题图标列表
    private val mIndicator: MutableList<CommonPagerTitleView> = ArrayList()

    //深度链接返回参数对象
    private var mDepthLinkInfo: DepthLinkParamInfo? = null

    /**
     * Created on the first download start and then reused, so later downloads show the same dialog
     * instance.
     */
    private var mProgressDialog: UpdateProgressDialog? = null

    override fun initBar() {
        StatusBarUtil.darkMode(this)
    }

    /**
     * Unlike first launch, a new intent opens its deep link right away, with no version check
     * first.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent);
        MobclickLink.handleUMLinkURI(this, intent.data, umlinkAdapter);
        // Must run before getDepthLinkInfo, which reads the activity's current intent; without it,
        // the previous intent's link data would be used.
        setIntent(intent)
        //深度链接返回参数获取
        getDepthLinkInfo()
        //跳转至深度链接页面
        goToDepthLinkDetailPage()
    }

    /**
     * Opening a deep link is not done here: it waits for the version check, which opens it when no
     * upgrade dialog is shown, when the list comes back empty, or when the request fails.
     */
    override fun handleView(savedInstanceState: Bundle?) {
        //深度链接返回参数获取
        getDepthLinkInfo()
        // The deep link info is read first, so it is ready when the asynchronous version check
        // below calls goToDepthLinkDetailPage.
        showNoticeDialog()
        SpeechHelper.init()
        // The value 67 is passed through unchanged to SpeechHelper.
        SpeechHelper.attach(this, 67);

        MobclickLink.handleUMLinkURI(this, this.intent.data, umlinkAdapter);

        initData()
        checkAppVersion()
        getCheckArgsVersion()
        getAppDynamicConfig()
        initBottomNavigationBar()

        // Any screen can post a tab index here. switchPage ignores values outside 0 to 4.
        LiveEventBus
            .get("SWITCH_MAIN", Int::class.java).observe(this, Observer {
                switchPage(it)
            })

        LiveEventBus
            .get("SWITCH_RECOMMEND_DEPTH", String::class.java).observe(this, Observer {
                // Only the exact string "专题" switches tabs, always to tab 0. Any other value is
                // ignored.
                if("专题" == it)
                    switchPage(0)
            })
    }

    /**
     * The finally block makes mDepthLinkInfo non-null after this runs, even when the extra is
     * missing, has another type or throws. In those cases it holds an empty DepthLinkParamInfo,
     * which goToDepthLinkDetailPage still passes to DepthLinkManager.
     */
    private fun getDepthLinkInfo(){
        try {
            //深度链接返回参数获取
            mDepthLinkInfo = intent?.getSerializableExtra("depth_link_bean_key") as? DepthLinkParamInfo
        }catch ( ex : Exception){
            LogUtil.d(TAG,"获取深度链接参数失败："+ex.message)
        }finally {
            if(mDepthLinkInfo == null){
                mDepthLinkInfo = DepthLinkParamInfo()
            }
        }
    }

    /**
     * The ViewPager and the bottom bar are updated together so the highlighted menu item matches
     * the page. Example: 2 selects FundMainPageFragment, while 5 or -1 does nothing.
     */
    private fun switchPage(position: Int) {
        if(position>=0 && position<mFragmentList.size){
            binding.viewPager.currentItem = position
            binding.oneBottomLayout.setSelected(position)
        }
    }

    private fun showNoticeDialog(){
        var currentTime = System.currentTimeMillis()
        // 24*60*60*1000 is 86,400,000 ms, one day. So while notifications stay off, the prompt
        // shows at most once every 24 hours.
        var showNotice  = currentTime - UserInfo.instance.privacyShowTime > 24*60*60*1000
        if (!UserDataManager.instance.isNotificationEnabled && showNotice) {
            // The time is saved before the dialog is shown, so the 24-hour wait starts even if the
            // user cancels right away.
            UserInfo.instance.privacyShowTime = currentTime
            mNoticeDialog = CommonDialog.newInstance()
                .setLayoutId(R.layout.dialog_notice)
                .setOnViewListener { viewHolder, dialog ->
                    viewHolder.setOnClickListener(R.id.cancel_tv) { dialog?.dismiss() }
                        .setOnClickListener(R.id.confirm_tv) { goToSetNotification() }
                }
                .setViewParams(SizeUtil.dp2px(245f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimAmount(0.3f)
            if(mNoticeDialog!=null)
                mNoticeDialog!!.show(supportFragmentManager)
        }
    }

    private fun initData(){

        // Each manager gets the activity's composite disposable, so these requests share the
        // activity's subscription container.
        PriseManager.instance.loadDataFromServer(mCompositeDisposable)
        CollectManager.instance.loadDataFromServer(mCompositeDisposable)
        PersonFocusManager.getInstance().loadDataFromServer(mCompositeDisposable)
        TagFocusManager.getInstance().loadDataFromServer(mCompositeDisposable)
        queryAllReadHistory()
        loadCss()

        ApiHelper.getAllTagcategorys().subscribe(object : CustomObserver<List<TagsBean>>(this,false,false,null,false,false){
            override fun onSuccess(beanList: List<TagsBean>) {
                for(tag in beanList){
                    LogUtil.i("getAllTagcategorys",tag.name+" "+tag.id)
                    // Only the category whose name is exactly "机构" is used. If its id is null, the
                    // fallback is "23" when Config.currentEnvironment is 1 and "125" otherwise. If
                    // several categories have that name, the last one wins.
                    if("机构" == tag.name){
                        UserInfo.instance.jigouId = tag.id?: if(Config.currentEnvironment == 1) "23" else "125"
                    }
                }
            }
        })

        // Set to null before the request, so readers see null until the response arrives. It stays
        // null if the request fails.
        UserInfo.instance.tagList = null
        ApiHelper.getAllTags(0,500).subscribe(object : CustomObserver<List<TagsBean>>(this,false,false,null,false,false){
            override fun onSuccess(beanList: List<TagsBean>) {
                UserInfo.instance.tagList = beanList
            }
        })

        UserInfo.instance.audioTagList = null
        UserInfo.instance.audioTagIdSet = null
        // Fetches up to 500 audio tags starting at 0. The list is stored as received, and a set of
        // their non-null labelDocId values is built from it.
        ApiHelper.getgetAllAudioTags(0,500).subscribe(object : CustomObserver<List<TagsBean>>(this,false,false,null,false,false){
            override fun onSuccess(beanList: List<TagsBean>) {
                UserInfo.instance.audioTagList = beanList
                var tempTagList = mutableListOf<String>()
                for(tag in beanList)
                    tag?.metaInfo?.labelDocId?.let {
                        tempTagList.add(it)
                    }
                // As a hash set, it supports fast membership checks. Duplicate labelDocId values
                // collapse into one entry.
                UserInfo.instance.audioTagIdSet = tempTagList.toHashSet()
            }
        })
    }

    /**
     * Runs on a pool thread, so the room query stays off the main thread.
     */
    private fun queryAllReadHistory() {
        ThreadPoolUtil.getInstance().execute {
            ReadHistoryManager.queryAll()
        }
    }

    /**
     * Downloads two script files and stores each body as a raw string: appconfig.js as the day
     * style and appblackconfig_681.js as the night style. A failed request leaves the previous
     * value in place.
     */
    private fun loadCss() {
        ApiHelper.accessUrl(Config.MOBILE_SET_URL + "appconfig.js")
            .subscribe(object : CustomObserver<ResponseBody>(this,false,false,null,false,false) {
                override fun onSuccess(value: ResponseBody) {
                    UserInfo.instance.jsCss = value.string()
                }
            })

        ApiHelper.accessUrl(Config.MOBILE_SET_URL + "appblackconfig_681.js")
            .subscribe(object : CustomObserver<ResponseBody>(this,false,false,null,false,false) {
                override fun onSuccess(value: ResponseBody) {
                    UserInfo.instance.jsCssNight = value.string()
                }
            })
    }

    private fun checkAppVersion(){
        // The first non-null entry with current = true is the latest version. isNeedForceUpdate is
        // checked before isNeedNormalUpdate, so a forced upgrade (dialog type 0) takes priority
        // over a normal one (type 1).
        ApiHelper.getForceUpdateVersionInfo(0, 2, 0).subscribe(object : CustomObserver<List<VersionBean>>(this,false,false,null,false,false){

            override fun onSuccess(versionBeans: List<VersionBean>) {
                versionBeans?.let {
                    if (it.size > 0) {
                        try {
                            val json = Gson().toJson(versionBeans)
                            LogUtil.i("AllVersionInfo", json)
                        } catch (e: Exception) {//ignore
                        }
                        val jrttVersionBean = versionBeans.find { it.current }
                        if (jrttVersionBean != null && isNeedForceUpdate(it)) {//本地版本满足强制升级条件，需要弹强制升级弹窗
                            LogUtil.d(TAG, "本地版本满足强制升级条件，需要弹强制升级提示弹窗")
                            LogUtil.d(TAG, "本地版本满足强制升级条件，升级url：" + jrttVersionBean.apkUrl)
                            // This branch does not open the deep link, so a pending link waits
                            // while the upgrade dialog is up.
                            RemindUpdateDialog.newInstance(jrttVersionBean.upContent,jrttVersionBean.apkUrl, 0,jrttVersionBean.tendInfo).setUpdateClickListener(this@MainActivity).show(supportFragmentManager, "dialog_new_version")
                        } else if (jrttVersionBean != null && isNeedNormalUpdate(it)) {//本地版本满足普通升级条件，需要弹普通升级弹窗
                            LogUtil.d(TAG, "本地版本满足普通升级条件，需要弹普通升级提示弹窗")
                            LogUtil.d(TAG, "本地版本满足普通升级条件，升级url：" + jrttVersionBean.apkUrl)
                            RemindUpdateDialog.newInstance(jrttVersionBean.upContent,jrttVersionBean.apkUrl, 1,jrttVersionBean.tendInfo).setUpdateClickListener(this@MainActivity).show(supportFragmentManager, "dialog_new_version")
                        }else{
                            LogUtil.d(TAG, "本地版本不满足升级条件，不需要弹升级提示弹窗")
                            goToDepthLinkDetailPage()
                        }
                    } else {
                        goToDepthLinkDetailPage()
                    }
                }
            }

            override fun onFailure(view: IBaseView?, message: String) {
                super.onFailure(view, message)
                goToDepthLinkDetailPage()
            }

        })
    }

    /**
     * Both flags are reset to false first, so they are true only when this response sets them. A
     * failed request or empty list leaves them false.
     */
    private fun getCheckArgsVersion() {
        UserInfo.instance.showLogout = false
        UserInfo.instance.onlineArgsSwitch = false
        ApiHelper.getCheckArgsVersionInfo()
            .subscribe(object : CustomObserver<List<VersionBean>>(this, false, false, null, false, false) {
                override fun onSuccess(versionBeans: List<VersionBean>) {
                    versionBeans?.let {
                        if (it.isNotEmpty()) {
                            try {
                                val json = Gson().toJson(it)
                                LogUtil.i("AllVersionInfo", json)
                            } catch (e: Exception) {//ignore
                            }
                            var info = packageManager.getPackageInfo(packageName, 0)
                            var currentVersion = info.versionCode
                            var maxVersionStr = it[0].versionNumber
                            // Example: installed versionCode 105 and first entry "104". The filter
                            // looks for an entry numbered "105". If it exists with parameter "0",
                            // both flags become true. Otherwise firstOrNull gives null and they
                            // stay false. versionNumber must parse as an integer, and parseInt
                            // here is outside any try.
                            if (currentVersion > Integer.parseInt(maxVersionStr)) {
                                var versionDataList =
                                    it.filter {item -> Integer.parseInt(item.versionNumber) == currentVersion}
                                UserInfo.instance.onlineArgsSwitch =
                                    versionDataList.firstOrNull()?.parameter == "0"
                                UserInfo.instance.showLogout = UserInfo.instance.onlineArgsSwitch
                            }
                        }
                    }
                }
            })
    }

    /**
     * 是否需要强制升级
     * @param versionInfoList 版本信息列表
     * @return Boolean
     *
     * 如果有最新版本（current）和强制升级版本（upCandatory == 0），
     * 并且 强制升级版本号 > 本地版本号 并且 强制升级版本号<=最新版本号，则认为 本地版本 满足强制升级条件
     */
    private fun isNeedForceUpdate(versionInfoList: List<VersionBean>): Boolean {
        // Example: installed 100, current entry "110", first upCandatory == 0 entry "105". 100 <
        // 105 and 105 <= 110, so the result is true. With the forced entry at "99" or "115", it is
        // false. Any parse or package lookup exception is logged and gives false.
        if (versionInfoList.isEmpty()) {
            return false
        }
        var resut = false
        try {
            var info = packageManager.getPackageInfo(packageName, 0)
            var currentVersion = info.versionCode

            var maxVersion = versionInfoList.find { it.current }
            var forceVersion = versionInfoList.find { it.upCandatory == 0 }

            if(maxVersion != null && forceVersion != null){
                val maxVersionValue = Integer.parseInt(maxVersion.versionNumber)
                val forceVersionValue = Integer.parseInt(forceVersion.versionNumber)
                resut = (currentVersion < forceVersionValue) && (forceVersionValue<=maxVersionValue)
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "isNeedForceUpdate excption:"+e.message)
        }
        return resut
    }

    /**
     * 是否正常升级
     * @param versionInfoList 版本信息列表
     * @return Boolean
     *
     * 如果有最新版本（current），
     * 并且 本地版本号 < 最新版本号，则认为 本地版本 满足正常升级条件
     */
    private fun isNeedNormalUpdate(versionInfoList: List<VersionBean>): Boolean {
        // Example: installed 100 and current entry "110" gives true. Current entry "100" gives
        // false. A missing current entry or a failed parse also gives false.
        if (versionInfoList.isEmpty()) {
            return false
        }
        var resut = false
        try {
            var info = packageManager.getPackageInfo(packageName, 0)
            var currentVersion = info.versionCode
            var maxVersion = versionInfoList.find { it.current }
            maxVersion?.let {
                val maxVersionValue = Integer.parseInt(it.versionNumber)
                resut = currentVersion < maxVersionValue
            }
        } catch (e: Exception) {
            LogUtil.d(TAG, "isNeedNormalUpdate excption" + e.message)
        }
        return resut
    }
    /**
     * 获取动态开关配置
     */
    private fun getAppDynamicConfig() {
        // The whole config object is saved as a JSON string through setTendInfo. An empty string
        // is stored if conversion returns null.
        ApiHelper.getAppDynamicConfig().subscribe(object :CustomObserver<AppDynamicConfigBean>(this,false){
            override fun onSuccess(dynamicBean: AppDynamicConfigBean) {
                dynamicBean?.let {
                    UserDataManager.instance.setTendInfo(JsonUtil.convertBeanToJson(dynamicBean)?:"")
                    LogUtil.d(TAG,"getAppDynamicConfig object to jsonstring:"+ UserDataManager.instance.getTendInfo())
                }
            }
        })
    }

    private fun initBottomNavigationBar() {
        binding.viewPager.adapter = SimpleFragmentPagerAdapter(supportFragmentManager, mFragmentList)
        // A limit equal to the tab count (5) keeps every fragment's view alive while the user
        // switches tabs.
        binding.viewPager.offscreenPageLimit = mFragmentList.size
        //菜单
        binding.oneBottomLayout.setMenu(R.menu.navigation_menu)
        binding.oneBottomLayout.attachViewPager(supportFragmentManager, binding.viewPager, mFragmentList)
        binding.oneBottomLayout.setFloatingEnable(true)
        // Every selection reapplies the dark status bar style, since a tab may have changed it.
        binding.oneBottomLayout.setOnItemSelectedListener { _, _ ->
            StatusBarUtil.darkMode(this@MainActivity)
            false
        }

        binding.oneBottomLayout.setOnItemClickListener(object : OneBottomNavigationBar.OnItemClickListener {
            override fun onItemClickListener(title: String?) {
                try {
                    // A null or empty title is tracked under "FUND". Any exception thrown by
                    // tracking is swallowed, so a tap never crashes here.
                    if (title==null || title?.length == 0) {
                        EventTrackManager.click("FUND","FUND");
                    }
                    else {
                        EventTrackManager.click(title,title);
                    }
                }catch ( ex:Exception){

                }
            }

        })

    }

    private fun showGuide(){
        if(UserInfo.instance.agreePrivacy){
            var fragment = (binding.viewPager.adapter as SimpleFragmentPagerAdapter).getItem(0)
            fragment.view?.let {
                var mSpeechIv: ImageView? = it.findViewById(R.id.speech_iv)
            }
        }
    }

    override fun initListener() {
        // Paired with onDestroy: isInTask() reports true from this point until the activity is
        // destroyed. The flag is static, so other code can check it without a reference to the
        // activity.
        sIsInTask = true
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // Closes the notification prompt once notifications are on, such as after a trip to
        // settings through goToSetNotification.
        if (UserDataManager.instance.isNotificationEnabled && mNoticeDialog != null) {
            mNoticeDialog!!.dismiss()
        }
        // Returning to the activity can bring the system bars back, so they are hidden again while
        // a video is still full screen.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen === Jzvd.SCREEN_FULLSCREEN) {
            JZUtils.hideStatusBar(this);
            JZUtils.hideSystemUI(this);
        }
    }

    override fun onDestroy() {
        JZUtils.clearSavedProgress(this, null);
        super.onDestroy()
        sIsInTask = false
    }

    /**
     * 跳转至设置消息通知
     */
     fun goToSetNotification() {
        // The settings screen is chosen by OS level. On 8.0 and above it is the app notification
        // page with the standard package extra. On 5.0 to 7.x it is the same action with
        // "app_package" and "app_uid" extras. On older versions it is the app details page. Any
        // failure to start, such as no matching screen, is only printed.
        try {
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //android 8.0引导
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //android 5.0-7.0
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            } else { // 其他
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = (packageName?.let {
                    Uri.fromParts("package",
                        it, null)
                })
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Back first leaves full-screen video. Outside it, exit needs two presses within 2000 ms.
        // Example: a press at 10,000 ms shows the toast, and a press at 11,500 ms (1,500 apart)
        // releases speech and finishes. mLastPressTime updates on every press, so a press 2,500 ms
        // later shows the toast again.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen == Jzvd.SCREEN_FULLSCREEN) {
            Jzvd.CURRENT_JZVD.gotoNormalScreen()
        } else {
            val mExitTime = System.currentTimeMillis()
            if (mExitTime - mLastPressTime > 2000) {
                showToast("再按一次退出程序", false)
            } else {
                SpeechHelper.release()
                finishAfterTransition()
            }
            mLastPressTime = mExitTime
        }
    }

    companion object {
        private const val TAG = "MainActivity"
        private var sIsInTask = false
        fun isInTask(): Boolean {
            return sIsInTask
        }
    }

    /**
     * 跳转至深度链接页面
     */
    private fun goToDepthLinkDetailPage(){
        // After getDepthLinkInfo has run this is never null, so the check only matters if this
        // runs first. Failures inside DepthLinkManager are logged and ignored.
        if(mDepthLinkInfo == null) return
        try {
            DepthLinkManager.startDepthLinkDetailActivity(this, mDepthLinkInfo)
        }catch (ex:Exception){
            LogUtil.d(TAG,"深度链接跳转失败："+ex.message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Share results go to UMShareAPI after the normal handling, so share callbacks can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)/*将结果转交友盟分享处理*/
    }

    /**
     * 友盟统一跳转服务
     */
    var umlinkAdapter: UMLinkListener= object : UMLinkListener {
        // Only the "/main/album" path is handled: its "tagid" query value opens
        // AlbumDetailActivity. Other paths, or a missing tagid, are only logged.
        override fun onLink(path: String?, queryParams: HashMap<String, String>?) {
            Log.e("ulink","$path: $queryParams")
            when(path){
                "/main/album"->{
                    queryParams?.let {
                        var albumTagId = it["tagid"]
                        albumTagId?.let {
                            it1 -> AlbumDetailActivity.start(this@MainActivity, it1)
                        }
                    }
                }

            }


        }
        // A non-empty install URI is passed back through handleUMLinkURI with this same listener,
        // so it ends up in onLink just like a normal link.
        override fun onInstall(installParams: HashMap<String, String>, uri: Uri) {
            if(installParams.isEmpty() && uri.toString().length == 0){

            }else if (uri.toString().length != 0){
                MobclickLink.handleUMLinkURI(this@MainActivity, uri, this)
            }
        }
        override fun onError(p0: String) {
            Log.e("ulink","error: $p0")
        }
    }

    /**
     * 升级点击办法监听
     *
     */
    override fun updateClickListener(mApkUrl: String, mIsForceUpdate:Int?,mTendInfo:String) {
        // The store URL wins over the custom URL when both are set. With no matching config, no
        // usable URL, or any exception, the APK at mApkUrl is downloaded in-app instead.
        try {
            //匹配到应用市场或推广地址的配置时跳转，否则直接下载安装
            val mUpgradeConfig : AppUpgradeConfig? = getMatchUpgradeConfig(mTendInfo)
            if(mUpgradeConfig != null && (mUpgradeConfig.appStoreUrl.length > 0 || mUpgradeConfig.customUrl.length > 0)){
                if(mUpgradeConfig.appStoreUrl.length > 0){
                    gotoAppStore(mUpgradeConfig.appStoreUrl)
                }else if(mUpgradeConfig.customUrl.length > 0){
                    openBrowser(mUpgradeConfig.customUrl)
                }
            }else{
                downloadApk(mApkUrl,mIsForceUpdate)
            }
        }catch (ex:Exception){
            downloadApk(mApkUrl,mIsForceUpdate)
        }
    }

    /**
     * 去应用市场升级
     *
     */
    private fun gotoAppStore(appStoreUrl:String){
        // If no activity handles the URI, startActivity throws and the user gets a toast instead
        // of a crash.
        try {
            var uri = Uri.parse(appStoreUrl)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(goToMarket)
        }catch (ex:Exception){
            showToast("抱歉，没有发现该手机已安装的应用市场！")
        }
    }

    /**
     * 去推广升级页面
     *
     */
    private fun openBrowser(customUrl:String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val content_url = Uri.parse(customUrl)
        intent.data = content_url
        // The chooser opens only if at least one activity can handle the URL. Otherwise a toast is
        // shown.
        if (null != intent.resolveActivity(packageManager)) {//判断团是否有打开浏览器应用，并指定url在默认浏览器打开
            LogUtil.d(TAG,intent.resolveActivity(packageManager).className);
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtil.showToast("链接错误或无浏览器")
        }
    }

    //匹配更新渠道（渠道展示的优先级为 手机对应的渠道》”其它“厂商）
    private fun getMatchUpgradeConfig(mTendInfo:String): AppUpgradeConfig? {
        var mAppUpgradeConfig : AppUpgradeConfig? = null
        // The JSON is parsed twice: once to test for null, then again to use. A matching entry for
        // this device's maker is preferred over an "others" entry. Example: on a device whose
        // manufacturer is "HUAWEI", an entry with appStoreName "Huawei" is chosen even if an
        // "Others" entry exists.
        if(mTendInfo.length > 0 && GsonUtil.GsonToBean(mTendInfo, VersionTendInfo::class.java) != null){
            var mVersionTendInfo : VersionTendInfo? = GsonUtil.GsonToBean(mTendInfo, VersionTendInfo::class.java)
            mVersionTendInfo?.let {
                var mPhoneManufacturerConfig : AppUpgradeConfig?= getPhoneManufacturerConfig(it)
                var mOthersManufacturerConfig : AppUpgradeConfig? = getOthersManufacturerConfig(it)
                if(!(it.upgradeConfig.isNullOrEmpty())){//与未配置开关状态一致
                    if(mPhoneManufacturerConfig != null){
                        mAppUpgradeConfig = mPhoneManufacturerConfig
                    }else if(mOthersManufacturerConfig != null){
                        mAppUpgradeConfig = mOthersManufacturerConfig
                    }
                }
            }
        }
        return mAppUpgradeConfig
    }

    //获取其它AppUpgradeConfig
    private fun getOthersManufacturerConfig(versionInfo: VersionTendInfo?): AppUpgradeConfig? {
        var mOthersUpgradeConfig : AppUpgradeConfig? = null
        if (versionInfo == null || versionInfo.upgradeConfig.isNullOrEmpty()) {
            return mOthersUpgradeConfig
        } else {
            val mUpLoadChannelList: List<AppUpgradeConfig> = versionInfo.upgradeConfig
            // Names are compared in lower case, so "Others" and "OTHERS" both match. If several
            // match, the first in list order is used.
            var mAppUpgradeConfigList = mUpLoadChannelList.filter{ it.appStoreName.toLowerCase()== "others"}
            if(!(mAppUpgradeConfigList.isNullOrEmpty())){
                mOthersUpgradeConfig = mAppUpgradeConfigList[0]
            }
        }
        return mOthersUpgradeConfig
    }

    //获取手机管理app对应的AppUpgradeConfig
    private fun getPhoneManufacturerConfig(versionInfo: VersionTendInfo?): AppUpgradeConfig? {
        var mPhoneManufacturerConfig : AppUpgradeConfig? = null
        if (versionInfo == null || versionInfo.upgradeConfig.isNullOrEmpty()) {
            return mPhoneManufacturerConfig
        } else {
            val mUpLoadChannelList: List<AppUpgradeConfig> = versionInfo.upgradeConfig
            // Both sides are lower-cased, so appStoreName matching ignores case. As with "others",
            // the first match is used.
            val mPhoneManufacturer = getPhoneDeviceName().toLowerCase()
            var mAppUpgradeConfigList = mUpLoadChannelList.filter{ it.appStoreName.toLowerCase()== mPhoneManufacturer}
            if(!(mAppUpgradeConfigList.isNullOrEmpty())){
                mPhoneManufacturerConfig = mAppUpgradeConfigList[0]
            }
        }
        return mPhoneManufacturerConfig
    }

    private fun getPhoneDeviceName(): String {
        val manufacturer = Build.MANUFACTURER//厂商
        val brand = Build.BRAND
        val model = Build.MODEL
        LogUtil.d(TAG,"manufacturer:"+manufacturer)
        LogUtil.d(TAG,"brand:"+brand)
        LogUtil.d(TAG,"model:"+model)
        var mDeviceName = ""
        if (manufacturer == null || manufacturer.isEmpty()) return mDeviceName
        // Only four makers are recognised, matched case-insensitively. Any other manufacturer
        // returns an empty name.
        if (manufacturer.equals("huawei",true)) {
            mDeviceName = "huawei"
        } else if (manufacturer.equals("xiaomi",true)) {
            mDeviceName = "xiaomi"
        } else if (manufacturer.equals("oppo",true)) {
            mDeviceName = "oppo"
        } else if (manufacturer.equals("vivo",true)) {
            mDeviceName = "vivo"
        }
        return mDeviceName
    }

    /**
     * 新升级apk下载
     *
     */
    private fun downloadApk(mApkUrl: String, mIsForceUpdate:Int?) {
        // Progress and end events drive mProgressDialog. Each callback runs inside runCatching, so
        // dialog errors (for example, after the activity state is saved) are swallowed and do not
        // stop the download.
        val updater = AppUpdater(this, mApkUrl)
        updater.setHttpManager(OkHttpManager.getInstance())
            .setUpdateCallback(object : UpdateCallback {
                override fun onStart(url: String?) {
                    kotlin.runCatching {
                        if (mProgressDialog == null ) {
                            mProgressDialog = UpdateProgressDialog()
                        }
                        mProgressDialog?.show(this@MainActivity.supportFragmentManager, "dialog_update_progress")
                        // Type 0, the forced upgrade, makes the progress dialog non-cancelable, so
                        // the user cannot dismiss it and keep using the old version.
                        if(mIsForceUpdate != null && mIsForceUpdate == 0) {
                            mProgressDialog?.isCancelable = false
                        }
                    }
                }

                override fun onProgress(progress: Long, total: Long, isChange: Boolean) {
                    kotlin.runCatching {
                        // A return here leaves onProgress, since runCatching is inline, so the
                        // dialog only updates when the library reports a change.
                        if (!isChange) {
                            return
                        }
                        // Example: 512 of 2048 bytes gives 512 / 2048 * 100 = 25, so the dialog
                        // shows 25.
                        val percentage = Math.round(progress * 1.0f / total * 100f);
                        mProgressDialog?.setProgress(percentage)
                    }
                }

                override fun onFinish(file: File?) {
                    kotlin.runCatching {
                        mProgressDialog?.dismissAllowingStateLoss()
                    }
                }

                override fun onError(e: Exception?) {
                    kotlin.runCatching {
                        mProgressDialog?.dismissAllowingStateLoss()
                        ToastUtil.showToast("下载发生错误")
                    }
                }

                override fun onCancel() {
                    kotlin.runCatching {
                        mProgressDialog?.dismissAllowingStateLoss()
                    }
                }

                override fun onDownloading(isDownloading: Boolean) {

                }
            })
        kotlin.runCatching {
            // Any exception from starting the updater is swallowed, so a bad URL does not crash
            // the activity. No dialog is shown in that case.
            updater.start()
        }
    }
}
