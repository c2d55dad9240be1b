// Stand-in for BGASwipeBackLayout's BGASwipeBackHelper (cn.bingoogolapple.swipebacklayout): there is no edge
// gesture here, so the settings below only configure a gesture that never starts; swipeBackward() closes the
// activity as a completed back swipe does.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {
    private final Activity mActivity;

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
    }

    public void setSwipeBackEnable(boolean swipeBackEnable) {
    }

    public void setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
    }

    public void setIsWeChatStyle(boolean isWeChatStyle) {
    }

    public void setShadowResId(int shadowResId) {
    }

    public void setIsNeedShowShadow(boolean isNeedShowShadow) {
    }

    public void setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
    }

    public void setSwipeBackThreshold(float threshold) {
    }

    public void setIsNavigationBarOverlap(boolean overlap) {
    }

    /** Closes the activity without a transition, as a finished back swipe does. */
    public void swipeBackward() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }
}
