/*
 * Serializable value record of four strings, all required at construction.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class MaterialBean(

        val name: String,
        val status: String,
        val type: String,
        val uid: String
): Serializable
