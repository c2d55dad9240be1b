/*
 * Holds one non-null Boolean flag, named sexual_content, with no default.
 */
package com.taldaro.chinafundnews.entity

data class Insecurity(val sexual_content: Boolean)
