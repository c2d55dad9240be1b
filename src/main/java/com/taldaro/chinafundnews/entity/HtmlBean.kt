/*
 * Carries a document title, a list of picture strings and HTML content.
 */
package com.taldaro.chinafundnews.entity

data class HtmlBean(val docTitle: String, val contentPic: List<String>, val htmlContent: String)
