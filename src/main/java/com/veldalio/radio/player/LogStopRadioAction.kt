/*
 * Reports a user stop of radio playback to the service's event logger, naming the last played
 * channel and the show from the given schedule entry.
 */
package com.veldalio.radio.player

import com.veldalio.radio.firebase.model.FirebaseScheduleData
import com.veldalio.radio.logging.BaseLoggingChannel
import com.veldalio.radio.logging.BaseLoggingShow
import com.veldalio.radio.logging.stop.RadioStopEvent
import com.veldalio.radio.player.source.PlayableMetadata
import com.veldalio.radio.player.source.RadioPlayableMetadata

internal class LogStopRadioAction(private val service: PlayerService, private val lastPlayedElement: PlayableMetadata, private val schedule: FirebaseScheduleData){

    /**
     * Builds one RadioStopEvent with a single channel entry and passes it to service.iLogger. The
     * cast requires lastPlayedElement to be a RadioPlayableMetadata. If it is not, a
     * ClassCastException is thrown and nothing is logged.
     */
    fun run(){
        service.iLogger.event(
                RadioStopEvent(
                        eventType = "user", //always a user stop
                        channels = listOf(
                                BaseLoggingChannel(
                                        id = (lastPlayedElement as RadioPlayableMetadata).channelId,
                                        name = (lastPlayedElement).name,
                                        show = BaseLoggingShow(
                                                schedule.id,
                                                schedule.title
                                        )
                                )
                        )
                )
        )
    }
}
