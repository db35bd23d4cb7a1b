/*
 * Wraps the shared AppBar in a composable function object for the notification step, with a fixed
 * title and the channel's colour and id.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.runtime.Composable
import com.veldalio.radio.app.ui.bars.AppBar
import com.veldalio.radio.network.model.Channel

class NotificationScreenAppBar(private val channel: Channel) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    AppBar(
      mainColor = channel.mainColor,
      title = "Varsler",
      channelId = channel.channelId
    )
  }
}
