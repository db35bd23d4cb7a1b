/*
 * Checks that a new messaging token makes the app subscribe the signed-in user's followed
 * podcasts, and that EventPodcast.unSubscribeAll drops them. Both are watched through the
 * "old_subs_podcast" entry in the app's preferences from Koin. The follows are written through
 * FirebaseRepository on an IO coroutine before the messaging service gets the token.
 */
package com.veldalio.radio.app.event.subscribe

import android.content.SharedPreferences
import android.os.Looper
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.veldalio.radio.app.services.firebase_messaging.FirebaseNotificationService
import com.veldalio.radio.firebase.repository.FirebaseRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventPodcastTest {

    @After
    fun tearDown() {
        Firebase.auth.signOut()
        stopKoin()
    }

    /**
     * Checks the condition up to 101 times, idling the main looper and sleeping 20 ms between
     * checks, so it waits about two seconds plus the looper's work.
     */
    private fun runUntil(condition: () -> Boolean): Boolean {
        repeat(100) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condition()
    }

    @Test
    fun newTokenSubscribesTheFollowedPodcastsAndSignOutDropsThem() {
        val koin = GlobalContext.get()
        val prefs = koin.get<SharedPreferences>(named("preferenceForApp"))
        Firebase.auth.createUserWithEmailAndPassword("follower@example.no", "secret1")
        shadowOf(Looper.getMainLooper()).idle()
        val repository = koin.get<FirebaseRepository>()
        // Both writes run in one coroutine, one after the other, so "12" is followed before "34".
        val follows = CoroutineScope(Dispatchers.IO).async {
            repository.writeFollowedPodcast("12", true)
            repository.writeFollowedPodcast("34", true)
        }
        assertTrue(runUntil { follows.isCompleted })
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()

        service.onNewToken("token-1")

        // The stored value holds the ids joined by commas, in that order.
        assertTrue(runUntil { prefs.getString("old_subs_podcast", null) == "12,34" })
        koin.get<EventPodcast>().unSubscribeAll()
        // unSubscribeAll must remove the key, not just empty it.
        assertTrue(runUntil { !prefs.contains("old_subs_podcast") })
    }
}
