/*
 * Wraps the app's Retrofit service calls behind plain Kotlin functions. Each public function
 * builds its parameters, often as a HashMap that getBody turns into a JSON request body, and gets
 * an ApiService from createUserService, createApiService or RetrofitFactory directly. Some calls
 * target Config.BASE_URL and others the fund-data, fund, search or personage-check base URLs. Most
 * Observable results are composed with SchedulerUtil.ioToMain() before they are returned. Call
 * results come back unexecuted, so the caller runs them. Channel names are turned into ids through
 * ChannelManager, and user-scoped requests read the current name or phone from UserInfo at call
 * time.
 */
package com.taldaro.chinafundnews.server

import android.text.TextUtils

import com.google.gson.Gson
import com.taldaro.chinafundnews.entity.AdvBean
import com.taldaro.chinafundnews.entity.AppDynamicConfigBean
import com.taldaro.chinafundnews.entity.ChannelBean
import com.taldaro.chinafundnews.entity.CommentBean
import com.taldaro.chinafundnews.entity.FeedBackBean
import com.taldaro.chinafundnews.entity.FeedBackListBean
import com.taldaro.chinafundnews.entity.FundManagerLabelResult
import com.taldaro.chinafundnews.entity.FundManagerListResult
import com.taldaro.chinafundnews.entity.FundRankResult
import com.taldaro.chinafundnews.entity.FundSearchResultInfo
import com.taldaro.chinafundnews.entity.FundTypeLabelResult
import com.taldaro.chinafundnews.entity.HtmlBean
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.ManagerInfoBean
import com.taldaro.chinafundnews.entity.ManagerPreferenceBean
import com.taldaro.chinafundnews.entity.OperationBean
import com.taldaro.chinafundnews.entity.PersonArticleBean
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.entity.PersonageCodeCheckRes
import com.taldaro.chinafundnews.entity.PersonalAwardBean
import com.taldaro.chinafundnews.entity.PersonalDetailBean
import com.taldaro.chinafundnews.entity.PersonalProductBean
import com.taldaro.chinafundnews.entity.QQLoginResultBean
import com.taldaro.chinafundnews.entity.QuestionBean
import com.taldaro.chinafundnews.entity.SearchBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.entity.TagsBean2
import com.taldaro.chinafundnews.entity.UserDataByMe
import com.taldaro.chinafundnews.entity.VersionBean
import com.taldaro.chinafundnews.entity.VisitorRegisterBean
import com.taldaro.chinafundnews.entity.WBLoginResultBean
import com.taldaro.chinafundnews.entity.WXAccessTokenBean
import com.taldaro.chinafundnews.entity.WXLoginResultBean
import com.taldaro.chinafundnews.entity.request.PriseRequest
import com.taldaro.chinafundnews.func.ChannelManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.common.http.Config
import com.taldaro.common.http.RetrofitFactory
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.LogUtil

import io.reactivex.Observable

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Holds no state of its own. Every call builds a new service through the private factories, so the
 * converter, timeout and base URL are chosen per request.
 */
object ApiHelper {

    /**
     * Posts a JSON body with fixed siteId, userType, accountType and status values plus a
     * one-element devices array, shaped as
     * {"siteId":…,"devices":[{"deviceToken":…,"bundleId":…}]}. The Call is returned unexecuted,
     * and a Retrofit Call can be executed or enqueued only once.
     */
    fun registerByVisitor(deviceToken: String): Call<VisitorRegisterBean> {
        val map: HashMap<String, Any> = HashMap()
        map["siteId"] = Config.SITE_ID
        map["userType"] = 1
        map["accountType"] = 1
        map["status"] = 0
        val deviceMap: HashMap<String, Any> = HashMap()
        deviceMap["deviceToken"] = deviceToken
        deviceMap["bundleId"] = "com.taldaro.reader"
        // The device map is wrapped in a list so that Gson writes devices as a JSON array, not as
        // a single object.
        val list: ArrayList<HashMap<String, Any>> = arrayListOf()
        list.add(deviceMap)
        map["devices"] = list
        return createUserService().registerByVisitor(getBody(map))
    }

    /**
     * Uses ScalarsConverterFactory, so the response body comes back as a raw String and the caller
     * does any parsing.
     */
    fun getTokenByVisitor(username: String): Call<String> {
        val param: HashMap<String, Any> = HashMap()
        param["username"] = username
        val factory = ScalarsConverterFactory.create()
        return createUserService(factory).getTokenByVisitor(getBody(param))
    }

    /**
     * Passes the token straight to the service without a JSON body, and returns the raw response
     * text as a String.
     */
    fun refreshToken(token: String): Call<String> {
        val factory = ScalarsConverterFactory.create()
        return createUserService(factory).refreshToken(token)
    }

    /**
     * Posts the caller's map unchanged as JSON. The reply is a raw String because the scalars
     * converter is used.
     */
    fun userRegister(map: HashMap<String, Any>): Observable<String> {
        val factory = ScalarsConverterFactory.create()
        return createUserService(factory).userRegister(getBody(map)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Sends mobile and type as a JSON body. The type value is passed through as given, and the
     * reply text is returned unparsed.
     */
    fun smsSendCode(mobile: String, type: Int): Observable<String> {
        val param: HashMap<String, Any> = HashMap()
        param["mobile"] = mobile
        param["type"] = type
        val factory = ScalarsConverterFactory.create()
        return createUserService(factory).authSmsSendCode(getBody(param)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Logs in with mobile and verification code. The server reply is returned as a raw String.
     */
    fun smsLoginForCode(mobile: String, vcode: String): Observable<String> {
        val param: HashMap<String, Any> = HashMap()
        param["mobile"] = mobile
        param["vcode"] = vcode
        val factory = ScalarsConverterFactory.create()
        return createUserService(factory).authByCode(getBody(param)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Same flow as smsLoginForCode, except the body carries password in place of vcode.
     */
    fun smsLoginForPassword(mobile: String, password: String): Observable<String> {
        val param: HashMap<String, Any> = HashMap()
        param["mobile"] = mobile
        param["password"] = password
        val factory = ScalarsConverterFactory.create()
        return createUserService(factory).authByPassword(getBody(param)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Sends mobile, vcode and newPassword in one body, so the code and the new password go to the
     * server in a single request.
     */
    fun forgetPassword(mobile: String, vcode: String, newPassword: String): Observable<String> {
        val param: HashMap<String, Any> = HashMap()
        param["mobile"] = mobile
        param["vcode"] = vcode
        param["newPassword"] = newPassword
        val factory = ScalarsConverterFactory.create()
        return createUserService(factory).forgetPassword(getBody(param)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Uses the API service with a Gson converter so that the reply is parsed into UserDataByMe.
     * The Call is returned unexecuted.
     */
    fun getUserData(): Call<UserDataByMe> {
        val factory = GsonConverterFactory.create()
        return createApiService(factory).getUserData()
    }

    /**
     * username goes to the service as a separate argument, and the map becomes the JSON body.
     */
    fun equipmentRegistion(username: String, map: HashMap<String, Any>): Call<String> {
        val factory = ScalarsConverterFactory.create()
        return createUserService(factory).equipmentRegist(username, getBody(map))
    }

    /**
     * Builds the binding request through createApiService, unlike the sign-in calls above, and
     * returns the raw reply as a String.
     */
    fun bindindPhone(mobile: String, vcode: String): Call<String> {
        val param: HashMap<String, Any> = HashMap()
        param["mobile"] = mobile
        param["vcode"] = vcode
        val factory = ScalarsConverterFactory.create()
        return createApiService(factory).bindingPhone(getBody(param))
    }

    /**
     * Sends fullname twice: once at the top level and once as profile.nickname. This gives the
     * body {"fullname":…,"email":…,"profile":{"nickname":…}}.
     */
    fun commitUserData(fullname: String, email: String): Observable<String> {
        val map: HashMap<String, Any> = HashMap()
        map["fullname"] = fullname
        map["email"] = email
        val profile: HashMap<String, Any> = HashMap()
        profile["nickname"] = fullname
        map["profile"] = profile
        val factory = ScalarsConverterFactory.create()
        return createApiService(factory).commiteUserData(getBody(map)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Accepts any read-only Map and serializes it as is. The reply is a raw String.
     */
    fun commitEqumentData(map: Map<String, Any>): Observable<String> {
        val factory = ScalarsConverterFactory.create()
        return createApiService(factory).commiteUserData(getBody(map)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * The reply is parsed into FeedBackBean. The Call is returned for the caller to execute.
     */
    fun commitFeedBack(map: HashMap<String, Any>): Call<FeedBackBean> {
        val factory = GsonConverterFactory.create()
        return createApiService(factory).commiteFeedBack(getBody(map))
    }

    /**
     * Same body handling as commitFeedBack, but wrapped as an Observable composed with ioToMain.
     */
    fun commitTipOffsReason(map: HashMap<String, Any>): Observable<FeedBackBean> {
        val factory = GsonConverterFactory.create()
        return createApiService(factory).commitTipOffsReason(getBody(map)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * mobile and vcode are optional. Each one is added to the body only when TextUtils.isEmpty is
     * false, so empty strings are left out instead of being sent as "".
     */
    fun QQLogin(
        siteId: String,
        access_token: String,
        mobile: String,
        vcode: String
    ): Observable<QQLoginResultBean> {
        val param: HashMap<String, Any> = HashMap()
        param["siteId"] = siteId
        param["access_token"] = access_token
        if (!TextUtils.isEmpty(mobile)) param["mobile"] = mobile
        if (!TextUtils.isEmpty(vcode)) param["vcode"] = vcode
        val factory = GsonConverterFactory.create()
        return createApiService(factory).qqLogin(getBody(param)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Unlike QQLogin, this puts uid, mobile and vcode into the body unconditionally, so empty
     * strings are sent as "".
     */
    fun WBLogin(
        siteId: String,
        access_token: String,
        uid: String,
        mobile: String,
        vcode: String
    ): Observable<WBLoginResultBean> {
        val param: HashMap<String, Any> = HashMap()
        param["siteId"] = siteId
        param["access_token"] = access_token
        param["uid"] = uid
        param["mobile"] = mobile
        param["vcode"] = vcode
        val factory = GsonConverterFactory.create()
        return createApiService(factory).wbLogin(getBody(param)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Exchanges an authorization code for a WXAccessTokenBean. That bean is the input WXLogin
     * expects, so this call runs first.
     */
    fun getWXAccessToken(code: String): Observable<WXAccessTokenBean> {
        val factory = GsonConverterFactory.create()
        return createApiService(factory).getWXAccessTokenFromCode(code)
            .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Copies every token field of the WXAccessTokenBean, including siteId, into the body. As in
     * QQLogin, mobile and vcode are added only when they are non-empty.
     */
    fun WXLogin(
        wxBean: WXAccessTokenBean,
        mobile: String,
        vcode: String
    ): Observable<WXLoginResultBean> {
        val param: HashMap<String, Any> = HashMap()
        param["access_token"] = wxBean.access_token
        param["expires_in"] = wxBean.expires_in
        param["refresh_token"] = wxBean.refresh_token
        param["openid"] = wxBean.openid
        param["scope"] = wxBean.scope
        param["unionid"] = wxBean.unionid
        param["siteId"] = wxBean.siteId
        if (!TextUtils.isEmpty(mobile)) param["mobile"] = mobile
        if (!TextUtils.isEmpty(vcode)) param["vcode"] = vcode
        val factory = GsonConverterFactory.create()
        return createApiService(factory).wxLogin(getBody(param)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Uses createApiService defaults: a Gson converter, the 15 timeout, cache off and
     * Config.BASE_URL.
     */
    fun getChannels(): Observable<List<ChannelBean>> {
        return createApiService().getChannels().compose(SchedulerUtil.ioToMain())
    }

    @JvmStatic
    fun getDocListByChannel(
        page: Int,
        size: Int,
        channelName: String
    ): Observable<List<InfoBean>> {
        // When ChannelManager has no id for the name, the name itself is sent as the id. For
        // example, an unknown "hotwords" is sent as "hotwords".
        val channelId = ChannelManager.getChannelId(channelName) ?: channelName
        // Logs the name and the resolved id at error level on every call.
        LogUtil.e("ChannelManager", "频道名称：$channelName 频道ID：$channelId")
        return createApiService().getDocListByChannel(
            page,
            size,
            channelId
        ).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Resolves the channel the same way as getDocListByChannel but calls the service's NotTimeSort
     * variant.
     */
    fun getDocListByChannelNotTimeSort(
        page: Int,
        size: Int,
        channelName: String
    ): Observable<List<InfoBean>> {
        val channelId = ChannelManager.getChannelId(channelName) ?: channelName
        LogUtil.e("ChannelManager", "频道名称：$channelName 频道ID：$channelId")
        return createApiService().getDocListByChannelNotTimeSort(
            page,
            size,
            channelId
        ).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Same as getDocListByChannel, but passes an extra true flag to the service overload.
     */
    @JvmStatic
    fun getDocListByChannelWithContent(
        page: Int,
        size: Int,
        channelName: String
    ): Observable<List<InfoBean>> {
        val channelId = ChannelManager.getChannelId(channelName) ?: channelName
        LogUtil.e("ChannelManager", "频道名称：$channelName 频道ID：$channelId")
        return createApiService().getDocListByChannel(
            page,
            size,
            channelId,
            true
        ).compose(SchedulerUtil.ioToMain())
    }

    /**
     * The default noChnlId is computed at each call as the "bangdan" id, a comma, then the
     * "gonggao" id. If those ids were "a" and "b", it would be "a,b".
     */
    fun getVoiceDocList(
        page: Int,
        size: Int,
        noChnlId: String = ChannelManager.getChannelId("bangdan") + "," + ChannelManager.getChannelId(
            "gonggao"
        )
    ): Observable<List<InfoBean>> {
        return createApiService().getVoiceDocList(page, size, noChnlId).compose(
            SchedulerUtil.ioToMain()
        )
    }

    fun getDocDetail(docId: String): Observable<InfoBean> {
        return createApiService().getDocDetail(docId).compose(SchedulerUtil.ioToMain())
    }

    fun getCommentList(docId: String): Observable<List<CommentBean>> {
        return createApiService().getCommentList(docId).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Comments are always sent with targetType "article". docId becomes targetId.
     */
    fun sendComment(docId: String, content: String): Observable<CommentBean> {
        val param: HashMap<String, Any> = HashMap()
        param["targetType"] = "article"
        param["targetId"] = docId
        param["content"] = content
        return createApiService().sendComment(getBody(param)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Requests page 0 with size Int.MAX_VALUE for the current UserInfo userName, asking for the
     * whole favorites list in one page.
     */
    fun getFavorites(): Observable<List<OperationBean>> {
        return createApiService().getFavorites(
            UserInfo.getInstance().userName,
            0,
            Int.MAX_VALUE
        ).compose(SchedulerUtil.ioToMain())
    }

    /**
     * The map values must be non-null Any, so every nullable bean field is replaced with "" before
     * it is stored.
     */
    fun addFavorites(bean: OperationBean): Observable<OperationBean> {
        val map: HashMap<String, Any> = HashMap()
        map["targetType"] = bean.targetType?:""
        map["targetId"] = bean.targetId
        // When bean.extra is null, neither targetTitle nor extra is sent. When it is present,
        // targetTitle repeats extra.listTitle.
        bean.extra?.let {
            map["targetTitle"] = it.listTitle?:""
            val extra: HashMap<String, Any> = HashMap()
            extra["byliner"] = it.byliner?:""
            extra["chnlId"] = it.chnlId?:""
            extra["chnlName"] = it.chnlName?:""
            extra["coverPic"] = it.coverPic?:""
            extra["docId"] = it.docId?:""
            extra["docPubTime"] = it.docPubTime?:""
            extra["docType"] = it.docType?:""
            extra["listTitle"] = it.listTitle?:""
            map["extra"] = extra
        }
        return createApiService().addFavorites(getBody(map)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * The target type is fixed to "article", so only article favorites can be removed here.
     */
    fun deleteFavorites(docId: String): Observable<ResponseBody> {
        return createApiService().deletefavorites("article", docId).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Always sends targetType "article", whatever bean.targetType holds. Only chnlId and coverPic
     * are copied into extra.
     */
    fun signUps(bean:OperationBean):Observable<OperationBean> {
        val param : HashMap<String, Any> = HashMap()
        param["targetType"] = "article"
        param["targetId"] = bean.targetId
        bean.extra?.let {
            param["targetTitle"] = it.listTitle ?: ""
            val extra: HashMap<String, Any> = HashMap()
            extra["chnlId"] = it.chnlId ?: ""
            extra["coverPic"] = it.coverPic ?: ""
            param["extra"] = extra
        }

        return createApiService().signUps(getBody(param)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Sends the docId to the read-stat endpoint. The raw ResponseBody is returned without any
     * parsing.
     */
    fun readStat(docId: String): Observable<ResponseBody> {
        return createApiService().readStat(docId).compose(SchedulerUtil.ioToMain())
    }

    fun shareStat(docId: String): Observable<ResponseBody> {
        return createApiService().shareStat(docId).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Builds the service through RetrofitFactory directly on CHN_FUND_BASE_URL, so no converter,
     * interceptor or timeout is passed from here. The same applies to the two functions below.
     */
    fun getPersonalDetailInfo(personalCode: String): Observable<PersonalDetailBean> {
        return RetrofitFactory.instance.createService(
            ApiService::class.java,
            Config.CHN_FUND_BASE_URL
        ).getPersonalDetailInfo(personalCode).compose(SchedulerUtil.ioToMain())
    }

    fun getPersonalProductInfo(personalCode: String): Observable<PersonalProductBean> {
        return RetrofitFactory.instance.createService(
            ApiService::class.java,
            Config.CHN_FUND_BASE_URL
        ).getPersonalProductInfo(personalCode).compose(SchedulerUtil.ioToMain())
    }

    fun getPersonalAwardInfo(personalCode: String): Observable<PersonalAwardBean> {
        return RetrofitFactory.instance.createService(
            ApiService::class.java,
            Config.CHN_FUND_BASE_URL
        ).getPersonalAwardInfo(personalCode).compose(SchedulerUtil.ioToMain())
    }

    /**
     * The leading true is a fixed flag passed to the service for every page.
     */
    fun getPersons(page: Int, size: Int): Observable<List<PersonBean>> {
        return createApiService().getPersons(
            true,
            page,
            size
        ).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Passes two fixed true flags before page and size.
     */
    fun getRecommendPersonsForSize(page: Int, size: Int): Observable<List<PersonBean>> {
        return createApiService().getRecommendPersonsForSize(
            true,
            true,
            page,
            size
        ).compose(SchedulerUtil.ioToMain())
    }

    fun getPersonDetail(personalCode: String): Observable<PersonBean> {
        return createApiService().getPersonDetail(personalCode).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Every filter is optional. A filter is put into the query map only when it is non-empty, and
     * size is always sent. With all defaults the map is just {"size":50}.
     */
    fun getPersonalArticles(
        personalCode: String,
        channelName: String = "",
        docType: String = "",
        keyword: String = "",
        from: String = "",
        to: String = "",
        size: Int = 50
    ): Observable<List<PersonArticleBean>> {
        val map = HashMap<String, Any>()
        // If the channel name resolves to no id, chnlId becomes "" and is then left out of the
        // map.
        var chnlId = ChannelManager.getChannelId(channelName) ?: ""
        if (!TextUtils.isEmpty(chnlId)) map["chnlId"] = chnlId
        if (!TextUtils.isEmpty(docType)) map["docType"] = docType
        if (!TextUtils.isEmpty(keyword)) map["keyword"] = keyword
        if (!TextUtils.isEmpty(from)) map["from"] = from
        if (!TextUtils.isEmpty(to)) map["to"] = to
        map["size"] = size
        return createApiService().getPersonalArticles(
            personalCode,
            map
        ).compose(SchedulerUtil.ioToMain())
    }

    fun getArticlePersons(docId: String): Observable<List<PersonBean>> {
        return createApiService().getArticlePersons(docId).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Targets FUND_DATA_INTERFACE_BASE_URL and posts {"managerCode":…} as a JSON body.
     */
    fun fundManagerInformationVoByOne(managerCode: String): Observable<ManagerInfoBean> {
        val map = HashMap<String, Any>()
        map["managerCode"] = managerCode
        return RetrofitFactory.instance.createService(
            ApiService::class.java,
            Config.FUND_DATA_INTERFACE_BASE_URL
        ).fundManagerInformationVoByOne(getBody(map)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Posts managerCode and managerType together to the fund-data host.
     */
    fun selectManagerPreferenceMap(
        managerCode: String,
        managerType: String
    ): Observable<ManagerPreferenceBean> {
        val map = HashMap<String, Any>()
        map["managerCode"] = managerCode
        map["managerType"] = managerType
        return RetrofitFactory.instance.createService(
            ApiService::class.java,
            Config.FUND_DATA_INTERFACE_BASE_URL
        ).selectManagerPreferenceMap(getBody(map)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Scoped to the current UserInfo userName and read at call time, so it follows whichever user
     * is signed in.
     */
    fun getSubscribes(targetType: String): Observable<List<OperationBean>> {
        return createApiService().getSubscribes(
            UserInfo.getInstance().userName,
            targetType
        ).compose(SchedulerUtil.ioToMain())
    }

    /**
     * targetType and targetTitle fall back to "". An extra object is added only for the types
     * "personage" (smallHeadImage) and "tag" (avatar). Any other type sends no extra.
     */
    fun addSubscribes(bean: OperationBean): Observable<OperationBean> {
        val map: HashMap<String, Any> = HashMap()
        map["targetType"] = bean.targetType?:""
        map["targetId"] = bean.targetId
        map["targetTitle"] = bean.targetTitle?:""
        if (bean.targetType == "personage") {
            val extra: HashMap<String, Any> = HashMap()
            extra["smallHeadImage"] = bean.extra?.smallHeadImage?:""
            map["extra"] = extra
        } else if (bean.targetType == "tag") {
            val extra: HashMap<String, Any> = HashMap()
            extra["avatar"] = bean.extra?.avatar?:""
            map["extra"] = extra
        }
        return createApiService().addSubscribes(getBody(map)).compose(SchedulerUtil.ioToMain())
    }

    fun deleteSubscribes(targetType: String, code: String): Observable<ResponseBody> {
        return createApiService().deleteSubscribes(targetType, code)
            .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Sends a typed PriseRequest instead of a getBody map. A null targetTitle becomes "".
     */
    fun addPrise(bean: OperationBean): Observable<OperationBean> {
        val request = PriseRequest(bean.targetId, bean.targetTitle ?: "")
        return createApiService().addPrise(request).compose(SchedulerUtil.ioToMain())
    }

    /**
     * The type is fixed to "article", matching getPrises.
     */
    fun deletePrise(id: String): Observable<ResponseBody> {
        return createApiService().deletelPrise("article", id).compose(SchedulerUtil.ioToMain())
    }

    /**
     * The defaults ask for page 0 with size Int.MAX_VALUE, which means every article like in one
     * request.
     */
    fun getPrises(page: Int = 0, size: Int = Int.MAX_VALUE): Observable<List<OperationBean>> {
        return createApiService().getPrises("article", page, size)
            .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Takes no parameters. The service decides which versions to return.
     */
    fun getNewVersion(): Observable<List<VersionBean>> {
        return createApiService().getNewVersion().compose(SchedulerUtil.ioToMain())
    }

    /**
     * Calls the same service method as getForceUpdateVersionInfo. The only difference is the
     * default size, 10 here versus 2 below.
     */
    fun getAllVersionInfo(
        page: Int = 0,
        size: Int = 10,
        appType: Int = 1
    ): Observable<List<VersionBean>> {
        return createApiService().getForceUpdateVersionInfo(page, size, appType)
            .compose(SchedulerUtil.ioToMain())
    }

    fun getCheckArgsVersionInfo(): Observable<List<VersionBean>> {
        return createApiService().getCheckArgsVersionInfo().compose(SchedulerUtil.ioToMain())
    }

    /**
     * The default size of 2 requests only the latest entries of the version list.
     */
    fun getForceUpdateVersionInfo(page: Int = 0, size: Int = 2, type: Int = 1): Observable<List<VersionBean>> {
        return createApiService().getForceUpdateVersionInfo(page, size, type)
            .compose(SchedulerUtil.ioToMain())
    }

    /**
     * questionMobile is read from UserInfo at call time. The attachments list is written as a JSON
     * array.
     */
    fun publishQuestions(content: String, attachments: List<String>): Observable<QuestionBean> {
        val param = HashMap<String, Any>()
        param["questionMobile"] = UserInfo.getInstance().userPhone
        param["questionContent"] = content
        param["attachments"] = attachments
        return createApiService().publishQuestions(getBody(param)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Both list calls here and below filter by the current UserInfo userName.
     */
    fun getAllQuestions(): Observable<List<QuestionBean>> {
        return createApiService().getAllQuestions(UserInfo.getInstance().userName).compose(SchedulerUtil.ioToMain())
    }

    fun getAllFeedbacks(): Observable<List<FeedBackListBean>> {
        return createApiService().getAllFeedbacks(UserInfo.getInstance().userName).compose(SchedulerUtil.ioToMain())
    }

    fun getAllComments(): Observable<List<CommentBean>> {
        return createApiService().getAllComments().compose(SchedulerUtil.ioToMain())
    }

    /**
     * The sort string takes the form field;direction. The default, "docPubTime;desc", puts the
     * newest publish time first.
     */
    fun getNotices(
        page: Int,
        size: Int,
        sort: String = "docPubTime;desc",
        enablePush: Boolean = true,

        ): Observable<List<InfoBean>> {
        return createApiService().getNotices(page, size, sort, enablePush)
            .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Uses SEARCH_URL with a timeout value of 5, shorter than the 15 the private factories default
     * to. Searchword and doctype are passed by name.
     */
    fun getSearchInfos(
        page: Int,
        size: Int,
        searchword: String,
        doctype: String
    ): Observable<SearchBean> {
        return RetrofitFactory.instance.createService(
            ApiService::class.java,
            Config.SEARCH_URL,
            timeout = 5
        ).getSearchInfos(
            page, size, searchword = searchword, doctype = doctype
        ).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Requests page 0 with size 1 from the "hotwords" channel. The literal "hotwords" is used as
     * the id when none resolves.
     */
    fun hotSearch(): Observable<List<InfoBean>> {
        val channelId = ChannelManager.getChannelId("hotwords") ?: "hotwords"
        return createApiService().getDocListByChannel(
            0,
            1,
            channelId
        ).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Delegates to the service with whatever URL the caller passes, on the user service's Gson
     * defaults. loadPdfForUrl takes the same path.
     */
    fun accessUrl(url: String): Observable<ResponseBody> {
        return createUserService().accessUrl(url).compose(SchedulerUtil.ioToMain())
    }

    fun accessHtml(url: String): Observable<HtmlBean> {
        return createUserService().accessHtml(url).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Returns an unexecuted Call whose reply the Gson converter parses into a list of AdvBean.
     */
    fun getAdvert(): Call<List<AdvBean>> {
        val factory = GsonConverterFactory.create()
        return createApiService(factory).getAdvert()
    }

    fun getAllTags(page: Int, size: Int): Observable<List<TagsBean>> {
        return createApiService().getAllTags(page, size).compose(SchedulerUtil.ioToMain())
    }

    fun getAllTags2(): Observable<List<TagsBean2>> {
        return createApiService().getAllTags2().compose(SchedulerUtil.ioToMain())
    }

    fun getAppDynamicConfig() : Observable<AppDynamicConfigBean>{
        return createApiService().getAppDynamicConfig().compose(SchedulerUtil.ioToMain())
    }

    /**
     * exclusiveType defaults to 1 and is passed through to the audio tag endpoint unchanged.
     */
    fun getgetAllAudioTags(
        page: Int,
        size: Int,
        exclusiveType: Int = 1
    ): Observable<List<TagsBean>> {
        return createApiService().getAllAudioTags(page, size, exclusiveType)
            .compose(SchedulerUtil.ioToMain())
    }

    fun getTagArticlesByTagId(
        tags: String,
        page: Int,
        size: Int
    ): Observable<List<InfoBean>> {
        return createApiService().getTagArticlesByTagId(tags, page, size)
            .compose(SchedulerUtil.ioToMain())
    }

    fun getTagArticlesVideoByTagId(
        tags: String,
        page: Int,
        size: Int
    ): Observable<List<InfoBean>> {
        return createApiService().getTagArticlesVideoByTagId(tags, page, size)
            .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Uses the same comma-joined "bangdan","gonggao" default as getVoiceDocList, computed at each
     * call.
     */
    fun getAudioTagArticlesByTagId(
        tags: String,
        page: Int,
        size: Int,
        noChnlId: String = ChannelManager.getChannelId("bangdan") + "," +
            ChannelManager.getChannelId("gonggao")
    ): Observable<List<InfoBean>> {
        return createApiService().getAudioTagArticlesByTagId(tags, page, size, noChnlId)
            .compose(SchedulerUtil.ioToMain())
    }

    fun getFocusTagArticles(page: Int, size: Int): Observable<List<InfoBean>> {
        return createApiService().getFocusTagArticles(page, size)
            .compose(SchedulerUtil.ioToMain())
    }

    fun getAllTagArticles(
        categories: String,
        page: Int,
        size: Int
    ): Observable<List<InfoBean>> {
        return createApiService().getAllTagArticles(categories, page, size)
            .compose(SchedulerUtil.ioToMain())
    }

    fun getTagInfo(id: String): Observable<TagsBean> {
        return createApiService().getTagInfo(id).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Builds an ApiService on Config.BASE_URL with the given converter and timeout. Unlike
     * createApiService, it passes no interceptor and no cache flag.
     */
    private fun createUserService(
        factory: Converter.Factory = GsonConverterFactory.create(),
        timeout: Long = 15
    ): ApiService {
        return RetrofitFactory.instance
            .createService(ApiService::class.java, Config.BASE_URL, factory, timeout = timeout)
    }

    /**
     * Central factory for most calls. Callers override only what they need, for example baseUrl =
     * Config.FUND_DATA_INTERFACE_BASE_URL, and leave the Gson converter, 15 timeout and cache
     * false as defaults.
     */
    private fun createApiService(
        factory: Converter.Factory = GsonConverterFactory.create(),
        timeout: Long = 15,
        cache: Boolean = false,
        baseUrl: String = Config.BASE_URL
    ): ApiService {
        // The interceptor passed here only calls chain.proceed on the original request, so
        // requests go through it unchanged.
        return RetrofitFactory.instance.createService(
            ApiService::class.java,
            baseUrl,
            factory,
            Interceptor { chain -> chain.proceed(chain.request()) },
            timeout,
            cache
        )
    }

    /**
     * Serializes the map with a new Gson into an application/json body. Nested maps become JSON
     * objects and lists become arrays. Values are non-null Any, so callers substitute "" for
     * missing fields.
     */
    private fun getBody(map: Map<String, Any>): RequestBody {
        return RequestBody.create(
            MediaType.parse("application/json"),
            Gson().toJson(map)
        )
    }

    /**
     * 获取最热视频列表
     */
    fun getHotVideo(): Observable<List<InfoBean>> {
        // Takes no paging, so the whole hot video list comes from a single request.
        return createApiService().getHotVideo().compose(SchedulerUtil.ioToMain())
    }

    /**
     * 获取视频发现列表
     */
    fun getVideoFind(
        page: Int,
        size: Int, sort: String = "docPubTime;desc",
        enablePush: Long = 0x7L
    ): Observable<List<InfoBean>> {
        // sort and enablePush are forwarded unchanged. sort uses the same field;direction form as
        // getNotices.
        return createApiService().getVideoFind(
            page,
            size,
            sort,
            enablePush
        ).compose(SchedulerUtil.ioToMain())
    }

    fun getAllTagcategorys():Observable<List<TagsBean>>{
        return createApiService().getAllTagcategorys().compose(SchedulerUtil.ioToMain())
    }

    fun getSevenDayArticles(): Observable<List<InfoBean>> {
        return createApiService().getSevenDayArticles().compose(SchedulerUtil.ioToMain())
    }
    /**
     * 根据标签id获取内容中音频个数
     */
    fun getExclusiveTypeVoiceArticleCount(tagId : String):Observable<String>{
        // Returns the count as a String. getVoiceArticleListByTagId parses it.
        return createApiService().getExclusiveTypeVoiceArticleCount(tagId).compose(SchedulerUtil.ioToMain())
    }
    /**
     * 获取标签文章音频个数列表
     */
    fun getExclusiveTypeVoiceArticleCount():Observable<List<HashMap<String,Int>>>{
        // Overload without a tag id. Each list element is a map from String to Int.
        return createApiService().getExclusiveTypeVoiceArticleCount().compose(SchedulerUtil.ioToMain())
    }
    /**
     * 根据标签id获取内容中音频个数，再按该个数获取标签音频文章列表
     */
    fun getVoiceArticleListByTagId(tagId: String):Observable<List<InfoBean>>{
       // Runs two requests in order: it fetches the count first, then uses that count as the page
       // size. If the count request fails, the list request never starts.
       return getExclusiveTypeVoiceArticleCount(tagId).flatMap { count ->
           val size = count.toIntOrNull() ?: 0
           // Always requests page 0, so all counted articles are asked for in one page.
           getAudioTagArticlesByTagId(tagId, 0, size)
       }
    }

    fun getExclusiveTypeArticleOrderByTime(page: Int,size: Int): Observable<List<TagsBean>> {
        return createApiService().getExclusiveTypeArticleOrderByTime(page,size).compose(SchedulerUtil.ioToMain())
    }

    fun getExclusiveTypeArticleOrderByReadCount(page: Int,size: Int): Observable<List<TagsBean>> {
        return createApiService().getExclusiveTypeArticleOrderByReadCount(page,size).compose(SchedulerUtil.ioToMain())
    }

    fun getModifiedArticle(page: Int,size: Int): Observable<List<InfoBean>> {
        return createApiService().getModifiedArticle(page,size).compose(SchedulerUtil.ioToMain())
    }

    fun getRecommendYhh(page: Int,size: Int): Observable<List<TagsBean>> {
        return createApiService().getRecommendYhh(page,size).compose(SchedulerUtil.ioToMain())
    }

    fun getSubscribePerson(page: Int,size: Int): Observable<List<PersonBean>> {
        return createApiService().getSubscribePerson(page,size).compose(SchedulerUtil.ioToMain())
    }

    fun getSubscribeTag(page: Int,size: Int): Observable<List<TagsBean>> {
        return createApiService().getSubscribeTag(page,size).compose(SchedulerUtil.ioToMain())
    }

    fun getSubscribeTagArticle(page: Int,size: Int): Observable<List<InfoBean>> {
        return createApiService().getSubscribeTagArticle(page,size).compose(SchedulerUtil.ioToMain())
    }

    fun getFundTypeLabels(): Observable<FundTypeLabelResult> {
        // Same API service, but pointed at the fund-data host through the baseUrl override.
        return createApiService(baseUrl = Config.FUND_DATA_INTERFACE_BASE_URL).getFundTypeLabels().compose(SchedulerUtil.ioToMain())
    }

    fun getFundRankData(firstClassTypes: String): Observable<FundRankResult>{
        val map = HashMap<String, Any>()
        // The single type is wrapped in a one-element list, so the body holds
        // "firstClassTypes":["…"].
        map["firstClassTypes"] = listOf(firstClassTypes)
        // The ordering and paging are fixed: intervalReturn12 descending, page index 1, page count
        // 3. This requests the top three rows.
        map["orderColumn"] = "intervalReturn12"
        map["orderCondition"] = "desc"
        map["pageIndex"] = 1
        map["pageCount"] = 3
        return createApiService(baseUrl = Config.FUND_DATA_INTERFACE_BASE_URL).getFundRankData(getBody(map)).compose(SchedulerUtil.ioToMain())
    }

    fun getFundManagerLabelList(): Observable<FundManagerLabelResult> {
        return createApiService(baseUrl = Config.FUND_DATA_INTERFACE_BASE_URL).getFundManagerLabels().compose(SchedulerUtil.ioToMain())
    }

    fun getFundManagerPersonList(labelId: Int?): Observable<FundManagerListResult> {
        val map = HashMap<String, Any>()
        // A null labelId omits the key, so the request carries only the fixed ordering and paging.
        labelId?.let { map["labelId"] = it }
        map["orderColumn"] = "intervalReturn12"
        map["orderCondition"] = "desc"
        map["pageIndex"] = 1
        map["pageCount"] = 3
        return createApiService(baseUrl = Config.FUND_DATA_INTERFACE_BASE_URL).getFundManagerList(getBody(map)).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Passes the list of strings to the service on PERSONAGE_CHECK_BASE_URL without going through
     * getBody.
     */
    fun queryPersonageCheck(requestParams: List<String>): Observable<List<PersonageCodeCheckRes>>{
        return createApiService(baseUrl = Config.PERSONAGE_CHECK_BASE_URL).queryPersonageCheck(requestParams).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Same request path as accessUrl. The raw ResponseBody is returned for the caller to read.
     */
    fun loadPdfForUrl(url: String): Observable<ResponseBody> {
        return createUserService().accessUrl(url).compose(SchedulerUtil.ioToMain())
    }

    fun searchFundProduct(
        pageIndex: Int,
        pageCount: Int,
        searchKeyWord: String
    ): Observable<FundSearchResultInfo> {
        // Paging values are taken from the caller here, unlike the fixed index 1 and count 3 in
        // the ranking calls above.
        val map = HashMap<String,Any>()
        map["pageIndex"] = pageIndex
        map["pageCount"] = pageCount
        map["searchKeyWord"] = searchKeyWord
        return createApiService(baseUrl = Config.FUND_DATA_INTERFACE_BASE_URL).searchFundProduct(getBody(map)).compose(SchedulerUtil.ioToMain())
    }
}
