/*
 * Rounds each of the four corners of a bitmap with its own pixel radius for Glide. The source is
 * painted through a shader into a rounded path on a pooled bitmap of the same size. Equality, the
 * hash and the disk cache key all come from the four radii, so Glide reuses cached results only
 * for identical corners.
 */
package com.taldaro.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide 变换：四个角分别设置圆角（px）
 */
class SectionRoundedCorners(
    private val topLeft: Float,
    private val topRight: Float,
    private val bottomLeft: Float = 0f,
    private val bottomRight: Float = 0f
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output keeps the source size; outWidth and outHeight are not used.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // A pooled bitmap may arrive without alpha, and the rounded corners need transparent
        // pixels.
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // CLAMP repeats edge pixels, but the shape never goes beyond the bitmap, so the source is
        // drawn unscaled.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // addRoundRect takes x/y radius pairs clockwise from the top-left corner, so bottom-right
        // comes before bottom-left.
        val radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        val path = Path().apply { addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW) }
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun equals(other: Any?): Boolean =
        other is SectionRoundedCorners && other.topLeft == topLeft && other.topRight == topRight &&
                other.bottomLeft == bottomLeft && other.bottomRight == bottomRight

    /**
     * Built from the same radii as equals, so equal instances always hash alike.
     */
    override fun hashCode(): Int = key().hashCode()

    private fun key() = "SectionRoundedCorners($topLeft,$topRight,$bottomLeft,$bottomRight)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Different radii give different bytes here, so their results are stored under separate
        // disk cache entries.
        messageDigest.update(key().toByteArray())
    }
}
