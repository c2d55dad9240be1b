/*
 * Gives Gson the full HashSet<String> type for reading the stored audio tag ids.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken

class AudioTagIdSetTypeToken : TypeToken<HashSet<String>>()
