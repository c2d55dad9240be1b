/*
 * Serializable error payload whose message, error and status are all mutable non-null strings.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

data class ErrorMsgInfo(var message: String, var error: String, var status: String) :Serializable
