/*
 * Keeps this device's Firebase Cloud Messaging topic subscriptions in step with a list of audience
 * names, each topic being "audience_" plus a name. parse compares the new list with the
 * comma-joined list that the previous call saved in SharedPreferences. It subscribes to new names,
 * unsubscribes from dropped ones, then saves the new list. unSubscribeAll leaves each non-blank
 * saved topic and clears the saved list. Both methods launch a coroutine on Dispatchers.Default
 * and return at once, so outcomes appear only in the log.
 */
package com.veldalio.radio.app.event.subscribe

import android.content.SharedPreferences
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class EventAudiences(
    private val sharedPreferences: SharedPreferences,
) {

    companion object {
        private const val OLD_SUBSCRIPTIONS = "old_subs_audience"
        private const val TAG = "EventAudience"
        private const val PREFIX = "audience_"
    }

    fun parse(listOfAudiences: List<String>) {
        CoroutineScope(Dispatchers.Default).launch {

            // Joins the names with commas, e.g. [a, b] gives "a,b". A blank accumulator gets no
            // comma, so a leading blank item adds nothing.
            val listOfAudiencesString = listOfAudiences.fold(""){ acc, item ->
                if (acc.isNotBlank()) {
                    acc.plus(",")
                } else {
                    acc
                }.plus(item)
            }

            if (sharedPreferences.contains(OLD_SUBSCRIPTIONS)) {
                // Example: saved "a,b" and new [b, c] subscribes audience_c and unsubscribes
                // audience_a. A saved empty string splits to [""], which the blank filters drop.
                sharedPreferences.getString(OLD_SUBSCRIPTIONS, "")?.split(",")?.let { oldSubscriptions ->

                    listOfAudiences.filter { it !in oldSubscriptions }.filter { it.isNotBlank() }.forEach { audience ->
                        Firebase.messaging.subscribeToTopic(PREFIX + audience).addOnCompleteListener {
                            Timber.tag(TAG).i("subscribed: ${it.isSuccessful}")
                        }
                    }

                    oldSubscriptions.filter { it !in listOfAudiences }.filter { it.isNotBlank() }.forEach { audience ->
                        Firebase.messaging.unsubscribeFromTopic(PREFIX + audience).addOnCompleteListener {
                            Timber.tag(TAG).i("unsubscribed: ${it.isSuccessful}")
                        }
                    }

                }
            } else {
                // With no saved list, either on first use or after unSubscribeAll, every non-blank
                // name is subscribed.
                listOfAudiences.filter { it.isNotBlank() }.forEach { audience ->
                    Firebase.messaging.subscribeToTopic(PREFIX + audience).addOnCompleteListener {
                        Timber.tag(TAG).i("subscribed: ${it.isSuccessful}")
                    }
                }
            }

            // The list is saved once the calls are issued, not when they complete, so a failed
            // call is not repeated by the next parse's diff.
            val editor = sharedPreferences.edit()
            editor.putString(OLD_SUBSCRIPTIONS, listOfAudiencesString)
            editor.apply()
        }
    }

    fun unSubscribeAll() {
        CoroutineScope(Dispatchers.Default).launch {
            sharedPreferences.getString(OLD_SUBSCRIPTIONS, "")?.split(",")?.let {
                it.filter { it.isNotBlank() }.forEach { audience ->
                    Firebase.messaging.unsubscribeFromTopic(PREFIX + audience).addOnCompleteListener {
                        Timber.tag(TAG).i("unsubscribed: ${it.isSuccessful}")
                    }
                }

            }
            // Removing the key sends the next parse down the no-saved-list path, which subscribes
            // to every name.
            val editor = sharedPreferences.edit()
            editor.remove(OLD_SUBSCRIPTIONS)
            editor.apply()
        }
    }

}
