// Stand-in for JCore's JCollectionAuth (cn.jiguang.api.utils): the privacy consent switch for the push SDK's
// data collection; the stand-in collects nothing, so there is nothing to switch.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }
}
