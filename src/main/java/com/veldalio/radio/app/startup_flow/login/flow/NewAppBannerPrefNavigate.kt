package com.veldalio.radio.app.startup_flow.login.flow

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.navigation.NavHostController

/**
 * ('ButtonBar')
 * OnClick of the new app banner: stores that the banner is done, then moves on to the
 * next path or, for "parent", to the spinner loader.
 */
class NewAppBannerPrefNavigate(
  private val pref: SharedPreferences?,
  private val nextPath: String?,
  private val navHostController: NavHostController?,
  private val fragment: ConfirmUserStepsFragment
) : () -> Unit {
  override fun invoke() {
    // pref must be non-null here, and null throws before any navigation. The flag is written
    // first, so it is set even when navigation is skipped.
    pref!!.edit {
      putBoolean("new_app_banner_done", true)
    }
    when {
      nextPath != null && nextPath != "parent" -> {
        navHostController?.navigate(nextPath)
      }
      nextPath == "parent" -> {
        val path = fragment.parent
        // Navigates only while the parent's current destination is labelled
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
