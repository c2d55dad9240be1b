/*
 * Declares an empty widget class with no members or supertype.
 */
package com.taldaro.common.widget

class CustomWebView
