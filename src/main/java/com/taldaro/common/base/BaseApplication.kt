/*
 * Sets up process-wide services when the app starts, and keeps a list of live activities so other
 * code can finish them all or check whether one of a given class is open. MultiDex is installed
 * first, in attachBaseContext. onCreate then stores the instance in the companion before anything
 * else and installs crash capture. It also turns off the event bus logger, creates the activity
 * list and starts the swipe-back and pinyin setup. The activity list is lateinit, so it can only
 * be used after onCreate has run.
 */
package com.taldaro.common.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.multidex.MultiDex
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taldaro.common.utils.CrashHandler
import com.taldaro.common.utils.IOUtil
import com.taldaro.common.utils.LogUtil
import com.taldaro.common.utils.ProcessUtil
import com.taldaro.common.utils.ThreadPoolUtil
import net.sourceforge.pinyin4j.multipinyin.MultiPinyinConfig
import java.util.LinkedList

/**
 * 基础项目Application类
 */
open class BaseApplication : Application() {

    /**
     * Reading instance before onCreate assigns it throws, since the field is lateinit.
     */
    companion object{
        /** Application公用实例 */
        lateinit var instance: BaseApplication

        /**
         * The JVM name avoids a clash with the getInstance getter that Kotlin already generates
         * for instance.
         */
        @JvmName("obtainInstance")
        fun getInstance() = instance
    }


    /** 前后台切换时变量 */
    private var activityCount: Int = 0
    private var isForeground: Boolean = false

    var fromPipANodeResume: Boolean = false

    /**
     * Renamed for the same reason: the var already generates a setFromPipANodeResume setter.
     */
    @JvmName("updateFromPipANodeResume")
    fun setFromPipANodeResume(value: Boolean) { fromPipANodeResume = value }

    /** Activity容器 */
    private lateinit var mActivityStack: LinkedList<Activity>

    override fun onCreate() {
        super.onCreate()
        instance = this

        // 初始化崩溃日志捕获类
        CrashHandler.getInstance().init(this)

        //初始化消息总线
        LiveEventBus
            .config()
            .enableLogger(false)

        mActivityStack = LinkedList()
        initSwipeBack()

        initMultiPinyin()

    }

    /** 设置WebView数据路径 */
    fun initWebViewDataDirectory() {
        // setDataDirectorySuffix exists only from API 28, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 获取当前包名

            val packageName: String = packageName

            // 获取当前进程名

            val processName: String? = ProcessUtil.getProcessName(this)
            // Only a process whose name differs from the package, that is a secondary process,
            // gets a suffix; the main process keeps the default WebView directory.
            LogUtil.i("ProcessInfo", "packageName：" + packageName)
            LogUtil.i("ProcessInfo", "processName：" + processName)
            // 设置多进程下各自的webView数据目录

            if (!processName.isNullOrBlank() && packageName != processName) WebView.setDataDirectorySuffix(processName)
        }
    }


    /**
     * 初始化滑动返回相关
     */
    private fun initSwipeBack() {
        BGASwipeBackHelper.init(this, null)
    }

    /**
     * 初始化多音字库
     */
    private fun initMultiPinyin() {
        // The library is given a file path, so the bundled asset is first copied out to the cache
        // directory.
        val filePath = "$cacheDir/multi_pinyin.txt"

        // Copying runs on a pool thread so onCreate does not wait for it; multiPinyinPath stays
        // unset until the copy ends, and stays unset if the copy fails.
        ThreadPoolUtil.getInstance().execute {
            val resultSuccess = IOUtil.writeFileFromInputStream(
                filePath,
                assets.open("multi_pinyin.txt"),
                false
            )
            if (resultSuccess) {
                MultiPinyinConfig.multiPinyinPath = filePath
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load
        // during startup.
        MultiDex.install(this)
    }

    /**
     * 增加一个Activity
     */
    fun addActivity(activity: Activity) {
        mActivityStack.add(activity)
    }

    /**
     * 移除一个Activity
     */
    fun removeActivity(activity: Activity) {
        // An activity that is not in the list is ignored.
        if (mActivityStack.contains(activity)) {
            mActivityStack.remove(activity)
        }
    }

    /**
     * 关闭所有Activity
     */
    fun finishAllActivities() {
        // Finish is requested for each activity by index, and the list is cleared once afterwards
        // rather than while looping.
        for (i in 0 until mActivityStack.size) {
            mActivityStack[i].finish()
        }
        mActivityStack.clear()
    }

    /**
     * 根据所给组件类名参数去判断是否有Activity存在
     */
    fun isExistActivityForParams(clazzName: String): Boolean {
        var isExist = false
        for (i in mActivityStack.indices) {
            val currentActivity = mActivityStack[i]

            val componentName = currentActivity.componentName

            // The match is exact, so clazzName must be in shortClassName form, for example
            // ".ui.MainActivity" when the class sits under the package.
            if (componentName.shortClassName == clazzName) {
                isExist = true
                break
            }
        }
        return isExist
    }

}
