/*
 * Singleton initial state, set before any auth callback arrives.
 */
package com.veldalio.radio.firebase.auth

object UserUnknown : FirebaseAuthUserState()
