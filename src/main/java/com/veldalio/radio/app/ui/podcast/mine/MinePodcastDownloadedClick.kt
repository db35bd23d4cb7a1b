/*
 * Click handler used as a plain () -> Unit that navigates the given controller to the
 * "podcastDownload" route.
 */
package com.veldalio.radio.app.ui.podcast.mine

import androidx.navigation.NavHostController

internal class MinePodcastDownloadedClick(
    private val navHostController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navHostController.navigate(route = "podcastDownload")
    }
}
