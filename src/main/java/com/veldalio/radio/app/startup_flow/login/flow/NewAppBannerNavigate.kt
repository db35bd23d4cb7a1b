package com.veldalio.radio.app.startup_flow.login.flow

import androidx.navigation.NavHostController

/**
 * ('ButtonBar')
 * OnClick of the new app banner: moves on to the next path
 * or, for "parent", to the spinner loader.
 */
class NewAppBannerNavigate(
  private val nextPath: String?,
  private val navHostController: NavHostController?,
  private val fragment: ConfirmUserStepsFragment
) : () -> Unit {
  override fun invoke() {
    // This is the same routing as the interest click, but nothing is submitted. A null nextPath
    // matches neither branch and does nothing.
    when {
      nextPath != null && nextPath != "parent" -> {
        navHostController?.navigate(nextPath)
      }
      nextPath == "parent" -> {
        val path = fragment.parent
        // The spinner loader is reached only while the parent is still on
        // ConfirmUserStepsFragment.
        if (path.currentDestination?.label == "ConfirmUserStepsFragment") {
          val navDir =
            ConfirmUserStepsFragmentDirections.actionConfirmUserStepsFragmentToSpinnerLoaderFragment()
          fragment.parent.navigate(navDir)
        }
      }
    }
  }
}
