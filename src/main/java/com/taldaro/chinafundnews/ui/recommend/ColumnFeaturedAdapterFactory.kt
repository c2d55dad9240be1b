/*
 * Creates a fresh ColumnFeaturedAdapter on every invoke, usable as a no-argument factory function.
 */
package com.taldaro.chinafundnews.ui.recommend

import com.taldaro.chinafundnews.adapter.ColumnFeaturedAdapter

/**
 * 栏目特写生产工厂
 */
internal object ColumnFeaturedAdapterFactory : () -> ColumnFeaturedAdapter {
    override fun invoke(): ColumnFeaturedAdapter = ColumnFeaturedAdapter()
}
