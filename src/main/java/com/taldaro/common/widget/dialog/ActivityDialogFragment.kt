/*
 * DialogFragment base whose show first commits a removal of this fragment, then shows it, so
 * failures get logged rather than thrown.
 */
package com.taldaro.common.widget.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.taldaro.common.utils.LogUtil

open class ActivityDialogFragment : DialogFragment() {
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 先移除Fragment，后添加
            manager.beginTransaction().remove(this).commit()
            // 使用try-catch避免抛出异常导致crash
            super.show(manager, tag)
        } catch (e: Exception) {
            // A failure in either step only gets logged, so the dialog may simply not appear.
            LogUtil.d("ActivityDialogFragment", "dialog show exception:${e.message}")
        }
    }
}
