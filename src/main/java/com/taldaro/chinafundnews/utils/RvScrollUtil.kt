/*
 * Tracks which list position holds the playing video and releases playback when that row scrolls
 * away or is mostly hidden.
 */
package com.taldaro.chinafundnews.utils

import android.graphics.Rect
import cn.jzvd.Jzvd
import com.taldaro.chinafundnews.func.TinyWindowManager

/**
 * 列表内视频播放位置记录与滑动释放
 */
object RvScrollUtil {

    /**
     * 列表中正在播放的视频所在位置，-1 表示没有
     */
    @get:JvmName("positionInListValue")
    @set:JvmName("positionInListValue")
    var positionInList: Int = -1

    /**
     * Java gets this setter as setPositionInList because the property's own accessors are renamed
     * to positionInListValue.
     */
    @JvmStatic
    fun setPositionInList(position: Int) {
        positionInList = position
    }

    /**
     * 列表滑动时，正在播放的视频滑出可见区域（或露出部分小于percent）时释放视频；全屏播放时不释放。
     */
    @JvmStatic
    fun onScrollReleaseAllVideos(firstVisiblePosition: Int, lastVisiblePosition: Int, percent: Float) {
        val jzvd = Jzvd.CURRENT_JZVD ?: return
        if (positionInList < 0 || jzvd.screen == Jzvd.SCREEN_FULLSCREEN) return
        val rect = Rect()
        // Example: with percent 0.5 and a 400px tall player, at least 200px must show; a false
        // result from getLocalVisibleRect means nothing shows.
        val visible = jzvd.getLocalVisibleRect(rect) && rect.height() >= jzvd.height * percent
        if (positionInList < firstVisiblePosition || positionInList > lastVisiblePosition || !visible) {
            positionInList = -1
            TinyWindowManager.releaseAllVideo()
        }
    }
}
