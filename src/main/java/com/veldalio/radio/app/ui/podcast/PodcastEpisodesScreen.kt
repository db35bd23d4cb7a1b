/*
 * Turns a navigation back stack entry into a podcast's episode list: it reads the route arguments,
 * URL-decodes them and passes them to PodcastEpisodesContainer with the colour, nav controller and
 * activity.
 */
package com.veldalio.radio.app.ui.podcast

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.ui.podcast.all.PodcastEpisodesContainer

/**
 * The episodes destination: reads the podcast from the route arguments and shows its episode list.
 */
internal class PodcastEpisodesScreen(private val mainColor: String,
                                     private val navHostController: NavHostController, private val mainActivity: MainActivity) {
    /**
     * Here id is read with getInt, so it is null only when the entry has no arguments, and 0 when
     * the key is absent. Every text argument falls back to an empty string before decoding.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope,
                        it: NavBackStackEntry) {
        val arguments = it.arguments
        PodcastEpisodesContainer(
            arguments?.getInt("id"),
            Uri.decode(arguments?.getString("title") ?: ""),
            Uri.decode(arguments?.getString("author") ?: ""),
            Uri.decode(arguments?.getString("description") ?: ""),
            Uri.decode(arguments?.getString("endpoint") ?: ""),
            Uri.decode(arguments?.getString("image") ?: ""),
            mainColor, navHostController, mainActivity
        )
    }
}
