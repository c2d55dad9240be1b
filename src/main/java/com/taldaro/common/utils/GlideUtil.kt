/*
 * Wraps Glide to load images from a URL or a resource, either into an ImageView or into a Bitmap
 * callback, and to preload URLs into the cache. The three ImageView loaders follow the same steps.
 * They add CenterCrop when the view's scale type is CENTER_CROP and then apply any extra
 * transformation. They then set the placeholder and error image, either as plain resources or,
 * when a bitmap transformation exists, as loadResource requests shaped the same way. The circle,
 * rounded and section-rounded helpers all go through the Context overload, and -1 means no
 * resource throughout.
 */
package com.taldaro.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A stateless object, so every call builds a fresh Glide request and nothing carries over between
 * calls.
 */
object GlideUtil {

    // 获取网络图片
    fun loadUrlAsBitmap(context: Context, url: String, success: (Bitmap) -> Unit, fail: () -> Unit) {
        // The bitmap goes to a custom target instead of a view, so the caller decides what to do
        // with it and when.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Receives the fully decoded Bitmap.
                    success.invoke(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // The base handling runs first, then fail is called without the error drawable
                    // or any cause.
                    fail.invoke()
                }
            })
    }

    // 加载普通URL图片，支持自定义变换
    fun loadUrl(iv: ImageView, url: String, transformation: Transformation<Bitmap>? = null, placeResId: Int = -1, errorResId: Int = -1) {
        // Only this overload and preloadUrl pass the URL through replaceLANUrl.
        val builder = Glide.with(iv)
            .load(replaceLANUrl(url))
        // CenterCrop is passed together with the custom transformation in one call, so the crop
        // runs first and, for example, a circle is cut from the already-cropped square. Other
        // scale types get only the custom transformation, or none.
        if (iv.scaleType == ImageView.ScaleType.CENTER_CROP) {
            if (transformation != null) {
                builder.transform(CenterCrop(), transformation)
            } else {
                builder.transform(CenterCrop())
            }
        } else {
            if (transformation != null) {
                builder.transform(transformation)
            }
        }
        // A resource id of -1 skips this step. With a BitmapTransformation, the placeholder is
        // loaded as a thumbnail request from loadResource so it gets the same crop and shape as
        // the final image. Otherwise it is a plain, untransformed placeholder.
        if (placeResId != -1) {
            if (transformation != null && transformation is BitmapTransformation) {
                builder.thumbnail(loadResource(iv, placeResId, transformation))
            } else {
                builder.placeholder(placeResId)
            }
        }
        if (errorResId != -1) {
            // Same rule as the placeholder: the error image is shaped only when the transformation
            // is a BitmapTransformation, because loadResource accepts only that type.
            if (transformation != null && transformation is BitmapTransformation) {
                builder.error(loadResource(iv, errorResId, transformation))
            } else {
                builder.error(errorResId)
            }
        }
        builder.into(iv)
    }

    // fragment
    fun loadUrl(fragment: Fragment, iv: ImageView, url: String, transformation: BitmapTransformation? = null, placeResId: Int = -1, errorResId: Int = -1) {
        // Scopes the request to the fragment instead of the view. The transformation is already
        // typed as BitmapTransformation here, so no type check is needed before calling
        // loadResource.
        val builder = Glide.with(fragment)
            .load(url)
        if (iv.scaleType == ImageView.ScaleType.CENTER_CROP) {
            if (transformation != null) {
                builder.transform(CenterCrop(), transformation)
            } else {
                builder.transform(CenterCrop())
            }
        } else {
            if (transformation != null) {
                builder.transform(transformation)
            }
        }
        if (placeResId != -1) {
            if (transformation != null) {
                builder.thumbnail(loadResource(iv, placeResId, transformation))
            } else {
                builder.placeholder(placeResId)
            }
        }
        if (errorResId != -1) {
            if (transformation != null) {
                builder.error(loadResource(iv, errorResId, transformation))
            } else {
                builder.error(errorResId)
            }
        }
        builder.into(iv)
    }

    // 加载普通URL图片，支持自定义变换
    fun loadUrl(context: Context, iv: ImageView, url: String, transformation: BitmapTransformation? = null, placeResId: Int = -1, errorResId: Int = -1) {
        // The shared target of loadCircleImage, loadRoundedImage and loadSectionRoundedImage,
        // using the view's own context.
        val builder = Glide.with(context)
            .load(url)
        if (iv.scaleType == ImageView.ScaleType.CENTER_CROP) {
            if (transformation != null) {
                builder.transform(CenterCrop(), transformation)
            } else {
                builder.transform(CenterCrop())
            }
        } else {
            if (transformation != null) {
                builder.transform(transformation)
            }
        }
        if (placeResId != -1) {
            if (transformation != null) {
                builder.thumbnail(loadResource(iv, placeResId, transformation))
            } else {
                builder.placeholder(placeResId)
            }
        }
        if (errorResId != -1) {
            if (transformation != null) {
                builder.error(loadResource(iv, errorResId, transformation))
            } else {
                builder.error(errorResId)
            }
        }
        builder.into(iv)
    }

    // 加载圆形图片
    fun loadCircleImage(iv: ImageView, url: String, placeResId: Int = -1, errorResId: Int = -1) {
        val context = iv.context
        loadUrl(context, iv, url, CircleCrop(), placeResId, errorResId)
    }

    // 加载圆角图片
    fun loadRoundedImage(iv: ImageView, url: String, radius: Float, placeResId: Int = -1, errorResId: Int = -1) {
        val context = iv.context
        // The radius is given in dp and converted to whole pixels before RoundedCorners receives
        // it.
        loadUrl(context, iv, url, RoundedCorners(SizeUtil.dp2pxInt(radius)), placeResId, errorResId)
    }

    // 加载分区部分圆角图片，四个值代表 topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius
    fun loadSectionRoundedImage(iv: ImageView, url: String, topLeftRadius: Float = 0f, topRightRadius: Float = 0f, bottomLeftRadius: Float = 0f, bottomRightRadius: Float = 0f,placeResId: Int = -1, errorResId: Int = -1) {
        val context = iv.context
        // The radii are passed in top-left, top-right, bottom-left, bottom-right order. Passing
        // only topLeftRadius and topRightRadius leaves both bottom corners at 0f, so only the top
        // edge is rounded.
        loadUrl(
            context, iv, url,
            SectionRoundedCorners(
                SizeUtil.dp2px(topLeftRadius),
                SizeUtil.dp2px(topRightRadius),
                SizeUtil.dp2px(bottomLeftRadius),
                SizeUtil.dp2px(bottomRightRadius)
            ), placeResId, errorResId
        )
    }

    // 加载本地图片的方法
    fun loadResource(iv: ImageView, resId: Int, transformation: BitmapTransformation?): RequestBuilder<Drawable> {
        // Repeats the crop rule of the loaders so that placeholder and error images match the main
        // image's shape. Each call starts a new request through the view.
        return if (iv.scaleType == ImageView.ScaleType.CENTER_CROP) {
            if (transformation != null) {
                Glide.with(iv).load(resId).transform(CenterCrop(), transformation)
            } else {
                Glide.with(iv).load(resId).transform(CenterCrop())
            }
        } else {
            if (transformation != null) {
                Glide.with(iv).load(resId).transform(transformation)
            } else {
                Glide.with(iv).load(resId)
            }
        }
    }
    
    // 预加载URL图片（自定义变换）
    fun preloadUrl(context: Context, url: String, transformation: BitmapTransformation? = null) {
        val requestBuilder = Glide.with(context).load(replaceLANUrl(url))
        
        // Options are applied only when a transformation is given. DiskCacheStrategy.ALL then
        // keeps both the source data and the transformed result on disk. Without a transformation,
        // Glide's default disk caching applies.
        transformation?.let {
            val requestOptions = RequestOptions.bitmapTransform(transformation)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            requestBuilder.apply(requestOptions)
        }
        // Loads into the cache without a target, so a later load of the same URL and
        // transformation can be served from the cache.
        requestBuilder.preload()
    }

    // 目前原样返回URL
    fun replaceLANUrl(url: String): String {
        // Returns its input unchanged, so callers currently load exactly the URL they pass.
        return url
    }


}
