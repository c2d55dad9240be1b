/*
 * Shows whether the app's notifications are enabled and sends the user to the system settings to
 * change that. The status label is refreshed in onResume as well as in handleView, so coming back
 * from the settings screen shows the new state. Tapping the status opens the settings page that
 * fits the running API level. Leaving by the back key or the title bar's left button always sets
 * RESULT_OK first.
 */
package com.taldaro.chinafundnews.ui.mine

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.TextView

import com.zensanex.datacollect.DataAnalysisSdk
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent
import com.zensanex.datacollect.util.ExceptionParseUtil
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityMessageNotificationBinding
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.common.base.BaseActivity

/**
 * 消息通知页
 */
class MessageNotificationActivity : BaseActivity<ActivityMessageNotificationBinding>() {

    private var messageonof = false//消息开关

    /**
     * Status texts shown in tvMessOnOf for the disabled and enabled states.
     */
    private val CLOSE = "已关闭"
    private val OPEN = "已开启"

    override fun getViewBinding(): ActivityMessageNotificationBinding =
        ActivityMessageNotificationBinding.inflate(layoutInflater)

    override fun handleView(savedInstanceState: Bundle?) {
        messageState()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tvMessOnOf).setOnClickListener({
            goToSetNotification()
        })
        mTitleBar?.setOnLeftClickListener({
            onBackPressed()
        })
    }

    private fun messageState() {
        messageonof = UserDataManager.getInstance().isNotificationEnabled()
        Log.i("TTTTTTT", "第一：" + messageonof);
        // Enabled shows the open text in gray. Disabled shows the closed text in red to draw
        // attention.
        if (UserDataManager.getInstance().isNotificationEnabled()) {
            // 设置通知开启的状态变化
            findViewById<TextView>(R.id.tvMessOnOf).setText(OPEN)
            findViewById<TextView>(R.id.tvMessOnOf).setTextColor(Color.GRAY)
        } else {
            // 设置通知关闭的状态变化
            findViewById<TextView>(R.id.tvMessOnOf).setText(CLOSE)
            findViewById<TextView>(R.id.tvMessOnOf).setTextColor(Color.RED)
        }
    }

    /**
     * 跳转至系统通知设置页面
     */
    private fun goToSetNotification() {
        var intent: Intent? = null
        try {
            intent = Intent()
            // API 26 and above use the public per-app notification action with EXTRA_APP_PACKAGE.
            // API 21 to 25 use the same action string with app_package and app_uid extras. Older
            // versions fall back to the app's details page, addressed by a package URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            } else {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
            }
            // Starts the settings screen in a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            DataAnalysisSdk.SystemLogEvent(
                SystemLogErrorEvent(
                    null,
                    null,
                    null,
                    null,
                    null,
                    e.message,
                    ExceptionParseUtil.getExceptionStackString(e)
                )
            )
        }
    }

    override fun onBackPressed() {
        // Set before super so the result is in place when the activity finishes.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onResume() {
        // Runs on every return to the screen, which picks up a change the user just made in system
        // settings.
        messageState()
        super.onResume()

    }
}
