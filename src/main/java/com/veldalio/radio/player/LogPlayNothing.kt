/*
 * Suspend function with an empty body, so calling it has no effect.
 */
package com.veldalio.radio.player

suspend fun logPlayNothing() {}
