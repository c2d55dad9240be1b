/*
 * Response envelope whose optional payload is a string-keyed map of string values.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable
import java.util.HashMap

data class ManagerPreferenceBean(

        val code: Int,
        val `data`: HashMap<String, String>?,
        val msg: String,
        val success: Boolean
):Serializable
