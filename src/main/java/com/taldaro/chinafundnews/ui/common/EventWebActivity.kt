/*
 * Holds startFlag, a top-level string constant shared across this package.
 */
package com.taldaro.chinafundnews.ui.common

const val startFlag = "reloadEvent"
