/*
 * Gives Gson the full List<LiveVideoOrderStatus> type that getLiveVideoOrderList parses into.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.LiveVideoOrderStatus

class LiveVideoOrderListTypeToken : TypeToken<List<LiveVideoOrderStatus>>()
