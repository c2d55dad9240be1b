/*
 * Passes each connectivity-change broadcast to a single registered callback, as a connected or
 * not-connected flag taken from NetworkUtil.isConnected.
 */
package com.taldaro.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.taldaro.common.utils.NetworkUtil

class NetReceiver : BroadcastReceiver() {

    /**
     * Only one listener is kept. Each setOnNetChangeListener call replaces the previous one, and
     * while it is null, broadcasts are dropped.
     */
    private var mOnNetChangeListener : ((isConnected: Boolean) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // runCatching swallows any exception thrown here, including the one context!! throws when
        // the context is null.
        kotlin.runCatching {

            if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
                //网络情况
                mOnNetChangeListener?.invoke(NetworkUtil.isConnected(context!!))
            }
        }
    }

    fun setOnNetChangeListener(listener: (isConnected: Boolean) -> Unit) {
        this.mOnNetChangeListener = listener
    }
}
