/*
 * Serializable title paired with an isSelected flag that can be changed after construction.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class TipOffsItemData(
        val title: String,
        var isSelected:Boolean
):Serializable
