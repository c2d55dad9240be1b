package com.android.util.uiparse

import android.app.Activity
import android.util.Log
import android.view.MotionEvent

/**
 * Debug aid: tells which screen is on top when it is touched. BaseActivity calls it only in
 * debug builds.
 */
object ParseUtil {
    private const val TAG = "TopActivity"

    fun showTopActivityInfo(activity: Activity, ev: MotionEvent) {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            Log.d(TAG, activity.javaClass.name)
        }
    }
}
