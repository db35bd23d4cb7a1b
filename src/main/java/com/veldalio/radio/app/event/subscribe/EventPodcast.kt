/*
 * Keeps this device's Firebase Cloud Messaging topic subscriptions in step with a list of podcast
 * ids, each topic being "podcast_" plus an id. parse compares the new list with the comma-joined
 * list that the previous call saved in SharedPreferences. It subscribes to ids that are new,
 * unsubscribes from ids that are gone, and then saves the new list. unSubscribeAll leaves each
 * non-blank saved topic and removes the saved list. Both methods launch a coroutine on
 * Dispatchers.Default and return immediately, so results are seen only in the log.
 */
package com.veldalio.radio.app.event.subscribe

import android.content.SharedPreferences
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class EventPodcast(
    private val sharedPreferences: SharedPreferences,
) {

    companion object {
        private const val OLD_SUBSCRIPTIONS = "old_subs_podcast"
        private const val TAG = "EventPodcast"
        private const val PREFIX = "podcast_"
    }

    fun parse(listOfPodcastIds: List<String>) {
        CoroutineScope(Dispatchers.Default).launch {

            // Comma-joins the ids, e.g. [1, 2] gives "1,2". No comma is added while the
            // accumulator is blank.
            val listOfPodcastIdsString = listOfPodcastIds.fold(""){ acc, item ->
                if (acc.isNotBlank()) {
                    acc.plus(",")
                } else {
                    acc
                }.plus(item)
            }

            if (sharedPreferences.contains(OLD_SUBSCRIPTIONS)) {
                // A null from getString falls back to an empty list, so every new id counts as
                // new.
                val oldSubscriptions = sharedPreferences.getString(OLD_SUBSCRIPTIONS, "")?.split(",") ?: listOf()
                // Example: saved "1,2" and new [2, 3] gives listToSub [3] and listToUnsub [1].
                val listToSub = listOfPodcastIds.filter { it !in oldSubscriptions }
                val listToUnsub = oldSubscriptions.filter { it !in listOfPodcastIds }
                // Blank ids stay in the lists and are skipped here, which also drops the [""]
                // produced by splitting an empty saved string.
                listToSub.forEach { podcast ->
                    if (podcast.isNotBlank()) {
                        Firebase.messaging.subscribeToTopic(PREFIX + podcast).addOnCompleteListener {
                            Timber.tag(TAG).i("subscribed: ${it.isSuccessful}")
                        }
                    }
                }
                listToUnsub.forEach { podcast ->
                    if (podcast.isNotBlank()) {
                        Firebase.messaging.unsubscribeFromTopic(PREFIX + podcast).addOnCompleteListener {
                            Timber.tag(TAG).i("unsubscribed: ${it.isSuccessful}")
                        }
                    }
                }
            } else {
                listOfPodcastIds.forEach { podcast ->
                    if (podcast.isNotBlank()) {
                        Firebase.messaging.subscribeToTopic(PREFIX + podcast).addOnCompleteListener {
                            Timber.tag(TAG).i("subscribed: ${it.isSuccessful}")
                        }
                    }
                }
            }

            // The new list is saved without waiting for the calls to complete, so a failed call is
            // not retried by the next diff.
            val editor = sharedPreferences.edit()
            editor.putString(OLD_SUBSCRIPTIONS, listOfPodcastIdsString)
            editor.apply()
        }
    }

    fun unSubscribeAll() {
        CoroutineScope(Dispatchers.Default).launch {
            // With nothing saved, the default "" splits to [""], so no topic is unsubscribed.
            val oldSubscriptions = sharedPreferences.getString(OLD_SUBSCRIPTIONS, "")?.split(",") ?: listOf()
            oldSubscriptions.forEach { podcast ->
                if (podcast.isNotBlank()) {
                    Firebase.messaging.unsubscribeFromTopic(PREFIX + podcast).addOnCompleteListener {
                        Timber.tag(TAG).i("unsubscribed: ${it.isSuccessful}")
                    }
                }
            }
            // Removing the key makes the next parse take the first-use path and subscribe to every
            // non-blank id.
            val editor = sharedPreferences.edit()
            editor.remove(OLD_SUBSCRIPTIONS)
            editor.apply()
        }
    }

}
