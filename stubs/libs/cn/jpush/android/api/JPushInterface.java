// Stand-in for JPush's JPushInterface (cn.jpush.android.api): a push service is a host, so there is none here.
// init() gives this install a registration id (kept in the app's preferences) and hands it, on the main
// looper, to the app's JPushMessageReceiver subclasses: those the manifest declares, or else the app's
// receiver class by name. The other calls switch features of the host or report to it: nothing to do.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    /** The app's receiver, used when the manifest declares none. */
    private static final String APP_RECEIVER = "com.taldaro.chinafundnews.push.JPushLocalService";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        final Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        final String registrationId = id;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (JPushMessageReceiver receiver : receivers(app)) {
                receiver.onRegister(app, registrationId);
                receiver.onConnected(app, true);
            }
        });
    }

    public static void setGeofenceEnable(Context context, boolean enable) {
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }

    private static List<JPushMessageReceiver> receivers(Context app) {
        List<JPushMessageReceiver> receivers = new ArrayList<>();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers != null) {
                for (ActivityInfo receiver : info.receivers) add(receivers, app, receiver.name);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (receivers.isEmpty()) add(receivers, app, APP_RECEIVER);
        return receivers;
    }

    private static void add(List<JPushMessageReceiver> receivers, Context app, String className) {
        try {
            Class<?> type = Class.forName(className, true, app.getClassLoader());
            if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                receivers.add((JPushMessageReceiver) type.getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }
    }
}
