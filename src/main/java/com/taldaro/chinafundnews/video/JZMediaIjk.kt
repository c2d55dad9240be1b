package com.taldaro.chinafundnews.video

import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd

/**
 * 直播（rtmp）播放内核。ijkplayer is not served by the registry, so this stands in for it on the
 * platform android.media.MediaPlayer (Jiaozi's JZMediaSystem).
 */
class JZMediaIjk(jzvd: Jzvd) : JZMediaSystem(jzvd)
