package com.veldalio.radio.app.ui.home.carousel

import org.junit.Assert.assertEquals
import org.junit.Test

class FloorModTest {

    /** The endless home pager maps every page, left of the start page too, onto a channel index. */
    @Test
    fun pagesLeftOfTheStartWrapToTheEndOfTheList() {
        val start = 1073741823
        assertEquals(listOf(3, 4, 0, 1, 2, 3), (start - 2..start + 3).map { (it - start).floorMod(5) })
        assertEquals(4, (-1).floorMod(5))
        assertEquals(0, (-10).floorMod(5))
    }
}
