/*
 * Loads the podcast categories on creation and runs two kinds of search against the API
 * repository: a delayed auto-search that yields suggestion strings, and a full search that yields
 * podcasts. Every request runs on the IO dispatcher under one supervisor job and reports back
 * through LiveData with postValue. A full search with exactly one hit navigates straight to that
 * podcast's episode route, and onCleared cancels all pending work.
 */
package com.veldalio.radio.app.ui.podcast

import android.app.Application
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.NavHostController

import com.veldalio.radio.app.VeldaLioApplication
import com.veldalio.radio.app.ui.podcast.all.SearchState
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.api.NetworkStateRepository
import com.veldalio.radio.network.model.Podcast
import com.veldalio.radio.network.model.PodcastCategory
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.network.state.NetworkState

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jsoup.Jsoup

class PodcastCategoriesViewModel(
    application: Application,
    private val apiRepository: ApiRepository,
    networkStateRepository: NetworkStateRepository
) : AndroidViewModel(application) {

    /**
     * Handles of the latest full search and auto-search. Each new call cancels the previous job,
     * so only the newest query can post results.
     */
    private var job: Job? = null
    private var autoJob: Job? = null

    /**
     * Parent of every coroutine launched here, so onCleared can cancel them all at once. Because
     * it is a SupervisorJob, one failing request does not cancel the others.
     */
    private val serviceJob: CompletableJob = SupervisorJob()

    private val _podcasts = MutableLiveData<List<PodcastCategory>>()
    val podcasts: LiveData<List<PodcastCategory>> = _podcasts

    private val _autoSearchResult = MutableLiveData<List<String>>()
    val autoSearchResult: LiveData<List<String>> = _autoSearchResult

    private val _searchResult = MutableLiveData<List<Podcast>>()
    val searchResult: LiveData<List<Podcast>> = _searchResult

    private val _searchState = MutableLiveData(SearchState.NONE)
    val searchState: LiveData<SearchState> = _searchState

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _searchBarText = MutableLiveData("")
    val searchBarText: LiveData<String> = _searchBarText

    /**
     * Network state flow converted to LiveData; it is collected only while it has active
     * observers.
     */
    val connection: LiveData<NetworkState> = networkStateRepository.observeNetworkConnectivity().asLiveData()

    init {
        refreshPodcast()
    }

    /**
     * Sets the value directly, so it must be called on the main thread.
     */
    fun postSearchText(text: String) {
        _searchBarText.value = text
    }

    fun postSearchState(searchState: SearchState) {
        _searchState.postValue(searchState)
    }

    /**
     * Search in api repo
     */
    fun autoSearch(query: String) {
        autoJob?.cancel()
        // Clearing the full results with value needs the main thread, and it removes the old list
        // as soon as a new query arrives.
        _searchResult.value = emptyList()
        autoJob = CoroutineScope(Dispatchers.IO + serviceJob).launch {
            _isLoading.postValue(true)

            //Await for search input to stabilize
            delay(getApplication<VeldaLioApplication>().searchDelay.toLong())

            // If this job is cancelled during the delay above, this request is never sent.
            val result = apiRepository.autoSearch(query.trim())

            if (result is ResultWrapper.Success) {
                _autoSearchResult.postValue(result.value)
            } else {
                // Any failure shows no suggestions rather than stale ones.
                _autoSearchResult.postValue(emptyList())
            }

            _isLoading.postValue(false)
        }
    }

    fun search(query: String, navHostController: NavHostController) {
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO + serviceJob).launch {
            _isLoading.postValue(true)

            val result = apiRepository.searchPodcast(query.trim())

            if (result is ResultWrapper.Success) {
                _searchResult.postValue(result.value)
                //Navigate directly if exactly 1 podcast was found
                if (result.value.size == 1)
                    result.value.firstOrNull()?.let {
                        navigate(it, navHostController)
                    }
                else if (searchState.value == SearchState.AUTOSEARCH) {
                    postSearchState(SearchState.SEARCH)
                }
            } else {
                _searchResult.postValue(emptyList())
            }

            _isLoading.postValue(false)
        }
    }

    /**
     * Builds the episodes route with every field URL-encoded, nulls turned into empty strings and
     * HTML stripped from the description by Jsoup. For example, a title such as A & B becomes
     * A%20%26%20B, so it cannot break the query string.
     */
    private fun navigate(podcast: Podcast, navHostController: NavHostController) {
        // Navigation is posted to the main thread because search calls this from an IO coroutine.
        MainScope().launch {
            navHostController.navigate(
                "podcastEpisodes?id=${podcast.id}&title=${Uri.encode(podcast.title ?: "")}&author=${
                    Uri.encode(
                        podcast.author ?: ""
                    )
                }&description=${
                    Uri.encode(
                        Jsoup.parse(podcast.description)
                            .text()
                    )
                }&endpoint=${Uri.encode(podcast.endpoint ?: "")}&image=${
                    Uri.encode(
                        podcast.imageUrl ?: ""
                    )
                }&numberOfItems=${podcast.numberOfItems}"
            )
        }
    }

    fun refreshPodcast() {
        CoroutineScope(Dispatchers.IO + serviceJob).launch {
            val result = apiRepository.getPodcasts()

            if (result is ResultWrapper.Success) {
                // Only a successful load replaces the list; a failure keeps whatever categories
                // were posted before.
                _podcasts.postValue(ArrayList(result.value))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
        autoJob?.cancel()
        serviceJob.cancel()
    }

    fun resetSearch() {
        _searchResult.value = emptyList()
    }
}
