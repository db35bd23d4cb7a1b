/*
 * Names three distinct scroll states; the enum itself carries no data or behaviour.
 */
package com.veldalio.radio.app.main.home

internal enum class CarouselScrollState {
    CAROUSEL,
    CONTENT,
    IDLE
}
