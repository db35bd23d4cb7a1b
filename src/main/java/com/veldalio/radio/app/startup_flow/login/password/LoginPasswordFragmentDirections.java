/*
 * Yields argument-free navigation directions for one action ID, so moving on needs nothing more
 * than passing the result to a navigation controller.
 */
package com.veldalio.radio.app.startup_flow.login.password;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

public class LoginPasswordFragmentDirections {
  private LoginPasswordFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginPasswordFragmentToConfirmUserStepsFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginPasswordFragment_to_confirmUserStepsFragment);
  }
}
