// Stand-in for iFlytek MSC's SpeechUtility (com.iflytek.cloud): the one-time engine setup with the app's
// parameters ("appid=..."); the stand-in engine needs nothing from it.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) sUtility = new SpeechUtility();
        return sUtility;
    }
}
