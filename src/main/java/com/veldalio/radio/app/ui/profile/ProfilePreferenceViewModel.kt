/*
 * Backs a profile preferences screen. It exposes the profile, two sound-quality settings stored in
 * SharedPreferences, podcast storage usage, a developer flag and a place name looked up from a
 * post code. The developer flag is read once at construction through a callback. updateLocation
 * resolves the place name in a coroutine and cancels any earlier lookup. postIdTokenToQRCode
 * fetches an ID token and registers it against a device key in IO coroutines under serviceJob,
 * which onCleared cancels.
 */
package com.veldalio.radio.app.ui.profile

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.network.api.ApiRepository
import com.veldalio.radio.network.model.DeviceAuth
import com.veldalio.radio.network.response.ResultWrapper
import com.veldalio.radio.settings.SharedPreferenceStringLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

class ProfilePreferenceViewModel(
        sharedPreferences: SharedPreferences,
        application: Application,
        private val apiRepository: ApiRepository,
        val appRepository: AppRepository,
        private val firebaseRepository: FirebaseRepository) : AndroidViewModel(application) {
    private val _profile = MutableLiveData<Profile>()

    /**
     * The user profile
     */
    val profile: LiveData<Profile>
        get() = _profile

    /**
     * Sound quality for mobile connections
     */
    val soundQualityMobil = SharedPreferenceStringLiveData(sharedPreferences, "sound_quality_mobile", "normal")

    /**
     * Sound quality for Wifi connections
     */
    val soundQualityWifi = SharedPreferenceStringLiveData(sharedPreferences, "sound_quality_wifi", "normal")

    /**
     * The storage usage for podcast episodes as a String
     */
    val storageUsages: LiveData<String?> = appRepository.podcastStorageUsage()

    /**
     * Holds an empty string until a lookup succeeds; updateLocation treats an empty string as "no
     * location known yet".
     */
    private val _location = MutableLiveData<String>()

    val location: LiveData<String>
        get() = _location

    private val _isDeveloper = MutableLiveData<Boolean>()
    val isDeveloper: LiveData<Boolean>
        get() = _isDeveloper

    /**
     * Parent of every coroutine started by postIdTokenToQRCode. Because it is a SupervisorJob, one
     * failing child does not cancel the others.
     */
    private val serviceJob = SupervisorJob()

    /**
     * Keeps the pending post-code lookup so that a newer call can cancel it before an older result
     * overwrites the location.
     */
    private var locationJob: Job? = null

    init {
        _location.value = ""

        // The value arrives asynchronously, so isDeveloper has no value until the callback runs.
        firebaseRepository.getDeveloperMode {
            _isDeveloper.value = it
        }
    }

    fun postIdTokenToQRCode(gUid: String){
        val scope = CoroutineScope(Dispatchers.IO + serviceJob)
        scope.launch{
            // If getIdToken returns null, nothing is registered.
            firebaseRepository.getIdToken()?.addOnCompleteListener { task ->
                if(task.isSuccessful){
                    Timber.i("Token received  gUid: $gUid")
                    // The completion listener runs outside any coroutine, so a new scope is needed
                    // to call the suspending API. Parenting it to serviceJob keeps it cancellable
                    // in onCleared.
                    CoroutineScope(Dispatchers.IO + serviceJob).launch {
                        val result = apiRepository.registerTokenWithDeviceKey(DeviceAuth(gUid, task.result!!.token))
                        // Failed results are dropped without logging.
                        if(result is ResultWrapper.Success){
                            Timber.i("${result.value.code()} && ${result.value.body()}")
                        }
                    }


                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        serviceJob.cancel()
    }


    fun updateLocation(postCode: String) {
        // A lookup runs only when the post code differs from the held profile's (none held: always) or no location
        // is known yet.
        if (profile.value?.postCode != postCode || location.value == "") {
            // Only four-character codes are looked up. For example, "80" cancels any pending
            // lookup and clears the location.
            if (postCode.length == 4) {
                locationJob?.cancel()
                locationJob = viewModelScope.launch {
                    val result = apiRepository.getPostalCode(postCode)
                    if (result is ResultWrapper.Success) {
                        if (result.value.isNotEmpty()) {
                            // Takes the first match's postoffice; a null name becomes an empty
                            // string.
                            _location.value = result.value.first().postoffice ?: ""
                        } else {
                            _location.value = ""
                        }
                    } else {
                        _location.value = ""
                    }
                }
            } else {
                locationJob?.cancel()
                _location.value = ""
            }
        }
    }
}
