/*
 * Wraps the sound clip callback; each invoke forwards once to soundClipClick.
 */
package com.veldalio.radio.app.ui.home.content

internal class BulletinBoxSoundClipAction(
    private val soundClipClick: () -> Unit,
): () -> Unit {

    override fun invoke() { soundClipClick.invoke() }
}
