/*
 * Holds login screen state: the email typed so far and a flag telling whether an account is being
 * created. The flag switches between false and true only through setCreatingAccount and
 * finishedCreatingAccount.
 */
package com.veldalio.radio.app.startup_flow.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.logging.proxy.LoggerProxy

class LoginViewModel(val appRepository: AppRepository,
                     val iLogger: LoggerProxy
                     ) : ViewModel() {
    private var auth: FirebaseAuth = Firebase.auth

    private val _email = MutableLiveData<String>()
    private val _statusCreatingAnAccount = MutableLiveData<Boolean>(false)
    val statusCreatingAnAccount : LiveData<Boolean> = _statusCreatingAnAccount

    init {
        // Observers start with an empty string instead of null.
        _email.value = ""
    }

    val email : LiveData<String>
    get() = _email

    fun setEmail(emailAddress: String) {
        _email.value = emailAddress
    }

    fun setCreatingAccount() {
        if (statusCreatingAnAccount.value == false) {
            _statusCreatingAnAccount.postValue(true)
        }
    }

    fun finishedCreatingAccount() {
        // The check reads the current value while postValue applies later, so a call made before a
        // pending true has landed sees false and posts nothing.
        if (statusCreatingAnAccount.value == true) {
            _statusCreatingAnAccount.postValue(false)
        }
    }
}
