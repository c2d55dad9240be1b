/*
 * Reads link addresses and feature switches from the JSON string in
 * UserDataManager.instance.tendInfo, under its "url" and "switch" objects, keyed by the target id
 * constants.
 */
package com.taldaro.chinafundnews.func

import com.taldaro.common.http.Config
import com.taldaro.common.utils.LogUtil

import org.json.JSONObject

object VersionManager {

    const val TAG = "VersionManager"

    const val OPTIMIZATION_URL = "optimization"
    const val MANAGER_DETAIL_URL = "managerDetail"

    const val ALBUM_SHARE_URL = "albumShare"
    const val COLUMN_SHARE_SWITCH = "columnShare"

    fun getLinkAddr(targetId: String): String? {
        UserDataManager.instance.tendInfo?.let { it ->
            LogUtil.i("LinkAddr", it)
            runCatching {
                val json = JSONObject(it.replace("\n", ""))
                val urlObject = json.getJSONObject("url")
                // This return leaves getLinkAddr directly, since runCatching is inline; a missing
                // key or bad JSON instead falls through to the defaults below.
                return urlObject.getString(targetId)
            }.onFailure {
                LogUtil.d(TAG, it.message.toString())
            }

        }
        // Fallbacks: managerDetail gets the fund data base URL with an open managerCode query,
        // optimization a fixed address, and any other id null.
        return when(targetId) {
            MANAGER_DETAIL_URL -> {
                Config.FUND_DATA_H5_BASE_URL + "managerDetail?managerCode="
            }
            OPTIMIZATION_URL -> {
                "https://index-h5.example/"
            }
            else -> null
        }
    }

    /**
     * False when tendInfo is null, the JSON cannot be parsed, or the switch key is missing or
     * cannot be read as a boolean.
     */
    fun getSwitch(targetId: String): Boolean {
        UserDataManager.instance.tendInfo?.let { it ->
            runCatching {
                it.replace("\n", "")
                val json = JSONObject(it)
                val urlObject = json.getJSONObject("switch")
                return urlObject.getBoolean(targetId)
            }
        }

        return false
    }

}
