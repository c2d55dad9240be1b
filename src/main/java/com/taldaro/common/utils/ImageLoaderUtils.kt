/*
 * Loads an image URL into an ImageView through Glide, cropped to a circle, with an optional
 * placeholder and an option to skip Glide's caches.
 */
package com.taldaro.common.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

object ImageLoaderUtils {

    /**
     * 加载圆形图片
     */
    fun displayCircleImage(imageView: ImageView, url: String, isCache: Boolean, placeImgRes: Int?) {
        val options = RequestOptions.circleCropTransform()
        val requestBuilder = Glide.with(imageView.context).load(url).apply(options)

        placeImgRes?.let {
            requestBuilder.placeholder(it)
        }

        // With isCache false, the image is neither read from nor stored in the memory or disk
        // cache, so each call fetches the URL again.
        if (!isCache) {//不缓存
            requestBuilder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        }
        requestBuilder.into(imageView)
    }

}
