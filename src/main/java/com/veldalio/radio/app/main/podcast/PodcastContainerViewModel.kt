/*
 * Holds the podcast the UI should navigate to and exposes the repository's channel; it is built
 * through the nested factory. A screen posts a podcast with navigateToPodcast, and an observer
 * navigates and then calls reset, which sets the value back to null so the navigation is not
 * repeated.
 */
package com.veldalio.radio.app.main.podcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.Podcast

class PodcastContainerViewModel(
    appRepository: AppRepository
) : ViewModel() {
    private val _podcastToBeNavigatedTo = MutableLiveData<Podcast?>(null)
    val podcastToBeNavigatedTo: LiveData<Podcast?> = _podcastToBeNavigatedTo

    val channel: LiveData<Channel> = appRepository.channel()

    fun navigateToPodcast(podcast: Podcast) {
        // postValue hands the podcast to observers later on the main thread, so this may be called
        // off the main thread.
        _podcastToBeNavigatedTo.postValue(podcast)
    }

    fun reset() {
        _podcastToBeNavigatedTo.value = null
    }

    class Factory(
        private  val appRepository: AppRepository,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PodcastContainerViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PodcastContainerViewModel(appRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }
}
