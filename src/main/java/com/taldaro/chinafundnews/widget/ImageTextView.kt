/*
 * Inflates view_image_text into itself, giving a frame with an image and a caption. setImageText
 * fills both and returns this so calls can be chained. The getters look the children up again on
 * each call rather than caching them.
 */
package com.taldaro.chinafundnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.taldaro.chinafundnews.R

open class ImageTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_image_text, this)
    }

    fun setImageText(@DrawableRes imageResId: Int, text: CharSequence): ImageTextView {
        findViewById<ImageView>(R.id.ivImage).setImageResource(imageResId)
        findViewById<TextView>(R.id.tvText).text = text
        return this
    }

    fun getImageView(): ImageView {
        return findViewById<ImageView>(R.id.ivImage)
    }

    fun getTextView(): TextView {
        return findViewById<TextView>(R.id.tvText)
    }
}
