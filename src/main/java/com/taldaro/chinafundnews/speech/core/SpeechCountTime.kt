package com.taldaro.chinafundnews.speech.core

/**
 * Timer values are minute counts for setCountDownTime. The values -1 and 0 are special states.
 */
object SpeechCountTime {
  /**定时器未设置*/
  const val not_set = -1
  /**定时器关闭*/
  const val shutdown = 0
  /**15分钟*/
  const val minute_15 = 15
  /**30分钟*/
  const val minute_30 = 30
  /**60分钟*/
  const val minute_60 = 60
  /**90分钟*/
  const val minute_90 = 90
}
