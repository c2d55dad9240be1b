/*
 * Wraps the SpeechBean that EventBus.postLoad sends on the SPEECH_LOAD key.
 */
package com.taldaro.chinafundnews.speech.event

import com.taldaro.chinafundnews.speech.entity.SpeechBean

class SpeechLoadEvent(var speechBean: SpeechBean)
