/*
 * A private callback object that ignores the Audio it receives.
 */
package com.veldalio.radio.app.ui.home.content

import com.veldalio.radio.network.model.Audio

private object PreviewSectionPlayerBoxAudioAction: (Audio) -> Unit {
    override fun invoke(it: Audio) {}
}
