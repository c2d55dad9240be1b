/*
 * Lets callers, Java included through JvmStatic, release every playing video through
 * Jzvd.releaseAllVideos.
 */
package com.taldaro.chinafundnews.func

import cn.jzvd.Jzvd

/**
 * 小窗/列表视频管理
 */
object TinyWindowManager {

    /**
     * 释放所有正在播放的视频（列表、小窗）
     */
    @JvmStatic
    fun releaseAllVideo() {
        Jzvd.releaseAllVideos()
    }
}
