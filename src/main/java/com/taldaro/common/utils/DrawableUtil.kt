/*
 * Builds new rounded-rectangle GradientDrawable backgrounds, either filled with one color or
 * outlined with a stroke; each call returns a fresh drawable, so callers can change one without
 * affecting another.
 */
package com.taldaro.common.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

object DrawableUtil {

    /**
     * 圆角实心背景
     */
    fun createSolidShape(radius: Float, color: Int): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = radius
            setColor(color)
        }

    /**
     * 圆角描边背景（内部透明）
     */
    fun createStrokeShape(radius: Float, strokeWidth: Int, strokeColor: Int): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = radius
            // The fill is set to transparent so that only the stroke shows.
            setColor(Color.TRANSPARENT)
            setStroke(strokeWidth, strokeColor)
        }
}
