/*
 * Guards against repeated clicks in two ways. freezeView disables a view and re-enables it later
 * through the main-looper handler in Global. isFastDoubleClick compares the time against one
 * static timestamp that every caller shares.
 */
package com.taldaro.common.utils;

import android.view.View;

import com.taldaro.common.widget.Global;

/**
 * 单击事件防抖动工具
 *
 **/
public class ThrottleUtil {

    public static void freezeView(final View view) {
        freezeView(view, TIME_INTERVAL);
    }

    public static void freezeView(final View view, final long delayTime) {
        if (view != null) {
            view.setEnabled(false);
        }
        Global.getHandler().postDelayed(() -> {
            if (view != null) {
                view.setEnabled(true);
            }
        }, delayTime);
    }

    private static long mLastClickTime;
    private static final int TIME_INTERVAL = 600;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(TIME_INTERVAL);
    }

    /**
     * The parameter shadows the constant, so a caller can use any window.
     */
    public static boolean isFastDoubleClick(final long TIME_INTERVAL) {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - mLastClickTime;
        // Only a call outside the window moves the timestamp. With a 600 ms window and a call
        // accepted at 1000, a call at 1500 returns true and a call at 1700 returns false.
        if (timeDiff > TIME_INTERVAL) {
            mLastClickTime = currentTime;
            return false;
        }
        return true;
    }

}
