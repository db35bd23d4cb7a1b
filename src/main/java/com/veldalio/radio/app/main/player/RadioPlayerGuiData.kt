/*
 * Adds the radio-specific icon, program title and name to PlayerGuiData's title, subtitle and
 * image.
 */
package com.veldalio.radio.app.main.player

class RadioPlayerGuiData(
    title: String,
    subtitle: String,
    image: String,
    val icon: String,
    val programTitle: String,
    val name: String
) : PlayerGuiData(
    title,
    subtitle,
    image
)
