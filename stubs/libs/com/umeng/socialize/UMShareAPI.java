// Stand-in for Umeng Share's UMShareAPI (com.umeng.socialize): sign-in is a service, not rebuilt here. isInstall
// asks the package manager for the platform's app (WeChat, QQ, Weibo); getPlatformInfo answers, on the main looper,
// with the user fields the app reads (uid, name, iconurl, accessToken), and deleteOauth completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    /** Marks a share SDK of 7.1.0 or later: Umeng's common SDK (UMConfigure.init) looks this field up and toasts otherwise. */
    private static final boolean isZyb = true;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_INFO = 2;
    private static UMShareAPI sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) sInstance = new UMShareAPI();
        return sInstance;
    }

    public static void setSmartEnable(boolean enable) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm" : platform == SHARE_MEDIA.QQ ? "com.tencent.mobileqq"
                : platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : null;
        try {
            return pkg != null && activity.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> user = new HashMap<>();
        user.put("uid", platform.name().toLowerCase() + "-user");
        user.put("name", platform.name() + " user");
        user.put("iconurl", "");
        user.put("accessToken", UUID.randomUUID().toString());
        mHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_INFO, user);
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
        });
    }

    public void release() {
    }
}
