/*
 * Singleton with no state of its own that reads and writes the isOpenGray flag of CommonUserInfo
 * under OpenMournModel names, both as a getter and setter pair and as a property.
 */
package com.taldaro.common.user

class CommonDataManager private constructor() {

    companion object {

        const val TAG = "CommonDataManager"

        val instance = SingleTonHolder.holder

        /**
         * JvmName avoids a JVM signature clash with the getInstance getter generated for instance,
         * so Java callers see this method as obtainInstance.
         */
        @JvmName("obtainInstance")
        fun getInstance() = instance
    }

    private object SingleTonHolder {
        val holder = CommonDataManager()
    }

    fun setOpenMournModel(value: Boolean) {

        CommonUserInfo.instance.isOpenGray = value
    }

    fun getOpenMournModel(): Boolean {

        return CommonUserInfo.instance.isOpenGray
    }

    /** Property form of get/setOpenMournModel for Kotlin callers */
    var openMournModel: Boolean
        /**
         * The renamed accessors keep this property from clashing with the explicit
         * getOpenMournModel and setOpenMournModel functions.
         */
        @JvmName("readOpenMournModel") get() = getOpenMournModel()
        @JvmName("writeOpenMournModel") set(value) = setOpenMournModel(value)
}
