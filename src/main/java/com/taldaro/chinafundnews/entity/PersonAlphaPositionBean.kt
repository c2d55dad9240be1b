/*
 * Immutably pairs an alphabet letter with an Int position, compared by value.
 */
package com.taldaro.chinafundnews.entity

data class PersonAlphaPositionBean(
    val alpha: String,
    val position: Int
)
