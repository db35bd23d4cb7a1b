/*
 * Checks DateValidatorWithDateFormat's age limits and how strictly it reads the pattern
 * dd.MM.yyyy. The year comes from the current calendar, so the age cases hold in whatever year the
 * tests run.
 */
package com.veldalio.radio.app.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class DateValidatorWithDateFormatTest {

    private val validator = DateValidatorWithDateFormat("dd.MM.yyyy")
    private val year = Calendar.getInstance().get(Calendar.YEAR)

    @Test
    fun birthDatesFromThirteenYearsBackAreAccepted() {
        // On 1 January, year - 13 makes someone thirteen and is accepted, year - 12 is only twelve
        // and is under-aged, and year - 130 is past the upper limit.
        assertEquals(DateValidatorWithDateFormat.SUCCESS, validator.isValid("01.01.${year - 13}"))
        assertEquals(DateValidatorWithDateFormat.UNDER_AGED, validator.isValid("01.01.${year - 12}"))
        assertEquals(DateValidatorWithDateFormat.OVER_AGED, validator.isValid("01.01.${year - 130}"))
    }

    @Test
    fun datesThatAreNotDayMonthYearAreRejected() {
        // Each case fails in its own way: a day February lacks, another pattern, single-digit
        // fields, and trailing text. The test expects parsing to be strict and to consume the
        // whole string.
        assertEquals(DateValidatorWithDateFormat.WRONG_FORMAT, validator.isValid("31.02.2000"))
        assertEquals(DateValidatorWithDateFormat.WRONG_FORMAT, validator.isValid("2000-01-01"))
        assertEquals(DateValidatorWithDateFormat.WRONG_FORMAT, validator.isValid("1.1.2000"))
        assertEquals(DateValidatorWithDateFormat.WRONG_FORMAT, validator.isValid("01.01.2000x"))
    }
}
