package com.taldaro.chinafundnews.ui.recommend

import android.view.View
import com.taldaro.chinafundnews.entity.MainOutstandingPersonCache
import com.taldaro.common.utils.EventTrackManager
import com.taldaro.common.utils.LogUtil

/**
 * "More" on the featured person card switches the main page to the fund tab (index 2), like the
 * card built from fresh data.
 */
class YingHuaMoreClickListener(
    private val binder: YingHuaPersonCacheBinder,
    private val personCache: MainOutstandingPersonCache
) : View.OnClickListener {
    override fun onClick(v: View?) {
        LogUtil.d("FeaturedFragment", "英华人物-更多：${personCache.personName}")
        binder.fragment.switchChannel("SWITCH_MAIN", 2)
        try {
            EventTrackManager.click(binder.fragment.collectPageName, "英华人物-更多")
        } catch (e: Exception) {
        }
    }
}
