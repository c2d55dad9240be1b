// Stand-in for JCore's JCommonService (cn.jpush.android.service): the app declares a subclass as the push
// SDK's background service; with no push host there is nothing to bind.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
