// Stand-in for Firebase Authentication's user (see FirebaseAuth.kt): an account of the in-memory sign-in service.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseUser internal constructor(val uid: String, val email: String?, private val auth: FirebaseAuth) {
    val isAnonymous: Boolean get() = email == null

    private var token: String? = null

    /** A fresh token on [forceRefresh] (or when none was issued yet), else the cached one; fails once signed out. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        if (auth.currentUser !== this) {
            return Tasks.forException(FirebaseAuthException("ERROR_USER_TOKEN_EXPIRED", "The user is signed out."))
        }
        if (forceRefresh || token == null) token = UUID.randomUUID().toString()
        return Tasks.forResult(GetTokenResult(token))
    }

    /** No mail can leave this machine; the request is accepted as Firebase accepts it. */
    fun sendEmailVerification(): Task<Void> = Tasks.forResult(null)

    /** Removes this account; when it is the signed-in one, the user is signed out. */
    fun delete(): Task<Void> {
        auth.deleteAccount(this)
        return Tasks.forResult(null)
    }
}
