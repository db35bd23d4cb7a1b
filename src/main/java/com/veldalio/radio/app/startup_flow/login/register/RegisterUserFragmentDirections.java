/*
 * Supplies one static factory for argument-free navigation directions. It keeps no state, and the
 * action ID is resolved against the navigation graph when the caller navigates.
 */
package com.veldalio.radio.app.startup_flow.login.register;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

public class RegisterUserFragmentDirections {
  private RegisterUserFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRegisterUserFragmentToConfirmUserStepsFragment() {
    return new ActionOnlyNavDirections(R.id.action_registerUserFragment_to_confirmUserStepsFragment);
  }
}
