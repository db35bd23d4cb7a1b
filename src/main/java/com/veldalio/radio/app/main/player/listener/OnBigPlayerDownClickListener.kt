/*
 * Declares a single no-argument callback, itemClick, for implementers to handle.
 */
package com.veldalio.radio.app.main.player.listener

interface OnBigPlayerDownClickListener {
    fun itemClick()
}
