/*
 * Gives Gson the full HashMap<String, String> type that getChannelNameMap parses into.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken

class ChannelNameMapTypeToken : TypeToken<HashMap<String, String>>()
