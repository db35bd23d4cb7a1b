/*
 * Exposes the signed-in user's Profile from the Realtime Database alongside the site settings from
 * the local repository. An auth-state observer registered at construction attaches one value
 * listener to users/<uid>/profile on sign-in, guarded by observingBoolean, and calls
 * removeEventListener on sign-out. onCleared removes the auth observer and, if the flag is still
 * set, removes the listener from the path built from the current uid.
 */
package com.veldalio.radio.app.ui.profile

import android.app.Application
import android.content.Context
import androidx.annotation.NonNull
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.veldalio.radio.app.VeldaLioApplication
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.auth.FirebaseAuthUserState
import com.veldalio.radio.firebase.auth.UserSignedIn
import com.veldalio.radio.firebase.auth.UserSignedOut
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import com.veldalio.radio.network.model.SettingsDatabase

class PrivacyViewModel(
    application: Application,
    val appRepository: AppRepository,
    val oneTrustRepository: OneTrustRepository,
    val authenticator: FirebaseAuthenticator
) : AndroidViewModel(application) {

    /**
     * Passed straight through from the repository; this view model never writes to it.
     */
    val sites: LiveData<List<SettingsDatabase>> = appRepository.sites()
    private val _profile = MutableLiveData<Profile>()
    val profile: LiveData<Profile> = _profile
    val database = FirebaseDatabase.getInstance()
    /**
     * Set once the profile listener is attached; it prevents duplicate listeners on repeated
     * sign-in emissions and tells onCleared whether there is a listener to remove.
     */
    private var observingBoolean = false

    private val profileValueEventListener: ValueEventListener =
        object : ValueEventListener {
            override fun onDataChange(@NonNull snapshot: DataSnapshot) {
                // A snapshot with no children, such as a missing profile node, posts nothing, so
                // profile keeps its last value rather than becoming null.
                if (snapshot.hasChildren()) {
                    val profile = snapshot.getValue(Profile::class.java)
                    _profile.postValue(profile)
                }
            }

            override fun onCancelled(@NonNull error: DatabaseError) {
                // No ops
            }
        }

    private val userStateObserver = Observer<FirebaseAuthUserState> { user ->
        handleUserState(user)
    }

    init {
        // Registered without a lifecycle owner, so it stays active until onCleared removes it.
        authenticator.observe().observeForever(userStateObserver)
    }

    private fun handleUserState(user: FirebaseAuthUserState) {
        when (user) {
            is UserSignedIn -> {
                if (!observingBoolean) {
                    // A null uid leaves observingBoolean false, so a later emission that carries a
                    // uid can still attach the listener.
                    user.uid?.let {
                        database.getReference("users/$it/profile")
                            .addValueEventListener(profileValueEventListener)
                        observingBoolean = true
                    }
                }
            }
            is UserSignedOut -> {
                if (observingBoolean) {
                    val startUpFlow =
                        (getApplication() as VeldaLioApplication).getSharedPreferences(
                            "preferenceForApplication",
                            Context.MODE_PRIVATE
                        )
                            .getString("start_up_flow", "") ?: ""
                    database.getReference("users/$startUpFlow/profile")
                        .removeEventListener(profileValueEventListener)
                    observingBoolean = false
                }
            }
            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        authenticator.observe().removeObserver(userStateObserver)
        // The path is rebuilt from the uid at clear time; if findUid returns null, no listener is
        // removed here.
        authenticator.findUid()?.let {
            if (observingBoolean) database.getReference("users/$it/profile")
                .removeEventListener(profileValueEventListener)
        }
    }
}
