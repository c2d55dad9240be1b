/*
 * Room type converter that stores a list of Doc objects as JSON text in one column, using Gson in
 * both directions.
 */
package com.taldaro.chinafundnews.room.convert

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.InfoBean

class DocConvert {

    @TypeConverter
    fun stringToObject(value: String?): List<InfoBean.MetaInfo.SpecialDoc.Group.Doc>? {
        // The TypeToken keeps the generic element type, so the elements come back as Doc objects.
        val type = object : TypeToken<List<InfoBean.MetaInfo.SpecialDoc.Group.Doc>>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun objectToString(list: List<InfoBean.MetaInfo.SpecialDoc.Group.Doc>?): String? {
        return Gson().toJson(list)
    }
}
