/*
 * Grid item content that draws the LoadingPodcasts placeholder in mainColor, using change flags
 * taken from the enclosing dirty value.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

class LoadingSecondItem(
    private val mainColor: String,
    private val dirty: Int
) : (LazyGridItemScope, Composer, Int) -> Unit {
    /**
     * Ignores scope and changed; for example, a dirty value of 0x30 shifts right 3 to 0x6 and
     * masks to 0x6.
     */
    override fun invoke(
        scope: LazyGridItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Forwards the enclosing composable's change flags for the mainColor argument
        LoadingPodcasts(
            mainColor = mainColor,
            composer,
            dirty shr 3 and 0xe
        )
    }
}
