/*
 * Payload for SPEECH_PROGRESS, built by EventBus.postProgress from the playback status and two
 * counts.
 */
package com.taldaro.chinafundnews.speech.event

import com.taldaro.chinafundnews.speech.core.SpeechSynthManager

class SpeechProgressEvent(var status: SpeechSynthManager.Status, var progress: Int, var maxLength: Int)
