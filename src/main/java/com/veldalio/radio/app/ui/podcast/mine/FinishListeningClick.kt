/*
 * Click callback that navigates the given controller to the "podcastFinishListening" route when
 * invoked.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.navigation.NavHostController

internal class FinishListeningClick(private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navHostController.navigate("podcastFinishListening")
    }

}
