/*
 * Declares how callers get the current user's uid, check for a signed-in non-anonymous user, and
 * observe sign-in changes as LiveData.
 */
package com.veldalio.radio.firebase

import androidx.lifecycle.LiveData
import com.google.firebase.auth.FirebaseUser
import com.veldalio.radio.firebase.auth.FirebaseAuthUserState
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface FirebaseAuthenticator {
    fun findUid(): String?

    fun findUid(firebaseUser: FirebaseUser): String?

    fun isUserLoggedIn(): Boolean

    fun observe(context: CoroutineContext = EmptyCoroutineContext): LiveData<FirebaseAuthUserState>
}
