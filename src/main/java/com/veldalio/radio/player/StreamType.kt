/*
 * Two named stream kinds, HIGH and NORMAL.
 */
package com.veldalio.radio.player

enum class StreamType {
    HIGH, NORMAL
}
