/*
 * Lists push messages as InfoBean rows in a PushAdapter inside the shared list layout, with
 * BaseListFragment driving loading and calling these overrides. Tapping a row's content view only
 * shows a toast and reads no item data.
 */
package com.taldaro.chinafundnews.ui.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.adapter.PushAdapter
import com.taldaro.chinafundnews.entity.InfoBean
import com.taldaro.common.base.BaseListFragment
import com.taldaro.common.databinding.LayoutListBinding

class PushFragment: BaseListFragment<InfoBean, LayoutListBinding>() {
    companion object {
        fun newInstance(): PushFragment {
            return PushFragment()
        }
    }


    override fun getAdapter(): PushAdapter = PushAdapter()

    override fun initListener() {
        // Child clicks are delivered only for view ids registered here, so content_stv must be
        // added before the listener can receive it.
        mAdapter.addChildClickViewIds(R.id.content_stv)
        // The adapter and position arguments are ignored, and the branch is chosen only by the
        // clicked view's id.
        mAdapter.setOnItemChildClickListener { _, view, _ ->
            when(view.id){
                R.id.content_stv -> {
                    showToast("查看详情")
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutListBinding {
        return LayoutListBinding.inflate(inflater, container, false)
    }

    override fun handleView(savedInstanceState: Bundle?) {

    }
}
