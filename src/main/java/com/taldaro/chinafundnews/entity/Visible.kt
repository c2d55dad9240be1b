/*
 * Immutable pair of integer fields, list_id and type, compared by value.
 */
package com.taldaro.chinafundnews.entity

data class Visible (val list_id: Int, val type: Int)
