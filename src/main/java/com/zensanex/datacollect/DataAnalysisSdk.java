/*
 * Turns app usage events (page views, clicks, launches, logins and logouts, ads, API calls and
 * system errors) into UserBehaviorLog records and inserts them through DataCollectManager. Each
 * record is stamped with user, app and device fields that build() copies into BuildConfigApk's
 * static setters. Paired events share in-memory maps: a page keyed by its name, a launch under the
 * single key "launch", and an API call keyed by name plus start time. The start call must come
 * before the matching end call, or the end call records nothing. Most work runs on
 * ThreadPoolUtil's pool and only logs failures, while a timer started by the constructor triggers
 * uploads every five minutes.
 */
package com.zensanex.datacollect;

import android.content.Context;

import com.zensanex.datacollect.model.bean.AdsEvent;
import com.zensanex.datacollect.model.bean.ApiEvent;
import com.zensanex.datacollect.model.bean.ClickEvent;
import com.zensanex.datacollect.model.bean.LaunchEvent;
import com.zensanex.datacollect.model.bean.PageViewEvent;
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent;
import com.zensanex.datacollect.room.DataCollectManager;
import com.zensanex.datacollect.room.database.UserBehaviorLog;
import com.zensanex.datacollect.util.LogUtils;
import com.taldaro.common.utils.ThreadPoolUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 数据采集各个接口
 *
 * Init初始化
 *
 * 用户登录接口
 *
 * 用户退出登录接口
 *
 * 页面统计接口
 *
 * 交互事件接口
 *
 * 入库
 *
 * 延迟上报
 */
public class DataAnalysisSdk {
    private static final String TAG = "DataAnalysisSdk";
    /**
     * Static, so it is shared by every caller; it is set only by the constructor and stays null
     * until a Builder has been built.
     */
    private static Context context;
    /**
     * 5 * 60 * 1000 = 300000 milliseconds, or five minutes, used as both the first delay and the
     * repeat period of the upload timer.
     */
    private static final int UPLOAD_DATA_INTERVAL_TIME = 5 * 60 * 1000;// 上传数据间隔

    // 用户数据
    private static Map<String,UserBehaviorLog> userDataMap = Collections.synchronizedMap(new HashMap<>());
    // 启动数据
    private static Map<String,LaunchEvent> launchDataMap = new HashMap<>();
    // api数据
    private static Map<String,ApiEvent> apiEventDataMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Every builder field is written into static BuildConfigApk state, so a second build()
     * overwrites the configuration for all callers and starts one more timer.
     */
    public DataAnalysisSdk(Builder builder) {
        context = builder.context;
        // Fields never set on the builder are passed on as null, and uploadSizeLimit as 0, because
        // these are Java's defaults for unset fields.
        BuildConfigApk.setUserid(builder.userid);
        BuildConfigApk.setAppVersion(builder.appVersion);
        BuildConfigApk.setPackageId(builder.packageId);
        BuildConfigApk.setManufacturer(builder.manufacturer);
        BuildConfigApk.setModel(builder.model);
        BuildConfigApk.setOs(builder.os);
        BuildConfigApk.setOsVersion(builder.osVersion);
        BuildConfigApk.setDeviceId(builder.deviceId);
        BuildConfigApk.setUploadUrl(builder.uploadUrl);
        BuildConfigApk.setUploadSizeLimit(builder.uploadSizeLimit);
        // Uploads start only once an instance is built; the static event methods can still be
        // called before that, but no periodic upload runs yet.
        setTimerUploadData();
    }

    /**
     * Each setter returns the same builder so calls can be chained, and build() hands the builder
     * to the constructor, which reads its fields directly.
     */
    public static final class Builder {// 构建器模式
        Context context;
        String appVersion; // 应用程序版本号
        String packageId; // 包名
        String userid; // 用户id
        String os; // 操作系统
        String osVersion; // 操作系统版本
        String model; // 设备型号
        String manufacturer; // 设备厂商
        String deviceId; // 设备ID
        String uploadUrl; // 上传地址
        /**
         * Left at 0 unless setUploadSizeLimit is called.
         */
        int uploadSizeLimit; // 上传大小

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
        public Builder setUserid(String userid) {
            this.userid = userid;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setPackageId(String packageId) {
            this.packageId = packageId;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setOs(String os) {
            this.os = os;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        // 上传数量
        public Builder setUploadSizeLimit(int uploadSizeLimit) {
            this.uploadSizeLimit = uploadSizeLimit;
            return this;
        }

        // 构建SDK实例
        public DataAnalysisSdk build() {
            // Each call creates a new instance, which reconfigures BuildConfigApk and schedules
            // another repeating timer.
            return new DataAnalysisSdk(this);
        }
    }
    


    /**
     * The event tasks read the user id inside their pool tasks, so a task that is already queued
     * but has not run yet picks up this new value.
     */
    public static void setUserID(String userid){
        BuildConfigApk.setUserid(userid);
    }

    public static void setDeviceId(String deviceId){
        BuildConfigApk.setDeviceId(deviceId);
    }

    /**
     * Only stores the flag in BuildConfigApk; nothing in this class reads it back.
     */
    public static void setBehaviorLogSwitch(boolean bool){
        BuildConfigApk.setUploadBehaviorLog(bool);
    }
    /**
     * Returns the Context from the most recent build(), or null if build() has not run.
     */
    public static Context getApplicationContext(){
        return context;
    }

    /**
     * 页面进入事件
     *
     * @param pageViewEvent
     */
    public static void startPage(PageViewEvent pageViewEvent) {

        // The record is kept in userDataMap under the page name and is not inserted until endPage.
        // Its time comes from the event's enter time, but enterTime is the clock at the moment the
        // pool task runs.
        ThreadPoolUtil.getInstance().execute(() -> {
            UserBehaviorLog userBehaviorLog = new UserBehaviorLog();
            try {
                userBehaviorLog.setUserid(BuildConfigApk.getUserid());
                userBehaviorLog.setTime(pageViewEvent.getEnterTime());
                userBehaviorLog.setEvent("pageView");
                userBehaviorLog.setAppVersion(BuildConfigApk.getAppVersion());
                userBehaviorLog.setPackageId(BuildConfigApk.getPackageId());
                userBehaviorLog.setManufacturer(BuildConfigApk.getManufacturer());
                userBehaviorLog.setModel(BuildConfigApk.getModel());
                userBehaviorLog.setOs(BuildConfigApk.getOs());
                userBehaviorLog.setOsVersion(BuildConfigApk.getOsVersion());
                userBehaviorLog.setDeviceId(BuildConfigApk.getDeviceId());
                userBehaviorLog.setPageName(pageViewEvent.getPageName());
                userBehaviorLog.setEnterTime(System.currentTimeMillis());
                // Starting the same page name again replaces the pending record, so only the
                // latest start for that name is kept.
                userDataMap.put(pageViewEvent.getPageName(),userBehaviorLog);
            } catch (Exception e) {
                LogUtils.INSTANCE.d(TAG,"startPage error:"+e.getMessage());
            }
        });
    }

    /**
     * 页面离开事件
     *
     * @param pageViewEvent
     */
    public static void endPage(PageViewEvent pageViewEvent) {
        // Completes the record that startPage left under the same page name, inserts it and then
        // asks for an upload at once. Outside the timer, this is the only path here that triggers
        // an upload.
        ThreadPoolUtil.getInstance().execute(() -> {
            try {
                // Returns null if no start is pending for this name; the next line then throws,
                // and the catch below only cleans up and logs.
                UserBehaviorLog userBehaviorLog = userDataMap.get(pageViewEvent.getPageName());
                userBehaviorLog.setLeaveTime(pageViewEvent.getLeaveTime());
                userBehaviorLog.setDocId(pageViewEvent.getDocId());
                userBehaviorLog.setDocType(pageViewEvent.getDocType());
                userBehaviorLog.setChannelId(pageViewEvent.getChannelId());
                userBehaviorLog.setTitle(pageViewEvent.getTitle());
                userBehaviorLog.setType("track");
                DataCollectManager.INSTANCE.insert(userBehaviorLog);
                // The entry is removed only after the insert succeeds; if the insert throws, the
                // catch removes it instead, so the entry does not linger either way.
                userDataMap.remove(pageViewEvent.getPageName());
                UploadAnalysisDataManager.INSTANCE.uploadAnalysisData();
            } catch (Exception e) {
                // The removal is wrapped in its own try so that an error here is logged instead of
                // escaping the pool task.
                try {
                    userDataMap.remove(pageViewEvent.getPageName());
                }catch (Exception e1){
                    LogUtils.INSTANCE.d(TAG,"endPage error:"+e.getMessage());
                }
                LogUtils.INSTANCE.d(TAG,"endPage error:"+e.getMessage());
            }
        });
    }


    /**
     * 点击事件
     *
     * @param clickEvent
     */
    public static void event(ClickEvent clickEvent) {
        // Only moves the work onto the pool; the record itself is built by eventExecute.
        ThreadPoolUtil.getInstance().execute(() -> {
            eventExecute(clickEvent);
        });

    }

    /**
     * Runs on the caller's thread under the fixed key "launch", so a later call replaces the
     * earlier launch.
     */
    public static void launchStartEvent(LaunchEvent launchInf) {
        try {
            launchDataMap.put("launch",launchInf);
        }catch (Exception e){
            LogUtils.INSTANCE.d(TAG,"launchStartEvent error");
        }
    }

    /**
     * Sets the end time on the stored LaunchEvent object itself. The entry is never removed, so
     * calling this again records the same launch again with the new end time.
     */
    public static void launchEndEvent(Long endTime) {
        LaunchEvent launchDataInf = new LaunchEvent();
        if(launchDataMap != null) {
            launchDataInf = launchDataMap.get("launch");
        }
        // Without a prior launchStartEvent the map has no entry, and the method returns without
        // recording anything.
        if(launchDataInf == null){return;}
        launchDataInf.setEndTime(endTime);

        // Copied into a local that is never reassigned so the lambda can capture it.
        LaunchEvent finalLaunchEvent = launchDataInf;
        ThreadPoolUtil.getInstance().execute(() -> {
            UserBehaviorLog userBehaviorLog = new UserBehaviorLog();
            try {
                userBehaviorLog.setUserid(BuildConfigApk.getUserid());
                // The record's time is the launch start time, not the end time passed in.
                userBehaviorLog.setTime(finalLaunchEvent.getStartTime());
                userBehaviorLog.setEvent("launch");
                userBehaviorLog.setAppVersion(BuildConfigApk.getAppVersion());
                userBehaviorLog.setPackageId(BuildConfigApk.getPackageId());
                userBehaviorLog.setManufacturer(BuildConfigApk.getManufacturer());
                userBehaviorLog.setModel(BuildConfigApk.getModel());
                userBehaviorLog.setOs(BuildConfigApk.getOs());
                userBehaviorLog.setOsVersion(BuildConfigApk.getOsVersion());
                userBehaviorLog.setDeviceId(BuildConfigApk.getDeviceId());
                userBehaviorLog.setStartTime(finalLaunchEvent.getStartTime());
                userBehaviorLog.setEndTime(finalLaunchEvent.getEndTime());
                userBehaviorLog.setFirstLaunch(finalLaunchEvent.isFirstLaunch());
                userBehaviorLog.setType("track");
                DataCollectManager.INSTANCE.insert(userBehaviorLog);
            } catch (Exception e) {
                LogUtils.INSTANCE.d(TAG,"launchEndEvent error:"+e.getMessage());
            }
        });
    }

    /**
     * The caller supplies the time; the user and device fields are read when the pool task runs,
     * not when this method is called.
     */
    public static void loginEvent(Long loginTime) {
        ThreadPoolUtil.getInstance().execute(() -> {
            UserBehaviorLog userBehaviorLog = new UserBehaviorLog();
            try {
                userBehaviorLog.setUserid(BuildConfigApk.getUserid());
                userBehaviorLog.setTime(loginTime);
                userBehaviorLog.setEvent("login");
                userBehaviorLog.setAppVersion(BuildConfigApk.getAppVersion());
                userBehaviorLog.setPackageId(BuildConfigApk.getPackageId());
                userBehaviorLog.setManufacturer(BuildConfigApk.getManufacturer());
                userBehaviorLog.setModel(BuildConfigApk.getModel());
                userBehaviorLog.setOs(BuildConfigApk.getOs());
                userBehaviorLog.setOsVersion(BuildConfigApk.getOsVersion());
                userBehaviorLog.setDeviceId(BuildConfigApk.getDeviceId());
                userBehaviorLog.setType("track");
                DataCollectManager.INSTANCE.insert(userBehaviorLog);
            } catch (Exception e) {
                LogUtils.INSTANCE.d(TAG,"loginEvent error:"+e.getMessage());
            }
        });
    }


    /**
     * Same steps as loginEvent, with the event name "logout".
     */
    public static void logoutEvent(Long logoutTIme) {
        ThreadPoolUtil.getInstance().execute(() -> {
            UserBehaviorLog userBehaviorLog = new UserBehaviorLog();
            try {
                userBehaviorLog.setUserid(BuildConfigApk.getUserid());
                userBehaviorLog.setTime(logoutTIme);
                userBehaviorLog.setEvent("logout");
                userBehaviorLog.setAppVersion(BuildConfigApk.getAppVersion());
                userBehaviorLog.setPackageId(BuildConfigApk.getPackageId());
                userBehaviorLog.setManufacturer(BuildConfigApk.getManufacturer());
                userBehaviorLog.setModel(BuildConfigApk.getModel());
                userBehaviorLog.setOs(BuildConfigApk.getOs());
                userBehaviorLog.setOsVersion(BuildConfigApk.getOsVersion());
                userBehaviorLog.setDeviceId(BuildConfigApk.getDeviceId());
                userBehaviorLog.setType("track");
                DataCollectManager.INSTANCE.insert(userBehaviorLog);
            } catch (Exception e) {
                LogUtils.INSTANCE.d(TAG,"logoutEvent error:"+e.getMessage());
            }
        });
    }

    /**
     * Being static and synchronized, calls lock on the class, so clicks arriving from several pool
     * threads build and insert one at a time.
     */
    public static synchronized void eventExecute(ClickEvent clickEvent){
        UserBehaviorLog userBehaviorLog = new UserBehaviorLog();
        try {
            userBehaviorLog.setUserid(BuildConfigApk.getUserid());
            // The timestamp is taken when this runs on the pool, which can be later than the click
            // itself.
            userBehaviorLog.setTime(System.currentTimeMillis());
            userBehaviorLog.setEvent("click");
            userBehaviorLog.setAppVersion(BuildConfigApk.getAppVersion());
            userBehaviorLog.setPackageId(BuildConfigApk.getPackageId());
            userBehaviorLog.setManufacturer(BuildConfigApk.getManufacturer());
            userBehaviorLog.setModel(BuildConfigApk.getModel());
            userBehaviorLog.setOs(BuildConfigApk.getOs());
            userBehaviorLog.setOsVersion(BuildConfigApk.getOsVersion());
            userBehaviorLog.setDeviceId(BuildConfigApk.getDeviceId());
            userBehaviorLog.setPageName(clickEvent.getPageName());
            userBehaviorLog.setAction(clickEvent.getAction());
            userBehaviorLog.setDocId(clickEvent.getDocId());
            userBehaviorLog.setDocType(clickEvent.getDocType());
            userBehaviorLog.setChannelId(clickEvent.getChannelId());
            userBehaviorLog.setContent(clickEvent.getContent());
            userBehaviorLog.setPosition(clickEvent.getPosition());
            userBehaviorLog.setImageUrl(clickEvent.getImageUrl());
            userBehaviorLog.setTitle(clickEvent.getTitle());
            userBehaviorLog.setType("track");
            DataCollectManager.INSTANCE.insert(userBehaviorLog);
        } catch (Exception e) {
            LogUtils.INSTANCE.d(TAG,"eventExecute error:"+e.getMessage());
        }
    }


    // 系统日志报错
    public static void SystemLogEvent(SystemLogErrorEvent systemLogErrorEvent){
        // Unlike the other records, this one has type "systemLog" instead of "track" and event
        // "error", and its time is the clock when the task runs.
        ThreadPoolUtil.getInstance().execute(() -> {
            UserBehaviorLog userBehaviorLog = new UserBehaviorLog();
            try {
                userBehaviorLog.setUserid(BuildConfigApk.getUserid());
                userBehaviorLog.setTime(System.currentTimeMillis());
                userBehaviorLog.setType("systemLog");
                userBehaviorLog.setEvent("error");
                userBehaviorLog.setAppVersion(BuildConfigApk.getAppVersion());
                userBehaviorLog.setPackageId(BuildConfigApk.getPackageId());
                userBehaviorLog.setManufacturer(BuildConfigApk.getManufacturer());
                userBehaviorLog.setModel(BuildConfigApk.getModel());
                userBehaviorLog.setOs(BuildConfigApk.getOs());
                userBehaviorLog.setOsVersion(BuildConfigApk.getOsVersion());
                userBehaviorLog.setDeviceId(BuildConfigApk.getDeviceId());
                userBehaviorLog.setDocId(systemLogErrorEvent.getDocId());
                userBehaviorLog.setDocType(systemLogErrorEvent.getDocType());
                userBehaviorLog.setChannelId(systemLogErrorEvent.getChannelId());
                userBehaviorLog.setTitle(systemLogErrorEvent.getTitle());
                userBehaviorLog.setUrl(systemLogErrorEvent.getUrl());
                userBehaviorLog.setMsg(systemLogErrorEvent.getMsg());
                userBehaviorLog.setStack(systemLogErrorEvent.getStack());
                DataCollectManager.INSTANCE.insert(userBehaviorLog);
            } catch (Exception e) {
                LogUtils.INSTANCE.d(TAG,"SystemLogEvent error:"+e.getMessage());
            }
        });
    }

    /**
     * Each call creates its own Timer thread. The task only hands the upload to the pool, so the
     * upload work does not run on the Timer's thread.
     */
    private void setTimerUploadData(){
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ThreadPoolUtil.getInstance().execute(() -> UploadAnalysisDataManager.INSTANCE.uploadAnalysisData());
            }
        };
        // First run after 300000 milliseconds, then every 300000 milliseconds after that; this
        // Timer is never cancelled here.
        timer.schedule(task, UPLOAD_DATA_INTERVAL_TIME, UPLOAD_DATA_INTERVAL_TIME);
    }

    /**
     * The record's time is the startTime passed in, not the current clock.
     */
    public static void adsEvent(AdsEvent adsEvent, Long startTime) {
        ThreadPoolUtil.getInstance().execute(() -> {
            UserBehaviorLog userBehaviorLog = new UserBehaviorLog();
            try {
                userBehaviorLog.setUserid(BuildConfigApk.getUserid());
                userBehaviorLog.setTime(startTime);
                userBehaviorLog.setEvent("ads");
                userBehaviorLog.setAppVersion(BuildConfigApk.getAppVersion());
                userBehaviorLog.setPackageId(BuildConfigApk.getPackageId());
                userBehaviorLog.setManufacturer(BuildConfigApk.getManufacturer());
                userBehaviorLog.setModel(BuildConfigApk.getModel());
                userBehaviorLog.setOs(BuildConfigApk.getOs());
                userBehaviorLog.setOsVersion(BuildConfigApk.getOsVersion());
                userBehaviorLog.setDeviceId(BuildConfigApk.getDeviceId());
                userBehaviorLog.setType("track");
                userBehaviorLog.setImageUrl(adsEvent.getImageUrl());
                userBehaviorLog.setTitle(adsEvent.getTitle());
                userBehaviorLog.setJumpUrl(adsEvent.getJumpUrl());
                DataCollectManager.INSTANCE.insert(userBehaviorLog);
            } catch (Exception e) {
                LogUtils.INSTANCE.d(TAG,"adsEvent error:"+e.getMessage());
            }
        });
    }


    /**
     * Runs on the caller's thread. The key joins the name and start time as text; for example,
     * name "getUser" with start time 1000 gives the key "getUser1000".
     */
    public static void apiStartEvent(ApiEvent apiEvent){
        try {
            apiEventDataMap.put(apiEvent.getName()+apiEvent.getStartTime(),apiEvent);
        }catch (Exception e){
            LogUtils.INSTANCE.d(TAG,"apiStartEvent error");
        }
    }




    /**
     * The caller passes an ApiEvent with the same name and start time as the start call so the key
     * matches. The end fields are then copied onto the stored event before it is recorded.
     */
    public static void apiEndEvent(ApiEvent apiData) {
        ApiEvent apiDataInf = new ApiEvent();
        if(apiEventDataMap != null) {
            apiDataInf = apiEventDataMap.get(apiData.getName()+apiData.getStartTime());
        }
        // If no start call is pending for this key, the method returns and nothing is recorded.
        if(apiDataInf == null){return;}
        // These values overwrite the fields on the stored object; url and startTime keep the
        // values from the start call.
        apiDataInf.setEndTime(apiData.getEndTime());
        apiDataInf.setStatus(apiData.getStatus());
        apiDataInf.setMsg(apiData.getMsg());
        apiDataInf.setCode(apiData.getCode());

        ApiEvent finalApiDataInf = apiDataInf;
        ThreadPoolUtil.getInstance().execute(() -> {
            UserBehaviorLog userBehaviorLog = new UserBehaviorLog();
            try {
                userBehaviorLog.setUserid(BuildConfigApk.getUserid());
                userBehaviorLog.setTime(finalApiDataInf.getStartTime());
                userBehaviorLog.setEvent("api");
                userBehaviorLog.setAppVersion(BuildConfigApk.getAppVersion());
                userBehaviorLog.setPackageId(BuildConfigApk.getPackageId());
                userBehaviorLog.setManufacturer(BuildConfigApk.getManufacturer());
                userBehaviorLog.setModel(BuildConfigApk.getModel());
                userBehaviorLog.setOs(BuildConfigApk.getOs());
                userBehaviorLog.setOsVersion(BuildConfigApk.getOsVersion());
                userBehaviorLog.setDeviceId(BuildConfigApk.getDeviceId());
                userBehaviorLog.setUrl(finalApiDataInf.getUrl());
                userBehaviorLog.setName(finalApiDataInf.getName());
                userBehaviorLog.setStartTime(finalApiDataInf.getStartTime());
                userBehaviorLog.setEndTime(finalApiDataInf.getEndTime());
                userBehaviorLog.setStatus(finalApiDataInf.getStatus());
                userBehaviorLog.setMsg(finalApiDataInf.getMsg());
                userBehaviorLog.setCode(finalApiDataInf.getCode());
                userBehaviorLog.setType("track");
                DataCollectManager.INSTANCE.insert(userBehaviorLog);
                // Removing the entry after the insert stops the map from growing; the catch also
                // removes it when the insert fails.
                apiEventDataMap.remove(finalApiDataInf.getName()+finalApiDataInf.getStartTime());
            } catch (Exception e) {
                apiEventDataMap.remove(finalApiDataInf.getName()+finalApiDataInf.getStartTime());
                LogUtils.INSTANCE.d(TAG,"apiEndEvent error:"+e.getMessage());
            }
        });
    }


}
