/*
 * Pairs a site id with an access token, both reassignable.
 */
package com.taldaro.chinafundnews.entity

data class QQLoginBean(
    var siteId:String,
    var access_token:String
)
