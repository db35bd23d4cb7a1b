/*
 * Names three request outcomes: a success, a generic error and a network error.
 */
package com.veldalio.radio.network.response

enum class NetworkType {
    SUCCESS,
    ERROR,
    NETWORK_ERROR
}
