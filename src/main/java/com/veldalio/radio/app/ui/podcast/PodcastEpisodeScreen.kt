/*
 * Turns a navigation back stack entry into the current-episode page. Each route argument is read
 * from the entry's Bundle, URL-decoded, and passed to PodcastCurrentEpisodeContainer together with
 * the fixed colour, nav controller and activity.
 */
package com.veldalio.radio.app.ui.podcast

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.ui.podcast.all.PodcastCurrentEpisodeContainer

/**
 * The episode destination: reads the episode from the route arguments and shows its page.
 */
internal class PodcastEpisodeScreen(private val mainColor: String,
                                    private val navHostController: NavHostController, private val mainActivity: MainActivity) {
    /**
     * Missing text arguments become empty strings, except url, which stays null. id is read as a
     * string and is null unless it parses as an Int: "42" gives 42, and "abc" gives null. A
     * missing duration gives 0.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope,
                        it: NavBackStackEntry) {
        val arguments = it.arguments
        PodcastCurrentEpisodeContainer(
            arguments?.getString("id")?.toIntOrNull(),
            Uri.decode(arguments?.getString("title") ?: ""),
            Uri.decode(arguments?.getString("podcastTitle") ?: ""),
            Uri.decode(arguments?.getString("description") ?: ""),
            Uri.decode(arguments?.getString("date") ?: ""),
            arguments?.getInt("duration") ?: 0,
            Uri.decode(arguments?.getString("image") ?: ""),
            mainColor,
            arguments?.getString("url")?.let { url -> Uri.decode(url) },
            navHostController, mainActivity
        )
    }
}
