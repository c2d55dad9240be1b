/*
 * Shrinks very long bitmaps before sharing. getFlashBitmap re-encodes such a bitmap to PNG bytes
 * and hands them to getBitmapFromByteArray. That method decodes the bounds first, then decodes
 * again with a power-of-two sample size from calculateInSampleSize. Bitmaps below the size
 * threshold are returned as the same object.
 */
package com.taldaro.chinafundnews.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.taldaro.common.http.Config
import com.taldaro.common.utils.LogUtil
import java.io.ByteArrayOutputStream

object ShareBitmapUtil {

    // 长图（宽不小于480且高不小于4000）按宽480等比缩小，其余原样返回
    fun getFlashBitmap(sourceBmp: Bitmap?): Bitmap? {
        if (sourceBmp == null) {
            return null
        }
        if (Config.DEBUG) {
            LogUtil.i(
                "ShareBitmapUtil",
                "图片宽高：" + sourceBmp.width + " x " + sourceBmp.height + "，图片大小：" + (sourceBmp.rowBytes * sourceBmp.height).toDouble() / 1024
            )
        }
        // Both conditions must hold before resizing: a 1000 x 3999 bitmap is returned as is, and
        // so is any bitmap narrower than 480.
        if (sourceBmp.width < 480 || sourceBmp.height < 4000) {
            return sourceBmp
        }
        // Any failure, including running out of memory while encoding the PNG, yields null instead
        // of the original bitmap.
        return try {
            val baos = ByteArrayOutputStream()
            sourceBmp.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val baosByts = baos.toByteArray()
            val dstWidth = 480
            // Height keeps the aspect ratio at width 480: a 1080 x 8000 source gives 480 * 8000 /
            // 1080 = 3555.55, truncated to 3555. These values are only sampling targets, not the
            // final size.
            val h = dstWidth * (sourceBmp.height.toFloat() / sourceBmp.width)
            val dstHeight = h.toInt()
            getBitmapFromByteArray(baosByts, 0, dstWidth, dstHeight)
        } catch (e: Throwable) {
            null
        }
    }

    fun getBitmapFromByteArray(
        data: ByteArray?,
        offset: Int,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        if (data == null || data.isEmpty()) {
            return null
        }
        val options = BitmapFactory.Options()
        // 设置为true只获取图片大小
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight, which calculateInSampleSize reads.
        BitmapFactory.decodeByteArray(data, offset, data.size, options)

        // 计算出实际宽高和目标宽高的比率
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // 当inJustDecodeBounds设为false的时候获取bitmap
        options.inJustDecodeBounds = false
        // The result can be larger than reqWidth x reqHeight, because sampling only divides by
        // powers of two. It is null if the bytes cannot be decoded.
        return BitmapFactory.decodeByteArray(data, offset, data.size, options)
    }

    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // 保存图片原宽高
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // 算出需要压缩的比率
        if (width > reqWidth || height > reqHeight) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Doubles while half the source still fits the target in both dimensions, so sampling
            // never goes below the requested size. For 1080 x 8000 to 480 x 3555, the halves are
            // 540 and 4000. 540/1 >= 480 and 4000/1 >= 3555 gives 2, then 540/2 = 270 fails, so
            // the result is 2 and decoding yields about 540 x 4000.
            while (halfWidth / inSampleSize >= reqWidth && halfHeight / inSampleSize >= reqHeight) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}
