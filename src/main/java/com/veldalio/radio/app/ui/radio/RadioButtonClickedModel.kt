package com.veldalio.radio.app.ui.radio

/**
 * Which channel's schedule button was tapped last ([channelId], -1 for none) and whether its
 * schedule dialog is open ([click]).
 */
data class RadioButtonClickedModel(val channelId: Int, val click: Boolean)
