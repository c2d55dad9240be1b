/*
 * Holds the app's account state and keeps it in step with the server. Every getter and setter
 * reads or writes the shared UserInfo instance, so all callers that go through the singleton see
 * the same values. The token flow runs through getToken, which prefers the user token over the
 * visitor token; refreshToken decodes that token, refreshes it or falls back to registerByVisitor,
 * and clearUserData resets it. The social login converters store tokens and profile fields and
 * then re-read the user name and login type from the token. The phone, code and password checks
 * and the window helpers are stand-alone utilities that show toasts or change an Activity's
 * window.
 */
package com.taldaro.chinafundnews.func

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.inputmethod.InputMethodManager

import androidx.core.app.NotificationManagerCompat

import com.google.gson.Gson
import com.taldaro.chinafundnews.entity.QQLoginResultBean
import com.taldaro.chinafundnews.entity.UserDataByMe
import com.taldaro.chinafundnews.entity.WBLoginResultBean
import com.taldaro.chinafundnews.entity.WXLoginResultBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.http.Config
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.ToastUtil
import com.taldaro.common.utils.ValidationUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.util.UUID

import org.json.JSONObject

class UserDataManager {

    /**
     * Fallback token: getToken returns it only while the user token is empty, and refreshToken
     * writes a new token here when the login type is -1.
     */
    fun getVisitorToken(): String {
        return UserInfo.getInstance().visitorToken
    }

    fun setVisitorToken(visitorToken: String) {
        UserInfo.getInstance().visitorToken = visitorToken
    }

    /**
     * A non-empty user token is the only thing isLogined checks, and getToken prefers it over the
     * visitor token.
     */
    fun getUserToken(): String {
        return UserInfo.getInstance().userToken
    }

    fun setUserToken(userToken: String) {
        UserInfo.getInstance().userToken = userToken
    }

    fun getUserName(): String {
        return UserInfo.getInstance().userName
    }

    fun setUserName(userName: String) {
        UserInfo.getInstance().userName = userName
    }

    fun getNickName(): String {
        return UserInfo.getInstance().nickName
    }

    fun setNickName(nickName: String) {
        UserInfo.getInstance().nickName = nickName
    }

    fun getUserPhone(): String {
        return UserInfo.getInstance().userPhone
    }

    fun setUserPhone(userPhone: String) {
        UserInfo.getInstance().userPhone = userPhone
    }

    //-1游客登录，2微信登录，3QQ登陆，4微博登陆
    fun getLoginType(): Int {
        return UserInfo.getInstance().loginType
    }

    fun setLoginType(loginType: Int) {
        UserInfo.getInstance().loginType = loginType
    }

    /**
     * Empty until regDeviceId first fills it; after that regDeviceId returns the stored value
     * unchanged.
     */
    fun getDeviceId(): String {
        return UserInfo.getInstance().deviceId
    }

    fun setDeviceId(deviceId: String) {
        UserInfo.getInstance().deviceId = deviceId
    }

    fun getUserEmail(): String {
        return UserInfo.getInstance().userEmail
    }

    fun setUserEmail(userEmail: String) {
        UserInfo.getInstance().userEmail = userEmail
    }

    fun getFullName(): String {
        return UserInfo.getInstance().fullName
    }

    fun setFullName(fullName: String) {
        UserInfo.getInstance().fullName = fullName
    }

    /**
     * 用户的设备token
     */
    fun getDeviceToken(): String {
        return UserInfo.getInstance().deviceToken
    }

    fun setDeviceToken(deviceToken: String) {
        UserInfo.getInstance().deviceToken = deviceToken
    }

    /**
     * 用户的性别
     */
    fun getUserGender(): String {
        return UserInfo.getInstance().userGender
    }

    fun setUserGender(gender: String) {
        UserInfo.getInstance().userGender = gender
    }

    /**
     * 用户设置的字号
     */
    fun getFontSize(): Int {
        return UserInfo.getInstance().fontSize
    }

    fun setFontSize(fontSize: Int) {
        UserInfo.getInstance().fontSize = fontSize
    }

    /**
     * 消息推送状态
     */
    fun getMessageState(): String {
        return UserInfo.getInstance().messageState
    }

    fun setMessageState(messageState: String) {
        UserInfo.getInstance().messageState = messageState
    }

    /**
     * 用户头像地址
     */
    fun getUserHeaderUrl(): String {
        return UserInfo.getInstance().userHeaderUrl
    }

    fun setUserHeaderUrl(userHeaderUrl: String) {
        UserInfo.getInstance().userHeaderUrl = userHeaderUrl
    }

    /**
     * Read by equipmentRegist and sent as the pushToken device parameter.
     */
    fun getPushToken(): String {
        return UserInfo.getInstance().pushToken
    }

    fun setPushToken(pushToken: String) {
        UserInfo.getInstance().pushToken = pushToken
    }

    fun getPushDeviceToken(): String {
        return UserInfo.getInstance().pushDeviceToken
    }

    fun setPushDeviceToken(pushDeviceToken: String) {
        UserInfo.getInstance().pushDeviceToken = pushDeviceToken
    }

    fun getTendInfo(): String {
        return UserInfo.getInstance().tendInfo
    }

    fun setTendInfo(tendInfo: String) {
        UserInfo.getInstance().tendInfo = tendInfo
    }

    /**
     * Written by equipmentRegist as a readable multi-line summary, not as structured data.
     */
    fun getEquipmentInfo(): String {
        return UserInfo.getInstance().equipmentInfo
    }

    fun setEquipmentInfo(equipmentInfo: String) {
        UserInfo.getInstance().equipmentInfo = equipmentInfo
    }

    /**
     * Written by userDataParsSave as the Gson JSON of the fetched user data, wrapped in a label.
     */
    fun getUserInfo(): String {
        return UserInfo.getInstance().userInfo
    }

    fun setUserInfo(userInfo: String) {
        UserInfo.getInstance().userInfo = userInfo
    }

    /**
     * The JVM creates the holder, and with it the single UserDataManager, when the companion first
     * reads it.
     */
    private object SingleTonHolder {
        val holder = UserDataManager()
    }


    // Property forms of the get/set functions: callers use both.
    @get:JvmName("fontSizeValue") @set:JvmName("fontSizeValue")
    var fontSize: Int
        get() = getFontSize()
        set(value) = setFontSize(value)
    /**
     * JvmName renames these accessors so they do not clash on the JVM with the getX/setX functions
     * above, which have the same signatures.
     */
    @get:JvmName("userPhoneValue") @set:JvmName("userPhoneValue")
    var userPhone: String
        get() = getUserPhone()
        set(value) = setUserPhone(value)
    @get:JvmName("userTokenValue") @set:JvmName("userTokenValue")
    var userToken: String
        get() = getUserToken()
        set(value) = setUserToken(value)
    @get:JvmName("pushTokenValue") @set:JvmName("pushTokenValue")
    var pushToken: String
        get() = getPushToken()
        set(value) = setPushToken(value)
    @get:JvmName("pushDeviceTokenValue") @set:JvmName("pushDeviceTokenValue")
    var pushDeviceToken: String
        get() = getPushDeviceToken()
        set(value) = setPushDeviceToken(value)
    @get:JvmName("fullNameValue") val fullName: String get() = getFullName()
    @get:JvmName("nickNameValue") val nickName: String get() = getNickName()
    @get:JvmName("tendInfoValue") val tendInfo: String get() = getTendInfo()
    @get:JvmName("userNameValue") val userName: String get() = getUserName()
    @get:JvmName("equipmentInfoValue") val equipmentInfo: String get() = getEquipmentInfo()
    @get:JvmName("userInfoValue") val userInfo: String get() = getUserInfo()
    @get:JvmName("tokenValue") val token: String get() = getToken()
    @get:JvmName("isNotificationEnabledValue") val isNotificationEnabled: Boolean get() = isNotificationEnabled()
    @get:JvmName("userNameForTokenValue") val userNameForToken: String get() = getUserNameForToken()

    //刷新 token
    //true 刷新成功
    //false 刷新失败
    fun refreshToken(): Boolean {
        // The catch blocks are ordered on purpose: an IOException only returns false and keeps the
        // stored data, while any other failure clears the user data and registers a visitor.
        try {
            if (TextUtils.isEmpty(getToken())) {
                // With no token at all there is nothing to refresh, so the result comes from
                // visitor registration.
                return registerByVisitor()
            }
            val token = getToken()
            val startIndex = token.indexOf(".")
            val endIndex = token.lastIndexOf(".")
            // The substring runs from the first '.' up to the last '.', so for "aaa.bbb.ccc" it is
            // ".bbb", and the replace below leaves "bbb". A token with no dot throws here and
            // reaches the generic catch; a token with one dot gives an empty string, and
            // JSONObject then throws.
            val content = token.substring(startIndex, endIndex)
            val handleStr=content.replace(".","")
            val bytes: ByteArray = Base64.decode(handleStr,Base64.DEFAULT)
            val jsonStr=String(bytes)
            LogUtil.i(TAG,"token信息："+jsonStr)
            val resJson= JSONObject(jsonStr)
            val userName= resJson.getString("sub")
            if(!TextUtils.isEmpty(userName)){
                setUserName(userName)
            }
            // The login type is set from the token's authType claim before the refresh, so the
            // visitor/user choice at the refresh step follows the token rather than the earlier
            // stored value.
            val loginType= resJson.getInt("authType")
            setLoginType(loginType)
            val expTime=resJson.getLong("exp")
            // exp is in seconds and currentTimeMillis is in milliseconds, so exp is scaled first:
            // exp=100 gives 100000 ms, and the token counts as expired once the clock passes that.
            val laterTime=expTime*1000
            val currentTime= System.currentTimeMillis()
            if(currentTime>laterTime){
                //已经过期
                LogUtil.i(TAG,"token已失效，重新获取")
                clearUserData()
                return registerByVisitor()
            }
            //未过期，重新刷新
            val apiResponse = ApiHelper.refreshToken(token).execute()
            if (apiResponse.isSuccessful && !TextUtils.isEmpty(apiResponse.body())) {
                val tokenNew = apiResponse.body()!!
                // -1 is the visitor login type, which is also the value clearUserData sets.
                if (getLoginType() == -1) {
                    setVisitorToken(tokenNew)
                } else {
                    setUserToken(tokenNew)
                }
                LogUtil.i(TAG, "token刷新成功")
                return true
            } else {
                // A failed or empty refresh response drops the user session and falls back to a
                // new visitor token.
                clearUserData()
                return registerByVisitor()
            }
        } catch (e: IOException) {
            LogUtil.e(TAG, "token刷新发生异常，异常信息：" + e.message)
            return false
        } catch (e: Exception) {
            LogUtil.e(TAG, "token刷新发生异常，异常信息：" + e.message)
            e.printStackTrace()
            clearUserData()
            return registerByVisitor()
        }
    }

    //游客注册并获取token
    //true 获取成功
    //false 获取失败
    fun registerByVisitor(): Boolean {
        try {
            // regDeviceId creates and stores a device id if none exists yet, so both requests
            // below use the same id.
            val deviceId = regDeviceId
            // The registration response is only logged and never checked; the result depends only
            // on the token request.
            val userRegResponse = ApiHelper.registerByVisitor(deviceId).execute()
            LogUtil.i(TAG, "游客注册成功:$userRegResponse")
            val apiResponse = ApiHelper.getTokenByVisitor(deviceId).execute()
            // Returns true only when the token call succeeds with a non-empty body; every other
            // path ends at return false.
            if (apiResponse.isSuccessful && !TextUtils.isEmpty(apiResponse.body())) {
                setVisitorToken(apiResponse.body()!!)
                LogUtil.i(TAG, "游客token获取成功")
                return true
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "游客注册并获取token发生异常，异常信息：" + e.message)
            e.printStackTrace()
        }
        return false
    }

    //用户登录注册
    fun userRegister(phone: String) {
        try {
            val deviceToken: MutableMap<String, Any> = HashMap()
            deviceToken["deviceToken"] = regDeviceId
            // The same bundleId literal is sent by equipmentRegist.
            deviceToken["bundleId"] = "com.taldaro.reader"
            val devicesLsit: MutableList<Any?> = ArrayList()
            devicesLsit.add(deviceToken)
            val params: HashMap<String, Any> = HashMap()
            params["siteId"] = Config.SITE_ID
            // The account id is the phone number followed by getRandom's 32 hex characters, so
            // each call sends a different account id for the same phone.
            params["accountId"] = phone + getRandom()
            params["userType"] = 1
            params["accountType"] = 1
            params["fullname"] = phone
            params["mobile"] = phone
            params["status"] = 0
            params["devices"] = devicesLsit
            // The request is subscribed to here and the method returns without waiting; every
            // callback only logs the device id, so callers get no success or failure signal.
            ApiHelper.userRegister(params).subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    LogUtil.i("sss--------", "游客注册设备返回代码：" + getDeviceId())
                }

                override fun onNext(s: String) {
                    LogUtil.i("sss--------", "游客注册设备返回代码：" + getDeviceId())
                }

                override fun onError(e: Throwable) {
                    LogUtil.i("sss--------", "游客注册设备返回代码：" + getDeviceId())
                }

                override fun onComplete() {
                    LogUtil.i("sss--------", "游客注册设备返回代码：" + getDeviceId())
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //拉取当前用户数据
    //true 拉取成功
    //false 拉取失败
    fun getUserDataByMe(): Boolean {
        try {
            // Waits on the calling thread; on success userDataParsSave copies the body into the
            // stored fields.
            val userDataByMeResponse = ApiHelper.getUserData().execute()
            if (userDataByMeResponse.isSuccessful && userDataByMeResponse.body() != null) {
                userDataParsSave(userDataByMeResponse.body()!!)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    //设备注册
    fun equipmentRegist() {
        try {
            // The SDK level is turned into a string because the parameter map and the summary text
            // both take it as text.
            val version = "" + Build.VERSION.SDK_INT
            val phoneBrand = Build.BRAND
            val phoneModel = Build.MODEL
            val token = getPushToken()
            LogUtil.i("pushToken", token)
            val devicesParams: HashMap<String, Any> = HashMap()
            devicesParams["deviceToken"] = regDeviceId
            devicesParams["pushToken"] = token
            devicesParams["bundleId"] = "com.taldaro.reader"
            devicesParams["appVersion"] = "2.7.6"
            devicesParams["osType"] = "Android"
            devicesParams["osVersion"] = version
            devicesParams["deviceName"] = "$phoneBrand $phoneModel"
            //设备信息保存
            setEquipmentInfo(
                "设备信息【\n" +
                        "app版本号=2.7.6\n" +
                        "操作系统版本号 = " + version + "\n" +
                        "手机品牌=" + phoneBrand + "\n" +
                        "手机型号=" + phoneModel + "\n" +
                        "pushToken =" + token + "\n】"
            )
            // Without a user token the device is registered under the device id; with one it is
            // registered under the stored user name.
            if (getUserToken().isEmpty()) {
                ApiHelper.equipmentRegistion(getDeviceId(), devicesParams).execute()
                LogUtil.i("sss--------", "游客注册设备返回代码：" + getDeviceId())
            } else {
                val apiResponse = ApiHelper.equipmentRegistion(getUserName(), devicesParams)
                    .execute()
                LogUtil.i("sss--------", "用户注册设备返回代码：" + apiResponse.code())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A UUID string has 36 characters with four dashes, so removing them gives a 32-character hex
     * string. The empty-string return is only reached if UUID creation throws.
     */
    fun getRandom(): String {
        try {
            val uuid = UUID.randomUUID().toString()
            return uuid.replace("-", "")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    //检查通知权限，
    //true 允许
    //false 不允许
    fun isNotificationEnabled(): Boolean {
        try {
            // Uses the application context, so this works without an Activity; any exception gives
            // false.
            val notificationManagerCompat = NotificationManagerCompat.from(BaseApplication.getInstance())
            return notificationManagerCompat.areNotificationsEnabled()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Every token reader and refresh step goes through here, so the user token always wins
     * whenever it is non-empty.
     */
    fun getToken(): String {
        //判断是否登录，优先使用用户token
        if (!TextUtils.isEmpty(getUserToken())) {
            return getUserToken()
        }
        return getVisitorToken()
    }

    //清除用户信息
    fun clearUserData() {
        // Only the session and identity fields are cleared; the visitor token, device id, user
        // name, header url and gender stay. Afterwards getToken returns the visitor token and
        // isLogined is false.
        setUserToken("")
        setUserPhone("")
        setNickName("")
        setUserEmail("")
        setFullName("")
        setLoginType(-1)
    }

    //用户是否已经登录
    //true 已经登录
    //false 还未登录
    @get:JvmName("isLoginedValue")
    val isLogined: Boolean
        get() = getUserToken().isNotEmpty()

    /**
     * The function form delegates to the property, so both forms give the same answer.
     */
    fun isLogined(): Boolean = isLogined

    //判断手机号是否合法
    fun isPhone(phone: String): Boolean {
        // Each failed check shows a toast as a side effect, so this must run where a toast can be
        // shown. Lengths below 11 are rejected before ValidationUtil is called.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号码不能为空", true)
            return false
        } else if (phone.length < 11) {
            ToastUtil.showToast("请输入正确的手机号码", true)
            return false
        } else if (!ValidationUtil.checkPhoneNumber(phone)) {
            ToastUtil.showToast("请输入正确的手机号码", true)
            return false
        }
        return true
    }

    //判断验证码
    fun isCode(code: String): Boolean {
        // Accepts codes of 4 to 6 characters inclusive; for example, "123" and "1234567" are
        // rejected and "12345" passes.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("验证码不能为空！", true)
            return false
        } else if (code.length < 4) {
            ToastUtil.showToast("请输入正确验证码！", true)
            return false
        } else if (code.length > 6) {
            ToastUtil.showToast("请输入正确验证码！", true)
            return false
        }
        return true
    }

    //密码判定
    fun isPassWord(passWord: String): Boolean {
        // Any password of at least 6 characters passes; no other rule is checked.
        if (TextUtils.isEmpty(passWord)) {
            ToastUtil.showToast("密码不能为空！", true)
            return false
        } else if (passWord.length < 6) {
            ToastUtil.showToast("密码不能少于6位！", true)
            return false
        }
        return true
    }

    /**
     * Computed once and then cached through setDeviceId. The order is: the stored id, then the
     * Android ID, then a random UUID, then a nano-time based name if the earlier steps gave a
     * blank value.
     */
    val regDeviceId: String
        get() {
            var id = getDeviceId()
            if (!TextUtils.isEmpty(id)) {
                return id
            }
            id = getAndroidID()
            if (id.isBlank()) {
                id = UUID.randomUUID().toString()
            }
            if (id.isBlank()) {
                id = "fundnews_" + System.nanoTime()
            }
            setDeviceId(id)
            return id
        }

    fun getAndroidID(): String {
        // The ANDROID_ID constant comes from Settings.Secure, while the lookup goes through
        // Settings.System.
        return Settings.System.getString(
            BaseApplication.getInstance().contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        // The attributes object is changed and then assigned back, because the window only applies
        // new attributes when they are set again.
        val lp = activity.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        activity.window.attributes = lp
    }

    //关闭系统键盘
    fun hideKeyboard(activity: Activity) {
        try {
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the decor view's window token, so it does not need to know which view has
            // focus; any exception is swallowed.
            imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sourceFromToken(token: String) {
        try {
            if (TextUtils.isEmpty(token)) {
                // An empty token leaves the stored user name and login type unchanged.
                return
            }
            val startIndex = token.indexOf(".")
            val endIndex = token.lastIndexOf(".")
            val content = token.substring(startIndex, endIndex)
            LogUtil.i(TAG, "token中间段$content")
            var handleStr=content
            if(content.contains(".")){
                handleStr=content.replace(".","")
            }
            // '-' and '_' are turned into '+' and '/', so URL-safe Base64 text decodes with the
            // DEFAULT alphabet. refreshToken and getUserNameForToken skip this step.
            val bytes =Base64.decode(handleStr.replace('-', '+').replace('_', '/'),android.util.Base64.DEFAULT)
            val jsonStr=String(bytes)
            val resJson= JSONObject(jsonStr)
            // The has() guards mean a missing claim leaves the stored value as it was.
            if(resJson.has("sub")){
                val userName= resJson.getString("sub")
                setUserName(userName)
            }
            if(resJson.has("authType")){
                val loginType= resJson.getInt("authType")
                setLoginType(loginType)
            }
            // These log lines read the claims without guards, so a missing claim throws here; the
            // values already stored above remain and the catch only prints the exception.
            LogUtil.i(TAG,"获取到的USERNAME:"+resJson.getString("sub"))
            LogUtil.i(TAG,"获取到的登录方式:"+resJson.getInt("authType"))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only non-empty fields overwrite stored values, so a sparse response never blanks existing
     * data, while userInfo is always replaced.
     */
    fun userDataParsSave(userDataByMe: UserDataByMe) {
        if (!TextUtils.isEmpty(userDataByMe.fullname)) setFullName(userDataByMe.fullname)
        if (!TextUtils.isEmpty(userDataByMe.username)) setUserName(userDataByMe.username!!)
        if (!TextUtils.isEmpty(userDataByMe.mobile)) setUserPhone(userDataByMe.mobile!!)
        if (!TextUtils.isEmpty(userDataByMe.email)) setUserEmail(userDataByMe.email!!)
        if (!TextUtils.isEmpty(userDataByMe.profile.nickname)) setNickName(
            userDataByMe.profile.nickname!!
        )
        // devices[0] is read only when the list is not empty.
        if (userDataByMe.devices.isNotEmpty() && !TextUtils.isEmpty(userDataByMe.devices[0].deviceToken)) setDeviceToken(
            userDataByMe.devices[0].deviceToken
        )
        //性别获取保存
        if (!TextUtils.isEmpty(userDataByMe.gender)) setUserGender(userDataByMe.gender!!)
        setUserInfo("用户信息【\n" + Gson().toJson(userDataByMe) + "\n】")

    }

    //微信登录信息处理
    fun converterWXResultData(bean: WXLoginResultBean?) {
        // A null bean changes nothing; the QQ and Weibo converters take non-null beans.
        if (bean == null) {
            return
        }
        try {
            //token
            if (!TextUtils.isEmpty(bean.token)) {
                setUserToken(bean.token)
            }
            //用户数据
            if (bean.user != null) {
                if (!TextUtils.isEmpty(bean.user.nickname)) {
                    setNickName(bean.user.nickname)
                }
                if (!TextUtils.isEmpty(bean.user.headimgurl)) {
                    setUserHeaderUrl(bean.user.headimgurl)
                }
            }
            // sourceFromToken runs after this and replaces the login type with the token's
            // authType claim when the claim is present, so 2 holds only if the token has no such
            // claim. If bean.token was empty and no user token is stored, the visitor token is the
            // one decoded.
            setLoginType(2)
            sourceFromToken(getToken())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //QQ数据处理
    fun converterQQResultData(bean: QQLoginResultBean) {
        try {
            //token
            if (!TextUtils.isEmpty(bean.token)) {
                setUserToken(bean.token)
            }
            //用户数据
            if (bean.user != null) {
                if (!TextUtils.isEmpty(bean.user.nickname)) {
                    setNickName(bean.user.nickname)
                }
                if (!TextUtils.isEmpty(bean.user.figureurl_qq)) {
                    setUserHeaderUrl(bean.user.figureurl_qq)
                }
                //性别保存
                if (!TextUtils.isEmpty(bean.user.gender)) {
                    setUserGender(bean.user.gender)
                }
            }
            // As with WeChat, the token's authType claim, when present, replaces the 3 set here.
            setLoginType(3)
            sourceFromToken(getToken())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //微博数据处理
    fun converterWBResultData(bean: WBLoginResultBean) {
        try {
            //token
            if (!TextUtils.isEmpty(bean.token)) {
                setUserToken(bean.token)
            }
            //用户数据
            if (bean.user != null) {
                if (!TextUtils.isEmpty(bean.user.name)) {
                    setNickName(bean.user.name)
                }
                if (!TextUtils.isEmpty(bean.user.profile_image_url)) {
                    setUserHeaderUrl(bean.user.profile_image_url)
                }
                //性别保存
                if (!TextUtils.isEmpty(bean.user.gender)) {
                    setUserGender(bean.user.gender)
                }
            }
            // As with the other converters, the token's authType claim, when present, replaces the
            // 4 set here.
            setLoginType(4)
            sourceFromToken(getToken())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decodes the same middle segment as refreshToken but stores nothing; any failure, including a
     * missing sub claim or a malformed token, returns "".
     */
    fun getUserNameForToken(): String {
        try {
            val token = getToken()
            val startIndex = token.indexOf(".")
            val endIndex = token.lastIndexOf(".")
            val content = token.substring(startIndex, endIndex)
            val handleStr=content.replace(".","")
            val bytes: ByteArray = Base64.decode(handleStr,android.util.Base64.DEFAULT)
            val jsonStr=String(bytes)
            LogUtil.i(TAG,"token信息："+jsonStr)
            val resJson= JSONObject(jsonStr)
            return resJson.getString("sub")
        } catch (e: Exception) {
            return ""
        }
    }

    fun getUserDeviceId(): String {
        return getDeviceId()
    }

    companion object {
        const val TAG = "UserDataManager"
        /**
         * instance is read from the holder when the companion is first initialized; getInstance is
         * renamed for the JVM because the instance property already produces a getInstance getter.
         */
        val instance = SingleTonHolder.holder
        @JvmName("instanceOf") fun getInstance() = instance
    }
}
