/*
 * Logs the built media text at info level under a fixed Timber tag.
 */
package com.veldalio.radio.player

import timber.log.Timber

internal fun PlayerService.logBuiltMedia(builtMedia: String) {
    Timber.tag("LEtseeBuiltMedia").i("%s", builtMedia)
}
