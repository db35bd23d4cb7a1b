package com.veldalio.radio.app.startup_flow.login.flow

import androidx.navigation.NavHostController

/**
 * ('ButtonBar')
 * OnClick of the interest screen: submits the interests, then moves on to the next path
 * or, for "parent", to the spinner loader.
 */
class InterestScreenButtonClick(
  private val viewModel: ConfirmUserStepsViewModel,
  private val nextPath: String?,
  private val navHostController: NavHostController?,
  private val fragment: ConfirmUserStepsFragment
) : () -> Unit {
  override fun invoke() {
    // The submit runs before any navigation, so it also happens when nextPath is null and nothing
    // navigates.
    viewModel.interestSubmit()
    when {
      nextPath != null && nextPath != "parent" -> {
        navHostController?.navigate(nextPath)
      }
      nextPath == "parent" -> {
        val path = fragment.parent
        // Navigates only while the parent's current destination is labelled
        // ConfirmUserStepsFragment; from any other destination the click only submits.
        if (path.currentDestination?.label == "ConfirmUserStepsFragment") {
          val navDir =
            ConfirmUserStepsFragmentDirections.actionConfirmUserStepsFragmentToSpinnerLoaderFragment()
          fragment.parent.navigate(navDir)
        }
      }
    }
  }
}
