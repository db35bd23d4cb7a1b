/*
 * Sends a tracker event for the signed-in user, stamped with the current UTC time, from a
 * background coroutine.
 */
package com.veldalio.radio.logging.tracker

import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.network.api.ApiRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun sendTrackerEvent(
    copyCode: String,
    authenticator: FirebaseAuthenticator,
    apiRepository: ApiRepository
) {
    // Without a user id nothing is sent and no coroutine starts.
    val uid = authenticator.findUid() ?: return
    CoroutineScope(Dispatchers.IO).launch {
        // The time zone is set before formatting so the literal Z suffix matches; milliseconds are
        // kept.
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.forLanguageTag("nb")).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Calendar.getInstance().time)
        apiRepository.sendTrackerEvent(copyCode, uid, time)
    }
}
