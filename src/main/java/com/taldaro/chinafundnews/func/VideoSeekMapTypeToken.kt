/*
 * Gives Gson LinkedHashMap<String, Long>, keeping key order and reading values as Long.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken

import java.util.LinkedHashMap

class VideoSeekMapTypeToken : TypeToken<LinkedHashMap<String, Long>>()
