/*
 * Builds one equal-width tab per item of a menu resource and keeps one tab selected, marking it
 * and colouring its title. A tab click reports the title, then selects the tab and moves the
 * attached ViewPager. A page change from the pager selects the tab without moving the pager again.
 * All routes meet in select, which ignores out-of-range positions and notifies the selection
 * listener only when the position actually changes.
 */
package com.taldaro.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.taldaro.common.R
import com.taldaro.common.utils.SizeUtil

/**
 * 底部导航栏：由 menu 资源生成各 tab（图标 + 标题），与 ViewPager 联动
 */
class OneBottomNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnItemClickListener {
        fun onItemClickListener(title: String?)
    }

    /**
     * Menu items in tab order; an item's index here matches its tab's child index in this layout.
     */
    private val items = mutableListOf<MenuItem>()
    /**
     * Stays -1 until setMenu selects the first tab.
     */
    private var selectedPosition = -1
    private var viewPager: ViewPager? = null
    private var floatingEnable = false
    private var onItemSelectedListener: ((MenuItem, Int) -> Boolean)? = null
    private var onItemClickListener: OnItemClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setMenu(menuRes: Int) {
        // The popup is never shown; it only provides a Menu object to inflate the resource into.
        val popup = PopupMenu(context, this)
        popup.menuInflater.inflate(menuRes, popup.menu)
        val menu = popup.menu
        items.clear()
        removeAllViews()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            items.add(item)
            // Zero width with weight 1 splits the bar evenly among the tabs.
            addView(createTab(item, i), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        setSelected(0)
    }

    private fun createTab(item: MenuItem, position: Int): View {
        val padding = SizeUtil.dp2pxInt(4f)
        return LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            setPadding(0, padding, 0, padding)
            // Child 0 of each tab is the icon and child 1 is the title, an order that select
            // relies on.
            addView(ImageView(context).apply { setImageDrawable(item.icon) },
                LayoutParams(SizeUtil.dp2pxInt(24f), SizeUtil.dp2pxInt(24f)))
            addView(TextView(context).apply {
                text = item.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                gravity = Gravity.CENTER
            })
            setOnClickListener {
                // The click callback fires before selection, even when the tab is already
                // selected.
                onItemClickListener?.onItemClickListener(item.title?.toString())
                select(position, true)
            }
        }
    }

    /**
     * Tabs map to pager pages by index, and pager positions at or beyond the fragment list size
     * are ignored.
     */
    fun attachViewPager(fragmentManager: FragmentManager, viewPager: ViewPager, fragments: MutableList<Fragment>) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position < fragments.size) select(position, false)
            }
        })
    }

    /**
     * 中间按钮悬浮（凸起）
     */
    fun setFloatingEnable(enable: Boolean) {
        floatingEnable = enable
        // Turning off clipping lets tab content draw outside the bar's bounds.
        clipChildren = !enable
    }

    /**
     * Behaves like a tab tap: it selects the tab and moves the pager.
     */
    fun setSelected(position: Int) = select(position, true)

    private fun select(position: Int, syncPager: Boolean) {
        if (position !in items.indices) return
        if (position != selectedPosition) {
            selectedPosition = position
            for (i in 0 until childCount) {
                val tab = getChildAt(i) as LinearLayout
                // Every tab is updated, so exactly one is selected and coloured afterwards.
                tab.isSelected = i == position
                (tab.getChildAt(1) as TextView).setTextColor(if (i == position) context.getColor(R.color.c_000000_E0E0E0) else Color.parseColor("#999999"))
            }
            onItemSelectedListener?.invoke(items[position], position)
        }
        // Pager sync runs even when the tab was already selected, so a tap always brings the pager
        // to that page; calls that come from the pager pass false so the change is not sent back.
        if (syncPager && viewPager?.currentItem != position) {
            // Switches pages without the scroll animation.
            viewPager?.setCurrentItem(position, false)
        }
    }

    fun setOnItemSelectedListener(listener: (MenuItem, Int) -> Boolean) {
        onItemSelectedListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }
}
