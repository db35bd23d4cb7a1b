/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification payload becomes a
 * system notification that opens MainActivity, carrying the message's type, url, id and title as
 * extras; data-only messages post nothing. The px-type value selects one of four channels, with
 * any other value falling back to the default one, and that channel is registered again before
 * each post. A new token is logged and, if a user is signed in,
 * firebaseRepository.singleChangeFavoritePodcast is called and its callback result is handed to
 * eventPodcast.parse.
 */
package com.veldalio.radio.app.services.firebase_messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.event.subscribe.EventPodcast
import com.veldalio.radio.firebase.repository.FirebaseRepository
import com.veldalio.radio.logging.event.FcmTokenChangedEvent
import com.veldalio.radio.logging.event.NotificationReceivedEvent
import com.veldalio.radio.logging.proxy.LoggerProxy
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.Date

class FirebaseNotificationService : FirebaseMessagingService() {
    /**
     * Koin's inject is lazy, so each dependency is resolved the first time its property is read.
     */
    val iLogger by inject<LoggerProxy>()
    val firebaseRepository by inject<FirebaseRepository>()
    val eventPodcast by inject<EventPodcast>()
    companion object {
        private const val TAG = "FirebaseNotificationService"

        const val PODCAST = "podcast"
        const val NEWSBREAK = "newsbreak"
        const val MESSAGE = "message"
        const val TITLE_TAG = "px-title"
        const val URL_TAG = "px-url"
        const val TYPE_TAG = "px-type"
        const val ID_TAG = "px-id"
        const val NOTIFICATION_ID = "px-notification"

        // All four channels are built once, when the companion object is first initialised, have
        // badges turned off, and are reused on every post.
        val DEFAULT_CHANNEL = NotificationChannel(
            "something",
            "Vasler fra annet", //verbose description
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            setShowBadge(false)
        }

        val NEWSBREAK_CHANNEL = NotificationChannel(
            NEWSBREAK,
            "Varsler fra nyheter", //verbose description
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            setShowBadge(false)
        }

        val PODCAST_CHANNEL = NotificationChannel(
            PODCAST,
            "Varsler for podkaster", //verbose description
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            setShowBadge(false)
        }

        val MESSAGE_CHANNEL = NotificationChannel(
            MESSAGE,
            "Varsler fra meldinger", //verbose description
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            setShowBadge(false)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        try {

            Timber.tag(TAG).i("remoteMessage: ${remoteMessage.notification}")
            Timber.tag(TAG).i("data: ${remoteMessage.data}")

            // A null title or body is passed on as the text "null", since toString is called on
            // the nullable value.
            remoteMessage.notification?.let {
                sendNotification(
                    it.body.toString(),
                    it.title.toString(),
                    remoteMessage.data[URL_TAG],
                    remoteMessage.data[TYPE_TAG],
                    remoteMessage.data[ID_TAG],
                    remoteMessage.data[NOTIFICATION_ID]
                )
            }
        } catch (e: Exception) {
            // Any exception while building or posting is logged and swallowed, so one bad message
            // cannot crash the service.
            Timber.tag(TAG).i("Failed to send message for some reason")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        iLogger.event(FcmTokenChangedEvent(token))
        // Without a signed-in user, a token change is only logged.
        if (Firebase.auth.currentUser != null) {
            firebaseRepository.singleChangeFavoritePodcast {
                eventPodcast.parse(it)
            }
        }
    }

    private fun sendNotification(
        messageBody: String,
        messageTitle: String,
        url: String?,
        type: String?,
        id: String?,
        notificationId: String?
    ) {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if(type != null) {
            intent.putExtra(TYPE_TAG, type)
        }
        // A url must be non-blank to be attached; an empty or whitespace-only url leaves the extra
        // unset.
        if(url != null && !url.isNullOrBlank()) {
            intent.putExtra(URL_TAG, url)
        }

        id?.let {
            intent.putExtra(ID_TAG, id)
        }
        intent.putExtra(TITLE_TAG, messageTitle)

        val now = Date()
        // Current time in whole seconds, taken modulo Int.MAX_VALUE so it fits in an Int; e.g.
        // 1,700,000,000,123 ms gives 1,700,000,000 s, which is below 2,147,483,647 and stays
        // unchanged. Two messages in the same second get the same id, so the later replaces the
        // earlier. This local shadows the id parameter, which is already in the extras.
        val id = ((now.time / 1000L) % Int.MAX_VALUE).toInt()

        // Unknown types are posted on the default channel, the only one created for them
        val notificationBuilder =
            notificationBuilder(
                if (type == PODCAST || type == NEWSBREAK || type == MESSAGE) type else DEFAULT_CHANNEL.id,
                messageTitle,
                messageBody,
                intent,
                id
            )

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Must resolve to the same channel as the id given to the builder above, or the
        // notification would be posted on a channel that was never registered.
        val channel = when(type) {
            PODCAST -> PODCAST_CHANNEL
            NEWSBREAK -> NEWSBREAK_CHANNEL
            MESSAGE -> MESSAGE_CHANNEL
            else -> DEFAULT_CHANNEL
        }

        // Registering a channel whose id already exists does not add a second one, so doing it
        // before every post only ensures the channel is present.
        notificationManager.createNotificationChannel(channel)

        notificationManager.notify(id, notificationBuilder.build())
        // The event is logged only when the data carries px-notification, and it uses that string,
        // not the Int id of the posted notification.
        notificationId?.let { id ->
            iLogger.event(
                NotificationReceivedEvent(id)
            )
        }
    }

    /**
     * Returns an unbuilt builder for an auto-cancelling big-text notification with the default
     * notification sound; the caller builds and posts it.
     */
    private fun notificationBuilder(
        channelId: String,
        messageTitle: String,
        messageBody: String,
        notificationIntent: Intent,
        notificationId: Int
    ) = run {
        // Each notification's pending intent is its own (request code: its id), with the extras of
        // the message that last posted it; FLAG_IMMUTABLE, which Android 12 and later require.
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notificationicon_white)
            .setContentTitle(messageTitle)
            .setStyle(NotificationCompat.BigTextStyle()
                .bigText(messageBody))
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(
                PendingIntent.getActivity(this, notificationId, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        builder
    }
}
