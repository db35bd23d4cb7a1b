/*
 * Holds one fixed placeholder string for the profile screen and exposes it read-only as LiveData.
 */
package com.veldalio.radio.app.main.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProfileViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "Hello from Profile"
    }

    val placeholderText: LiveData<String> = _text
}
