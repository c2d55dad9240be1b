/*
 * Refreshes the token when subscribed, emits the Boolean result and then completes, and turns any
 * exception into an onError signal.
 */
package com.taldaro.chinafundnews.ui.recommend

import com.taldaro.chinafundnews.func.UserDataManager

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object RefreshTokenSubscriber : ObservableOnSubscribe<Boolean> {
    override fun subscribe(it: ObservableEmitter<Boolean>) {
        try {
            // Runs on whatever scheduler the subscription uses.
            val isSuccess = UserDataManager.getInstance().refreshToken()
            it.onNext(isSuccess)
            it.onComplete()
        } catch (e: Exception) {
            it.onError(e)
        }
    }

}
