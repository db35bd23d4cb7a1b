/*
 * Reads the category endpoint and title from the back stack entry's arguments, percent-decodes
 * both and shows PodcastCategoriesContainer with them plus the stored colour, controller and
 * activity.
 */
package com.veldalio.radio.app.ui.podcast

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.ui.podcast.all.PodcastCategoriesContainer

internal class PodcastNavigationScreen37 (private val mainColor:String,
                                 private val navHostController: NavHostController, private val mainActivity: MainActivity) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope,
                        it: NavBackStackEntry) {
        // A missing argument bundle or key falls back to an empty string, so Uri.decode never
        // receives null.
        val endpoint = it.arguments?.getString("endpoint") ?: ""
        val decodedEndpoint = Uri.decode(endpoint)
        val title = it.arguments?.getString("title") ?: ""
        // The title is decoded inline; for example "Top%20Shows" becomes "Top Shows".
        PodcastCategoriesContainer(title= Uri.decode(title), mainColor, decodedEndpoint, navHostController, mainActivity)
    }
}
