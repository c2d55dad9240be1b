/*
 * Holds one eagerly created set of shared helpers behind static methods. These are a four-thread
 * executor for background work, a Gson with a fixed date pattern, and a handler on the main looper
 * for running work on the UI thread.
 */
package com.taldaro.common.widget;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Global {

    private Global() { }

    private static final Global instance = new Global();
    private final Executor executor = Executors.newFixedThreadPool(4);
    private final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
            .create();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void executeAsync(Runnable runnable) {
        instance.executor.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        instance.handler.post(runnable);
    }

    public static Gson getGson() {
        return instance.gson;
    }

    /**
     * Exposes the main-looper handler for delayed posts such as those in ThrottleUtil.
     */
    public static Handler getHandler() { return instance.handler; }

}
