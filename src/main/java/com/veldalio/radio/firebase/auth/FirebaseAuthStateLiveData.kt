/*
 * Turns Firebase auth callbacks into LiveData states. The value starts as UserUnknown. The
 * listener is registered only while observers are active. Each callback then sets UserSignedIn,
 * with the uid resolved by the authenticator, or UserSignedOut.
 */
package com.veldalio.radio.firebase.auth

import androidx.lifecycle.LiveData
import com.google.firebase.auth.FirebaseAuth
import com.veldalio.radio.firebase.FirebaseAuthenticator

class FirebaseAuthStateLiveData(
    private val auth: FirebaseAuth,
    private val authenticator: FirebaseAuthenticator
) : LiveData<FirebaseAuthUserState>() {

    private val authStateListener: MyAuthStateListener = MyAuthStateListener()

    init {
        value = UserUnknown
    }

    override fun onActive() {
        auth.addAuthStateListener(authStateListener)
    }

    override fun onInactive() {
        // Removing the listener here stops callbacks while no one observes. The last value stays
        // in place until the listener is added again.
        auth.removeAuthStateListener(authStateListener)
    }

    private inner class MyAuthStateListener : FirebaseAuth.AuthStateListener {
        override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
            val user = firebaseAuth.currentUser
            value = if (user != null) {
                // The uid here can be null even though a user is signed in, whenever the
                // authenticator rejects the Firebase uid.
                UserSignedIn(authenticator.findUid(user), user)
            } else {
                UserSignedOut
            }
        }
    }
}
