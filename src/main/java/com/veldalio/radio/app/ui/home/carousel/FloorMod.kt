package com.veldalio.radio.app.ui.home.carousel

/**
 * Index of an endless pager page in a list of [size] items: the remainder takes the sign of the
 * divisor, so -1 with 5 items gives 4.
 */
fun Int.floorMod(size: Int): Int = Math.floorMod(this, size)
