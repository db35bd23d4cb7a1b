/*
 * Implements the authenticator over the shared Firebase auth instance. Each uid lookup passes
 * through calculateUid, which may replace a Firebase uid with one saved in preferences. observe
 * returns LiveData that mirrors FirebaseAuthStateLiveData, which calls findUid on this same object
 * for every signed-in user it reports.
 */
package com.veldalio.radio.firebase

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.veldalio.radio.firebase.auth.FirebaseAuthStateLiveData
import com.veldalio.radio.firebase.auth.FirebaseAuthUserState
import kotlin.coroutines.CoroutineContext

class FirebaseAuthenticatorImpl(private val pref: SharedPreferences) : FirebaseAuthenticator {
    override fun findUid(): String? {
        val currentUser = Firebase.auth.currentUser
        return calculateUid(currentUser)
    }

    override fun findUid(firebaseUser: FirebaseUser) = calculateUid(firebaseUser)

    override fun isUserLoggedIn(): Boolean {
        val currentUser = Firebase.auth.currentUser

        // Anonymous users are treated as not logged in, even though findUid may still return a uid
        // for them.
        return currentUser != null && !currentUser.isAnonymous
    }

    /**
     * A null user or a blank uid yields null.
     */
    private fun calculateUid(firebaseUser: FirebaseUser?) = firebaseUser?.uid?.let { uid ->
        if (uid.isNotBlank()) {
            // A uid containing a dot is replaced by the value saved under "start_up_flow". For
            // example, "a.b" gives the stored value only if that value is non-blank and has no
            // dot; otherwise it gives null. A dot-free uid such as "abc" is returned unchanged.
            if (uid.contains(".")) {
                val localUid = pref.getString("start_up_flow", "")
                if (!localUid.isNullOrBlank() && !localUid.contains(".")) {
                    localUid
                } else {
                    null // This means no user available
                }
            } else {
                uid
            }
        } else {
            null
        }
    }

    override fun observe(context: CoroutineContext): LiveData<FirebaseAuthUserState> {
        val firebaseState = FirebaseAuthStateLiveData(Firebase.auth, this)
        return liveData {
            emitSource(firebaseState)
        }
    }
}
