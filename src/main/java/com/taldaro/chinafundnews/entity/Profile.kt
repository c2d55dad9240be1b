/*
 * Holds one mutable nickname; equality and hashing depend only on it.
 */
package com.taldaro.chinafundnews.entity

data class Profile(
    var nickname:String//昵称
)
