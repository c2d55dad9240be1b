/*
 * Web tab of the person page that exposes an object named android to the page's JavaScript.
 * Scripts call startMoving to stop parent views intercepting touches, and the touch listener lifts
 * that block when the finger goes up. openPersonage opens the person library. refreshData updates
 * the hosting PersonLabelActivity before the base reload.
 */
package com.taldaro.chinafundnews.ui.person

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import com.taldaro.common.base.WebviewFragment

/**
 * 人物网页页面
 */
class PersonWebFragment : WebviewFragment() {

    override fun createWebView() {
        super.createWebView()
        mWebView?.apply {
            addJavascriptInterface(AndroidInterface(), "android")
            //手指抬起时恢复父布局对触摸事件的拦截
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    requestDisallowInterceptTouchEvent(false)
                }
                // Returning false leaves the event to the WebView's own handling.
                false
            }
        }
    }

    override fun refreshData() {
        // Throws ClassCastException unless hosted in PersonLabelActivity.
        val personParent = activity as PersonLabelActivity
        personParent.updateData()
        super.refreshData()
    }

    inner class AndroidInterface {
        /**
         * 打开人物资料库
         */
        @JavascriptInterface
        fun openPersonage() {
            // Does nothing once the fragment is detached and activity is null.
            activity?.let { it.startActivity(Intent(it, PersonLibraryActivity::class.java)) }
        }

        /**
         * 禁止父布局拦截触摸事件
         */
        @JavascriptInterface
        fun startMoving() {
            mWebView?.requestDisallowInterceptTouchEvent(true)
        }
    }

    companion object {

        private const val TAG = "PersonWebFragment"
        private const val EXTRA_URL = "EXTRA_URL"

        fun newInstance(url: String): PersonWebFragment {
            return PersonWebFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_URL, url)
                }
            }
        }

    }

}
