/*
 * Checks the two episode progress helpers. With no position they show the whole length and an
 * empty bar. The finished flag gives the played text and a full bar. A position gives the minutes
 * left and the share played.
 */
package com.veldalio.radio.app.ui.podcast

import org.junit.Assert.assertEquals
import org.junit.Test

/** The progress text and bar of an episode (milliseconds, as the player writes them). */
class PodcastProgressTextTest {

    @Test
    fun anUnplayedEpisodeShowsItsWholeLength() {
        // 3,725,000 ms is 62 min 5 s, shown as one hour and two minutes with the seconds dropped.
        assertEquals("1 t 2 min", convertCurrentTimeToText(null, 3_725_000, false))
        assertEquals(0f, convertCurrentTimeToProgress(null, 3_725_000, false))
    }

    @Test
    fun aFinishedEpisodeShowsPlayedAndAFullBar() {
        assertEquals("spilt", convertCurrentTimeToText(null, 3_725_000, true))
        assertEquals(1f, convertCurrentTimeToProgress(null, 3_725_000, true))
    }

    @Test
    fun aStartedEpisodeShowsTheTimeLeftAndItsShare() {
        assertEquals("20 min gjenstår", convertCurrentTimeToText(600_000, 1_800_000, false))
        // 600,000 of 1,800,000 ms played leaves 1,200,000 ms, which is 20 minutes, and gives a
        // share of 1/3.
        assertEquals(1f / 3f, convertCurrentTimeToProgress(600_000, 1_800_000, false), 0.001f)
    }

    @Test
    fun underAMinuteLeftIsShownAsSuch() {
        // 1,770,000 of 1,800,000 ms leaves 30,000 ms, under a minute, so it gets its own text
        // rather than "0 min".
        assertEquals("<1 min gjenstår", convertCurrentTimeToText(1_770_000, 1_800_000, false))
    }
}
