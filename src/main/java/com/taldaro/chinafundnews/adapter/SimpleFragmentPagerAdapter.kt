/*
 * Hands a fixed list of fragments to a ViewPager: page i is mFragmentList[i] and the count is the
 * list size. FragmentPagerAdapter keeps visited fragments in memory, and only the current page
 * reaches RESUMED.
 */
package com.taldaro.chinafundnews.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Fragment列表的ViewPager适配器。只有当前页进入RESUMED，BaseFragment的懒加载在首次onResume时执行。
 */
class SimpleFragmentPagerAdapter(fm: FragmentManager, private val mFragmentList: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = mFragmentList[position]

    override fun getCount(): Int = mFragmentList.size
}
