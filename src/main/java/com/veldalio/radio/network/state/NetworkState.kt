/*
 * Names four connectivity states, from available through losing and lost to unavailable.
 */
package com.veldalio.radio.network.state

enum class NetworkState {
    AVAILABLE,
    LOSING,
    LOST,
    UNAVAILABLE
}
