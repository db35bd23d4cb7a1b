/*
 * Signed-in state that pairs the Firebase user with its resolved uid, which may be null.
 */
package com.veldalio.radio.firebase.auth

import com.google.firebase.auth.FirebaseUser

data class UserSignedIn(val uid: String?, val user: FirebaseUser) : FirebaseAuthUserState()
