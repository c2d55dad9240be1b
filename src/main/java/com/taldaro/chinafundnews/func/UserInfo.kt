/*
 * Holds one process-wide set of user and app settings, each one persisted through its own SPUtil
 * property delegate under the "user_info" name and a key of its own. Plain values such as tokens,
 * flags, timestamps and counters are read and written directly through their delegated properties.
 * Lists, maps and sets are kept as JSON strings in private delegated properties. Each typed setter
 * turns a value into JSON with a fresh Gson, and the matching getter parses it back with one of
 * the TypeToken subclasses. The property forms at the end call those same functions, so both paths
 * share one stored string per key.
 */
package com.taldaro.chinafundnews.func

import android.text.TextUtils
import com.google.gson.Gson
import com.taldaro.chinafundnews.entity.ChannelBean
import com.taldaro.chinafundnews.entity.ChannelTagBean
import com.taldaro.chinafundnews.entity.FundSearchRecordInfo
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.LiveVideoOrderStatus
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.chinafundnews.entity.TagsBean2
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.http.Config
import com.taldaro.common.utils.JsonUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SPUtil

/**
 * Built once through SingleTonHolder. Every delegate below receives BaseApplication.instance while
 * this constructor runs, so the first access to UserInfo must come after that instance is
 * available.
 */
open class UserInfo {

    /**
     * The nested object's only field builds the single UserInfo, and the companion copies that
     * reference into instance.
     */
    private object SingleTonHolder {
        val holder = UserInfo()
    }

    companion object {
        val instance = SingleTonHolder.holder
        /**
         * Kotlin already exposes instance to Java as getInstance(), so this function is renamed to
         * instanceOf on the JVM to avoid a signature clash. Both return the same object.
         */
        @JvmName("instanceOf") fun getInstance() = instance
    }

    /**
     * Each delegate pairs the "user_info" store with one key and a fourth argument of the
     * property's own type. Every read or write of the delegated property calls into the delegate,
     * and this class keeps no copy of the value.
     */
    private val isFirstLaunchDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_IS_FIRST_LAUNCH", true)
    var isFirstLaunch: Boolean by isFirstLaunchDelegate

    private val isFirstUseDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_IS_FIRST_USE", true)
    var isFirstUse: Boolean by isFirstUseDelegate

    // 本地缓存的js/css
    private val jsCssDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_JS_CSS", "")
    var jsCss: String by jsCssDelegate

    // 本地缓存的夜间模式js/css
    private val jsCssNightDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_JS_CSS_NIGHT", "")
    var jsCssNight: String by jsCssNightDelegate

    // 广告
    private val adDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_AD", "")
    var ad: String by adDelegate

    // 上次广告的时间
    private val lastAdTimeDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_LAST_AD", 0L)
    /**
     * Declared as Long to match the 0L literal passed to its delegate.
     */
    var lastAdTime: Long by lastAdTimeDelegate

    // 当前游客登录的Token
    private val visitorTokenDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_VISITOR_TOKEN", "")
    var visitorToken: String by visitorTokenDelegate

    // 当前登录用户的Token
    private val userTokenDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_USER_TOKEN", "")
    var userToken: String by userTokenDelegate

    // 当前登录用户的name
    private val userNameDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_USER_NAME", "")
    var userName: String by userNameDelegate

    private val nickNameDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_NICK_NAME", "");
    var nickName: String by nickNameDelegate

    // 当前登录方式
    private val loginTypeDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_LOGIN_TYPE", -1)
    var loginType: Int by loginTypeDelegate

    // 设备Id
    private val deviceIdDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_DEVICE_ID", "")
    var deviceId: String by deviceIdDelegate

    // 当前登录用户的手机号
    private val userPhoneDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_USER_PHONE", "")
    var userPhone: String by userPhoneDelegate

    // 当前推送的token
    private val pushTokenDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_PUSH_TOKEN", "")
    var pushToken: String by pushTokenDelegate

    // 当前推送的设备token
    private val pushDeviceTokenDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_PUSH_DEVICE_TOKEN", "")
    var pushDeviceToken: String by pushDeviceTokenDelegate

    // 当前登录用户的邮箱号
    private val userEmailDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_USER_EMAIL", "")
    var userEmail: String by userEmailDelegate

    // 当前登录用户的姓名
    private val fullNameDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_FULL_NAME", "")
    var fullName: String by fullNameDelegate

    // 设备Token
    private val deviceTokenDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_DEVICE_TOKEN", "")
    var deviceToken: String by deviceTokenDelegate

    // 当前登录用户的性别
    private val userGenderDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_USER_GENDER", "")
    var userGender: String by userGenderDelegate

    // 字体大小值
    private val fontSizeDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_FONT_SIZE", 110)
    var fontSize: Int by fontSizeDelegate

    // 消息通知状态
    private val messageStateDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_MESSAGE_STATE", "已关闭")
    /**
     * The state is stored as text rather than a Boolean, so any check against it depends on
     * matching the exact string passed here.
     */
    var messageState: String by messageStateDelegate

    // 用户头像地址
    private val userHeaderUrlDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_USER_HEADER_URL", "")
    var userHeaderUrl: String by userHeaderUrlDelegate

    private val tendInfoDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_UPDATE_TENDINFO", "")
    var tendInfo: String by tendInfoDelegate

    // 设备信息
    private val equipmentInfoDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_EQUIPMENT_INFO", "")
    var equipmentInfo: String by equipmentInfoDelegate

    // 用户信息
    private val userInfoDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_USER_INFO", "")
    var userInfo: String by userInfoDelegate

    // 问卷修改的时间
    private val questionModDateDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_QUESTION_MOD_DATE", "")
    var questionModDate: String by questionModDateDelegate

    // 新手引导版本
    private val noviceGuideVersionDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_NOVICE_GUIDE_VERSION", "")
    var noviceGuideVersion: String by noviceGuideVersionDelegate

    // 显示/隐藏退出按钮
    private val showLogoutDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_SHOW_LOGOUT", false)
    var showLogout: Boolean by showLogoutDelegate

    // 是否开启在线参数控制
    private val onlineArgsSwitchDelegate =
        SPUtil(BaseApplication.instance, "user_info", "KEY_IS_OPEN_ONLINE_ARGS", false)
    var onlineArgsSwitch: Boolean by onlineArgsSwitchDelegate

    // 注销的手机号
    private val logoutPhoneDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_LOGOUT_PHONE", "")
    var logoutPhone: String by logoutPhoneDelegate

    // 频道
    private val channelStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_CHANNELS", "")
    /**
     * Despite the key name KEY_CHANNELS, this string holds the JSON of the String-to-String map
     * from setChannelNameMap. channelMapString, under KEY_CHANNELS1, holds the ChannelBean map,
     * and the two are written independently.
     */
    private var channelString: String by channelStringDelegate
    // 频道
    private val channelMapStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_CHANNELS1", "")
    private var channelMapString: String by channelMapStringDelegate

    // 首页频道
    private val homeChannelStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_HOME_CHANNEL", "")
    /**
     * Private, so only setHomeChannelList and getHomeChannelList touch this JSON; an empty string
     * here means no list is stored.
     */
    private var homeChannelString: String by homeChannelStringDelegate

    // 人物列表
    private val personListStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_PERSON_LIST", "")
    private var personListString: String by personListStringDelegate

    // 人物库数据列表
    private val personLibListStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_PERSON_LIB_LIST", "")
    private var personLibListString: String by personLibListStringDelegate

    // 人物库数据列表（最后更新数据）
    private val personLibLastListStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_LAST_UPDATE_PERSON_LIB_LIST", "")
    private var personLibLastListString : String by personLibLastListStringDelegate

    // 人物库缓存页码
    private val cachePersonLibPageDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_PERSON_LIB_CURRENT_PAGE", 0)
    /**
     * No list setter in this class changes this page number or isPersonLibLoadAll, so callers must
     * keep them in step with the cached person library list themselves.
     */
    var cachePersonLibPage: Int by cachePersonLibPageDelegate

    // 人物库是否加载完成
    private val isPersonLibLoadAllDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_PERSON_LIB_IS_LOAD_ALL_LIST", false)
    var isPersonLibLoadAll: Boolean by isPersonLibLoadAllDelegate

    // 标签
    private val tagListStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_TAG_LIST", "")
    private var tagListString: String by tagListStringDelegate

    // 标签
    private val allTagListStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_ALL_TAG_LIST", "")
    /**
     * Kept apart from tagListString: the two hold different element types (TagsBean2 and TagsBean)
     * under different keys.
     */
    private var allTagListString: String by allTagListStringDelegate

    // 基金搜索结果
    private val fundSearchListStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_FUND_SEARCH_LIST", "")
    private var fundSearchListString: String by fundSearchListStringDelegate

    // 短视频列表
    private val shortVideoListStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_SHORT_VIDEO_LIST", "")
    private var shortVideoListString: String by shortVideoListStringDelegate

    // 专辑标签数据缓存
    private val audioTagListStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_AUDIO_TAG_LIST", "")
    private var audioTagListString: String by audioTagListStringDelegate

    // 专辑标签id缓存
    private val audioTagIdSetStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_AUDIO_TAG_IDS", "")
    /**
     * Holds a JSON array of ids, or an empty string once setAudioTagIdSet(null) has run.
     */
    private var audioTagIdSetString: String by audioTagIdSetStringDelegate

    // 是否同意隐私政策
    private val agreePrivacyDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_AGREE_PRIVACY", false)
    var agreePrivacy: Boolean by agreePrivacyDelegate

    private val privacyShowTimeDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_PRIVACY_SHOW_TIME", 0L)
    var privacyShowTime: Long by privacyShowTimeDelegate

    /**
     * The argument is chosen from Config.currentEnvironment only once, when this singleton is
     * constructed. A later change to the environment does not change what this delegate was given.
     */
    private val jigouIdDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_JIGOU_ID", if (Config.currentEnvironment == 1) "23" else "125")
    var jigouId: String by jigouIdDelegate

    private val clearHomePageChannelCacheDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_HOME_PAGE_CHANNEL_CACHE_DATA", false)
    var clearHomePageChannelCache: Boolean by clearHomePageChannelCacheDelegate

    private val liveVideoOrderStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_LIVE_VIDEO_ORDER", "")
    /**
     * JSON of the live video order list, or an empty string when it was cleared with null.
     */
    private var liveVideoOrderString: String by liveVideoOrderStringDelegate

    private val videoSeekStringDelegate = SPUtil(BaseApplication.instance, "user_info", "KEY_VIDEO_SEEK_TIME", "")
    /**
     * JSON object mapping string keys to Long values, written by setVideoSeekMap.
     */
    private var videoSeekString: String by videoSeekStringDelegate

    /**
     * Replaces the whole stored map with the JSON of value. An empty map is written as "{}", which
     * is not empty text, so getChannelNameMap parses it to an empty map rather than taking its
     * empty-string branch.
     */
    fun setChannelNameMap(value: HashMap<String, String>) {
        channelString = Gson().toJson(value)
    }

    /**
     * Never returns null for the unset case: an empty stored string yields a new empty HashMap.
     * Otherwise the JSON is parsed into a fresh map on each call, so edits to the returned map are
     * lost unless passed back to setChannelNameMap. Malformed JSON makes Gson throw, and nothing
     * here catches it.
     */
    fun getChannelNameMap(): HashMap<String, String> {
        return if (TextUtils.isEmpty(channelString)) {
            HashMap()
        } else {
            JsonUtil.printString(channelString, "ChannelMap")
            // The TypeToken subclass carries HashMap<String, String> at runtime. A plain class
            // reference would lose the type arguments to erasure.
            val typeToken = ChannelNameMapTypeToken().type
            Gson().fromJson(channelString, typeToken)
        }
    }

    /**
     * Takes a non-null map, so this key can only be reset to an empty map ("{}"), never back to
     * the empty string.
     */
    fun setChannelMap(value: HashMap<String, ChannelBean>) {
        channelMapString = Gson().toJson(value)
    }

    /**
     * Same empty-string-to-empty-map rule as getChannelNameMap. Each call returns a newly parsed
     * map whose ChannelBean values are new objects as well.
     */
    fun getChannelMap(): HashMap<String, ChannelBean> {
        return if (TextUtils.isEmpty(channelMapString)) {
            HashMap()
        } else {
            JsonUtil.printString(channelMapString, "channelMap")
            val typeToken = ChannelMapTypeToken().type
            Gson().fromJson(channelMapString, typeToken)
        }
    }

    /**
     * A null value stores "", while an empty list stores "[]". So after
     * setHomeChannelList(emptyList()) the getter returns an empty list, and after
     * setHomeChannelList(null) it returns null.
     */
    fun setHomeChannelList(value: List<ChannelTagBean>?) {
        homeChannelString = value?.let { Gson().toJson(it) } ?: ""
    }

    /**
     * Returns null only when the stored string is empty; otherwise it returns a newly parsed list
     * each time.
     */
    fun getHomeChannelList(): List<ChannelTagBean>? {
        return if (TextUtils.isEmpty(homeChannelString)) {
            null
        } else {
            val typeToken = HomeChannelListTypeToken().type
            Gson().fromJson(homeChannelString, typeToken)
        }
    }

    /**
     * Follows the same null-to-empty-string rule as setHomeChannelList. The log line runs after
     * the store for both null and non-null input.
     */
    fun setPersonList(value: List<PersonBean>?) {
        personListString = value?.let { Gson().toJson(it) } ?: ""
        LogUtil.i("PersonList", "人物库列表更新成功")
    }

    /**
     * Returns null when nothing or null was stored. Otherwise it returns a fresh List<PersonBean>
     * that does not share objects with the list last passed to the setter.
     */
    fun getPersonList(): List<PersonBean>? {
        return if (TextUtils.isEmpty(personListString)) {
            null
        } else {
            JsonUtil.printString(personListString, "PersonList")
            val typeToken = PersonListTypeToken().type
            Gson().fromJson(personListString, typeToken)
        }
    }

    /**
     * Writes only the list. cachePersonLibPage and isPersonLibLoadAll are separate keys that this
     * method leaves unchanged.
     */
    fun setPersonLibList(value : List<PersonBean>?) {
        personLibListString = value?.let { Gson().toJson(it) } ?: ""
        LogUtil.i("PersonList", "缓存的人物库列表")
    }

    fun getPersonLibList() : List<PersonBean>? {
        return if (TextUtils.isEmpty(personLibListString)) {
            null
        } else {
            JsonUtil.printString(personLibListString, "PersonList")
            val typeToken = PersonLibListTypeToken().type
            Gson().fromJson(personLibListString, typeToken)
        }
    }

    /**
     * Stored under its own key, so this does not replace the list held by setPersonLibList, even
     * though both hold List<PersonBean>.
     */
    fun setPersonLibLastList(value: List<PersonBean>?) {
        personLibLastListString = value?.let { Gson().toJson(it) } ?: ""
        LogUtil.i("PersonList", "缓存的人物库列表")
    }

    /**
     * Parses only KEY_LAST_UPDATE_PERSON_LIB_LIST, and returns null when that key holds an empty
     * string.
     */
    fun getPersonLibLastList(): List<PersonBean>? {
        return if (TextUtils.isEmpty(personLibLastListString)) {
            null
        } else {
            JsonUtil.printString(personLibLastListString, "PersonList")
            val typeToken = PersonLibLastListTypeToken().type
            Gson().fromJson(personLibLastListString, typeToken)
        }
    }

    /**
     * A null value clears the key to "". Any non-null list, even an empty one, is kept as a JSON
     * array.
     */
    fun setTagList(value: List<TagsBean>?) {
        tagListString = value?.let { Gson().toJson(it) } ?: ""
        LogUtil.i("TagList", "英华号列表更新成功")
    }

    /**
     * Returns null for an empty stored string; otherwise it parses a new List<TagsBean> with
     * TagListTypeToken.
     */
    fun getTagList(): List<TagsBean>? {
        return if (TextUtils.isEmpty(tagListString)) {
            null
        } else {
            JsonUtil.printString(tagListString, "TagList")
            val typeToken = TagListTypeToken().type
            Gson().fromJson(tagListString, typeToken)
        }
    }

    /**
     * Writes TagsBean2 elements under KEY_ALL_TAG_LIST and leaves tagListString unchanged.
     */
    fun setAllTagList(value: List<TagsBean2>?) {
        allTagListString = value?.let { Gson().toJson(it) } ?: ""
        LogUtil.i("TagList", "英华号列表更新成功")
    }

    /**
     * Returns null when unset or cleared; otherwise it parses with AllTagListTypeToken into
     * TagsBean2 elements.
     */
    fun getAllTagList(): List<TagsBean2>? {
        return if (TextUtils.isEmpty(allTagListString)) {
            null
        } else {
            JsonUtil.printString(allTagListString, "TagList")
            val typeToken = AllTagListTypeToken().type
            Gson().fromJson(allTagListString, typeToken)
        }
    }

    /**
     * Stores the records in list order. A null value clears the key to "", so the next
     * getFundSearchList call returns null.
     */
    fun setFundSearchList(value: List<FundSearchRecordInfo>?) {
        fundSearchListString = value?.let { Gson().toJson(it) } ?: ""
        LogUtil.i("fundSearchList", "基金搜索list更新成功")
    }

    /**
     * Returns a read-only-typed list. The fundSearchList property below wraps this result in a
     * mutable copy.
     */
    fun getFundSearchList(): List<FundSearchRecordInfo>? {
        return if (TextUtils.isEmpty(fundSearchListString)) {
            null
        } else {
            JsonUtil.printString(fundSearchListString, "fundSearchList")
            val typeToken = FundSearchListTypeToken().type
            Gson().fromJson(fundSearchListString, typeToken)
        }
    }

    /**
     * A null value stores "", and any other list is written as a JSON array of InfoBean objects.
     */
    fun setShortVideoListInfo(value: List<InfoBean>?) {
        shortVideoListString = value?.let { Gson().toJson(it) } ?: ""
        LogUtil.i("fundSearchList", "基金搜索list更新成功")
    }

    /**
     * Returns null for an empty stored string; otherwise it parses with
     * ShortVideoListInfoTypeToken.
     */
    fun getShortVideoListInfo(): List<InfoBean>? {
        return if (TextUtils.isEmpty(shortVideoListString)) {
            null
        } else {
            JsonUtil.printString(shortVideoListString, "fundSearchList")
            val typeToken = ShortVideoListInfoTypeToken().type
            Gson().fromJson(shortVideoListString, typeToken)
        }
    }

    /**
     * Shares its element type with setTagList but writes to KEY_AUDIO_TAG_LIST, so the two lists
     * never overwrite each other.
     */
    fun setAudioTagList(value: List<TagsBean>?) {
        audioTagListString = value?.let { Gson().toJson(it) } ?: ""
        LogUtil.i("AudioTagList", "专辑标签列表更新成功")
    }

    /**
     * Returns null when unset or cleared; otherwise it returns a fresh List<TagsBean> parsed from
     * KEY_AUDIO_TAG_LIST.
     */
    fun getAudioTagList(): List<TagsBean>? {
        return if (TextUtils.isEmpty(audioTagListString)) {
            null
        } else {
            JsonUtil.printString(audioTagListString, "AudioTagList")
            val typeToken = AudioTagListTypeToken().type
            Gson().fromJson(audioTagListString, typeToken)
        }
    }

    /**
     * A set serializes as a JSON array, for example a set of "a" and "b" becomes ["a","b"] in the
     * set's iteration order. A null value stores "".
     */
    fun setAudioTagIdSet(value: HashSet<String>?) {
        audioTagIdSetString = if (value == null) "" else Gson().toJson(value)
        LogUtil.i("AudioTagIds", "专辑标签id列表更新成功")
    }

    /**
     * Gson reads the array back into a HashSet because the token names HashSet<String>. A repeated
     * entry in the stored JSON would collapse to one element.
     */
    fun getAudioTagIdSet(): HashSet<String>? {
        return if (TextUtils.isEmpty(audioTagIdSetString)) {
            null
        } else {
            JsonUtil.printString(audioTagIdSetString, "AudioTagIds")
            val typeToken = AudioTagIdSetTypeToken().type
            Gson().fromJson(audioTagIdSetString, typeToken)
        }
    }

    /**
     * A null value stores ""; otherwise the orders are written as a JSON array in list order.
     */
    fun setLiveVideoOrderList(value : List<LiveVideoOrderStatus>?) {
        liveVideoOrderString = if (value == null) "" else Gson().toJson(value)
        LogUtil.i("AudioTagIds", "专辑标签id列表更新成功")
    }

    /**
     * Returns null for an empty stored string; otherwise it returns a new list parsed with
     * LiveVideoOrderListTypeToken.
     */
    fun getLiveVideoOrderList() : List<LiveVideoOrderStatus>? {
        return if (TextUtils.isEmpty(liveVideoOrderString)) {
            null
        } else {
            JsonUtil.printString(liveVideoOrderString, "AudioTagIds")
            val typeToken = LiveVideoOrderListTypeToken().type
            Gson().fromJson(liveVideoOrderString, typeToken)
        }
    }

    /**
     * A LinkedHashMap is written as a JSON object in its iteration order, for example {"v1":1500},
     * with each Long value as a JSON number. A null value stores "".
     */
    fun setVideoSeekMap(value : LinkedHashMap<String, Long>?) {
        videoSeekString = if (value == null) "" else Gson().toJson(value)
        LogUtil.i("videoSeekString", "视频进度map更新成功")
    }

    /**
     * VideoSeekMapTypeToken makes Gson build a LinkedHashMap with Long values. This keeps the
     * saved key order and stops numbers being read as Double, which Gson does for an untyped map.
     */
    fun getVideoSeekMap() : LinkedHashMap<String, Long>? {
        return if (TextUtils.isEmpty(videoSeekString)) {
            null
        } else {
            JsonUtil.printString(videoSeekString, "videoSeekString")
            val typeToken = VideoSeekMapTypeToken().type
            Gson().fromJson(videoSeekString, typeToken)
        }
    }

    // Property forms of the get/set pairs above: callers use both.
    @get:JvmName("channelNameMapValue") @set:JvmName("channelNameMapValue")
    var channelNameMap: HashMap<String, String>
        get() = getChannelNameMap()
        set(value) = setChannelNameMap(value)
    @get:JvmName("channelMapValue") @set:JvmName("channelMapValue")
    var channelMap: HashMap<String, ChannelBean>
        get() = getChannelMap()
        set(value) = setChannelMap(value)
    @get:JvmName("homeChannelListValue") @set:JvmName("homeChannelListValue")
    var homeChannelList: List<ChannelTagBean>?
        get() = getHomeChannelList()
        set(value) = setHomeChannelList(value)
    @get:JvmName("personLibListValue") @set:JvmName("personLibListValue")
    var personLibList: List<PersonBean>?
        get() = getPersonLibList()
        set(value) = setPersonLibList(value)
    @get:JvmName("personLibLastListValue") @set:JvmName("personLibLastListValue")
    var personLibLastList: List<PersonBean>?
        get() = getPersonLibLastList()
        set(value) = setPersonLibLastList(value)
    @get:JvmName("tagListValue") @set:JvmName("tagListValue")
    var tagList: List<TagsBean>?
        get() = getTagList()
        set(value) = setTagList(value)
    @get:JvmName("allTagListValue") @set:JvmName("allTagListValue")
    var allTagList: List<TagsBean2>?
        get() = getAllTagList()
        set(value) = setAllTagList(value)
    /**
     * Returns a mutable copy of the parsed list, so callers can add or remove records. The change
     * is stored only when the list is assigned back through this property.
     */
    @get:JvmName("fundSearchListValue") @set:JvmName("fundSearchListValue")
    var fundSearchList: MutableList<FundSearchRecordInfo>?
        get() = getFundSearchList()?.toMutableList()
        set(value) = setFundSearchList(value)
    @get:JvmName("shortVideoListInfoValue") @set:JvmName("shortVideoListInfoValue")
    var shortVideoListInfo: List<InfoBean>?
        get() = getShortVideoListInfo()
        set(value) = setShortVideoListInfo(value)
    @get:JvmName("audioTagListValue") @set:JvmName("audioTagListValue")
    var audioTagList: List<TagsBean>?
        get() = getAudioTagList()
        set(value) = setAudioTagList(value)
    @get:JvmName("audioTagIdSetValue") @set:JvmName("audioTagIdSetValue")
    var audioTagIdSet: HashSet<String>?
        get() = getAudioTagIdSet()
        set(value) = setAudioTagIdSet(value)
    /**
     * Returns a mutable copy, as fundSearchList does. Edits persist only after the list is
     * assigned back, and assigning null clears the key.
     */
    @get:JvmName("liveVideoOrderListValue") @set:JvmName("liveVideoOrderListValue")
    var liveVideoOrderList: MutableList<LiveVideoOrderStatus>?
        get() = getLiveVideoOrderList()?.toMutableList()
        set(value) = setLiveVideoOrderList(value)
    /**
     * Assigning null stores "", so the next read yields null. Reading returns a new map each time,
     * so changed seek positions must be assigned back to persist.
     */
    @get:JvmName("videoSeekMapValue") @set:JvmName("videoSeekMapValue")
    var videoSeekMap: LinkedHashMap<String, Long>?
        get() = getVideoSeekMap()
        set(value) = setVideoSeekMap(value)
}
