/*
 * Room type converter that saves a list of RelatedDoc objects as JSON text and restores it through
 * Gson with the full generic type.
 */
package com.taldaro.chinafundnews.room.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.InfoBean

class RelatedDocConvert {

    @TypeConverter
    fun stringToObject(value: String?): List<InfoBean.MetaInfo.RelatedDoc>? {
        val type = object : TypeToken<List<InfoBean.MetaInfo.RelatedDoc>>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun objectToString(list: List<InfoBean.MetaInfo.RelatedDoc>?): String? {
        return Gson().toJson(list)
    }
}
