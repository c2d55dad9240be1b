/*
 * Exposes a factory lambda that returns a fresh ArticleCommentAdapter on each call.
 */
package com.taldaro.chinafundnews.ui.common

import com.taldaro.chinafundnews.adapter.ArticleCommentAdapter

val ArticleDetailActivityCommentAdapterProvider: () -> ArticleCommentAdapter = { ArticleCommentAdapter() }
