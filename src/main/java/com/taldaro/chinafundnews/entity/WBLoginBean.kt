/*
 * Mutable holder of siteId, access_token and uid, all strings, with value equality.
 */
package com.taldaro.chinafundnews.entity

data class WBLoginBean(var siteId : String,var access_token : String,var uid :String)
