/*
 * Binds one Audio to a callback, so a no-argument click handler can pass that fixed Audio on each
 * call.
 */
package com.veldalio.radio.app.ui.home.content

import com.veldalio.radio.network.model.Audio

internal class SectionPlayerBoxAudioClick(
    private val audioOnClick: (Audio) -> Unit,
    private val audio: Audio,
) : () -> Unit {
    override fun invoke() {
        audioOnClick(audio)
    }
}
