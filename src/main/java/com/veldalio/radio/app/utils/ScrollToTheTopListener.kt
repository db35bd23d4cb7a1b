package com.veldalio.radio.app.utils

/**
 * Scrolls the screen to the top
 */
interface ScrollToTheTopListener {

    /**
     * Implementers bring their own content back to its first item.
     */
    fun scrollToTop()
}
