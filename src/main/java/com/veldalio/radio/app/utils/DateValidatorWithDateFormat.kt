/*
 * Checks a day.month.year date string against a SimpleDateFormat pattern and an age window based
 * on the current year, returning one of four integer codes. The pattern parse only rejects bad
 * dates; the age checks use the year taken from the dot-separated parts.
 */
package com.veldalio.radio.app.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateValidatorWithDateFormat(private val dateFormat: String) {

    fun isValid(dateString: String): Int {
        return try {
            val sdf = SimpleDateFormat(dateFormat, Locale.ENGLISH)
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over.
            sdf.isLenient = false
            sdf.parse(dateString)
            val date = dateString.split(".")
            if (date.size == SIZE) {
                // With current year Y, accepted years run from Y-129 to Y-13. Day and month must
                // also have two digits. For example, year Y-13 passes and Y-12 is UNDER_AGED.
                if (date[YEAR].toInt() in (Calendar.getInstance()
                        .get(Calendar.YEAR) - MAX_YEAR + 1)..(Calendar.getInstance()
                        .get(Calendar.YEAR) - MIN_YEAR) && date[MONTH].length == 2 && date[DAY].length == 2) {
                    SUCCESS
                } else if (date[YEAR].toInt() <= (Calendar.getInstance()
                        .get(Calendar.YEAR) - MAX_YEAR)
                ) {
                    OVER_AGED
                } else if (date[YEAR].toInt() > (Calendar.getInstance()
                        .get(Calendar.YEAR) - MIN_YEAR)
                ) {
                    UNDER_AGED
                } else {
                    // Reached when the year is in range but the day or month is not two digits.
                    WRONG_FORMAT
                }
            } else {
                WRONG_FORMAT
            }
        } catch (e: ParseException) {
            WRONG_FORMAT
        } catch (e: NumberFormatException) {
            WRONG_FORMAT
        }
    }

    companion object {
        private const val SIZE = 3
        private const val DAY = 0
        private const val MONTH = 1
        private const val YEAR = 2

        private const val MIN_YEAR = 13
        private const val MAX_YEAR = 130
        const val SUCCESS = 1
        const val UNDER_AGED = 2
        const val OVER_AGED = 3
        const val WRONG_FORMAT = 4
    }
}
