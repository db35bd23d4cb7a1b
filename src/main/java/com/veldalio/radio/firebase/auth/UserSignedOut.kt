/*
 * Singleton state set when Firebase reports no current user.
 */
package com.veldalio.radio.firebase.auth

object UserSignedOut : FirebaseAuthUserState()
