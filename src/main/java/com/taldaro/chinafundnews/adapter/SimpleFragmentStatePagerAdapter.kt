/*
 * Hands a fixed list of fragments to a ViewPager, with page i being mFragmentList[i].
 * FragmentStatePagerAdapter may destroy pages that leave, saving their state, and calls getItem
 * again when they return; getItem gives back the same list element.
 */
package com.taldaro.chinafundnews.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Fragment列表的ViewPager适配器（State版，离开的页面可被销毁并保存状态）。
 */
class SimpleFragmentStatePagerAdapter(fm: FragmentManager, private val mFragmentList: List<Fragment>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = mFragmentList[position]

    override fun getCount(): Int = mFragmentList.size
}
