/*
 * Wraps one action ID in a navigation directions object with no arguments. Each call returns a new
 * instance for a caller to pass to a navigation controller.
 */
package com.veldalio.radio.app.startup_flow.login.flow;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

public class ConfirmUserStepsFragmentDirections {
  private ConfirmUserStepsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionConfirmUserStepsFragmentToSpinnerLoaderFragment() {
    return new ActionOnlyNavDirections(R.id.action_confirmUserStepsFragment_to_spinnerLoaderFragment);
  }
}
