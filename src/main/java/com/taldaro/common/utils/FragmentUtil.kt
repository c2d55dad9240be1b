/*
 * Wraps a single fragment add or replace, each in its own transaction committed with commit(),
 * which runs asynchronously and throws if the manager's state is already saved.
 */
package com.taldaro.common.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentUtil {
    fun add(fragmentManager: FragmentManager, containerViewId: Int, fragment: Fragment) {
        fragmentManager.beginTransaction()
                .add(containerViewId, fragment)
                .commit()
    }

    fun replace(fragmentManager: FragmentManager, containerViewId: Int, fragment: Fragment) {
        fragmentManager.beginTransaction()
                .replace(containerViewId, fragment)
                .commit()
    }

}
