/*
 * Forwards email sign-in and account lookups to Firebase Authentication and publishes each
 * completed Task through LiveData for the UI to observe. login and checkEmail do nothing on an
 * empty argument, so observers get no update in that case. resetForBackButton clears the lookup
 * result.
 */
package com.veldalio.radio.app.startup_flow.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.SignInMethodQueryResult
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

/**
 *  VM – ENDPOINT TO TALK TO BACKEND
 */
class LoginApiViewModel() : ViewModel() {
    private val _loggedInStatus =  MutableLiveData<Task<AuthResult>>()
    val loggedInStatus: LiveData<Task<AuthResult>> = _loggedInStatus

    private val _checkEmailStatus =  MutableLiveData<Task<SignInMethodQueryResult>>()
    val checkEmailStatus: LiveData<Task<SignInMethodQueryResult>> = _checkEmailStatus
    private var auth: FirebaseAuth = Firebase.auth

    fun login(email: String, password: String) {
        if (email != "" && password != "") {
            // The whole Task is posted whether it succeeded or failed, so the observer must check
            // isSuccessful before reading the result.
            auth.signInWithEmailAndPassword(email, password).addOnCompleteListener {_loggedInStatus.postValue(it)}
        }
    }

    fun checkEmail(email: String) {
        if (email != "") {
            auth.fetchSignInMethodsForEmail(email).addOnCompleteListener {_checkEmailStatus.postValue(it)}
        }
    }

    fun resetForBackButton() {
        // Direct assignment has to happen on the main thread, unlike the postValue calls above.
        _checkEmailStatus.value = null
    }

}
