/*
 * Closed set of auth states, so a when over them can be exhaustive.
 */
package com.veldalio.radio.firebase.auth

sealed class FirebaseAuthUserState
