/*
 * Gives the finish-listening screen a back action that pops the navigation back stack at most
 * once, even if it is triggered several times.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

@Composable
internal fun rememberFinishListeningPopBackAction(
    navHostController: NavHostController
): () -> Unit {
    // This flag has no key, so it lives for the whole composition. Actions rebuilt for a new
    // controller share it and will not pop again once it is set.
    val popBackStackOnce = remember { mutableStateOf(false) }

    return remember(navHostController) {
        FinishListeningPopBackAction(
            navHostController = navHostController,
            popBackStackOnce = popBackStackOnce,
        )
    }
}

private class FinishListeningPopBackAction(
    private val navHostController: NavHostController,
    private val popBackStackOnce: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Pops the back stack only once, even if invoked repeatedly.
        if (!popBackStackOnce.value) {
            navHostController.popBackStack()
            // The flag is set after the pop call regardless of its result, so a pop with nothing
            // to remove still turns off later attempts.
            popBackStackOnce.value = true
        }
    }
}
