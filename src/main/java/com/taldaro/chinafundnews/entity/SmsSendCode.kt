/*
 * Carries a required mobile number and a type string.
 */
package com.taldaro.chinafundnews.entity

data class SmsSendCode(var mobile: String, var type: String)
