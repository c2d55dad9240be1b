/*
 * Gives Gson the full List<TagsBean> type that getTagList parses into.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.TagsBean

class TagListTypeToken : TypeToken<List<TagsBean>>()
