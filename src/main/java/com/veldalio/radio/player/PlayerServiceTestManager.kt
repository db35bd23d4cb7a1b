package com.veldalio.radio.player

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.Player
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.NotificationUtil
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.DefaultMediaDescriptionAdapter
import androidx.media3.ui.PlayerNotificationManager
import androidx.media3.ui.PlayerNotificationManager.CustomActionReceiver
import androidx.media3.ui.PlayerNotificationManager.MediaDescriptionAdapter
import androidx.media3.ui.PlayerNotificationManager.NotificationListener

import com.veldalio.radio.app.R

import java.util.Arrays

import timber.log.Timber

/**
 * [PlayerNotificationManager] whose notification actions depend on the observed music type
 * and on whether the [Player] is playing.
 */
@SuppressLint("UnsafeOptInUsageError")
class PlayerServiceTestManager(
    // @formatter:off
    context: Context,
    channelId: String,
    notificationId: Int,
    mediaDescriptionAdapter: MediaDescriptionAdapter,
    notificationListener: NotificationListener? = null,
    customActionReceiver: CustomActionReceiver? = null,
    smallIconResourceId: Int,
    playActionIconResourceId: Int,
    pauseActionIconResourceId: Int,
    stopActionIconResourceId: Int,
    rewindActionIconResourceId: Int,
    fastForwardActionIconResourceId: Int,
    previousActionIconResourceId: Int,
    nextActionIconResourceId: Int,
    groupKey: String? = null,
    val musicType: LiveData<String>
    // @formatter:on
) :
    PlayerNotificationManager(
        // @formatter:off
        context,
        channelId,
        notificationId,
        mediaDescriptionAdapter,
        notificationListener,
        customActionReceiver,
        smallIconResourceId,
        playActionIconResourceId,
        pauseActionIconResourceId,
        stopActionIconResourceId,
        rewindActionIconResourceId,
        fastForwardActionIconResourceId,
        previousActionIconResourceId,
        nextActionIconResourceId,
        groupKey
        // @formatter:on
    ) {

    /**
     * Builder for [PlayerServiceTestManager].
     *
     * @param context The [Context].
     * @param notificationId The notification id.
     * @param channelId The id of the notification channel.
     */
    @UnstableApi
    class Builder(
        private val context: Context, private val notificationId: Int, private val channelId: String) {
        init {
            // A zero or negative id throws IllegalArgumentException here, before any notification
            // is posted.
            Assertions.checkArgument(notificationId > 0)
        }

        private var channelNameResourceId = 0
        private var channelDescriptionResourceId = 0
        /**
         * Only used when build() creates the channel, which happens only when a channel name
         * resource is set.
         */
        private var channelImportance = NotificationUtil.IMPORTANCE_LOW
        private var notificationListener: NotificationListener? = null
        private var customActionReceiver: CustomActionReceiver? = null
        /**
         * Used unless setMediaDescriptionAdapter is called. With a null PendingIntent, tapping the
         * notification opens nothing.
         */
        private var mediaDescriptionAdapter: MediaDescriptionAdapter =
            DefaultMediaDescriptionAdapter(null)
        private var smallIconResourceId = R.drawable.exo_notification_small_icon
        private var playActionIconResourceId = R.drawable.exo_notification_play
        private var pauseActionIconResourceId = R.drawable.exo_notification_pause
        private var stopActionIconResourceId = R.drawable.exo_notification_stop
        private var rewindActionIconResourceId = R.drawable.exo_notification_rewind
        private var fastForwardActionIconResourceId = R.drawable.exo_notification_fastforward
        private var previousActionIconResourceId = R.drawable.exo_notification_previous
        private var nextActionIconResourceId = R.drawable.exo_notification_next
        private var groupKey: String? = null
        private var musicType: LiveData<String> = MutableLiveData("RADIO")

        /**
         * Sets the resource id of the notification channel name.
         *
         * @param channelNameResourceId The resource id of the notification channel name
         * @return This builder.
         */
        fun setChannelNameResourceId(channelNameResourceId: Int): Builder {
            this.channelNameResourceId = channelNameResourceId
            return this
        }

        /**
         * Sets the resource id of the notification channel description.
         *
         * @param channelDescriptionResourceId The resource id of the notification channel description.
         * @return This builder.
         */
        fun setChannelDescriptionResourceId(channelDescriptionResourceId: Int): Builder {
            this.channelDescriptionResourceId = channelDescriptionResourceId
            return this
        }

        /**
         * Sets the importance of the notification channel. The default value is [ ][NotificationUtil.IMPORTANCE_LOW].
         *
         * @param channelImportance The importance of the notification channel.
         * @return This builder.
         */
        fun setChannelImportance(channelImportance: Int): Builder {
            this.channelImportance = channelImportance
            return this
        }

        /**
         * Sets the listener to be called when notification events occur.
         *
         * @param notificationListener The listener to be called when notification events occur.
         * @return This builder.
         */
        fun setNotificationListener(notificationListener: NotificationListener?): Builder {
            this.notificationListener = notificationListener
            return this
        }

        /**
         * Sets the custom [CustomActionReceiver].
         *
         * @param customActionReceiver The custom [CustomActionReceiver].
         * @return This builder.
         */
        fun setCustomActionReceiver(
            customActionReceiver: CustomActionReceiver?,
        ): Builder {
            this.customActionReceiver = customActionReceiver
            return this
        }

        /**
         * Sets the resource id of the small icon of the notification.
         *
         * @param smallIconResourceId The resource id of the small icon of the notification.
         * @return This builder.
         */
        fun setSmallIconResourceId(
            smallIconResourceId: Int,
        ): Builder {
            this.smallIconResourceId = smallIconResourceId
            return this
        }

        /**
         * Sets the resource id of the play action icon.
         *
         * @param playActionIconResourceId The resource id of the play action icon.
         * @return This builder.
         */
        fun setPlayActionIconResourceId(
            playActionIconResourceId: Int,
        ): Builder {
            this.playActionIconResourceId = playActionIconResourceId
            return this
        }

        /**
         * Sets the resource id of the pause action icon.
         *
         * @param pauseActionIconResourceId The resource id of the pause action icon.
         * @return This builder.
         */
        fun setPauseActionIconResourceId(
            pauseActionIconResourceId: Int,
        ): Builder {
            this.pauseActionIconResourceId = pauseActionIconResourceId
            return this
        }

        /**
         * Sets the resource id of the stop action icon.
         *
         * @param stopActionIconResourceId The resource id of the stop action icon.
         * @return This builder.
         */
        fun setStopActionIconResourceId(
            stopActionIconResourceId: Int,
        ): Builder {
            this.stopActionIconResourceId = stopActionIconResourceId
            return this
        }

        /**
         * Sets the resource id of the rewind action icon.
         *
         * @param rewindActionIconResourceId The resource id of the rewind action icon.
         * @return This builder.
         */
        fun setRewindActionIconResourceId(
            rewindActionIconResourceId: Int,
        ): Builder {
            this.rewindActionIconResourceId = rewindActionIconResourceId
            return this
        }

        /**
         * Sets the resource id of the fast forward action icon.
         *
         * @param fastForwardActionIconResourceId The resource id of the fast forward action icon.
         * @return This builder.
         */
        fun setFastForwardActionIconResourceId(
            fastForwardActionIconResourceId: Int,
        ): Builder {
            this.fastForwardActionIconResourceId = fastForwardActionIconResourceId
            return this
        }

        /**
         * Sets the resource id of the previous action icon.
         *
         * @param previousActionIconResourceId The resource id of the previous action icon.
         * @return This builder.
         */
        fun setPreviousActionIconResourceId(
            previousActionIconResourceId: Int,
        ): Builder {
            this.previousActionIconResourceId = previousActionIconResourceId
            return this
        }

        /**
         * Sets the resource id of the next action icon.
         *
         * @param nextActionIconResourceId The resource id of the next action icon.
         * @return This builder.
         */
        fun setNextActionIconResourceId(
            nextActionIconResourceId: Int,
        ): Builder {
            this.nextActionIconResourceId = nextActionIconResourceId
            return this
        }

        /**
         * Sets the group key. Default is `null`.
         *
         * @param groupKey The group key.
         * @return This builder.
         */
        fun setGroup(groupKey: String?): Builder {
            this.groupKey = groupKey
            return this
        }

        /**
         * Sets the [MediaDescriptionAdapter] to be used for configuring the notification.
         *
         * @param mediaDescriptionAdapter The [MediaDescriptionAdapter].
         * @return This builder.
         */
        fun setMediaDescriptionAdapter(mediaDescriptionAdapter: MediaDescriptionAdapter): Builder {
            this.mediaDescriptionAdapter = mediaDescriptionAdapter
            return this
        }

        fun setMusicTypeToBeObserved(musicType: LiveData<String>): Builder {
            this.musicType = musicType
            return this
        }

        /**
         * Builds a new [PlayerServiceTestManager] instance.
         *
         *
         * Note that the returned instance needs to be attached to a prepared player so that it can show
         * notifications. See [PlayerNotificationManager.setPlayer].
         */
        fun build(): PlayerServiceTestManager {
            // With channelNameResourceId left at 0, no channel is created here. The caller must
            // then have created channelId before notifications are posted.
            if (channelNameResourceId != 0) {
                NotificationUtil.createNotificationChannel(
                    context,
                    channelId,  /* name= */
                    channelNameResourceId,  /* description= */
                    channelDescriptionResourceId,
                    channelImportance
                )
            }
            // musicType goes last and is the only argument not forwarded to
            // PlayerNotificationManager.
            return PlayerServiceTestManager(
                // @formatter:off
                context,
                channelId,
                notificationId,
                mediaDescriptionAdapter,
                notificationListener,
                customActionReceiver,
                smallIconResourceId,
                playActionIconResourceId,
                pauseActionIconResourceId,
                stopActionIconResourceId,
                rewindActionIconResourceId,
                fastForwardActionIconResourceId,
                previousActionIconResourceId,
                nextActionIconResourceId,
                groupKey,
                musicType
                // @formatter:on
            )
        }
    }

    /**
     * Each string is both an action name returned by getActions and the broadcast intent action
     * for that button, so the values must stay distinct.
     */
    companion object {
        const val ACTION_CAROUSEL_NEXT = "com.veldalio.radio.app.services.next"
        const val ACTION_CAROUSEL_PREV = "com.veldalio.radio.app.services.previous"
        const val ACTION_CAROUSEL_FORWARD = "com.veldalio.radio.app.services.forward"
        const val ACTION_CAROUSEL_REWIND = "com.veldalio.radio.app.services.rewind"
        const val ACTION_CAROUSEL_PLAY = "com.veldalio.radio.app.service.play"
        const val ACTION_CAROUSEL_PAUSE = "com.veldalio.radio.app.service.pause"
    }

    /**
     * Returns the indices (relative to the actions list) of the actions which should be shown in
     * compact view: only the pause action while playing, otherwise only the play action.
     *
     * @param player The player.
     * @return The indices of the actions which should be shown in compact view.
     */
    override fun getActionIndicesForCompactView(actionNames: MutableList<String>, player: Player): IntArray {
        // indexOf gives -1 when the action is absent, and the checks below then skip it.
        val pauseIndex: Int = actionNames.indexOf(ACTION_CAROUSEL_PAUSE)
        val playIndex: Int = actionNames.indexOf(ACTION_CAROUSEL_PLAY)
        // Sized 3, but at most one slot is filled. The copy below trims it to actionCounter.
        // Example: playing with [PREV, PAUSE, NEXT] gives pauseIndex 1 and the result [1].
        var actionIndices = IntArray(3)
        var actionCounter = 0
       // isPlaying is false while buffering or paused, so those states show play in compact view.
       if (player.isPlaying && pauseIndex != -1) {
           actionIndices[actionCounter] = pauseIndex
           actionCounter++
       } else if (!player.isPlaying && playIndex != -1) {
           actionIndices[actionCounter] = playIndex
           actionCounter++
       }

        Timber.i("ACTIONNAMES: %s, %d", actionNames, actionCounter)


        // With counter 0 (the expected action is missing), this returns an empty array and compact
        // view shows no buttons.
        return Arrays.copyOf(actionIndices, actionCounter)
    }

    /**
     * Replaces the default action list entirely, so no stop or built-in playback buttons appear.
     * Each name must match a key in the custom action map, which supplies the icon and intent.
     */
    override fun getActions(player: Player): MutableList<String> {
        // Read at each rebuild, so a change of type shows only after invalidate() or a player
        // event.
        val typeOfMusic: String? = musicType.value

        val actions: List<String>

        // Play or pause always sits in the middle slot, index 1, which is the one compact view
        // uses.
        if (player.isPlaying) {
            // Exact, case-sensitive match. Any other value, null included, selects the
            // rewind/forward set.
            if (typeOfMusic == "radio") {
                actions = listOf(
                    ACTION_CAROUSEL_PREV,
                    ACTION_CAROUSEL_PAUSE,
                    ACTION_CAROUSEL_NEXT,
                )
            } else {
                actions = listOf(
                    ACTION_CAROUSEL_REWIND,
                    ACTION_CAROUSEL_PAUSE,
                    ACTION_CAROUSEL_FORWARD,
                )
            }
        } else {
            if (typeOfMusic == "radio") {
                actions = listOf(
                    ACTION_CAROUSEL_PREV,
                    ACTION_CAROUSEL_PLAY,
                    ACTION_CAROUSEL_NEXT,
                )
            } else {
                actions = listOf(
                    ACTION_CAROUSEL_REWIND,
                    ACTION_CAROUSEL_PLAY,
                    ACTION_CAROUSEL_FORWARD,
                )
            }
        }
        return actions.toMutableList()
    }
}
