/*
 * Holds named integer speed levels, one for each playback rate given in its constant's comment.
 */
package com.taldaro.chinafundnews.speech.core

object SpeechSpeed {
  /**0.75倍速*/
  const val speed_0_75 = 37
  /**1.00倍速*/
  const val speed_1_00 = 50
  /**1.25倍速*/
  const val speed_1_25 = 62
  /**1.75倍速*/
  const val speed_1_75 = 87
  /**2.00倍速*/
  const val speed_2_00 = 100
}
