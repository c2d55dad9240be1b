/*
 * Opens PersonLabelActivity for the cached person, using the context of the binder's fragment; the
 * cache is fixed when the listener is built, so each click opens the same person.
 */
package com.taldaro.chinafundnews.ui.recommend

import android.view.View
import com.taldaro.chinafundnews.entity.MainOutstandingPersonCache
import com.taldaro.chinafundnews.ui.person.PersonLabelActivity

/**
 * Opens the person page of the cached featured person.
 */
class YingHuaLibraryClickListener(
    private val binder: YingHuaPersonCacheBinder,
    private val personCache: MainOutstandingPersonCache
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PersonLabelActivity.start(binder.fragment.mContext, personCache.personalCode)
    }
}
