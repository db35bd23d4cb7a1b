package com.veldalio.radio.player

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The audio output (a device): Robolectric's AudioTrack takes every byte at once, so a stream is "played" as fast as
 * it is read. This output sounds it in time instead: while the track plays, its head moves at the track's sample rate
 * on the device clock, and never past what was written.
 */
@Implements(AudioTrack::class)
class AudioOutputShadow : ShadowAudioTrack() {

    @RealObject
    private lateinit var track: AudioTrack
    private var playedFrames = 0.0
    private var lastMillis = -1L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.elapsedRealtime()
        if (lastMillis >= 0 && track.playState == AudioTrack.PLAYSTATE_PLAYING) playedFrames += (now - lastMillis) * track.sampleRate / 1000.0
        lastMillis = now
        return minOf(super.getPlaybackHeadPosition(), playedFrames.toInt())
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedFrames = 0.0
    }
}
