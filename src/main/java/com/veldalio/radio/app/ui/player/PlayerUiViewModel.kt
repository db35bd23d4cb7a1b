/*
 * Holds the player screen's image URL, title and subtitle as LiveData. Each private mutable holder
 * is exposed only through a read-only view, so observers cannot write to it, and none has a value
 * until something sets it.
 */
package com.veldalio.radio.app.ui.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.firebase.repository.FirebaseRepository

class PlayerUiViewModel(
    private val firebaseRepository: FirebaseRepository,
    private val musicServiceConnection: MusicServiceConnection
) : ViewModel() {

    private val _imageUrl: MutableLiveData<String> = MutableLiveData()
    val imageUrl: LiveData<String> = _imageUrl

    private val _title: MutableLiveData<String> = MutableLiveData()
    val title: LiveData<String> = _title

    private val _subTitle: MutableLiveData<String> = MutableLiveData()
    val subTitle: LiveData<String> = _subTitle
}
