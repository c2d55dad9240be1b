package com.taldaro.video

/**
 * Marks a screen that lets the video players take it full screen (status bar, orientation and
 * system UI are handled for it); the players test for it with instanceof.
 */
interface IFullScreen
