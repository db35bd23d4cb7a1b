package com.veldalio.radio.app.startup_flow.login.flow

import androidx.navigation.NavHostController

/**
 * ('ButtonBar')
 * OnClick of the notification screen: submits the notification choice, then moves on to
 * the next path or, for "parent", to the spinner loader.
 */
class NotificationScreenNavigate(
  private val fragment: ConfirmUserStepsFragment,
  private val nextPath: String?,
  private val navHostController: NavHostController?
) : () -> Unit {
  override fun invoke() {
    // Submits through the fragment's view model before routing, even when nextPath is null and no
    // navigation follows.
    fragment.viewModel.notificationSubmit()
    when {
      nextPath != null && nextPath != "parent" -> {
        navHostController?.navigate(nextPath)
      }
      nextPath == "parent" -> {
        val path = fragment.parent
        // From any destination other than ConfirmUserStepsFragment, the "parent" path does nothing
        // after the submit.
        if (path.currentDestination?.label == "ConfirmUserStepsFragment") {
          val navDir =
            ConfirmUserStepsFragmentDirections.actionConfirmUserStepsFragmentToSpinnerLoaderFragment()
          fragment.parent.navigate(navDir)
        }
      }
    }
  }
}
