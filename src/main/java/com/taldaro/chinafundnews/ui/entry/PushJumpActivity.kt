/*
 * Opens the detail screen for a tapped push notification, then hands control back to the app. The
 * payload arrives either through start() as NOTIFICATION_EXTRA, or as JSON in the intent data or
 * in the "JMessageExtra" extra. initData first refreshes the user token on a background thread. If
 * that succeeds, handleIntent parses the payload and handlePush starts the detail screen with
 * request code 110. The activity then waits in onActivityResult, opens MainActivity if it is not
 * in the task, and finishes. A failed token refresh finishes after 2 seconds, and an unusable
 * payload finishes at once.
 */
package com.taldaro.chinafundnews.ui.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import com.taldaro.chinafundnews.databinding.ActivityWelcomeBinding
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.ui.main.MainActivity
import com.taldaro.chinafundnews.utils.startDetailActivity
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.http.SchedulerUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.postDelayed
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class PushJumpActivity : BaseActivity<ActivityWelcomeBinding>() {

    private var pushContent: String? = null
    /**
     * handleIntent sets this to true for the NOTIFICATION_EXTRA path and false otherwise. It is
     * only read for logging in onActivityResult.
     */
    private var isJGChannel = true

    companion object {
        private const val TAG = "PushJumpActivity"
        const val NOTIFICATION_EXTRA = "NOTIFICATION_EXTRA"

        fun start(context: Context, message: String?) {
            val intent = Intent(context, PushJumpActivity::class.java).apply {
                putExtra(NOTIFICATION_EXTRA, message)
                // NEW_TASK lets callers start this screen from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun handleView(savedInstanceState: Bundle?) {
        initData()
    }

    override fun initListener() {

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent makes handleIntent read the new notification instead of the first
        // one.
        setIntent(intent)
        initData()
    }

    fun initData() {
        // ioToMain lets the token refresh run off the main thread. The emitted value is ignored,
        // and onNext just triggers handleIntent on the main thread.
        Observable.create<Boolean> { emitter ->
            if (!UserDataManager.getInstance().refreshToken() ) {
                emitter.onError(RuntimeException("请设置网络"))
            } else {
                emitter.onNext(false)
                emitter.onComplete()
            }
        }.compose(SchedulerUtil.ioToMain())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: Boolean) {
                    handleIntent()
                }

                override fun onError(e: Throwable) {
                    // On refresh failure the payload is never handled, and the screen closes after
                    // a 2000 ms delay.
                    postDelayed(2000) { finish() }
                }

                override fun onComplete() {}
            })
    }

    fun handleIntent() {
        // A missing extra becomes "", so both missing and empty extras take the else branch.
        pushContent = intent.getStringExtra(NOTIFICATION_EXTRA) ?: ""
        LogUtil.i(TAG, "pushContent:${pushContent}")
        if (!pushContent.isNullOrEmpty()) {
            isJGChannel = true
            // It returns early only when a detail screen was started. Otherwise it falls through
            // to finish().
            if (handlePush(pushContent)) return
        } else {
            isJGChannel = false
            var msg: String? = null
            // The intent data string takes priority. The "JMessageExtra" extra is consulted only
            // when the data is absent or empty.
            intent.data?.let {
                msg = it.toString()
                LogUtil.d(TAG, "HUAWEI: $msg")
            }
            if (msg.isNullOrEmpty()) {
                intent.extras?.let {
                    msg = it.getString("JMessageExtra")
                    LogUtil.d(TAG, "OTHERS: $msg")
                }
            }

            if (!msg.isNullOrEmpty()) {
                try {
                    val json = JSONObject(msg)
                    val msgID = json.optString("msg_id")
                    // The rom_type integer is narrowed to a Byte before reporting the opened
                    // notification.
                    val romType = json.optInt("rom_type").toByte()
                    JPushInterface.reportNotificationOpened(this, msgID, romType)

                    // optString yields "" rather than null for a missing key, so this block always
                    // runs. In that case handlePush fails to parse "" and returns false, which
                    // leads to finish().
                    json.optString("n_extras")?.let {
                        pushContent = it
                        if (handlePush(pushContent)) return
                    }
                } catch (e: Throwable) {
                    // Unparseable message: fall through to finish()
                }
            }
        }
        finish()
    }

    override fun getViewBinding(): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(layoutInflater)
    }

    /**
     * Returns false for null input, for invalid JSON, or when any of targetId, docType or chnlId
     * is missing, because getString throws and the catch turns that into false. It returns true
     * once startDetailActivity has been called.
     */
    private fun handlePush(extras: String?): Boolean {
        return try {
            extras?.let {
                val json = JSONObject(it)
                val docId = json.getString("targetId")
                val docType = json.getString("docType")
                val chnlId = json.getString("chnlId")
                LogUtil.i(
                    TAG,
                    "docId:${docId} docType:${docType} chnlId:${chnlId}"
                )
                startDetailActivity(
                    this,
                    docType,
                    chnlId,
                    docId,
                    null,
                    110
                )
                true
            } ?: false
        } catch (e: Throwable) {
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val inTask = MainActivity.isInTask()
        LogUtil.i(TAG,"onActivityResult inTask:${inTask} isJGChannel:${isJGChannel}")
        if (!inTask) {
            // This ensures a main screen exists after the detail screen closes, when the
            // notification was opened with the app not running.
            startActivity(MainActivity::class.java)
        }
        finish()
    }

}
