/*
 * Pairs client_mblogid with the mapi_request flag; both are required, non-null values.
 */
package com.taldaro.chinafundnews.entity

data class Annotation(
    val client_mblogid: String,
    val mapi_request: Boolean
)
