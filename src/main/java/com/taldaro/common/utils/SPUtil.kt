/*
 * Property delegate backed by one SharedPreferences entry: property reads and writes go to key in
 * the file spName, and defValue is returned while the entry is absent. The runtime type of
 * defValue picks the getter, and the runtime type of the assigned value picks the putter. Only
 * Long, String, Int, Boolean and Float are handled; anything else throws IllegalArgumentException.
 */
package com.taldaro.common.utils

import android.content.Context
import android.content.SharedPreferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SPUtil<T>(
    val context: Context,
    val spName: String,
    val key: String,
    val defValue: T
) : ReadWriteProperty<Any?, T> {

    /**
     * Opened on first access, not at construction.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    /**
     * thisRef and property are ignored, so two properties delegated with the same key share one
     * entry.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return getValue(key, defValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putValue(key, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getValue(key: String, defValue: T): T {
        // A null default matches no branch and throws.
        return when (defValue) {
            is Long -> prefs.getLong(key, defValue as Long)
            is String -> prefs.getString(key, defValue as String)
            is Int -> prefs.getInt(key, defValue as Int)
            is Boolean -> prefs.getBoolean(key, defValue as Boolean)
            is Float -> prefs.getFloat(key, defValue as Float)
            else -> throw IllegalArgumentException("This type can not be saved into SharedPreferences")
        } as T
    }

    private fun <T> putValue(key: String, value: T) {
        val editor = prefs.edit()
        // Assigning null throws too; apply() persists asynchronously.
        when (value) {
            is Long -> editor.putLong(key, value as Long)
            is String -> editor.putString(key, value as String)
            is Int -> editor.putInt(key, value as Int)
            is Boolean -> editor.putBoolean(key, value as Boolean)
            is Float -> editor.putFloat(key, value as Float)
            else -> throw IllegalArgumentException("This type can not be saved into SharedPreferences")
        }.apply()
    }

}
