/*
 * Mutable pair of a device token and a bundle ID, both non-null strings.
 */
package com.taldaro.chinafundnews.entity

data class Device(var deviceToken: String, var bundleId: String)
