/*
 * Builds and drives the playback notification on top of PlayerServiceTestManager. Construction
 * creates the channel, reads title, subtitle and large icon from the session's current metadata
 * through a controller, and supplies broadcast intents for six named buttons. A button press
 * reaches onCustomAction and is forwarded to the click listener that PlayerService sets. The music
 * type is shared as LiveData with PlayerServiceTestManager, whose getActions shows previous and
 * next only for exactly "radio" and rewind and forward for anything else.
 * showNotificationForPlayer attaches the player and posts the notification, and hideNotification
 * detaches it.
 */
package com.veldalio.radio.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_LOW
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.Player
import androidx.media3.ui.PlayerNotificationManager
import androidx.media3.ui.PlayerNotificationManager.BitmapCallback
import androidx.media3.ui.PlayerNotificationManager.MediaDescriptionAdapter

import com.veldalio.radio.app.R
import com.veldalio.radio.settings.AppSettingsData

class PlayerServiceNotificationManager(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener,
    private val appSettingsData: AppSettingsData,
) {
    private val notificationManager: PlayerServiceTestManager
    private var notificationClickListener: NotificationClickListener? = null
    /**
     * Read by PlayerServiceTestManager each time it builds the action list;
     * showNotificationForPlayer and updateNotification change it.
     */
    private var musicType: MutableLiveData<String> = MutableLiveData("RADIO")

    init {
        // The controller reads the metadata that PlayerService puts on the session, so the
        // notification text follows the session.
        val mediaController = MediaControllerCompat(context, sessionToken)
        // The channel is created here, before the builder runs. The builder creates a channel only
        // when a channel name resource is set, and this one never is.
        val channelId = createNotificationChannel()

        // The notification id comes from settings; the Builder's check rejects an id of zero or
        // less.
        val builder: PlayerServiceTestManager.Builder = PlayerServiceTestManager.Builder(
            context, appSettingsData.playerNotificationId, channelId
        )
            .setMediaDescriptionAdapter(DescriptorAdapter(mediaController))
            .setNotificationListener(notificationListener)
            .setMusicTypeToBeObserved(musicType)
            .setCustomActionReceiver(CustomActionReceiver())

        notificationManager = builder.build()
        notificationManager.setSmallIcon(appSettingsData.notificationIcon)
        notificationManager.setMediaSessionToken(sessionToken)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        val appName = appSettingsData.appName
        val importance = IMPORTANCE_LOW
        val notificationChannel = NotificationChannel(appSettingsData.channelId.toString(), appName, importance)
        notificationChannel.apply {
            this.setShowBadge(false)
            this.lightColor = Color.BLUE
            this.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.createNotificationChannel(notificationChannel)
        return appSettingsData.channelId.toString()
    }


    private inner class DescriptorAdapter(private val controller: MediaControllerCompat) :
        MediaDescriptionAdapter {
        var currentIconUri: Uri? = null
        var currentBitmap: Bitmap? = null
        /**
         * Returns the metadata title, or "" when the title is null.
         */
        override fun getCurrentContentTitle(player: Player): CharSequence {
            val title = controller.metadata.description.title
            if (title != null) {
                return title
            } else {
                return ""
            }
        }

        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            return controller.sessionActivity
        }

        /**
         * Returns the metadata subtitle, or "" when the subtitle is null.
         */
        override fun getCurrentContentText(player: Player): CharSequence? {
            val description = controller.metadata.description.subtitle
            if (description != null) {
                return description
            } else {
                return ""
            }
        }

        /**
         * Returns only a bitmap already held in the description, or null when there is none; the
         * callback for loading an icon later is not used.
         */
        override fun getCurrentLargeIcon(player: Player, callback: BitmapCallback): Bitmap? {
            return controller.metadata.description.iconBitmap
        }

    }

    private inner class CustomActionReceiver
        : PlayerNotificationManager.CustomActionReceiver {

        // Each button is an immutable broadcast whose intent action is the button's name, with its
        // own request code. onCustomAction later receives that name.
        override fun createCustomActions(context: Context, instanceId: Int): MutableMap<String, NotificationCompat.Action> {
            val nextIntent = Intent(PlayerServiceTestManager.ACTION_CAROUSEL_NEXT)
            val prevIntent = Intent(PlayerServiceTestManager.ACTION_CAROUSEL_PREV)
            val forwardIntent = Intent(PlayerServiceTestManager.ACTION_CAROUSEL_FORWARD)
            val rewindIntent = Intent(PlayerServiceTestManager.ACTION_CAROUSEL_REWIND)
            val playIntent = Intent(PlayerServiceTestManager.ACTION_CAROUSEL_PLAY)
            val pauseIntent = Intent(PlayerServiceTestManager.ACTION_CAROUSEL_PAUSE)

            return mutableMapOf(
                PlayerServiceTestManager.ACTION_CAROUSEL_NEXT to NotificationCompat.Action(
                    R.drawable.exo_notification_next, "Next", PendingIntent.getBroadcast(context, 44 , nextIntent, FLAG_IMMUTABLE)
                ),
                PlayerServiceTestManager.ACTION_CAROUSEL_PREV to NotificationCompat.Action(
                    R.drawable.exo_notification_previous, "Previous", PendingIntent.getBroadcast(context, 45 , prevIntent, FLAG_IMMUTABLE)
                ),
                PlayerServiceTestManager.ACTION_CAROUSEL_FORWARD to NotificationCompat.Action(
                    R.drawable.exo_ic_forward, "Forward", PendingIntent.getBroadcast(context, 46 , forwardIntent, FLAG_IMMUTABLE)
                ),
                PlayerServiceTestManager.ACTION_CAROUSEL_REWIND to NotificationCompat.Action(
                    R.drawable.exo_ic_rewind, "Rewind", PendingIntent.getBroadcast(context, 47 , rewindIntent, FLAG_IMMUTABLE)
                ),
                PlayerServiceTestManager.ACTION_CAROUSEL_PLAY to NotificationCompat.Action(
                    R.drawable.exo_icon_play, "Play", PendingIntent.getBroadcast(context, 49 , playIntent, FLAG_IMMUTABLE)
                ),
                PlayerServiceTestManager.ACTION_CAROUSEL_PAUSE to NotificationCompat.Action(
                    R.drawable.exo_icon_pause, "Pause", PendingIntent.getBroadcast(context, 50 , pauseIntent, FLAG_IMMUTABLE)
                ),
            )
        }

        // Returns no extra names because PlayerServiceTestManager.getActions already lists these
        // actions itself.
        override fun getCustomActions(player: Player): MutableList<String> {
            return mutableListOf()
        }

        override fun onCustomAction(player: Player, action: String, intent: Intent) {

            // If no click listener is set, the click is dropped.
            notificationClickListener?.getNotificationClicks(action)
        }
    }

    fun hideNotification() {
        // Detaching the player makes the notification manager cancel the notification, which calls
        // the listener's onNotificationCancelled.
        notificationManager.setPlayer(null)
    }

    fun showNotificationForPlayer(player: Player, musicType: String) {
        // The type is set before the player is attached, so the first notification built already
        // shows the right buttons.
        this.musicType.value = musicType
        notificationManager.setPlayer(player)
    }

    fun updateNotification(musicType: String) {
        this.musicType.value = musicType
        // Rebuilds the notification so a type change takes effect without re-attaching the player.
        notificationManager.invalidate()
    }

    fun setNotificationClickListener (notificationListener: NotificationClickListener) {
        this.notificationClickListener = notificationListener
    }

    interface NotificationClickListener {
        fun getNotificationClicks(action: String)
    }
}
