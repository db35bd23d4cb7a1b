/*
 * Grid item content that shows NonePodcastsFound for the given network state, passing zero as the
 * last argument and ignoring scope and changed.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

import com.veldalio.radio.network.state.NetworkState

class NoneFoundFirstItem(
    private val connection: NetworkState,
    private val dirty: Int
) : (LazyGridItemScope, Composer, Int) -> Unit {
    /**
     * For example, a dirty value of 0xC0000 shifts right 18 to 0x3 and masks with 0xe to 0x2.
     */
    override fun invoke(
        scope: LazyGridItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Forwards the enclosing composable's change flags for the connection argument
        NonePodcastsFound(
            connection = connection,
            composer,
            dirty shr 18 and 0xe,
            0
        )
    }
}
