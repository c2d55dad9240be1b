/*
 * Serializable description of an ad slot's material settings and name.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class AdPosition(
    val isLink: Boolean,
    val materialSpec: String,
    val materialType: String,
    val name: String = ""
) : Serializable
