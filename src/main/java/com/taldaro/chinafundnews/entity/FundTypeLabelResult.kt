/*
 * Holds a Serializable list of strings under a single data field.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class FundTypeLabelResult(
    val data: List<String>

): Serializable
