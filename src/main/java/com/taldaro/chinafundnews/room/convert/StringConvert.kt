/*
 * Room type converter that stores a list of strings as a JSON array in one text column and parses
 * it back with Gson.
 */
package com.taldaro.chinafundnews.room.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringConvert {

    @TypeConverter
    fun stringToObject(value: String?): List<String>? {
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun objectToString(list: List<String>?): String? {
        return Gson().toJson(list)
    }
}
