/*
 * Shows drawable resource ids as full-size images in a banner, loading each through Glide.
 * onCreateHolder builds a bare ImageView for every page, and onBindView center-crops the resource
 * into it, followed by the optional transformation given to the constructor.
 */
package com.taldaro.chinafundnews.adapter.banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.youth.banner.adapter.BannerAdapter
import android.view.View

/**
 * Example of using images drawable inside RecyclerView.
 * This Adapter show how to use images drawable with Glide.
 *
 */
class BannerImageResAdapter(imageRes: MutableList<Int>, private val mTransformation: BitmapTransformation? = null) :
    BannerAdapter<Int, BannerImageResAdapter.ImageHolder?>(imageRes) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder?, data: Int?, position: Int, size: Int) {
        // A null holder is skipped; a null id is handed to Glide as is.
        holder?.let {
            val builder = Glide.with(holder.imageView)
                .load(data)

            // CenterCrop always runs first, so an extra transformation such as rounded corners
            // works on the already cropped image.
            if (mTransformation != null) {
                builder.transform(CenterCrop(), mTransformation)
            } else {
                builder.transform(CenterCrop())
            }

            builder.into(holder.imageView)
        }
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast relies on onCreateHolder passing an ImageView as the holder's root view; any
         * other view would throw.
         */
        var imageView: ImageView = view as ImageView

    }
}
