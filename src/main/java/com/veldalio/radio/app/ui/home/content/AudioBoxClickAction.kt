/*
 * Wraps a no-argument callback; each invoke calls onClick once and does nothing more.
 */
package com.veldalio.radio.app.ui.home.content

internal class AudioBoxClickAction(
    private val onClick: () -> Unit,
): () -> Unit {

    override fun invoke() { onClick.invoke() }
}
