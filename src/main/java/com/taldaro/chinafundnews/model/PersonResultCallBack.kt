/*
 * Receives the person list PersonRequestModel collected, which is partial after a failure.
 */
package com.taldaro.chinafundnews.model

import com.taldaro.chinafundnews.entity.PersonBean

interface PersonResultCallBack {
    //人物数据请求结果回调
    fun personResultCallBack(data :MutableList<PersonBean>)
}
