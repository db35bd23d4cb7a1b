/*
 * Holds an API call's outcome as a sealed result. The error cases extend ResultWrapper<Nothing>,
 * so the covariant T lets them fit any ResultWrapper<T>.
 */
package com.veldalio.radio.network.response

sealed class ResultWrapper<out T> {
    data class Success<out T>(val value: T) : ResultWrapper<T>()
    data class GenericError(val code: Int? = null) : ResultWrapper<Nothing>()
    object NetworkError : ResultWrapper<Nothing>()
}
