/*
 * When video start is clicked, records this row's list position through
 * RvScrollUtil.setPositionInList.
 */
package com.taldaro.chinafundnews.adapter

import com.taldaro.chinafundnews.utils.RvScrollUtil
import com.taldaro.chinafundnews.video.JzvdStdRv

internal class PositionClickUi(private val position: Int) : JzvdStdRv.ClickUi {
    override fun onClickStart() {
        RvScrollUtil.setPositionInList(position)
    }
}
