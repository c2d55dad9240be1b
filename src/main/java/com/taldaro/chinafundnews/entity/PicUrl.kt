/*
 * Holds one thumbnail picture string in an immutable data class.
 */
package com.taldaro.chinafundnews.entity

data class PicUrl(
    val thumbnail_pic:String
)
