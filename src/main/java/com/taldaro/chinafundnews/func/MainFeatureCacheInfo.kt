/*
 * Caches each home-page section as JSON text, with one string property per section delegated to
 * SPUtil under the "user_info" name, its own key and an empty-string default. Each setter turns
 * its list or object into JSON with a new Gson, or writes "" for null. Each getter returns null
 * for empty text; otherwise it logs the text through JsonUtil.printString and parses it back with
 * a TypeToken of the element type. Sections share no state, so they can be written and read in any
 * order. Callers reach one shared object through the companion's instance field.
 */
package com.taldaro.chinafundnews.func

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.chinafundnews.entity.MainOutstandingPersonCache
import com.taldaro.chinafundnews.entity.PersonBean
import com.taldaro.chinafundnews.entity.TagsBean
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.utils.JsonUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.SPUtil

/**
 * Usefor:首页精选数据缓存
 */
class MainFeatureCacheInfo private constructor() : UserInfo() {

    /**
     * The delegate is built when the singleton is constructed, so BaseApplication.instance must be
     * set before MainFeatureCacheInfo.instance is first read; the same holds for every cached
     * field below.
     */
    private var bannerListString: String by SPUtil(
        BaseApplication.instance,
        "user_info",
        "KEY_FEATURE_BANNER_LIST",
        ""
    )

    /**
     * A null list stores "", which the getter reads back as null; an empty list stores "[]", which
     * the getter returns as an empty mutable list, so callers can tell "nothing cached" from
     * "cached but empty".
     */
    fun setBannerListListInfo(value: List<InfoBean>?) {
        bannerListString = value?.let {
            Gson().toJson(value)
        } ?: ""
        LogUtil.i("bannerListListInfo", "轮播图列表list更新成功")
    }

    fun getBannerListListInfo(): MutableList<InfoBean>? {
        // The empty-string default of the delegate means either nothing was ever stored under this
        // key or null was the last value set.
        return if (TextUtils.isEmpty(bannerListString)) {
            null
        } else {
            // Logging runs before parsing, so the raw stored text is printed even when Gson then
            // fails on it.
            JsonUtil.printString(
                bannerListString, "bannerListListInfo"
            )
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // InfoBean objects rather than maps. Malformed stored text makes Gson throw
            // JsonSyntaxException to the caller. A new list is built on each call, so editing it
            // leaves the stored text unchanged until a setter runs again.
            Gson().fromJson(
                bannerListString,
                object : TypeToken<MutableList<InfoBean>>() {}.type
            )
        }
    }

    /**
     * Same pattern under its own key; writing this section never touches the banner text.
     */
    private var fastNewsListString: String by SPUtil(
        BaseApplication.instance,
        "user_info",
        "KEY_FEATURE_FAST_NEWS_LIST",
        ""
    )

    /**
     * Each call serialises the whole list and replaces the previous text, so there is no merging
     * with earlier entries.
     */
    fun setFastNewsListInfo(value: List<InfoBean>?) {
        fastNewsListString = value?.let {
            Gson().toJson(value)
        } ?: ""
        LogUtil.i("fastNewsListInfo", "快讯列表搜索list更新成功")
    }

    /**
     * Returns null both before the first write and after setFastNewsListInfo(null).
     */
    fun getFastNewsListInfo(): MutableList<InfoBean>? {
        return if (TextUtils.isEmpty(fastNewsListString)) {
            null
        } else {
            JsonUtil.printString(
                fastNewsListString, "fastNewsListInfo"
            )
            Gson().fromJson(
                fastNewsListString,
                object : TypeToken<MutableList<InfoBean>>() {}.type
            )
        }
    }

    /**
     * Live list text, stored and read the same way as the banner list.
     */
    private var liveVideoListString: String by SPUtil(
        BaseApplication.instance,
        "user_info",
        "KEY_FEATURE_LIVE_LIST",
        ""
    )

    fun setLiveVideoListInfo(value: List<InfoBean>?) {
        liveVideoListString = value?.let {
            Gson().toJson(value)
        } ?: ""
        LogUtil.i("liveVideoListInfo", "直播列表list更新成功")
    }

    /**
     * Element type InfoBean must match what setLiveVideoListInfo wrote.
     */
    fun getLiveVideoListInfo(): MutableList<InfoBean>? {
        return if (TextUtils.isEmpty(liveVideoListString)) {
            null
        } else {
            JsonUtil.printString(
                liveVideoListString, "liveVideoListInfo"
            )
            Gson().fromJson(
                liveVideoListString,
                object : TypeToken<MutableList<InfoBean>>() {}.type
            )
        }
    }

    /**
     * Depth feature list, kept under its own key.
     */
    private var depthFeatureListString: String by SPUtil(
        BaseApplication.instance,
        "user_info",
        "KEY_FEATURE_DEPTH_LIST",
        ""
    )

    fun setDepthFeatureListInfo(value: List<InfoBean>?) {
        depthFeatureListString = value?.let {
            Gson().toJson(value)
        } ?: ""
        LogUtil.i("depthFeatureListInfo", "深度精选list更新成功")
    }

    /**
     * Each call parses again; callers that read often pay the Gson cost every time.
     */
    fun getDepthFeatureListInfo(): MutableList<InfoBean>? {
        return if (TextUtils.isEmpty(depthFeatureListString)) {
            null
        } else {
            JsonUtil.printString(
                depthFeatureListString, "depthFeatureListInfo"
            )
            Gson().fromJson(
                depthFeatureListString,
                object : TypeToken<MutableList<InfoBean>>() {}.type
            )
        }
    }

    /**
     * Unlike most sections, this one stores PersonBean elements.
     */
    private var personListString: String by SPUtil(
        BaseApplication.instance,
        "user_info",
        "KEY_FEATURE_PERSON_LIB_LIST",
        ""
    )

    /**
     * The setter's element type and the getter's TypeToken must change together, or stored fields
     * would be parsed into the wrong class.
     */
    fun setPersonListInfo(value: List<PersonBean>?) {
        personListString = value?.let {
            Gson().toJson(value)
        } ?: ""
        LogUtil.i("personListInfo", "英华人物list更新成功")
    }

    fun getPersonListInfo(): MutableList<PersonBean>? {
        return if (TextUtils.isEmpty(personListString)) {
            null
        } else {
            JsonUtil.printString(
                personListString, "personListInfo"
            )
            // Parses into PersonBean to match what setPersonListInfo wrote.
            Gson().fromJson(
                personListString,
                object : TypeToken<MutableList<PersonBean>>() {}.type
            )
        }
    }

    /**
     * Video feature list text; InfoBean elements.
     */
    private var videoFeatureListString: String by SPUtil(
        BaseApplication.instance,
        "user_info",
        "KEY_FEATURE_VIDEO_LIST",
        ""
    )

    fun setVideoFeatureListInfo(value: List<InfoBean>?) {
        videoFeatureListString = value?.let {
            Gson().toJson(value)
        } ?: ""
        LogUtil.i("videoFeatureListInfo", "视频精选list更新成功")
    }

    fun getVideoFeatureListInfo(): MutableList<InfoBean>? {
        return if (TextUtils.isEmpty(videoFeatureListString)) {
            null
        } else {
            JsonUtil.printString(
                videoFeatureListString, "videoFeatureListInfo"
            )
            Gson().fromJson(
                videoFeatureListString,
                object : TypeToken<MutableList<InfoBean>>() {}.type
            )
        }
    }

    /**
     * Hot topic list text; InfoBean elements.
     */
    private var hotTopTitleListString: String by SPUtil(
        BaseApplication.instance,
        "user_info",
        "KEY_FEATURE_HOT_TOP_TITLE_LIST",
        ""
    )

    fun setHotTopTitleListInfo(value: List<InfoBean>?) {
        hotTopTitleListString = value?.let {
            Gson().toJson(value)
        } ?: ""
        LogUtil.i("hotTopTitleListInfo", "热门话题list更新成功")
    }

    /**
     * Same null-for-empty rule as the other getters.
     */
    fun getHotTopTitleListInfo(): MutableList<InfoBean>? {
        return if (TextUtils.isEmpty(hotTopTitleListString)) {
            null
        } else {
            JsonUtil.printString(
                hotTopTitleListString, "hotTopTitleListInfo"
            )
            Gson().fromJson(
                hotTopTitleListString,
                object : TypeToken<MutableList<InfoBean>>() {}.type
            )
        }
    }

    /**
     * This section stores TagsBean elements, not InfoBean.
     */
    private var audioFeatureListString: String by SPUtil(
        BaseApplication.instance,
        "user_info",
        "KEY_FEATURE_AUDIO_LIST",
        ""
    )

    fun setAudioFeatureListInfo(value: List<TagsBean>?) {
        audioFeatureListString = value?.let {
            Gson().toJson(value)
        } ?: ""
        LogUtil.i("audioFeatureListInfo", "音频精选list更新成功")
    }

    /**
     * Returns a list of TagsBean; callers must not expect InfoBean here.
     */
    fun getAudioFeatureListInfo(): MutableList<TagsBean>? {
        return if (TextUtils.isEmpty(audioFeatureListString)) {
            null
        } else {
            JsonUtil.printString(
                audioFeatureListString, "audioFeatureListInfo"
            )
            Gson().fromJson(
                audioFeatureListString,
                object : TypeToken<MutableList<TagsBean>>() {}.type
            )
        }
    }

    /**
     * Column list text; InfoBean elements.
     */
    private var columnListString: String by SPUtil(
        BaseApplication.instance,
        "user_info",
        "KEY_FEATURE_COLUMN_LIST",
        ""
    )

    fun setColumnListInfo(value: List<InfoBean>?) {
        columnListString = value?.let {
            Gson().toJson(value)
        } ?: ""
        LogUtil.i("columnListInfo", "专栏list更新成功")
    }

    fun getColumnListInfo(): MutableList<InfoBean>? {
        return if (TextUtils.isEmpty(columnListString)) {
            null
        } else {
            JsonUtil.printString(
                columnListString, "columnListInfo"
            )
            Gson().fromJson(
                columnListString,
                object : TypeToken<MutableList<InfoBean>>() {}.type
            )
        }
    }

    /**
     * First-page news list text; InfoBean elements.
     */
    private var firstPageNewsListString: String by SPUtil(
        BaseApplication.instance,
        "user_info",
        "KEY_FEATURE_NEWS_LIST",
        ""
    )

    fun setFirstPageNewsListInfo(value: List<InfoBean>?) {
        firstPageNewsListString = value?.let {
            Gson().toJson(value)
        } ?: ""
        LogUtil.i("firstPageNewsListInfo", "第一页新闻资讯数据list更新成功")
    }

    /**
     * An empty list was stored as "[]" and comes back as an empty list, not null.
     */
    fun getFirstPageNewsListInfo(): MutableList<InfoBean>? {
        return if (TextUtils.isEmpty(firstPageNewsListString)) {
            null
        } else {
            JsonUtil.printString(
                firstPageNewsListString, "firstPageNewsListInfo"
            )
            Gson().fromJson(
                firstPageNewsListString,
                object : TypeToken<MutableList<InfoBean>>() {}.type
            )
        }
    }

    /**
     * Holds a single MainOutstandingPersonCache object as a JSON object, not an array.
     */
    private var firstPersonString: String by SPUtil(
        BaseApplication.instance,
        "user_info",
        "KEY_FEATURE_YING_HUA_PERSON_INFO",
        ""
    )

    /**
     * Passing null clears the entry, because "" is what the getter treats as absent.
     */
    fun setFirstPersonInfo(value: MainOutstandingPersonCache?) {
        firstPersonString = value?.let {
            Gson().toJson(value)
        } ?: ""
        LogUtil.i("firstPageNewsListInfo", "第一页新闻资讯数据list更新成功")
    }

    fun getFirstPersonInfo(): MainOutstandingPersonCache? {
        return if (TextUtils.isEmpty(firstPersonString)) {
            null
        } else {
            JsonUtil.printString(
                firstPersonString, "firstPageNewsListInfo"
            )
            // The stored text is a JSON object, so the type passed to Gson is the plain class
            // rather than a list type.
            Gson().fromJson(
                firstPersonString,
                object : TypeToken<MainOutstandingPersonCache>() {}.type
            )
        }
    }

    /**
     * 伴生对象允许在一个类中创建静态方法，在Kotlin中没有static关键字，若要在Kotlin中创建静态方法，就需要compation object来实现。
     * 在kotlin中，实现一个单例模式，可以直接继承object对象即可实现单例。
     */
    companion object {

        /**
         *  此类外部使用单例,必须直接使用变量instance
         */
        val instance: MainFeatureCacheInfo = SingleTonHolder.holder

    }

    /**
     * 单例实现
     */
    private object SingleTonHolder {
        /**
         * The only call of the private constructor, so every caller of instance shares this one
         * object and its cached fields.
         */
        val holder = MainFeatureCacheInfo()
    }
}
