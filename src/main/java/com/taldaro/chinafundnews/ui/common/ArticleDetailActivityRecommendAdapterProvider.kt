/*
 * Exposes a factory lambda that returns a fresh NewsAdapter on each call.
 */
package com.taldaro.chinafundnews.ui.common

import com.taldaro.chinafundnews.adapter.NewsAdapter

val ArticleDetailActivityRecommendAdapterProvider: () -> NewsAdapter = { NewsAdapter() }
