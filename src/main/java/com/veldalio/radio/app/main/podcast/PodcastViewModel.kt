/*
 * Holds the podcast category list as LiveData: setPodcastCategory replaces it, and observers of
 * podcastCategoryList receive the new list.
 */
package com.veldalio.radio.app.main.podcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.veldalio.radio.network.model.PodcastCategory

import java.util.ArrayList

class PodcastViewModel : ViewModel() {
    private var _podcastCategoryList = MutableLiveData<ArrayList<PodcastCategory>>()
    val podcastCategoryList: LiveData<ArrayList<PodcastCategory>> get() = _podcastCategoryList

    fun setPodcastCategory(podcastCategories: ArrayList<PodcastCategory>){
        // This uses setValue, so it must be called on the main thread.
        _podcastCategoryList.value = podcastCategories
    }
}
