/*
 * A private function object whose invoke does nothing when called.
 */
package com.veldalio.radio.app.ui.radio

private object RadioScreenPreviewLambda : () -> Unit {
    override fun invoke() {}
}
