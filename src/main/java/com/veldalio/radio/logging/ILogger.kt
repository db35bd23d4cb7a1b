/*
 * A single-method sink that receives each BaseLog event to be logged.
 */
package com.veldalio.radio.logging

interface ILogger {
    fun event(baseLog: BaseLog)
}
