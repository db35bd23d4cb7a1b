/*
 * Keeps the signed-in user's profile live from Firebase Realtime Database at users/<uid>/profile,
 * and looks up a place name for a typed postcode. Init attaches a listener for the uid read once
 * at construction, and onCleared detaches it from that same path. Snapshots are mapped to Profile
 * and posted to profile, while updateProfile passes edits on to FirebaseRepository. updateLocation
 * cancels any pending lookup, then asks ApiRepository about four-character postcodes and posts the
 * first match's postoffice, or "".
 */
package com.veldalio.radio.app.main.profile.edit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.response.ResultWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EditProfileViewModel(
    application: Application,
    private val apiRepository: ApiRepository,
    val appRepository: AppRepository,
    private val firebaseRepository: FirebaseRepository,
    private val authenticator: FirebaseAuthenticator
) : AndroidViewModel(application) {

    val database: FirebaseDatabase = FirebaseDatabase.getInstance()
    private val _profile: MutableLiveData<Profile> = MutableLiveData()
    private var _location: MutableLiveData<String> = MutableLiveData()
    private var locationJob: Job? = null
    /**
     * When this is null, no listener is attached and profile never receives a value.
     */
    private val listenedUid = authenticator.findUid()
    private val profileValueEventListener = object : ValueEventListener {

        override fun onDataChange(snapshot: DataSnapshot) {
            // Snapshots without children are ignored, so profile keeps its last value rather than
            // being set to null.
            if (snapshot.hasChildren()) {
                val profile = snapshot.getValue(Profile::class.java)
                _profile.postValue(profile)
            }
        }

        override fun onCancelled(error: DatabaseError) {

        }
    }

    init {
        listenedUid?.let {
            database.getReference("users/$it/profile")
                .addValueEventListener(profileValueEventListener)
        }
        // The location property is initialised after this block, so it exposes this replacement;
        // starting at "" makes updateLocation's check pass on the first call.
        _location = MutableLiveData<String>("")
    }

    val profile: LiveData<Profile> = _profile

    val location: LiveData<String> = _location

    override fun onCleared() {
        super.onCleared()
        // Uses the uid captured for init's path, or the listener is never removed.
        listenedUid?.let {
            database.getReference("users/$it/profile")
                .removeEventListener(profileValueEventListener)
        }
    }

    fun updateProfile(profile: Profile) {
        firebaseRepository.updateUserProfile(profile)
    }

    fun updateLocation(postCode: String) {
        // Cancelling first stops an older request from posting its answer after a newer postcode
        // has been typed.
        locationJob?.cancel()
        // Skips the lookup when the postcode equals the stored profile's and a location is already
        // shown; an empty location forces a lookup even for the stored code.
        if (profile.value?.postCode != postCode || location.value == "") {
            // For example, "123" clears the location at once, while "1234" starts a request.
            if (postCode.length == 4) {
                locationJob = viewModelScope.launch {
                    when (val result = apiRepository.getPostalCode(postCode)) {
                        is ResultWrapper.Success -> {
                            if (result.value.isNotEmpty()) {
                                // Only the first match is used, and a null postoffice becomes "".
                                _location.postValue(result.value.first().postoffice ?: "")
                            } else {
                                _location.postValue("")
                            }
                        }
                        else -> {
                            // Any non-success result clears the location rather than leaving a
                            // stale one.
                            _location.postValue("")
                        }
                    }
                }
            } else {
                // Unlike the coroutine branches, this sets the value synchronously, so the caller
                // must be on the main thread.
                _location.value = ""
            }
        }
    }
}
