/*
 * Builds the interest screen's bottom bar as a composable function object. Its button is coloured
 * by the channel, and a click goes to an InterestScreenButtonClick built from the same view model,
 * path, navigation controller and fragment, which submits the interests and then navigates.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.veldalio.radio.app.ui.bars.ButtonBar
import com.veldalio.radio.network.model.Channel

class InterestScreenButtonBar(
  private val nextPath: String?,
  private val channel: Channel,
  private val viewModel: ConfirmUserStepsViewModel,
  private val navHostController: NavHostController?,
  private val fragment: ConfirmUserStepsFragment
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The label is "FERDIG" only when nextPath is "parent", the case that leaves for the spinner
    // loader; any other value, null included, shows "FORTSETT".
    ButtonBar(
      buttonText = if (nextPath == "parent") "FERDIG" else "FORTSETT",
      buttonColor = channel.mainColor,
      enableShadow = true,
      nextClickAction = InterestScreenButtonClick(
        viewModel = viewModel,
        nextPath = nextPath,
        navHostController = navHostController,
        fragment = fragment
      )
    )
  }
}
