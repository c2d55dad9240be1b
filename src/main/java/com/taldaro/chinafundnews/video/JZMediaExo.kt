/*
 * Adapts ExoPlayer to Jiaozi's JZMediaInterface: Jzvd's play, pause, seek and surface calls drive
 * one ExoPlayer, and its listener callbacks are passed back to Jzvd as prepared, first-frame,
 * completion, error and seek events. prepare builds the player and is triggered by the first
 * surface texture, while releasePlayer tears it down. SAVED_SURFACE keeps that texture so that
 * later texture views reuse it.
 */
package com.taldaro.chinafundnews.video

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Surface
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize

/**
 * 基于ExoPlayer的饺子播放器内核。The player lives on the main looper, where Jzvd calls it and
 * where its callbacks are handed back to Jzvd.
 */
class JZMediaExo(jzvd: Jzvd) : JZMediaInterface(jzvd), Player.Listener {

    private var exoPlayer: ExoPlayer? = null
    private var isPrepared = false

    /** 缓冲进度，播放期间每300ms刷新一次 */
    private val bufferUpdate = object : Runnable {
        override fun run() {
            val player = exoPlayer ?: return
            jzvd.setBufferProgress(player.bufferedPercentage)
            // Reposts itself every 300 ms, and the chain stops once releasePlayer removes it or
            // the player is gone.
            handler.postDelayed(this, 300)
        }
    }

    override fun prepare() {
        // Releasing first means a second prepare never leaves an earlier player or buffer loop
        // running.
        releasePlayer()
        handler = Handler(Looper.getMainLooper())
        mMediaHandler = handler
        // Reset so that STATE_READY reports onPrepared only once for this player, not after every
        // rebuffer.
        isPrepared = false
        val player = ExoPlayer.Builder(jzvd.context).build()
        exoPlayer = player
        player.addListener(this)
        player.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.currentUrl.toString()))
        player.repeatMode = if (jzvd.jzDataSource.looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        SAVED_SURFACE?.let { player.setVideoSurface(Surface(it)) }
        player.prepare()
        player.playWhenReady = true
        handler.post(bufferUpdate)
    }

    override fun start() {
        exoPlayer?.playWhenReady = true
    }

    override fun pause() {
        exoPlayer?.playWhenReady = false
    }

    /**
     * This reports the intent to play, not actual playback, so it is also true while buffering.
     */
    override fun isPlaying(): Boolean = exoPlayer?.playWhenReady ?: false

    override fun seekTo(time: Long) {
        exoPlayer?.seekTo(time)
    }

    override fun release() {
        releasePlayer()
        // Clearing the saved texture makes the next onSurfaceTextureAvailable prepare a new
        // player.
        SAVED_SURFACE = null
    }

    private fun releasePlayer() {
        handler?.removeCallbacks(bufferUpdate)
        exoPlayer?.let {
            it.removeListener(this)
            it.release()
        }
        exoPlayer = null
    }

    override fun getCurrentPosition(): Long = exoPlayer?.currentPosition ?: 0

    /**
     * duration is negative until it is known, so it is clamped to 0.
     */
    override fun getDuration(): Long = exoPlayer?.duration?.coerceAtLeast(0) ?: 0

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        // ExoPlayer has a single volume, so the two channels are averaged: 1.0 and 0.0 give 0.5.
        exoPlayer?.volume = (leftVolume + rightVolume) / 2
    }

    override fun setSpeed(speed: Float) {
        exoPlayer?.playbackParameters = PlaybackParameters(speed)
    }

    override fun setSurface(surface: Surface?) {
        exoPlayer?.setVideoSurface(surface)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> if (!isPrepared) {
                isPrepared = true
                jzvd.onPrepared()
            }
            Player.STATE_ENDED -> jzvd.onCompletion()
        }
    }

    /** The first frame on screen is what Jzvd waits for (as MediaPlayer's info) to count the video as playing. */
    override fun onRenderedFirstFrame() {
        jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
    }

    override fun onPlayerError(error: PlaybackException) {
        jzvd.onError(1000, error.errorCode)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        jzvd.onVideoSizeChanged(videoSize.width, videoSize.height)
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // Only seeks count, so other jumps, such as a loop repeat, report no seek completion.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) jzvd.onSeekComplete()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface
            prepare()
        } else {
            // A texture is already saved, so the new view is given that texture and the player
            // keeps drawing into it without preparing again.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
