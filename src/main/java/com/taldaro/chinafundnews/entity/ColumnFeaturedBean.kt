/*
 * Pairs an InfoBean with an integer position that, unlike the bean, can be reassigned after
 * construction.
 */
package com.taldaro.chinafundnews.entity

data class ColumnFeaturedBean (
    val infoBean: InfoBean,
    var position: Int
)
