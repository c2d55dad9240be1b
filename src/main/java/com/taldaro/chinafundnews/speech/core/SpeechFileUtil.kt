/*
 * Declares an empty singleton object that has no members or behaviour.
 */
package com.taldaro.chinafundnews.speech.core

object SpeechFileUtil
