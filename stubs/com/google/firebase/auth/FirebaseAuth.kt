// Stand-in for Firebase Authentication (a sign-in service that can't be reached here): keeps the accounts of this
// process in memory and signs in against them. Only the members the app calls.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private class Account(val user: FirebaseUser, var password: String)

    private val accounts = mutableMapOf<String, Account>()
    private val listeners = mutableListOf<AuthStateListener>()

    /**
     * Starts as null in each process, whereas Firebase restores the last signed-in user when the
     * app starts again.
     */
    var currentUser: FirebaseUser? = null
        private set

    /** Like Firebase, a new listener is told the current state at once (on the main looper). */
    fun addAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners.add(listener) }
        main.post { if (synchronized(listeners) { listener in listeners }) listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val key = email.trim().lowercase()
        return when {
            !key.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) ->
                Tasks.forException(FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted."))
            password.length < 6 ->
                Tasks.forException(FirebaseAuthException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more."))
            synchronized(accounts) { key in accounts } ->
                Tasks.forException(FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."))
            else -> {
                val user = FirebaseUser(UUID.randomUUID().toString().replace("-", ""), key, this)
                synchronized(accounts) { accounts[key] = Account(user, password) }
                signIn(user)
            }
        }
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = synchronized(accounts) { accounts[email.trim().lowercase()] }
        return when {
            account == null ->
                Tasks.forException(FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."))
            account.password != password ->
                Tasks.forException(FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."))
            else -> signIn(account.user)
        }
    }

    /** An unknown address gives an empty list (not registered); a known one gives ["password"]. */
    fun fetchSignInMethodsForEmail(email: String): Task<SignInMethodQueryResult> {
        val known = synchronized(accounts) { email.trim().lowercase() in accounts }
        return Tasks.forResult(SignInMethodQueryResult(if (known) listOf("password") else emptyList()))
    }

    /** No mail can leave this machine: a known address succeeds, an unknown one fails as Firebase does. */
    fun sendPasswordResetEmail(email: String): Task<Void> =
        if (synchronized(accounts) { email.trim().lowercase() in accounts }) Tasks.forResult(null)
        else Tasks.forException(FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."))

    fun signOut() {
        currentUser = null
        notifyListeners()
    }

    internal fun deleteAccount(user: FirebaseUser) {
        synchronized(accounts) { accounts.values.removeAll { it.user === user } }
        if (currentUser === user) signOut()
    }

    /**
     * The returned task has already completed and currentUser is set before it is returned, unlike
     * Firebase, whose task completes later after a network call.
     */
    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user))
    }

    private fun notifyListeners() {
        val copy = synchronized(listeners) { listeners.toList() }
        main.post { copy.forEach { it.onAuthStateChanged(this) } }
    }

    companion object {
        private val main by lazy { Handler(Looper.getMainLooper()) }
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
