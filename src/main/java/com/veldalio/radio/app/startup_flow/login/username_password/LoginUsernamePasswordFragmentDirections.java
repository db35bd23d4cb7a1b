/*
 * Returns navigation directions holding one action ID and an empty argument set. These are passed
 * to a navigation controller, which looks the action up in its graph.
 */
package com.veldalio.radio.app.startup_flow.login.username_password;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

public class LoginUsernamePasswordFragmentDirections {
  private LoginUsernamePasswordFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginUsernamePasswordFragmentToConfirmUserStepsFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginUsernamePasswordFragment_to_confirmUserStepsFragment);
  }
}
