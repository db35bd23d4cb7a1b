package com.veldalio.radio.app.utils

/**
 * Pont lokis listener bármilyen pozicióváltáshoz
 */
interface OnSnapPositionChangeListener {
    /**
     * Receives the new snap position reported by the scroll listener.
     */
    fun onSnapPositionChange(position: Int)
}
