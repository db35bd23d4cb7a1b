/*
 * Builds AllPodcastCategoriesViewModel with the repository and endpoint its constructor needs,
 * which ViewModelProvider cannot supply through its default no-argument creation.
 */
package com.veldalio.radio.app.main.podcast.all_categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.veldalio.radio.network.api.ApiRepository

class AllPodcastCategoriesViewModelFactory(
    private val apiRepository: ApiRepository,
    private val endpoint: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts the view model's own class or any supertype of it, such as ViewModel; every
        // other requested class throws.
        if (modelClass.isAssignableFrom(
                AllPodcastCategoriesViewModel::class.java
            )
        ) {
            return AllPodcastCategoriesViewModel(apiRepository, endpoint) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
