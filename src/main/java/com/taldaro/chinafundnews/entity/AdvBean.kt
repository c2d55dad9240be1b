/*
 * Holds one ad record whose material JSON strings become MaterialBean entries, from which
 * screen-dependent image URLs are picked. Call gsonMaterial before reading image or shareImage,
 * since both read only material1 and return null while it is null or empty. The image getters
 * rebuild the big and small URL lists from material1 on every access, and initListPosition derives
 * listPosition from the slot name.
 */
package com.taldaro.chinafundnews.entity

import android.content.Context
import com.google.gson.Gson
import com.taldaro.common.base.BaseApplication
import com.taldaro.common.http.Config
import com.taldaro.common.utils.ScreenUtil
import java.io.Serializable

data class AdvBean(
    val adPosition: AdPosition? = null,
    val adPositionId: String? = null,
    val counters: Counters? = null,
    val crDate: String? = null,
    val differentiate: List<Int>? = null,
    val endTime: String? = null,
    val id: String? = null,
    val material: List<String>? = null,
    val modDate: String? = null,
    var name: String? = null,
    val releaseStatus: Int = 0,
    val siteId: String? = null,
    val startTime: String? = null,
    val status: Int = 0,
    val timestamp: String? = null,
    var title: String? = null,
    var material1: List<MaterialBean>? = null,
    var listPosition: Int = 0,//列表位置
    //分享链接
    var shareLink: String? = null,
    //点击链接
    var clickLink: String? = null,
    //摘要
    var adDigest: String? = null,
) : Serializable {
    /**
     * Picks by aspect ratio: a 1080x2340 screen (2.17, above 1.8) prefers the first big image,
     * while 1080x1920 (1.78) prefers the first small one; either falls back to the other kind,
     * then null.
     */
    val image: String?
        get() {
            val small: List<String> = smallImages
            val bigImages: List<String> = bigImages
            return if (ScreenUtil.getScreenHeight(BaseApplication.instance as Context).toFloat() /
                ScreenUtil.getScreenWidth(BaseApplication.instance as Context) > 1.8f
            ) if (bigImages.size > 0) bigImages[0] else if (small.size > 0) small[0] else null else if (small.size > 0) small[0] else if (bigImages.size > 0) bigImages[0] else null
        }

    /**
     * Takes the second image, big first when height over width is at least 2 and small first
     * otherwise, falling back to image when neither list has two entries.
     */
    val shareImage: String?
        get() {
            val small: List<String> = smallImages
            val bigImages: List<String> = bigImages
            return if (ScreenUtil.getScreenHeight(BaseApplication.instance as Context) / ScreenUtil.getScreenWidth(
                    BaseApplication.instance as Context
                ) >= 2
            ) if (bigImages.size > 1) bigImages[1] else if (small.size > 1) small[1] else image else if (small.size > 1) small[1] else if (bigImages.size > 1) bigImages[1] else image
        }

    /**
     * Keeps, in material1 order, names containing BIGSIZE in any letter case, as full URLs built
     * from the Config base and image paths.
     */
    private val bigImages: List<String>
        get() {
            val list = ArrayList<String>()
            material1?.forEach {
                if (it.name?.uppercase()?.contains("BIGSIZE") == true) {
                    list.add(Config.BASE_URL + Config.IMG_URL + it.name)
                }
            }
            return list
        }

    private val smallImages: List<String>
        get() {
            val list = ArrayList<String>()
            material1?.forEach {
                if (it.name?.uppercase()?.contains("SMALLSIZE") == true) {
                    list.add(Config.BASE_URL + Config.IMG_URL + it.name)
                }
            }
            return list
        }

    /**
     * material转成MaterialBean集合
     */
    fun gsonMaterial() {
        // A fresh list is assigned first, so repeated calls do not append duplicates.
        material1 = ArrayList<MaterialBean>()
        material?.forEach {
            // An entry that fails to parse is printed and skipped, so material1 may hold fewer
            // items than material.
            try {
                (material1 as MutableList<MaterialBean>?)?.add(Gson().fromJson(it, MaterialBean::class.java))
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    fun initListPosition(prefix: String) {
        // Expects name as prefix plus a 1-based number, e.g. prefix "pos", name "pos 3" gives 3,
        // so listPosition 2. A null name gives 0. A non-numeric rest also falls back to 0.
        val pos = adPosition?.name?.replace(prefix, "")?.trim()?.toIntOrNull() ?: 1
        listPosition = pos - 1
    }
}
