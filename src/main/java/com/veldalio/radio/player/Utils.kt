/*
 * Top-level helpers for the player: stepping forward and back through a ring of ten channel
 * positions using two lookup maps, ordering played episodes by their last-played timestamp, and
 * building a stream URL that carries listener, consent and profile query parameters.
 * produceStreamUrlWithQueryParams reads the IAB consent string from default preferences and the
 * C0004 status from the OneTrust repository, saves that status into the passed preferences, and
 * uses getAge and getGender to turn profile fields into parameters. The remaining helpers pick the
 * stream quality from saved settings and rewrite a Uri as a content Uri under this package's
 * authority.
 */
package com.veldalio.radio.player

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.veldalio.radio.firebase.FirebaseAuthenticator
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.logging.one_trust.OneTrustRepository
import com.veldalio.radio.player.model.EpisodePlayed

import java.net.MalformedURLException
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.util.Locale

import timber.log.Timber

private const val AUTHORITY="com.veldalio.radio.player"
// Handle looping around the various channels
fun calculateNextChannelId(channelId: Int, mappingFrom: Map<Int, Int>, mappingTo: Map<Int, Int>): Int{
    // mappingTo gives the channel's position and mappingFrom turns a position back into an id;
    // position 9 wraps to 0, so 3 becomes 4 and 9 becomes 0. mappingFrom must hold the target
    // position or the !! throws, and an id missing from mappingTo returns 0.
    mappingTo[channelId]?.let {countedId ->
        return if(countedId == 9){
            mappingFrom[0]!!
        }else{
            mappingFrom[countedId+1]!!
        }
    }
    return 0
}

fun calculatePrevChannelId(channelId: Int, mappingFrom: Map<Int, Int>, mappingTo: Map<Int, Int>): Int{
    // Mirror of the next-channel step: position 0 wraps to 9, so 5 becomes 4.
    mappingTo[channelId]?.let {countedId ->
        return if(countedId == 0){
            mappingFrom[9]!!
        }else{
            mappingFrom[countedId-1]!!
        }
    }
    return 0
}

fun sortByTimeStamp(listEpisodePlayed: List<EpisodePlayed>): List<EpisodePlayed>{
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)
    Timber.tag("EpisodesPlayed").i(listEpisodePlayed.toString())
    // Sorts ascending, so the oldest play comes first and entries with empty or unparseable
    // timestamps, which count as 0, come before dated ones.
    return listEpisodePlayed.sortedWith(object: Comparator<EpisodePlayed> {
        override fun compare(p0: EpisodePlayed, p1: EpisodePlayed): Int {
            // Empty or unparseable timestamps count as 0
            val time0 = (if (p0.lastPlayed.timestamp == "")  0L else
                try { sdf.parse(p0.lastPlayed.timestamp)?.time } catch (e: ParseException) { 0L })
            val time1 = (if (p1.lastPlayed.timestamp == "")  0L else
                try { sdf.parse(p1.lastPlayed.timestamp)?.time } catch (e: ParseException) { 0L })
            // compareValues places a null time, from a parse that returns null, before any number.
            return compareValues(time0, time1)

        }
    })
}

fun produceStreamUrlWithQueryParams(url: String?, sharedPreferences: SharedPreferences, oneTrustRepository: OneTrustRepository, profile: Profile, audiences: List<String>, context: Context, adId: String, isLimitedAdTracking: Boolean?, authenticator: FirebaseAuthenticator, isAutomotive: Boolean): String? {
    // A null or blank url yields null without touching preferences.
    if(url.isNullOrBlank()) { return null }
    val currSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val ianaConsent = currSharedPreferences.getString("IABTCF_TCString", "")
    val c4 = oneTrustRepository.getConsentStatusForGroupId("C0004")
    // The C0004 consent status is stored as "true" or "false" under OneTrustC0004Access.
    sharedPreferences.edit {
        putString("OneTrustC0004Access", c4.toString())
    }
    Timber.tag("produceStreamUrlWithQueryParamsConsentNumber").i(oneTrustRepository.getConsentStatusForGroupId("C0004").toString())
    val uri = Uri.parse(url)
    val parseParams = mutableListOf<Parameters>()
    val appNo = if (!isAutomotive) "app_02" else "app_03"
    parseParams.add(Parameters("args", appNo, true))
    parseParams.add(Parameters("companionAds", "false", true))
    parseParams.add(Parameters("listenerid", adId, true))
    parseParams.add(Parameters("aw_0_1st.lmt", if (isLimitedAdTracking == true) "1" else "0", true))
    // Builds a quoted list, so audiences a and b give ["a","b"]; profile-based parameters are sent
    // only with C0004 consent or on automotive.
    parseParams.add(Parameters("aw_0_1st.audience", "[${audiences.mapIndexed { index, s -> if (index == 0) "\"$s\"" else ",\"$s\"" }.joinToString("")}]", (c4 || isAutomotive) && profile.gender.isNotBlank()))
    parseParams.add(Parameters("aw_0_1st.gender", getGender(profile.gender)?:"", (c4 || isAutomotive) && getGender(profile.gender) != null))
    // An age of -1 from getAge is sent as an empty value, but the parameter is still included
    // whenever birthDate is non-blank.
    parseParams.add(Parameters("aw_0_1st.age", "${getAge(profile.birthDate).takeIf { it != -1 }?:""}", (c4 || isAutomotive) && profile.birthDate.isNotBlank()))
    parseParams.add(Parameters("aw_0_1st.postcode", profile.postCode, (c4 || isAutomotive) && profile.postCode.isNotBlank()))
    authenticator.findUid()?.let {
        parseParams.add(Parameters("userid", it, true))
    }
    // A missing key reads as "", so the consent parameter is normally sent unless on automotive.
    parseParams.add(Parameters("aw_0_req.userConsentV2", ianaConsent ?: "", !isAutomotive && ianaConsent != null))

    // Query parameters already in the URL are kept only when the list has no entry with that key,
    // so computed values win.
    uri.queryParameterNames.forEach { param->
        if(parseParams.none { it.key == param }){
            val paramValue = uri.getQueryParameter(param)
            parseParams.add(Parameters(param, paramValue ?: "", paramValue != null))
        }
    }

    Timber.tag("produceStreamUrlWithQueryParamsConsent").i(ianaConsent ?: "")
    Timber.tag("produceStreamUrlWithQueryParamsConsent").i(c4.toString())
    Timber.tag("produceStreamUrlWithQueryParamsProfile").i(profile.toString())
    Timber.tag("produceStreamUrlWithQueryParamsItems").i(parseParams.toString())

    return try {
        // The URL is rebuilt from scheme, authority and path only, so any fragment is dropped and
        // the query comes solely from the included entries.
        val newUri = Uri.Builder().apply{
            scheme(uri.scheme)
            encodedAuthority(uri.encodedAuthority)
            path(uri.path)
            parseParams.forEach {
                if(it.include) {
                    appendQueryParameter(it.key, it.value)
                }
            }
        }.build().toString()
        // Constructing a URL checks the result; if it is malformed, the original url is returned
        // unchanged.
        val newUrl = URL(newUri)
        Timber.tag("produceStreamUrlWithQueryParams").i(newUrl.toString())
        newUrl.toString()
    } catch (e: MalformedURLException){
        Timber.tag("produceStreamUrlWithQueryParams").e(e.stackTraceToString())
        url
    }
}

fun getAge(birthDate: String): Int =
    try {
        if (birthDate.isNotBlank()) {
            // Expects day.month.year, so "05.03.1990" becomes 5 March 1990 and whole years since
            // then are returned; a bad format or number gives -1.
            val sp = birthDate.split(".")
            Period.between(LocalDate.of(sp[2].toInt(), sp[1].toInt(), sp[0].toInt()), LocalDate.now()).years
        } else {
            -1
        }
    } catch (ex: Exception) {
        -1
    }

fun getGender(gender: String): String? =
    when (gender) {
        "Mann" -> "male"
        "Kvinne" -> "female"
        else -> null
    }

fun findStreamFromSettings(isNetworkMetered: Boolean, sharedPreferences: SharedPreferences): StreamType {
    // Metered networks read sound_quality_mobile and others read sound_quality_wifi; only the
    // value "high" selects HIGH, and a missing key defaults to normal.
    return if((if(isNetworkMetered) sharedPreferences.getString("sound_quality_mobile", "normal") else sharedPreferences.getString("sound_quality_wifi", "normal")) == "high") StreamType.HIGH else StreamType.NORMAL
}

fun Uri.asAlbumArtContentUri(): Uri {
    // Only the receiver's path is kept, added as one encoded segment, while scheme and authority
    // are replaced.
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_CONTENT)
        .authority(AUTHORITY)
        .appendPath(path)
        .build()
}
