/*
 * Gives Gson the full HashMap<String, ChannelBean> type, which erasure would otherwise drop.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.ChannelBean

class ChannelMapTypeToken : TypeToken<HashMap<String, ChannelBean>>()
