/*
 * Fetches the advertisement list from the server, keeps it in memory and mirrors it as JSON in
 * UserInfo.ad, then picks specific ads out of it. loadAdv fills the cache. Every lookup goes
 * through getAdvList, which parses the stored JSON when the in-memory list is null.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.Gson
import com.taldaro.chinafundnews.entity.AdvBean
import com.taldaro.chinafundnews.server.ApiHelper
import com.taldaro.common.utils.LogUtil

object AdvManager {

    private const val TAG = "AdvManager"
    /**
     * Null until loadAdv succeeds or getAdvList restores it, and shared by all lookups.
     */
    private var mAdvList: List<AdvBean>? = null

    fun loadAdv(): Boolean {
        try {
            val execute = ApiHelper.getAdvert()
                .execute()
            // A failed response or a null body falls through to return false and leaves the cache
            // unchanged.
            if (execute.isSuccessful) {
                val body = execute.body()
                if (body != null) {
                    mAdvList = body
                    // gsonMaterial runs on each bean before the list is serialized below.
                    mAdvList?.forEach { it.gsonMaterial() }
                    if(mAdvList!=null){
                        // This is the stored copy that getAdvList parses when mAdvList is null.
                        UserInfo.getInstance().ad = Gson().toJson(mAdvList)
                    }else{
                        UserInfo.getInstance().ad = ""
                    }
                    return true
                }
            }
        } catch (t: Throwable) {
            // Any thrown error is logged and reported as false, and the previous cache stays.
            LogUtil.e(TAG, "获取广告列表失败")
            LogUtil.e(TAG, t)
            return false
        }
        return false
    }


    /**
     * 在广告列表中寻找启动图
     * @return AdvBean? 如果获取到启动图，返回启动图bean，否则返回null
     */
    fun getSplashAdv(): AdvBean? {
        val advList = getAdvList()
        if (advList != null && advList.isNotEmpty()) {
            advList.forEach {
                val position = it.adPosition
                // Needs an exact name match; the first such ad in list order wins, with no
                // differentiate check.
                if ("启动图" == position?.name) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * 判断启动广告是否有效（目前始终返回 true）
     */
    fun isRecent(): Boolean {
        val currentTime = System.currentTimeMillis()
        val time = UserInfo.getInstance().lastAdTime
        return true
    }

    /**
     * 在广告列表中寻找活动图
     */
    fun getActAdv(): AdvBean? {
        val advList = getAdvList()
        if (advList != null && advList.isNotEmpty()) {
            advList.forEach {
                val position = it.adPosition
                if ("活动图" == position?.name) {
                    val differentiate = it.differentiate
                    // Both tests must pass, so an activity ad whose differentiate is [2] is
                    // skipped.
                    if (differentiate?.contains(1) == true) {
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * 在广告列表中寻找精选轮播图
     */
    @get:JvmName("featuredBannerAdvValue") val featuredBannerAdv get() = getFeaturedBannerAdv()

    /**
     * The JvmName on the property above keeps its getter from clashing with this method. Here the
     * name only has to contain the label, and initListPosition is applied on every call.
     */
    fun getFeaturedBannerAdv(): AdvBean? {
        val advList = getAdvList()
        if (advList != null && advList.isNotEmpty()) {
            advList.forEach {
                val position = it.adPosition
                if (position?.name?.contains("精选轮播图") == true) {
                    val differentiate = it.differentiate
                    if (differentiate?.contains(1) == true) {
                        it.initListPosition("精选轮播图")
                        return it
                    }
                }
            }
        }
        return null
    }

    fun getAdvList(): List<AdvBean>? {
        // Parses only when nothing is cached, so a loaded list is never overwritten here.
        if (mAdvList == null) {
            try {
                val asList = Gson().fromJson(UserInfo.getInstance().ad, Array<AdvBean>::class.java)
                mAdvList = asList.toMutableList()
            } catch (t: Throwable) {
                // A parse failure leaves mAdvList null, and each lookup then returns null.
                t.printStackTrace()
            }
        }
        return mAdvList
    }


}
