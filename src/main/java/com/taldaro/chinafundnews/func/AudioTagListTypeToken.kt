/*
 * Gives Gson the full List<TagsBean> type for reading the stored audio tag list.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.TagsBean

class AudioTagListTypeToken : TypeToken<List<TagsBean>>()
