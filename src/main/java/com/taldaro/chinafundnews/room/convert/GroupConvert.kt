/*
 * Room type converter that stores a list of Group objects as one JSON text column, using Gson in
 * both directions.
 */
package com.taldaro.chinafundnews.room.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.InfoBean

class GroupConvert {

    @TypeConverter
    fun stringToObject(value: String?): List<InfoBean.MetaInfo.SpecialDoc.Group>? {
        val type = object : TypeToken<List<InfoBean.MetaInfo.SpecialDoc.Group>>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun objectToString(list: List<InfoBean.MetaInfo.SpecialDoc.Group>?): String? {
        // A null list is written as the text null, which reads back as a null list.
        return Gson().toJson(list)
    }
}
