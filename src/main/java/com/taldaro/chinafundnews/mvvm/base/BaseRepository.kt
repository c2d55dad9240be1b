/*
 * Base class whose nested callback interface receives a BaseResponse result.
 */
package com.taldaro.chinafundnews.mvvm.base

open class BaseRepository {

    public interface RequestSuccessCall<T> {
        fun requestSuccessCall(result: BaseResponse<out T>)
    }

}
