/*
 * Gives Gson the full List<ChannelTagBean> type that getHomeChannelList parses into.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.ChannelTagBean

class HomeChannelListTypeToken : TypeToken<List<ChannelTagBean>>()
