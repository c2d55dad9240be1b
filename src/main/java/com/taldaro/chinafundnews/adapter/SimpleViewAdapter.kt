/*
 * Pages through a fixed list of Views. instantiateItem adds view i to the container and returns
 * that view as the page key, so isViewFromObject is an identity check and destroyItem removes the
 * same view.
 */
package com.taldaro.chinafundnews.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * View列表的ViewPager适配器（引导页）
 */
class SimpleViewAdapter(private val mViewList: List<View>) : PagerAdapter() {

    override fun getCount(): Int = mViewList.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
