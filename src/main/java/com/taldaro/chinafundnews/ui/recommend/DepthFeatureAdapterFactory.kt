/*
 * Returns a new DepthFeatureAdapter per invoke, serving as a no-argument factory function.
 */
package com.taldaro.chinafundnews.ui.recommend

import com.taldaro.chinafundnews.adapter.DepthFeatureAdapter

/**
 * 深度特稿生产工厂
 */
internal object DepthFeatureAdapterFactory : () -> DepthFeatureAdapter {
     override fun invoke(): DepthFeatureAdapter = DepthFeatureAdapter()
}
