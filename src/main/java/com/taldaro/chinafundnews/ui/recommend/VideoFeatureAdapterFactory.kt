/*
 * Returns a new VideoFeatureAdapter on each invoke, acting as a factory function.
 */
package com.taldaro.chinafundnews.ui.recommend

import com.taldaro.chinafundnews.adapter.VideoFeatureAdapter

/**
 * 视频工厂
 */
internal object VideoFeatureAdapterFactory : () -> VideoFeatureAdapter {
    override fun invoke(): VideoFeatureAdapter = VideoFeatureAdapter()
}
