/*
 * Finds the current process name by matching this process ID against ActivityManager's list of
 * running processes.
 */
package com.taldaro.common.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtil {

    /**
     * 获取当前进程名称
     *
     * @param context 上下文
     * @return 返回当前进程名称，没有找到则返回 null
     */
    fun getProcessName(context: Context?): String? {
        context?.let {
            it.applicationContext.getSystemService(Context.ACTIVITY_SERVICE)
                ?.let { am ->
                    if (am !is ActivityManager) return@let null
                    val pid = Process.myPid()
                    // The first entry whose pid matches wins; no match, or a service that isn't an
                    // ActivityManager, falls through to null below.
                    am.runningAppProcesses.forEach {
                        // 找到当前进程，返回其进程名称
                        if (it.pid == pid) {
                            return it.processName
                        }
                    }
                }
        }
        return null
    }
}
