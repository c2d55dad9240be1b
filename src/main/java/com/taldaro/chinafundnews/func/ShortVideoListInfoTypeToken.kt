/*
 * Gives Gson the full List<InfoBean> type that getShortVideoListInfo parses into.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.InfoBean

class ShortVideoListInfoTypeToken : TypeToken<List<InfoBean>>()
