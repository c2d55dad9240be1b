/*
 * Returns a new HotTopicAdapter per invoke, acting as a factory function.
 */
package com.taldaro.chinafundnews.ui.recommend

import com.taldaro.chinafundnews.adapter.HotTopicAdapter

/**
 * 热点专题
 */
internal object HotTopicAdapterFactory : () -> HotTopicAdapter {
    override fun invoke(): HotTopicAdapter = HotTopicAdapter()
}
