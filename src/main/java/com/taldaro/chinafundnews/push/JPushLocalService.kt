/*
 * Receives JPush callbacks and turns some of them into app actions, logging each one under the
 * class's simple name. Opening a notification posts a close event on LiveEventBus and then hands
 * the notification extras to PushJumpActivity. Registration stores the registration id and queues
 * device registration on the thread pool. A command result with code 10000 and non-null extras
 * stores a vendor-prefixed device token. Arrival, dismissal and connection changes are only
 * logged.
 */
package com.taldaro.chinafundnews.push

import android.content.Context
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.ui.entry.PushJumpActivity
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.ThreadPoolUtil

class JPushLocalService : JPushMessageReceiver() {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private val TAG = this.javaClass.simpleName

    protected fun getTAG() = TAG


    override fun onNotifyMessageOpened(
        context: Context,
        notificationMessage: NotificationMessage
    ) {
        super.onNotifyMessageOpened(context, notificationMessage)
        LogUtil.i(TAG, "[onNotifyMessageOpened] $notificationMessage")
        // The close event is posted before the jump screen is started, and the key and the payload
        // are the same string.
        LiveEventBus.get<String>("CLOSE_VIDEO_HAS_PIP_ACTIVITY")
            .post("CLOSE_VIDEO_HAS_PIP_ACTIVITY")
        PushJumpActivity.start(context, notificationMessage.notificationExtras)
    }

    override fun onNotifyMessageArrived(
        context: Context,
        notificationMessage: NotificationMessage
    ) {
        super.onNotifyMessageArrived(context, notificationMessage)

        LogUtil.i(TAG, "[onNotifyMessageArrived] $notificationMessage")
    }

    override fun onNotifyMessageDismiss(
        context: Context,
        notificationMessage: NotificationMessage
    ) {
        super.onNotifyMessageDismiss(context, notificationMessage)
        LogUtil.i(TAG, "[onNotifyMessageDismiss] $notificationMessage")
    }

    override fun onRegister(context: Context, registrationId: String) {
        super.onRegister(context, registrationId)

        LogUtil.i(TAG, "[onRegister] $registrationId")
        // The id is saved on the callback thread before equipmentRegist is queued, so it is
        // already set when that task starts.
        UserDataManager.getInstance().pushToken = registrationId
        ThreadPoolUtil.getInstance().execute {
            UserDataManager.getInstance().equipmentRegist()
        }
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        super.onConnected(context, isConnected)
        LogUtil.i(TAG, "[onConnected] $isConnected")
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        super.onCommandResult(context, cmdMessage)
        if (cmdMessage.cmd == 10000) {
            if (cmdMessage.extra != null) {
                val token: String? = cmdMessage.extra.getString("token")
                var deviceStr = "unkown"
                // Maps the platform number to a vendor label, and a number with no branch, such as
                // 7, keeps the default. For example, platform 5 with token abc gives VIVO:abc, and
                // a null token gives VIVO:null through the string template.
                when (cmdMessage.extra.getInt("platform")) {
                    1 -> {
                        deviceStr = "小米"
                    }
                    2 -> {
                        deviceStr = "华为"
                    }
                    3 -> {
                        deviceStr = "魅族"
                    }
                    4 -> {
                        deviceStr = "OPPO"
                    }
                    5 -> {
                        deviceStr = "VIVO"
                    }
                    6 -> {
                        deviceStr = "ASUS"
                    }
                    8 -> {
                        deviceStr = "FCM"
                    }
                }
                UserDataManager.getInstance().pushDeviceToken = "$deviceStr:$token"
            }
        }
        LogUtil.i(TAG, "[onCommandResult] $cmdMessage")
    }
}
