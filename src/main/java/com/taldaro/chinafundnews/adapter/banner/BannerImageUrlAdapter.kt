/*
 * Loads image URLs into full-size banner pages through Glide, with a placeholder shown while each
 * image loads. onCreateHolder builds a stretched ImageView per page. onBindView builds one Glide
 * request that center-crops the image, applies the optional transformation and chooses how the
 * placeholder is shown. Being open, the class can be subclassed.
 */
package com.taldaro.chinafundnews.adapter.banner

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.taldaro.chinafundnews.R
import com.youth.banner.adapter.BannerAdapter

/**
 * Example of using images from the network (Url) inside RecyclerView.
 * This Adapter show how to use images drawable with Glide.
 *
 */
open class BannerImageUrlAdapter(
        imageUrls: List<String>,
        private val mTransformation: BitmapTransformation? = null,
        private val mPlaceResId: Int = R.drawable.ic_place_holder
) :
        BannerAdapter<String?, BannerImageUrlAdapter.ImageHolder?>(imageUrls) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder?, data: String?, position: Int, size: Int) {
        holder?.let {
            try {
                // A null URL is loaded as an empty string instead of null.
                val builder: RequestBuilder<Drawable> = Glide.with(holder.imageView).load(data ?: "")
                if (mTransformation != null) {
                    builder.transform(CenterCrop(), mTransformation)
                } else {
                    builder.transform(CenterCrop())
                }
                // With a transformation, the placeholder is loaded as a thumbnail request carrying
                // that same transformation, so it takes the same shape as the final image; Glide
                // does not run a plain placeholder drawable through transformations.
                if (mTransformation != null) {
                    // 手动拼装 轮廓
                    val glide = Glide.with(holder.imageView)
                            .load(mPlaceResId)
                    builder.thumbnail(glide.apply(RequestOptions.bitmapTransform(mTransformation)))
                } else {
                    // Without a transformation nothing needs reshaping, so the resource is set as
                    // an ordinary placeholder.
                    builder.placeholder(mPlaceResId)
                }
                builder.into(holder.imageView)
            } catch (e: Exception) {
            }
        }
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder creates an ImageView as the root.
         */
        var imageView: ImageView = view as ImageView
    }
}
