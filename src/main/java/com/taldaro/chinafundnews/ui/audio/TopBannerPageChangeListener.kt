/*
 * Passes only page selection from the banner on to topIndicatorLayout. Scroll progress and
 * scroll-state changes are ignored, so the indicator learns of a page only once it is selected,
 * not during a drag.
 */
package com.taldaro.chinafundnews.ui.audio

import com.taldaro.chinafundnews.databinding.LayoutAudioBinding
import com.youth.banner.listener.OnPageChangeListener

/**
 * Keeps the top banner's indicator on the page the banner shows.
 */
class TopBannerPageChangeListener(
    private val binding: LayoutAudioBinding
) : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        binding.topIndicatorLayout.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
