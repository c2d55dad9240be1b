/*
 * Binds BaseQuickAdapter to BaseViewHolder and adds LoadMoreModule, so subclasses get load-more
 * paging for the given item layout; data defaults to null.
 */
package com.taldaro.common.widget.recyclerView

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class LoadMoreAdapter<T> @JvmOverloads constructor(@LayoutRes private val layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data), LoadMoreModule
