/*
 * Keeps a registration form's fields in LiveData that screens observe through read-only views,
 * with each setter replacing one value on the calling thread. Construction resets every field to
 * an empty string, and the privacy flag to false, so observers start from a known state. location
 * is left unset until updateLocation first runs. updateLocation turns a postal code into a place
 * name in the background, and updateProfile passes a profile and the signed-in user to the
 * Firebase repository.
 */
package com.veldalio.radio.app.startup_flow.login.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.auth.FirebaseUser
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.response.ResultWrapper

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class RegisterUserViewModel(private val apiRepository: ApiRepository,
                            val appRepository: AppRepository,
                            val oneTrustRepository: OneTrustRepository,
                            private val firebaseRepository: FirebaseRepository) : ViewModel() {

    private val _location = MutableLiveData<String>()
    private val _firstname = MutableLiveData<String>()
    private val _lastname = MutableLiveData<String>()
    private val _postalCode = MutableLiveData<String>()
    private val _gender = MutableLiveData<String>()
    private val _dayOfBirth = MutableLiveData<String>()
    private val _readPrivacy = MutableLiveData<Boolean>()
    /**
     * Holds the current postal lookup so that a later call can cancel it before starting its own.
     */
    private var locationJob: Job? = null

    init {
        // Runs before any observer attaches, so the form fields never start as null.
        clearForm()
    }

    val firstname: LiveData<String>
        get() = _firstname

    val lastname: LiveData<String>
        get() = _lastname

    val postalCode: LiveData<String>
        get() = _postalCode

    val gender: LiveData<String>
        get() = _gender

    val dayOfBirth: LiveData<String>
        get() = _dayOfBirth

    val readPrivacy: LiveData<Boolean>
        get() = _readPrivacy

    val location: LiveData<String>
        get() = _location


    private fun clearForm() {
        _firstname.value = ""
        _lastname.value = ""
        _postalCode.value = ""
        _gender.value = ""
        _dayOfBirth.value = ""
        _readPrivacy.value = false
    }

    fun setFirstName(firstName: String) {
        _firstname.value = firstName
    }

    fun setLastName(lastName: String) {
        _lastname.value = lastName
    }

    fun setPostalCode(postalCode: String) {
        _postalCode.value = postalCode
    }

    fun setGender(gender: String) {
        _gender.value = gender
    }

    fun setBirthday(birthday: String) {
        _dayOfBirth.value = birthday
    }

    fun setReadPrivacy(isPrivacyRead: Boolean) {
        _readPrivacy.value = isPrivacyRead
    }

    fun updateLocation(postCode : String) {
        // Cancels the previous lookup so that it cannot write its place name after the newer
        // request has started.
        locationJob?.cancel()
        locationJob = viewModelScope.launch {
            // The !! relies on clearForm having set the stored postal code, so that value is never
            // null here.
            Timber.tag("updateLocation").i("${_postalCode.value!!} $postCode")
            // Only four-digit postal codes are looked up; anything else clears the location
            if (postCode.length != 4) {
                _location.value = ""
                return@launch
            }
            // For "1234", a Success with a non-empty list sets location to the first entry's
            // postoffice, or to "" if that is null. An empty list or any non-Success result also
            // sets location to "".
            when (val postalCode = apiRepository.getPostalCode(postCode)) {
                is ResultWrapper.Success -> {
                    if (postalCode.value.isNotEmpty()) {
                        _location.value = postalCode.value.first().postoffice ?: ""
                    } else {
                        _location.value = ""
                    }
                }
                else -> {
                    _location.value = ""
                }
            }
        }
    }

    fun updateProfile(profile: Profile, currentUser: FirebaseUser) {
        firebaseRepository.writeToUserProfile(profile, currentUser)
    }

}
