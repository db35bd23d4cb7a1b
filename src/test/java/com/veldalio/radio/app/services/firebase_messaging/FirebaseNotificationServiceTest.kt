/*
 * Builds FirebaseNotificationService with Robolectric, hands it RemoteMessages built from a
 * Bundle, and reads the posted notifications from the NotificationManager shadow. The first test
 * checks the channel, and that the content intent targets MainActivity with the px- data plus the
 * title as px-title. The second test posts two messages and checks that one notification's intent
 * holds its own data. Only Koin is stopped after each test; no app host is started here.
 */
package com.veldalio.radio.app.services.firebase_messaging

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.veldalio.radio.app.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseNotificationServiceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun receivedMessagePostsNotificationThatOpensMainActivityWithTheExtras() {
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        val message = RemoteMessage(Bundle().apply {
            // A gcm.n.e value of "1" makes RemoteMessage read the gcm.n. keys as notification
            // fields, while the px- keys stay plain data.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Ny episode")
            putString("gcm.n.body", "Hør den nå")
            putString("px-type", "podcast")
            putString("px-id", "77")
            putString("px-url", "https://example.no/podcast/77")
        })

        service.onMessageReceived(message)

        val manager = service.getSystemService(NotificationManager::class.java)
        // single() fails if no notification, or more than one, was posted.
        val notification = shadowOf(manager).allNotifications.single()
        // The expected channel id is the same value as px-type.
        assertEquals("podcast", notification.channelId)
        // savedIntent is the Intent the notification's PendingIntent was built from.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals("podcast", intent.getStringExtra("px-type"))
        assertEquals("77", intent.getStringExtra("px-id"))
        assertEquals("https://example.no/podcast/77", intent.getStringExtra("px-url"))
        // The title reaches the intent as px-title, although the message never carried that key.
        assertEquals("Ny episode", intent.getStringExtra("px-title"))
    }

    @Test
    fun eachNotificationOpensWithItsOwnMessage() {
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        // A local helper that posts one notification message with the given title and px- pairs.
        fun push(title: String, vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", title)
            data.forEach { (key, value) -> putString(key, value) }
        }))

        push("Ny episode", "px-type" to "podcast", "px-id" to "11")
        push("Konkurranse", "px-type" to "message", "px-url" to "https://example.no/konkurranse")

        val manager = service.getSystemService(NotificationManager::class.java)
        // The predicate selects the notification by EXTRA_TITLE and fails unless exactly one
        // matches. The checks below then fail if its intent carries the first message's podcast
        // data.
        val link = shadowOf(manager).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Konkurranse" }
        val intent = shadowOf(link.contentIntent).savedIntent
        assertEquals("message", intent.getStringExtra("px-type"))
        assertEquals("https://example.no/konkurranse", intent.getStringExtra("px-url"))
    }
}
