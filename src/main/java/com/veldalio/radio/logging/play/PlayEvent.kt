/*
 * Base class for content play events. It holds asset, program, schedule and station fields, and it
 * passes the action name up to BaseLog. toJSON copies most of these fields into a flat JSONObject
 * of string values. inHouse, inHouseId and name stay on the object and are not written. program
 * and the two program dates are var, so they can be changed before serializing.
 */
package com.veldalio.radio.logging.play

import android.util.Log

import com.veldalio.radio.logging.BaseLog

import org.json.JSONException
import org.json.JSONObject

open class PlayEvent(
    val id: String,
    action: String,
    val title: String,
    var program: String,
    var programStartDate: String,
    var programEndDate: String,
    val stationType: String,
    val stationId: String,
    val nielsenChannelId: String,
    val progen: String,
    val inHouse: Boolean,
    val inHouseId: String?,
    val adLoadType: String,
    val name: String,
    val duration: String,
) : BaseLog(action) {


    /**
     * Fields are written under fixed keys: length holds the duration string, airdate the start
     * date, and subbrand the Nielsen channel id. isAudio and isfullepisode are constant strings,
     * so every event reports a full audio episode.
     */
    fun toJSON(): JSONObject {
        val json = JSONObject()
        try {
            json.apply {
                put("type", "content")
                put("isAudio", "true")
                put("assetid", id)
                put("program", program)
                put("title", title)
                put("length", duration)
                put("airdate", programStartDate)
                put("scheduledEndDate", programEndDate)
                put("isfullepisode", "y")
                put("adloadtype", adLoadType)
                put("stationType", stationType)
                put("stationId", stationId)
                put("subbrand", nielsenChannelId)
                put("progen", progen)
            }
        } catch (e: JSONException) {
            // If a put fails, the error is logged and the object is returned with the keys written
            // up to that point.
            Log.i(this.javaClass.name, e.stackTraceToString())
        }
        return json
    }
}
