package com.veldalio.radio.logging

/**
 * Base of every logged event: the action names it. Open so each event class adds its own fields; RainManLogging
 * serialises the whole event with Gson.
 */
open class BaseLog(val action: String)
