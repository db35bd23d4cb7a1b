/*
 * Navigates to the podcastAllCategory route for one category when invoked.
 */
package com.veldalio.radio.app.ui.podcast.all

import android.net.Uri

import androidx.navigation.NavHostController

import com.veldalio.radio.network.model.PodcastCategory

class CategoryNavigation(
    private val navHostController: NavHostController,
    private val item: PodcastCategory
) : () -> Unit {
    override fun invoke() {
        // Uri.encode keeps an & or = inside endpoint or title from splitting the query string.
        navHostController.navigate("podcastAllCategory?endpoint=${Uri.encode(item.endpoint)}&title=${Uri.encode(item.title)}")
    }
}
