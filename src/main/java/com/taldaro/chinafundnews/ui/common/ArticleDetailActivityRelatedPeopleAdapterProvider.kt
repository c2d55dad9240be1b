/*
 * Exposes a factory lambda that returns a fresh RelatedPeopleAdapter on each call.
 */
package com.taldaro.chinafundnews.ui.common

import com.taldaro.chinafundnews.adapter.RelatedPeopleAdapter

val ArticleDetailActivityRelatedPeopleAdapterProvider: () -> RelatedPeopleAdapter = { RelatedPeopleAdapter() }
