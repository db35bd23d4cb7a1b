/*
 * Builds RadioViewModel from a repository and music service connection for a ViewModelProvider,
 * and rejects other classes.
 */
package com.veldalio.radio.app.main.radio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.veldalio.radio.app.common.MusicServiceConnection
import com.veldalio.radio.database.app.AppRepository

class RadioViewModelFactory(
    private val appRepository: AppRepository,
    private val musicServiceConnection: MusicServiceConnection
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also accepts a supertype of RadioViewModel, such as ViewModel itself, so the cast
        // below still holds.
        if (modelClass.isAssignableFrom(RadioViewModel::class.java)) {

            return RadioViewModel(appRepository, musicServiceConnection) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
