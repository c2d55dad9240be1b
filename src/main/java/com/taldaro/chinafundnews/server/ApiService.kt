/*
 * Declares the app's HTTP API as a Retrofit service interface: each method maps to one endpoint,
 * and Retrofit builds the implementation that turns a call into a request against the base URL of
 * the Retrofit instance it comes from. Methods that return Observable send nothing until
 * subscribed, and each new subscription sends the request again. Methods that return Call send
 * their request when executed or enqueued, and a Call can run only once. Paths, fixed query
 * strings and default sort orders all live in the annotations and default arguments here, so
 * changing one changes every caller at once. Methods marked @Url skip the fixed paths and take a
 * full or relative address at call time.
 */
package com.taldaro.chinafundnews.server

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
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.func.UserInfo
import com.taldaro.common.http.Config

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Kotlin default arguments here are filled in at the call site, each time a method is called and
 * before Retrofit sees the call. So getPrises sends the UserInfo.instance.userName current at that
 * moment, getSearchInfos sends the current UserDataManager.instance.getToken(), and getPrises asks
 * for page 0 with size Int.MAX_VALUE (2147483647) unless told otherwise. Path placeholders such as
 * {docId} are URL-encoded, so a slash inside an id is escaped rather than adding a path segment.
 * Whether a result arrives as String or as a bean depends on the converters registered on the
 * Retrofit instance. ResponseBody results are returned raw, and the subscriber must close them.
 */
interface ApiService {
    //1.用户模块--------------------------------------------->

    /**
     * 用户登录相关
     */
    @POST("auth")
    fun authByPassword(@Body requestBody: RequestBody): Observable<String>

    /**
     * 验证码登录
     */
    @POST("auth/sms")
    fun authByCode(@Body requestBody: RequestBody): Observable<String>

    /**
     * 用户注册
     */
    @POST("reg?skipMobileCheck=true")
    fun userRegister(@Body requestBody: RequestBody): Observable<String>

    /**
     * 获取用户数据
     */
    @GET("uc/api/inetusers/me")
    fun getUserData(): Call<UserDataByMe>

    /**
     * 绑定手机号码
     */
    @PUT("uc/api/inetusers")
    fun bindingPhone(@Body requestBody: RequestBody): Call<String>

    /**
     * 发送短信验证码
     */
    @POST("auth/sms/sendcode")
    fun authSmsSendCode(@Body requestBody: RequestBody): Observable<String>

    /**
     * 找回密码
     */
    @POST("auth/sms/changepass")
    fun forgetPassword(@Body requestBody: RequestBody): Observable<String>

    /**
     * 请求游客身份的令牌
     */
    @POST("auth?anonymous=true")
    fun getTokenByVisitor(@Body requestBody: RequestBody): Call<String>

    /**
     * app应用注册
     */
    @POST("reg/{username}/device")
    fun equipmentRegist(@Path("username") username: String, @Body requestBody: RequestBody): Call<String>

    /**
     * 注册游客账号
     */
    @POST("reg?inviteCode=TXLLQCq1n")
    fun registerByVisitor(@Body requestBody: RequestBody): Call<VisitorRegisterBean>

    /**
     * 刷新token
     */
    @POST("token/refresh")
    fun refreshToken(@Query("token") token: String): Call<String>

    /**
     * 提交用户新信息
     */
    @PUT("uc/api/inetusers")
    fun commiteUserData(@Body requestBody: RequestBody): Observable<String>

    /**
     * 获取个人问题列表
     */
    @GET("uc/api/userquestions/username/{username}?sort=modDate;desc")
    fun getAllQuestions(@Path("username") username: String): Observable<List<QuestionBean>>

    /**
     * 发布新的问题
     */
    @POST("uc/api/userquestions")
    fun publishQuestions(@Body requestBody: RequestBody): Observable<QuestionBean>

    /**
     * 获取个人反馈列表
     */
    @GET("uc/api/feedbacks/username/{username}?sort=modDate;desc")
    fun getAllFeedbacks(@Path("username") username: String): Observable<List<FeedBackListBean>>

    /**
     * 提交反馈意见
     */
    @POST("uc/api/feedbacks")
    fun commiteFeedBack(@Body requestBody: RequestBody): Call<FeedBackBean>

    /**
     * 关注列表
     */
    @GET("uc/api/inetusers/{username}/subscribes")
    fun getSubscribes(@Path("username") username: String, @Query("targetType") targetType: String): Observable<List<OperationBean>>

    /**
     * 取消关注
     */
    @DELETE("uc/api/subscribes/{targetType}/{targetId}")
    fun deleteSubscribes(@Path("targetType") targetType: String, @Path("targetId") targetId: String): Observable<ResponseBody>

    /**
     * 添加关注
     */
    @POST("uc/api/subscribes")
    fun addSubscribes(@Body requestBody: RequestBody): Observable<OperationBean>

    /**
     * 收藏列表
     */
    @GET("uc/api/inetusers/{username}/favorites")
    fun getFavorites(@Path("username") username: String, @Query("page") page: Int, @Query("size") size: Int): Observable<List<OperationBean>>

    /**
     * 添加收藏
     */
    @POST("uc/api/favorites")
    fun addFavorites(@Body requestBody: RequestBody): Observable<OperationBean>

    /**
     * 删除收藏
     */
    @DELETE("uc/api/favorites/{targetType}/{targetId}")
    fun deletefavorites(@Path("targetType") targetType: String, @Path("targetId") targetId: String): Observable<ResponseBody>

    /**
     * 获取点赞状态
     */
    @GET("prise/api/prises")
    fun getPrises(@Query("targetType") targetType: String, @Query("page") page: Int = 0, @Query("size") size: Int = Int.MAX_VALUE, @Query("username") username: String = UserInfo.instance.userName): Observable<List<OperationBean>>

    /**
     * 添加点赞
     */
    @POST("prise/api/prises")
    fun addPrise(@Body prise: PriseRequest): Observable<OperationBean>

    /**
     * 取消点赞
     */
    @DELETE("prise/api/prises/{targetType}/{targetId}")
    fun deletelPrise(@Path("targetType") targetType: String, @Path("targetId") targetId: String): Observable<ResponseBody>

    /**
     * 标签推荐
     */
    @GET("article/api/tags/recommendMoreSubscribe")
    fun getRecommendYhh(@Query("page") page: Int, @Query("size") size: Int): Observable<List<TagsBean>>

    /**
     * 提交举报原因
     */
    @POST("uc/api/tipoffs")
    fun commitTipOffsReason(@Body requestBody: RequestBody): Observable<FeedBackBean>

    /**
     * 签到
     */
    @POST("uc/api/signups")
    fun signUps(@Body requestBody: RequestBody): Observable<OperationBean>

    /**
     * 信息流模块--------------------------------------------------------->
     */

    /**
     * 栏目列表
     */
    @GET("article/api/channels?page=0&size=100&sort=sortWeight")
    fun getChannels(): Observable<List<ChannelBean>>

    /**
     * 根据页码获取栏目下新闻分页数据
     * sort:页面展示默认排序: 置顶级别-->发布时间
    */
    @GET("article/api/articles")
    fun getDocListByChannel(@Query("page") page: Int, @Query("size") size: Int,
                            @Query("chnlId") chnlId: String, @Query("plainContent") plainContent: Boolean = false, @Query("sort") sort: String = "docOrderPri;desc,docPubTime;desc"): Observable<List<InfoBean>>

    /**
     * 根据页码获取栏目下新闻分页数据
     **/
    @GET("article/api/articles")
    fun getDocListByChannelNotTimeSort(@Query("page") page: Int, @Query("size") size: Int,
                            @Query("chnlId") chnlId: String, @Query("plainContent") plainContent: Boolean = false, @Query("sort") sort: String = "docOrderPri;desc,docPubTime;desc"): Observable<List<InfoBean>>

    /**
     *  根据标签分类获取文章
     */
    @GET("article/api/articles/tagcategory")
    fun getAllTagArticles(@Query("categories") categories: String, @Query("page") page: Int, @Query("size") size: Int,
                          @Query("sort") sort: String = "docPubTime;desc"): Observable<List<InfoBean>>

    /**
     *  根据标签id获取文章
     */
    @GET("article/api/articles/tags")
    fun getTagArticlesByTagId(@Query("tags") tags: String, @Query("page") page: Int, @Query("size") size: Int,
                              @Query("sort") sort: String = "docPubTime;desc"): Observable<List<InfoBean>>

    /**
     * Sends only page, size and sort; no argument names a user or a tag, so the same arguments
     * always produce the same query string. The default sort uses the field;direction form seen
     * throughout this interface: calling with page 0 and size 20 sends page=0, size=20 and
     * sort=docPubTime;desc.
     */
    @GET("article/api/articles/getSubscribeTagArticle")
    fun getSubscribeTagArticle(@Query("page") page: Int, @Query("size") size: Int, @Query("sort") sort: String = "docPubTime;desc"): Observable<List<InfoBean>>

    /**
     * Takes the same parameters with the same default sort as getSubscribeTagArticle, and only the
     * path differs. A caller switching between the two has to change nothing but the method name.
     */
    @GET("article/api/articles/user/subscribe/tags")
    fun getFocusTagArticles(@Query("page") page: Int, @Query("size") size: Int,
                            @Query("sort") sort: String = "docPubTime;desc"): Observable<List<InfoBean>>

    /**
     * Uses the same path as getTagArticlesByTagId but also sends docType, defaulting to 7, which
     * is the value getVideoFind sends as well. Because docType comes before sort, a positional
     * fourth argument must be a Long. To change only the order, pass sort by name:
     * getTagArticlesVideoByTagId("12", 0, 10, sort = "modDate;desc") still sends docType=7. Kotlin
     * Long and Int arguments both reach the query string as decimal text.
     */
    @GET("article/api/articles/tags")
    fun getTagArticlesVideoByTagId(@Query("tags") tags: String, @Query("page") page: Int, @Query("size") size: Int,
                                   @Query("docType") docType: Long = 7, @Query("sort") sort: String = "docPubTime;desc"): Observable<List<InfoBean>>

    /**
     * noChnlId has no default, so every caller must supply the channel id to leave out. docType
     * defaults to 1 and enableVoice to true, the same defaults getVoiceDocList uses. Unlike
     * getVoiceDocList, this method sends no plainContent parameter, and it takes the tag filter
     * through the tagsAndDoctype path. docType is an Int here while the video variant uses a Long;
     * both are sent as plain numbers.
     */
    @GET("article/api/articles/tagsAndDoctype")
    fun getAudioTagArticlesByTagId(@Query("tags") tags: String, @Query("page") page: Int, @Query("size") size: Int,
                                   @Query("noChnlId") noChnlId: String, @Query("docType") docType: Int = 1,
                                   @Query("sort") sort: String = "docPubTime;desc",
                                   @Query("enableVoice") enableVoice: Boolean = true): Observable<List<InfoBean>>

    /**
     * Takes no page or size, so the whole result arrives in one response. Callers cannot limit how
     * many items come back, and the list may be empty.
     */
    @GET("article/api/articles/getSevenDaysArticle")
    fun getSevenDayArticles(): Observable<List<InfoBean>>

    /**
     * Sends paging but no sort parameter, so the order of the returned items is whatever the
     * server applies by default. To page through the results stably, keep size fixed and advance
     * page from 0.
     */
    @GET("article/api/articles/getModifiedArticle")
    fun getModifiedArticle(@Query("page") page: Int, @Query("size") size: Int): Observable<List<InfoBean>>

    /**
     * Although the path is under articles, the body is deserialized as a list of TagsBean rather
     * than InfoBean. Any change to the element type has to match what this endpoint actually
     * returns, or conversion will fail when the response is parsed.
     */
    @GET("article/api/articles/getExclusiveTypeArticleOrderByTime")
    fun getExclusiveTypeArticleOrderByTime(@Query("page") page: Int, @Query("size") size: Int): Observable<List<TagsBean>>

    /**
     * Has the same parameters and element type as getExclusiveTypeArticleOrderByTime, and only the
     * path differs. Callers can swap one for the other without changing how the results are
     * handled.
     */
    @GET("article/api/articles/getExclusiveTypeArticleOrderByReadCount")
    fun getExclusiveTypeArticleOrderByReadCount(@Query("page") page: Int, @Query("size") size: Int): Observable<List<TagsBean>>

    /**
     * Both arguments have defaults, so getHotVideo() asks for page 0 with size 6. Paging here
     * starts at 0, like the other article lists; getSearchInfos instead defaults its page to 1, so
     * the two kinds of lists must not share page counters.
     */
    @GET("article/api/articles/articleWithReadCount")
    fun getHotVideo(@Query("page") page: Int = 0, @Query("size") size: Int = 6): Observable<List<InfoBean>>

    /**
     * 视频发现列表
     */
    @GET("article/api/articles")
    fun getVideoFind(@Query("page") page: Int, @Query("size") size: Int, @Query("sort") sort: String = "docPubTime;desc", @Query("docType") docType: Long = 7): Observable<List<InfoBean>>

    /**
     * 查询新闻与公告流
     */
    @GET("article/api/articles")
    fun getNotices(@Query("page") page: Int, @Query("size") size: Int, @Query("sort") sort: String = "docPubTime;desc", @Query("enablePush") enablePush: Boolean = true): Observable<List<InfoBean>>

    /**
     * 语音文章列表
     */
    @GET("article/api/articles")
    fun getVoiceDocList(@Query("page") page: Int, @Query("size") size: Int, @Query("noChnlId") noChnlId: String,
                        @Query("docType") docType: Int = 1,
                        @Query("enableVoice") enableVoice: Boolean = true,
                        @Query("plainContent") plainContent: Boolean = true,
                        @Query("sort") sort: String = "docPubTime;desc"): Observable<List<InfoBean>>

    /**
     * 获取所有排他性和语音文件信息
     */
    @GET("article/api/tags")
    fun getAllAudioTags(@Query("page") page: Int, @Query("size") size: Int, @Query("exclusiveType") exclusiveType: Int = 1, @Query("sort") sort: String = "modDate;desc"): Observable<List<TagsBean>>

    /**
     * 获取所有排他性和语音文件(音频数量)
     */
    @GET("article/api/articles/getExclusiveTypeVoiceArticleCount")
    fun getExclusiveTypeVoiceArticleCount(): Observable<List<HashMap<String, Int>>>

    /**
     * 获取单个排他性和语音文件(音频数量)
     */
    @GET("article/api/articles/getExclusiveTypeVoiceArticleCount/{tagId}")
    fun getExclusiveTypeVoiceArticleCount(@Path("tagId") tagId: String): Observable<String>

    /**
     * 根据文章id获取文章详情
     */
    @GET("article/api/articles/{docId}")
    fun getDocDetail(@Path("docId") docId: String): Observable<InfoBean>

    /**
     * 获取文章关联的人物
     */
    @GET("personage/api/personages/articles/{docId}")
    fun getArticlePersons(@Path("docId") docId: String): Observable<List<PersonBean>>

    /**
     * 关注人物列表
     */
    @GET("article/api/personages/getSubscribePersonage")
    fun getSubscribePerson(@Query("page") page: Int, @Query("size") size: Int): Observable<List<PersonBean>>

    /**
     * 关注标签列表
     */
    @GET("article/api/tags/getSubscribeTag")
    fun getSubscribeTag(@Query("page") page: Int, @Query("size") size: Int): Observable<List<TagsBean>>

    /**
     * 文章分享统计
     */
    @POST("article/api/articles/{docId}/share")
    fun shareStat(@Path("docId") docId: String): Observable<ResponseBody>

    /**
     * 查询已上传的人物列表
     */
    @GET("personage/api/personages")
    fun getPersons(@Query("isPublished") isPublished: Boolean, @Query("page") page: Int, @Query("size") size: Int, @Query("sort") sort: String = "modDate;desc"): Observable<List<PersonBean>>

    /**
     * 推荐人物列表
     */
    @GET("personage/api/personages")
    fun getRecommendPersonsForSize(@Query("isPublished") isPublished: Boolean, @Query("isRecommended") isRecommended: Boolean, @Query("page") page: Int, @Query("size") size: Int,
                                   @Query("sort") sort: String = "modDate;desc"): Observable<List<PersonBean>>

    /**
     * 人物信息
     */
    @GET("personage/api/personages/{personalCode}")
    fun getPersonDetail(@Path("personalCode") personalCode: String): Observable<PersonBean>

    /**
     * 人物相关文章
     *
     * @param personalCode 个人自定义编号
     */
    @GET("personage/api/personages/{personalCode}/articles")
    fun getPersonalArticles(@Path("personalCode") personalCode: String, @QueryMap map: HashMap<String, Any>): Observable<List<PersonArticleBean>>

    /**
     * 获取人物基本信息
     */
    @GET("rw/personage/info")
    fun getPersonalDetailInfo(@Query("code") personalCode: String): Observable<PersonalDetailBean>

    /**
     * 获取人物获奖信息
     */
    @GET("rw/personage/awards")
    fun getPersonalAwardInfo(@Query("code") personalCode: String): Observable<PersonalAwardBean>

    /**
     * 获取人员产品信息
     */
    @GET("rw/personage/products")
    fun getPersonalProductInfo(@Query("code") personalCode: String): Observable<PersonalProductBean>

    /**
     * 获取全部标签分类
    */
    @GET("article/api/tagcategorys/all")
    fun getAllTagcategorys(): Observable<List<TagsBean>>

    /**
     * 获取全部标签
     */
    @GET("article/api/tags")
    fun getAllTags(@Query("page") page: Int, @Query("size") size: Int, @Query("sort") sort: String = "modDate;desc"): Observable<List<TagsBean>>

    /**
     * 根据标签id获取标签详情
     */
    @GET("article/api/tags/{id}")
    fun getTagInfo(@Path("id") id: String): Observable<TagsBean>

    /**
     * 获取标签树
     */
    @GET
    fun getAllTags2(@Url url: String = Config.TAGS_MAP_URL): Observable<List<TagsBean2>>

    /**
     * 校验人物信息
     */
    @POST("app/personage/check")
    fun queryPersonageCheck(@Body requestBody: List<String>): Observable<List<PersonageCodeCheckRes>>

    /**
     * 查询所有评论信息
     */
    @GET("comment/api/comments/all")
    fun getAllComments(): Observable<List<CommentBean>>

    /**
     * 获取某文章下所有的评论
     */
    @GET("comment/api/comments/article/{docId}/all")
    fun getCommentList(@Path("docId") docId: String): Observable<List<CommentBean>>

    /**
     * 提交评论
     */
    @POST("comment/api/comments")
    fun sendComment(@Body requestBody: RequestBody): Observable<CommentBean>

    /**
     * 文章阅读统计
     */
    @POST("article/api/articles/{docId}/read")
    fun readStat(@Path("docId") docId: String): Observable<ResponseBody>

    /**
     * 获取动态配置信息
     */
    @GET
    fun getAppDynamicConfig(@Url url: String = Config.MOBILE_SET_URL + "app_config.json"): Observable<AppDynamicConfigBean>

    /**
     * 系统升级(态强制升级和系统新版本)
     */
    @GET("core/api/appversions")
    fun getForceUpdateVersionInfo(@Query("page") page: Int, @Query("size") size: Int, @Query("appType") appType: Int,
                                  @Query("sort") sort: String = "current;desc,upCandatory;asec,versionNumber;desc"): Observable<List<VersionBean>>

    /**
     * 获取升级配置信息
     */
    @GET("core/api/appversions")
    fun getCheckArgsVersionInfo(@Query("page") page: Int = 0, @Query("size") size: Int = 3, @Query("appType") appType: Int = 1,
                                @Query("sort") sort: String = "current;desc,versionNumber;desc"): Observable<List<VersionBean>>

    /**
     * 获取最新版本的系统升级信息
     * */
    @GET("core/api/appversions/apptype/1")
    fun getNewVersion(): Observable<List<VersionBean>>

    /**
     * 获取广告跳转页面信息
     */
    @GET("ad/api/ads")
    fun getAdvert(@Query("status") status: Int = 1): Call<List<AdvBean>>

    /**
     * 点击广告跳转
     */
    @GET
    fun accessUrl(@Url url: String): Observable<ResponseBody>

    /**
     * 人物搜索
     */
    @GET("was5/web/search")
    fun search(@QueryMap map: HashMap<String, Any>): Observable<SearchBean>

    /**
     * 通用搜索
     */
    @GET("web/search")
    fun getSearchInfos(@Query("page") page: Int = 1, @Query("perpage") perpage: Int = 15,
                       @Query("orderby") orderby: String = "RELEVANCE", @Query("channelid") channelid: String = Config.SEARCH_CHANNEL_ID,
                       @Query("searchword") searchword: String,
                       @Query("doctype") doctype: String, @Query("apptoken") apptoken: String = UserDataManager.instance.getToken()): Observable<SearchBean>


    /**
     * 获取标题的网页信息
     */
    @GET
    fun accessHtml(@Url url: String): Observable<HtmlBean>

    /**
     * 第三方登录接口(qq登录)
     */
    @POST("auth/qq")
    fun qqLogin(@Body requestBody: RequestBody): Observable<QQLoginResultBean>

    /**
     * 第三方登录接口(微信登录)
     */
    @POST("auth/wx")
    fun wxLogin(@Body requestBody: RequestBody): Observable<WXLoginResultBean>

    /**
     * 第三方登录接口(微博登录)
     */
    @POST("auth/weibo")
    fun wbLogin(@Body requestBody: RequestBody): Observable<WBLoginResultBean>

    /**
     * 通过code获取微信的access token
     */
    @GET("auth/wx/access-token?")
    fun getWXAccessTokenFromCode(@Query("code") code: String): Observable<WXAccessTokenBean>

    /**-------------------------------------------------新增接口--------------------------------------------------------------*/
    /**
     * 基金经理检索
     */
    @POST("api/manager/search/get-managers")
    fun getFundManagerList(@Body requestBody: RequestBody): Observable<FundManagerListResult>

    @POST("api/manager/search/get-manager-quick-selection-labels")
    fun getFundManagerLabels(): Observable<FundManagerLabelResult>

    /**
     * 获取基金经理人信息
     * */
    @POST("api/manager/fundManagerInformationVoByOne")
    fun fundManagerInformationVoByOne(@Body requestBody: RequestBody): Observable<ManagerInfoBean>

    /**
     * 根据传参获取榜单排行数据
     * */
    @POST("api/fund/ranking/get-fund-ranking")
    fun getFundRankData(@Body params:RequestBody):Observable<FundRankResult>

    /**
     * 基金产品检索
     * */
    @POST("api/fund/information/get-selects")
    fun searchFundProduct(@Body params:RequestBody):Observable<FundSearchResultInfo>

    /**
     * 获取基金榜筛选所需要的基金类型标签
     * */
    @POST("api/fund/ranking/get-fund-type-labels")
    fun getFundTypeLabels():Observable<FundTypeLabelResult>

    /**
     * 查询基金经理偏好
     * */
    @POST("api/manager/selectManagerPreferenceMap")
    fun selectManagerPreferenceMap(@Body requestBody: RequestBody): Observable<ManagerPreferenceBean>
}
