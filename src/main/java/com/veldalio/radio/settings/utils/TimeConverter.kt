/*
 * Turns timestamps and millisecond durations into short display strings, and defines Norwegian
 * weekday names. The functions share no state and do not call each other. The published-date
 * converter parses a UTC timestamp and formats it with the year only when that year differs from
 * the current one.
 */
package com.veldalio.radio.settings.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

// Takes the "HH:mm" part of a timestamp like "yyyy-MM-ddTHH:mm:ss+zz:zz"
fun transformDateToHoursMinutes(date: String): String {
    // Throws IndexOutOfBoundsException if there is no 'T', or no ':' after it.
    val splitT: List<String> = date.split("T")
    val splitPlus: List<String> = splitT[1].split("+")
    val hoursMinutes: List<String> = splitPlus[0].split(":")
    return hoursMinutes[0] + ":" + hoursMinutes[1]
}

fun transformDurationToMinutesSeconds(duration: Int): String {
    // Integer division truncates, so 125999 ms becomes 125 s and prints as "2:5" because the
    // seconds are not zero-padded.
    val timeString = (duration / 1000)
    return timeString.div(60).toString() + ":" + timeString.rem(60).toString()
}

fun bulletinDateText(day: String, date: String): String {
    val split = date.split("-")
    // Puts the three dash-separated parts in day.month year order after the day name.
    return "$day ${split[2]}.${split[1]} ${split[0]}"
}

fun transformDurationToMinutes(duration: Int): String {
    // Divides as a float and then rounds ties up, so 90000 ms is 1.5 and gives "2 min".
    return "${(duration / 60000.0F).roundToInt()} min"
}

const val MONDAY = "Mandag"
const val TUESDAY = "Tirsdag"
const val WEDNESDAY = "Onsdag"
const val THURSDAY = "Torsdag"
const val FRIDAY = "Fredag"
const val SATURDAY = "Lørdag"
const val SUNDAY = "Søndag"


/**
 * Returns null for null input or text not matching the pattern. The quoted 'Z' is a literal, so
 * the parser's zone is set to UTC.
 */
fun convertPublishedDateToRightFormat(date: String?): String? {
    if (date == null) {
        return null
    }
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.forLanguageTag("nb"))
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val parsedDate = try {
        simpleDateFormat.parse(date)
    } catch (exc: Exception) {
        null
    }
    var formattedString: String? = null
    if (parsedDate != null) {
        val cal = Calendar.getInstance()
        cal.time = parsedDate
    
        // The current year and the parsed year both come from the default-zone Calendar, even
        // though parsing used UTC.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val publishedDateYear = cal.get(Calendar.YEAR)
    
        if (currentYear != publishedDateYear) {
            // The nb locale spells out the month name in Norwegian.
            val formatter = SimpleDateFormat("dd. MMMM yyyy", Locale.forLanguageTag("nb"))
            formattedString = try {
                formatter.format(parsedDate)
            } catch(exc: Exception) {
                null
            }
        } else {
            val formatter = SimpleDateFormat("dd. MMMM", Locale.forLanguageTag("nb"))
            formattedString = try {
                formatter.format(parsedDate)
            } catch(exc: Exception) {
                null
            }
        }
    }
    
    return formattedString
}
