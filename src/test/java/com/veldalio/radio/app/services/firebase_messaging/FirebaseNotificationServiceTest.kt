package com.veldalio.radio.app.services.firebase_messaging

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
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Ny episode")
            putString("gcm.n.body", "Hør den nå")
            putString("px-type", "podcast")
            putString("px-id", "77")
            putString("px-url", "https://example.no/podcast/77")
        })

        service.onMessageReceived(message)

        val manager = service.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("podcast", notification.channelId)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals("podcast", intent.getStringExtra("px-type"))
        assertEquals("77", intent.getStringExtra("px-id"))
        assertEquals("https://example.no/podcast/77", intent.getStringExtra("px-url"))
        assertEquals("Ny episode", intent.getStringExtra("px-title"))
    }
}
