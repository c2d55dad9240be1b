/*
 * Holds a personal code and an optional list of product records made only of string fields; both
 * classes are Serializable so they can be passed whole.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class PersonalProductBean(
    val PersonalCode: String,
    val products: List<Product>?
) : Serializable {
    data class Product(
        val secuabbr: String,
        val tzlx: String,
        var rzhbl: String,
        val glts: String,
        val nx: String,
        val typh: String,
        val dzzl: String,
        val dwjz: String,
        val hbl1y: String,
        val jzhblgxrq: String,
        val typhgxrq: String,
        val jjjlgxrq: String,
        val rzqsr: String,
        val secuCode: String
    ) : Serializable
}
