/*
 * Speaker names; the constant name itself is sent as the synthesizer's voice parameter.
 */
package com.taldaro.chinafundnews.speech.core

/**
 * 发音人
 */

enum class VoiceName {
    xiaoyan,  //默认发音人
    aisjiuxu,
    aisxping,
    aisjinger,
    aisbabyxu
}
