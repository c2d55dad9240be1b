/*
 * True only for a non-null string matching a simple email pattern.
 */
package com.taldaro.common.utils

object RegexUtil {

    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    fun isEmail(email: String?): Boolean = email != null && EMAIL.matches(email)
}
