/*
 * Gives Gson the full List<FundSearchRecordInfo> type for reading stored search records.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.FundSearchRecordInfo

class FundSearchListTypeToken : TypeToken<List<FundSearchRecordInfo>>()
