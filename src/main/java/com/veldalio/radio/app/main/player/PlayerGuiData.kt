package com.veldalio.radio.app.main.player

/**
 * What the mini and big players show: a title, a subtitle and an image address.
 */
open class PlayerGuiData(
    val title: String,
    val subtitle: String,
    val image: String
)
