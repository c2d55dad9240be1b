// Stand-in for Umeng Share's PlatformConfig (com.umeng.socialize): the platforms' app keys. Only the WeChat app
// id is used here (by WXCallbackActivity); the other platforms are not reached without their apps.
package com.umeng.socialize;

public class PlatformConfig {
    private static String sWeixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinAppId = appId;
    }

    public static String getWeixinAppId() {
        return sWeixinAppId;
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setSinaFileProvider(String authority) {
    }
}
