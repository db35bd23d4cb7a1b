/*
 * Handler that accepts a quality string and discards it without any effect.
 */
package com.veldalio.radio.app.ui.profile

private object PreviewSoundQualityHandler : (String) -> Unit {
    override fun invoke(quality: String) { /* do nothing */
    }
}
