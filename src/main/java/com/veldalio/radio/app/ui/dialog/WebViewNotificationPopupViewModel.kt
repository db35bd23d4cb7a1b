/*
 * Supplies the popup with a profile, an ID token and a channel as LiveData. From construction it
 * observes the authenticator's user state with observeForever. On sign-in it attaches a Firebase
 * listener to that user's profile node and requests a fresh ID token. On sign-out it detaches the
 * listener. observingBoolean stops either branch from running twice in a row, and onCleared
 * removes both the listener and the auth observer.
 */
package com.veldalio.radio.app.ui.dialog

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.auth.FirebaseAuthUserState
import com.veldalio.radio.firebase.auth.UserSignedIn
import com.veldalio.radio.firebase.auth.UserSignedOut
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.network.model.Channel

class WebViewNotificationPopupViewModel(
    application: Application,
    appRepository: AppRepository,
    private val authenticator: FirebaseAuthenticator
) :
    AndroidViewModel(application) {

    /**
     * True from the moment the sign-in branch attaches the listener until the sign-out branch or
     * onCleared acts.
     */
    private var observingBoolean: Boolean = false

    /**
     * Starts as null, so the popup keeps waiting until the token arrives.
     */
    private val _getIdToken = MutableLiveData<String>(null)
    val getIdToken: LiveData<String>
        get() = _getIdToken

    val database: FirebaseDatabase = FirebaseDatabase.getInstance()

    private val _profile = MutableLiveData<Profile>()
    val profile: LiveData<Profile> = _profile

    val channel: LiveData<Channel> = appRepository.channel()

    private val profileValueEventListener = object : ValueEventListener {

            override fun onDataChange(snapshot: DataSnapshot) {
                // A snapshot without children is ignored, so the last posted profile stays in
                // place.
                if (snapshot.hasChildren()) {
                    val profile = snapshot.getValue(Profile::class.java)
                    _profile.postValue(profile)
                }
            }

            override fun onCancelled(error: DatabaseError) {
            }
        }

    private val userStateObserver = Observer<FirebaseAuthUserState> { user ->
        when (user) {
            is UserSignedIn -> {
                if (!observingBoolean) {
                    database.getReference("users/${user.uid}/profile")
                        .addValueEventListener(profileValueEventListener)
                    // Passing true asks Firebase for a refreshed token rather than a cached one.
                    // If the call fails, no value is ever set.
                    user.user.getIdToken(true)
                        .addOnSuccessListener {
                            _getIdToken.value = it.token
                        }

                    observingBoolean = true
                }
            }
            is UserSignedOut -> {
                if (observingBoolean) {
                    val sharedPref = application.getSharedPreferences(
                        "preferenceForApplication", Context.MODE_PRIVATE
                    )

                    // The path used for removal is built from the string stored under
                    // start_up_flow in shared preferences, defaulting to empty, and not from the
                    // signed-in uid used when attaching.
                    val userId = sharedPref.getString("start_up_flow", "") ?: ""
                    database.getReference("users/$userId/profile")
                        .removeEventListener(profileValueEventListener)

                    observingBoolean = false
                }
            }
            else -> {}
        }
    }

    init {
        authenticator.observe().observeForever(userStateObserver)
    }

    override fun onCleared() {
        super.onCleared()
        val uid = authenticator.findUid()
        // The listener is removed only if a uid is still known and the listener was attached.
        if (uid != null && observingBoolean) {
            database.getReference("users/$uid/profile")
                .removeEventListener(profileValueEventListener)
        }

        // observeForever has no lifecycle owner, so without this call the observer would stay
        // registered after the view model is cleared.
        authenticator.observe().removeObserver(userStateObserver)
    }
}
