/*
 * Room type converter that turns a list of Label objects into JSON text for storage and parses it
 * back with Gson.
 */
package com.taldaro.chinafundnews.room.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.InfoBean

class LabelConvert {

    @TypeConverter
    fun stringToObject(value: String?): List<InfoBean.MetaInfo.Label>? {
        val type = object : TypeToken<List<InfoBean.MetaInfo.Label>>() {}.type
        // A null column value parses to a null list.
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun objectToString(list: List<InfoBean.MetaInfo.Label>?): String? {
        return Gson().toJson(list)
    }
}
