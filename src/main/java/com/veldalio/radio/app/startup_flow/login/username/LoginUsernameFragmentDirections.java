/*
 * Provides argument-free navigation directions for two action IDs, so a caller can choose either
 * path and pass the result to a navigation controller.
 */
package com.veldalio.radio.app.startup_flow.login.username;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

public class LoginUsernameFragmentDirections {
  /**
   * The private constructor limits the class to its static factories.
   */
  private LoginUsernameFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginUsernameFragmentToLoginPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginUsernameFragment_to_loginPasswordFragment);
  }

  @NonNull
  public static NavDirections actionLoginUsernameFragmentToRegisterUserFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginUsernameFragment_to_registerUserFragment);
  }
}
