/*
 * Holds a process-wide flag telling whether a Pip activity exists, readable through the two
 * functions or through the existPipActivity property.
 */
package com.taldaro.chinafundnews.utils

object PipUtils {
    private var isExistPipActivity = false

    fun isExistPipActivity(): Boolean {
        return isExistPipActivity
    }

    fun setExistPipActivity(isExistPipActivity: Boolean) {
        this.isExistPipActivity = isExistPipActivity
    }

    /**
     * The JvmName renames keep the property's accessors from clashing with setExistPipActivity on
     * the JVM.
     */
    @get:JvmName("existPipActivityValue") @set:JvmName("existPipActivityValue")
    var existPipActivity: Boolean
        get() = isExistPipActivity()
        set(value) = setExistPipActivity(value)
}
