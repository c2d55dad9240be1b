/*
 * Singleton whose isOpenGray flag is stored in SharedPreferences through the SPUtil delegate and
 * defaults to false.
 */
package com.taldaro.common.user

import com.taldaro.common.base.BaseApplication
import com.taldaro.common.utils.CommonConstant.KEY_HAS_OPEN_MOURN_MODEL
import com.taldaro.common.utils.CommonConstant.SP_NAME
import com.taldaro.common.utils.SPUtil

class CommonUserInfo private constructor() {

    companion object {
        val instance = SingleTonHolder.holder
    }

    private object SingleTonHolder {
        val holder = CommonUserInfo()
    }

    /**
     * BaseApplication.instance is read only once, when CommonUserInfo is first created.
     */
    var isOpenGray: Boolean by SPUtil(
        BaseApplication.instance,
        SP_NAME,
        KEY_HAS_OPEN_MOURN_MODEL,
        false
    )

}
