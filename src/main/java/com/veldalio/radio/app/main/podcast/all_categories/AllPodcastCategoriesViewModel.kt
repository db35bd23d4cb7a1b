/*
 * Fetches a podcast list from the given endpoint once, when the view model is created, and exposes
 * it as LiveData next to a title set by the screen; the fetch runs on the IO dispatcher in
 * viewModelScope and delivers results through postValue.
 */
package com.veldalio.radio.app.main.podcast.all_categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.model.Podcast
import com.veldalio.radio.network.response.ResultWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllPodcastCategoriesViewModel(
    private val apiRepository: ApiRepository,
    private val endpoint: String,
) : ViewModel() {

    /**
     * Starts as an empty list, so observers see no entries instead of null until a fetch succeeds;
     * any non-Success result leaves it empty.
     */
    private val _categories: MutableLiveData<ArrayList<Podcast>> = MutableLiveData(arrayListOf())
    val categories: LiveData<ArrayList<Podcast>>
        get() = _categories

    private val _title = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _title

    fun setTitle(title: String) {
        // Uses setValue, so callers must be on the main thread.
        _title.value = title
    }

    /**
     * Sits after the property initializers so that _categories already exists when the coroutine
     * posts to it.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            val result = apiRepository.getPodcasts(endpoint)
            if (result is ResultWrapper.Success) {
                _categories.postValue(ArrayList(result.value))
            }
        }
    }

}
