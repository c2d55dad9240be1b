/*
 * Creates a new YingHuaPersonFeatureAdapter on each invoke, used as a no-argument factory
 * function.
 */
package com.taldaro.chinafundnews.ui.recommend

import com.taldaro.chinafundnews.adapter.YingHuaPersonFeatureAdapter

/**
 * 英华人物专栏生产工厂
 */
internal object YingHuaPersonFeatureAdapterFactory : () -> YingHuaPersonFeatureAdapter {
    override fun invoke(): YingHuaPersonFeatureAdapter = YingHuaPersonFeatureAdapter()
}
