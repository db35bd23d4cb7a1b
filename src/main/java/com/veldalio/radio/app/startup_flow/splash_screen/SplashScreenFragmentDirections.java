/*
 * Offers navigation directions for two action IDs, neither with arguments. The caller picks one
 * and passes it to a navigation controller.
 */
package com.veldalio.radio.app.startup_flow.splash_screen;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

public class SplashScreenFragmentDirections {
  private SplashScreenFragmentDirections() {
  }

  /**
   * Each call builds a fresh object, and the ID must exist in the graph the controller uses.
   */
  @NonNull
  public static NavDirections actionSplashScreenFragmentToLoginUsernameFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_loginUsernameFragment);
  }

  @NonNull
  public static NavDirections actionSplashScreenFragmentToLoginUsernamePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_loginUsernamePasswordFragment);
  }
}
