/*
 * Serializable wrapper for a nullable list of hot search words.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class SearchLabelBean(
		val data: List<Data>?
) : Serializable {
    data class Data(
            val hotWord: String?
    ) : Serializable
}
