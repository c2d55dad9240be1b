/*
 * Captures List<TagsBean2> at runtime so Gson can parse the stored all-tag JSON.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.TagsBean2

class AllTagListTypeToken : TypeToken<List<TagsBean2>>()
