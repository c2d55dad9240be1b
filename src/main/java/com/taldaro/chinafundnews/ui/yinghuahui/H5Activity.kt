/*
 * Shows a web page in the shared webview screen, using a title, a URL and a share flag passed as
 * intent extras. start packs the three extras. handleView reads them after the base setup, sets
 * the page title and adds a share action to the title bar only when sharing was asked for and the
 * URL is not blank.
 */
package com.taldaro.chinafundnews.ui.yinghuahui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taldaro.chinafundnews.ui.common.ShareDialog
import com.taldaro.common.base.WebviewActivity
import com.taldaro.common.utils.getDayNightColor

class H5Activity : WebviewActivity() {

    companion object {
        private const val TAG = "H5Activity"

        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_SUPPORT_SHARE = "EXTRA_SUPPORT_SHARE"

        /**
         * supportShare defaults to false, so callers get a plain page with no share action unless
         * they ask for one.
         */
        fun start(context: Context, title: String, url: String, supportShare: Boolean = false) {
            val intent = Intent()
            intent.setClass(context, H5Activity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_SUPPORT_SHARE, supportShare)
            context.startActivity(intent)
        }
    }

    private var mSupportShare = false

    override fun handleView(savedInstanceState: Bundle?) {
        super.handleView(savedInstanceState)
        // A missing extra becomes an empty string, so a missing title leaves the title bar empty
        // and a missing URL keeps the share action hidden.
        mTitle = intent.getStringExtra(EXTRA_TITLE) ?: ""
        mUrl = intent.getStringExtra(EXTRA_URL) ?: ""
        mSupportShare = intent.getBooleanExtra(EXTRA_SUPPORT_SHARE, false)

        // Both conditions must hold: when sharing is requested with a blank URL, the share action
        // is not added.
        if (mSupportShare && mUrl.isNotBlank()) {
            mTitleBar?.setRightText("分享")
            mTitleBar?.setRightTextColor(getDayNightColor("#000000", "#B3B3B3"))
            mTitleBar?.setOnRightClickListener {
                val dialog = ShareDialog.newInstance(mUrl, mTitle, null, "中国基金报")
                dialog.show(supportFragmentManager)
            }
        }

        mTitleBar?.setTitleText(mTitle)
        setPageName(mTitle)
    }
}
