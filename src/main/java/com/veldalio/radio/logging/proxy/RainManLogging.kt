/*
 * Turns player, podcast, volume, account and notification events into JSON records and hands each
 * to a KinesisHandler, but only when consent for one OneTrust group is granted and no Cast session
 * is connected. Incoming events go through event(), which hops to the main dispatcher and routes
 * by type. Radio listening is tracked as a small state machine shared by play, stop,
 * updateMetadata and the volume and heard-element senders. The state is the current metadata
 * element, a backup of the newest metadata, the play flag, the last play event and the timestamp
 * when the current element began. Elapsed times are measured against that timestamp.
 */
package com.veldalio.radio.logging.proxy

import android.app.Application
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.Gson
import com.veldalio.radio.logging.BaseLog
import com.veldalio.radio.logging.ILogger
import com.veldalio.radio.logging.aws.CommercialStreamMetadata
import com.veldalio.radio.logging.aws.KinesisHandler
import com.veldalio.radio.logging.aws.ProgramStreamMetadata
import com.veldalio.radio.logging.aws.StreamMetadata
import com.veldalio.radio.logging.event.FcmTokenChangedEvent
import com.veldalio.radio.logging.event.NotificationReceivedEvent
import com.veldalio.radio.logging.event.NotificationStatusChangedEvent
import com.veldalio.radio.logging.event.PodcastBaseSubscriptionEvent
import com.veldalio.radio.logging.event.PodcastDownloadEvent
import com.veldalio.radio.logging.event.PodcastListenedEvent
import com.veldalio.radio.logging.event.PodcastSubscribeEvent
import com.veldalio.radio.logging.event.PodcastUnsubscribedEvent
import com.veldalio.radio.logging.event.UserDeletedEvent
import com.veldalio.radio.logging.event.UserLoggedInEvent
import com.veldalio.radio.logging.event.UserLoggedOutEvent
import com.veldalio.radio.logging.event.VolumeDownEvent
import com.veldalio.radio.logging.event.VolumeEvent
import com.veldalio.radio.logging.event.VolumeUpEvent
import com.veldalio.radio.logging.heared.HearedElementEvent
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import com.veldalio.radio.logging.pause.PauseEvent
import com.veldalio.radio.logging.play.EpisodePlayEvent
import com.veldalio.radio.logging.play.PlayEvent
import com.veldalio.radio.logging.play.RadioPlayEvent
import com.veldalio.radio.logging.stop.RadioStopEvent
import com.veldalio.radio.logging.stop.StopEvent
import com.veldalio.radio.logging.switch_.SwitchEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * Each radio metric needs play() to have started a session first, because stop, volume and
 * heard-element records are only sent once currentTimeStamp is set.
 */
class RainManLogging(
    private val application: Application,
    private val kinesisHandler: KinesisHandler,
    private val oneTrustRepository: OneTrustRepository,
) : ILogger {
    private val gson = Gson()
    /**
     * The element currently being heard on radio. It is null from each fresh play until the first
     * updateMetadata call, and again after a stop or switch.
     */
    private var latestMetadata: StreamMetadata? = null
    /**
     * The newest metadata ever passed to updateMetadata, never cleared here. Stop and switch
     * records fall back to it when latestMetadata is null.
     */
    private var backUpLatestMetadata: StreamMetadata? = null
    /**
     * Set by play and cleared by stop, by a station switch, or by pausing a non-radio play.
     */
    private var isPlayerPlaying: Boolean = false
    /**
     * The play event that opened the current session. Stop does not clear it.
     */
    private var lastPlayerEvent: PlayEvent? = null
    private var lastHeardElement: HearedElementEvent? = null
    private var playerState: Int = 1
    /**
     * Epoch milliseconds when the current radio element began. It is set by a radio start and by
     * each heard-element record, and nulled by stop and switch.
     */
    private var currentTimeStamp: Long? = null

    /**
     * Any exception while reaching the Cast context counts as not connected, so logging carries
     * on.
     */
    private fun isConnected(): Boolean {
        return try {
            val session = CastContext.getSharedInstance(application).sessionManager.currentCastSession
            session != null && session.isConnected
        } catch (exception: Exception) {
            false
        }
    }

    override fun event(baseLog: BaseLog) {
        // A fresh MainScope per call means the consent check and the handler run later, on the
        // main dispatcher, after event returns. Events of types not matched below are dropped
        // without a record.
        MainScope().launch {
            // Only log with consent for the OneTrust group and while not casting
            if (oneTrustRepository.getConsentStatusForGroupId("C0004") && !isConnected()) {
                when (baseLog) {
                    is PlayEvent -> {
                        play(baseLog)
                    }

                    is PauseEvent -> {
                        pause(baseLog)
                    }

                    is StopEvent -> {
                        stop(baseLog)
                    }

                    is PodcastDownloadEvent -> {
                        podcastDownload(baseLog)
                    }
                    is PodcastListenedEvent -> {
                        podcastListened(baseLog)
                    }

                    is PodcastSubscribeEvent -> {
                        podcastSubscribe(baseLog)
                    }

                    is PodcastUnsubscribedEvent -> {
                        // Unsubscribe events share podcastSubscribe, which branches on the
                        // subtype.
                        podcastSubscribe(baseLog)
                    }

                    is VolumeUpEvent -> {
                        volume(baseLog)
                    }

                    is VolumeDownEvent -> {
                        volume(baseLog)
                    }

                    is UserLoggedInEvent -> {
                        // Account events send only their action string, not the whole event.
                        appEvent(baseLog.action)
                    }

                    is UserLoggedOutEvent -> {
                        appEvent(baseLog.action)
                    }

                    is UserDeletedEvent -> {
                        appEvent(baseLog.action)
                    }

                    is FcmTokenChangedEvent -> {
                        fcmTokenChanged(baseLog)
                    }

                    is NotificationReceivedEvent -> {
                        notificationReceived(baseLog)
                    }

                    is NotificationStatusChangedEvent -> {
                        notificationStatusChanged(baseLog)
                    }
                }
            }
        }
    }

    /**
     * Called directly rather than through event(), so it skips the consent and Cast checks. It
     * emits a heard-element record for the previous element when a new one differs, and only while
     * the last play was a radio play.
     */
    fun updateMetadata(metadata: StreamMetadata) {
        backUpLatestMetadata = metadata
        // The first metadata after a play is only stored; no earlier element exists to report.
        if (latestMetadata == null) {
            latestMetadata = metadata
            return
        }
        lastPlayerEvent?.let {
            when (it) {
                is RadioPlayEvent -> {
                    // latestMetadata is always non-null here because the null case returned above.
                    if (latestMetadata != null) {

                        // A radio play must have at least one channel, or this lookup throws.
                        val base = it.channels[0]
                        // Mutates the channel object held by lastPlayerEvent, so it now carries
                        // the outgoing element.
                        base.metadataElement = latestMetadata

                        val oldStreamMetaCopyCode = when (base.metadataElement) {
                            is ProgramStreamMetadata -> {
                                (base.metadataElement as ProgramStreamMetadata).copyCode
                            }
                            is CommercialStreamMetadata -> {
                                (base.metadataElement as CommercialStreamMetadata).copyCode
                            }
                            else -> {
                                null
                            }
                        }

                        val newStreamMeta = when (metadata) {
                            is ProgramStreamMetadata -> {
                                metadata.copyCode
                            }
                            is CommercialStreamMetadata -> {
                                metadata.copyCode
                            }
                            else -> {
                                null
                            }
                        }


                        // For example, an old title "A" and a new title "B" report "A" as heard. A
                        // changed copyCode reports it too, even when the titles match. A null old
                        // copyCode leaves only the title test.
                        if (
                            (oldStreamMetaCopyCode != null && newStreamMeta != oldStreamMetaCopyCode) ||
                            base.metadataElement != null && base.metadataElement!!.title != metadata.title
                        ) {
                            val heard = HearedElementEvent(channels = listOf(base))
                            hearedElement(heard)
                        }
                        // This is updated even when no record was sent, for instance when
                        // currentTimeStamp is null after a stop.
                        latestMetadata = metadata
                    }
                }
            }
        }
    }

    /**
     * Unlike its siblings, this sends Gson's string directly without the JSONObject round trip.
     */
    private fun notificationStatusChanged(notificationStatusEvent: NotificationStatusChangedEvent) {
        Timber.tag("RainmanLogging").i("action: ${notificationStatusEvent.action}")
        val jsonObj = gson.toJson(notificationStatusEvent)
        kinesisHandler.send(jsonObj)
    }

    private fun notificationReceived(notificationReceivedEvent: NotificationReceivedEvent) {
        Timber.tag("RainmanLogging").i("action: ${notificationReceivedEvent.action}")
        val json = gson.toJson(notificationReceivedEvent)
        // Re-parsing through JSONObject sends JSONObject's rendering of Gson's output, not Gson's
        // exact string.
        val jsonObj = JSONObject(json)
        kinesisHandler.send(jsonObj.toString())
    }

    private fun fcmTokenChanged(fcmEvent: FcmTokenChangedEvent) {
        Timber.tag("RainmanLogging").i("action: ${fcmEvent.action}")
        val json = gson.toJson(fcmEvent)
        val jsonObj = JSONObject(json)
        kinesisHandler.send(jsonObj.toString())
    }

    /**
     * Builds a one-field object holding only the action.
     */
    private fun appEvent(action: String) {
        Timber.tag("RainmanLogging").i("action: $action")
        val jsonObj = JSONObject().put("action", action)
        kinesisHandler.send(jsonObj.toString())
    }

    /**
     * Sends a record only while a radio element is timed, meaning both the start timestamp and
     * current metadata are set. Otherwise the volume change is dropped.
     */
    private fun volume(volumeEvent: VolumeEvent) {
        Timber.tag("RainmanLogging").i("action: ${volumeEvent.action}")
        currentTimeStamp?.let { currentTime ->
            latestMetadata?.let { metaElement ->

                val elapsed = System.currentTimeMillis() - currentTime
                // This writes into the shared latestMetadata object, so later records see this
                // elapsed value until it is overwritten.
                metaElement.elapsed = elapsed
                volumeEvent.channels[0].metadataElement = metaElement

                val json = gson.toJson(volumeEvent)
                val jsonObj = JSONObject(json)
                kinesisHandler.send(jsonObj.toString())
            }
        }
    }

    /**
     * Both branches serialise the event identically; the log line runs after either.
     */
    private fun podcastSubscribe(event: PodcastBaseSubscriptionEvent) {
        when (event) {
            is PodcastSubscribeEvent -> {
                val json = gson.toJson(event)
                val jsonObj = JSONObject(json)
                kinesisHandler.send(jsonObj.toString())
            }

            is PodcastUnsubscribedEvent -> {
                val json = gson.toJson(event)
                val jsonObj = JSONObject(json)
                kinesisHandler.send(jsonObj.toString())
            }
        }
        Timber.tag("RainmanLogging").i("action ${event.action}")
    }

    private fun podcastListened(event: PodcastListenedEvent) {
        Timber.tag("RainmanLogging").i("action: ${event.action}")
        val json = gson.toJson(event)
        val jsonObj = JSONObject(json)
        kinesisHandler.send(jsonObj.toString())
    }

    private fun podcastDownload(podcastDownloadEvent: PodcastDownloadEvent) {
        Timber.tag("RainmanLogging").i("action: ${podcastDownloadEvent.action}")
        val json = gson.toJson(podcastDownloadEvent)
        val jsonObj = JSONObject(json)
        kinesisHandler.send(jsonObj.toString())
    }

    /**
     * Reports the outgoing element with its elapsed listening time. It then restarts the clock, so
     * the next element is measured from this boundary, for example from 12:00:30 rather than from
     * the play start.
     */
    private fun hearedElement(hearedElementEvent: HearedElementEvent) {
        if (latestMetadata != null && currentTimeStamp != null) {
            val elapsed = System.currentTimeMillis() - currentTimeStamp!!
            latestMetadata!!.elapsed = elapsed
            hearedElementEvent.channels[0].metadataElement = latestMetadata

            Timber.tag("RainmanLogging").i("action: ${hearedElementEvent.channels[0].metadataElement?.title}")

            val json = gson.toJson(hearedElementEvent)
            val jsonObj = JSONObject(json)
            kinesisHandler.send(jsonObj.toString())
            lastHeardElement = hearedElementEvent
            currentTimeStamp = System.currentTimeMillis()
        }
    }

    /**
     * Called only from play during a station change, and only sends while a previous play exists.
     */
    private fun switch_(switchEvent: SwitchEvent) {
        if (lastPlayerEvent != null) {
            Timber.tag("RainmanLogging").i("action: ${switchEvent.action}")

            val json = gson.toJson(switchEvent)
            val jsonObj = JSONObject(json)
            kinesisHandler.send(jsonObj.toString())
        }
    }

    /**
     * Only radio stops after a play are recorded. Episode stops, and stops with no running
     * timestamp, send nothing and leave isPlayerPlaying unchanged.
     */
    private fun stop(stopEvent: StopEvent) {
        if (stopEvent is RadioStopEvent && lastPlayerEvent != null) {
            if (latestMetadata != null && currentTimeStamp != null) {
                val elapsed = System.currentTimeMillis() - currentTimeStamp!!
                latestMetadata!!.elapsed = elapsed
                stopEvent.channels[0].metadataElement = latestMetadata
                Timber.tag("RainmanLogging").i("action: ${stopEvent.action}")

                val json = gson.toJson(stopEvent)
                val jsonObj = JSONObject(json)
                kinesisHandler.send(jsonObj.toString())
                latestMetadata = null
                currentTimeStamp = null
                isPlayerPlaying = false
            } else if (latestMetadata == null && currentTimeStamp != null) {
                stopEvent.channels[0].metadataElement = backUpLatestMetadata
                Timber.tag("RainmanLogging").i("action: ${stopEvent.action}")

                val json = gson.toJson(stopEvent)
                val jsonObj = JSONObject(json)
                kinesisHandler.send(jsonObj.toString())
                latestMetadata = null
                currentTimeStamp = null
                isPlayerPlaying = false
            }
        }
    }

    /**
     * A play while idle starts a new session. A different radio station while playing becomes a
     * switch record followed by a fresh start. Other plays while playing are ignored.
     */
    private fun play(playEvent: PlayEvent) {
        val localLastPlayerEvent = lastPlayerEvent
        if (!isPlayerPlaying) {
            latestMetadata = null
            start(playEvent)
            isPlayerPlaying = true
            lastPlayerEvent = playEvent
        } else if (isPlayerPlaying && playEvent is RadioPlayEvent && localLastPlayerEvent is RadioPlayEvent) {

            // Re-playing the same station is a no-op, so no duplicate start or switch is logged.
            if (localLastPlayerEvent.id == playEvent.id) {
                return
            }

            if (latestMetadata != null && currentTimeStamp != null) {
                val elapsed = System.currentTimeMillis() - currentTimeStamp!!
                latestMetadata!!.elapsed = elapsed
                // The switch lists the outgoing channel, carrying its element, first and the
                // incoming channel second. Each play event needs at least one channel.
                val base = (lastPlayerEvent as RadioPlayEvent).channels[0]
                base.metadataElement = latestMetadata
                val array = ArrayList(
                    listOf(base)
                )
                array.add(playEvent.channels[0])
                switch_(
                    SwitchEvent(
                        channels = array
                    )
                )
                latestMetadata = null
                currentTimeStamp = null
                isPlayerPlaying = false
                // State was just reset, so this call takes the idle branch and sends the start
                // record for the new station. The recursion goes only one level deep.
                play(playEvent)
            } else if (latestMetadata == null && currentTimeStamp != null) {
                val base =
                    (lastPlayerEvent as RadioPlayEvent).channels[0]
                base.metadataElement = backUpLatestMetadata
                val array = ArrayList(
                    listOf(base)
                )
                array.add(playEvent.channels[0])
                switch_(
                    SwitchEvent(
                        channels = array
                    )
                )
                latestMetadata = null
                currentTimeStamp = null
                isPlayerPlaying = false
                play(playEvent)
            }
        }
    }

    /**
     * Only radio starts set currentTimeStamp. Episode plays therefore never enable elapsed-based
     * records. Other PlayEvent subtypes send nothing, though play() still marks the player as
     * playing.
     */
    private fun start(playEvent: PlayEvent) {
        if (playEvent is RadioPlayEvent) {
            Timber.tag("RainmanLogging").i("action: ${playEvent.action}, ${playEvent.program}")

            val json = gson.toJson(playEvent)
            val jsonObj = JSONObject(json)
            kinesisHandler.send(jsonObj.toString())
            currentTimeStamp = System.currentTimeMillis()
        } else if (playEvent is EpisodePlayEvent) {
                val json = gson.toJson(playEvent)
                val jsonObj = JSONObject(json)
                kinesisHandler.send(jsonObj.toString())
                Timber.tag("RainmanLogging").i("action: ${playEvent.action}, ${playEvent.program}")
        }
    }

    /**
     * A pause sends no record. It only clears the flag for non-radio plays, so a later episode
     * play is logged again, while radio stays playing until a stop.
     */
    private fun pause(pauseEvent: PauseEvent) {
        if (isPlayerPlaying && lastPlayerEvent !is RadioPlayEvent) {
            Timber.tag("RainmanLogging").i("action: pause")
            isPlayerPlaying = false
        }
    }

    fun playerState(state: Int) {
        playerState = state
    }
}
