/*
 * Runs a suspending API call on the given dispatcher and turns its outcome into a ResultWrapper,
 * so callers branch on Success, NetworkError or GenericError instead of catching exceptions.
 */
package com.veldalio.radio.network.response

import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException

suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> T
): ResultWrapper<T> {
    return withContext(dispatcher) {
        try {
            ResultWrapper.Success(apiCall.invoke())
        } catch (throwable: Throwable) {
            // I/O failures such as dropped connections become NetworkError, while HTTP failures
            // keep their status code; for example, a 404 response becomes GenericError(404).
            when (throwable) {
                is IOException -> {
                    Log.i("SignInActivity\$onCreate\$runnable\$1\$run", throwable.stackTraceToString())
                    ResultWrapper.NetworkError
                }
                is HttpException -> {
                    val code = throwable.code()
                    ResultWrapper.GenericError(code)
                }
                else -> {
                    if (throwable is UnknownHostException) ResultWrapper.NetworkError
                    else ResultWrapper.GenericError(null)
                }
            }
        }
    }
}
