package com.veldalio.radio.player

private const val LOG_D = "PlayerService"
const val NETWORK_FAILURE = "com.veldalio.radio.app.services.session.NEWTORK_FAILURE"
private const val START_OF_EPISODE = 0L
/**
 * Evaluates to 10000 as an Int, not a Long.
 */
private const val INTERVAL = 1000 * 10
