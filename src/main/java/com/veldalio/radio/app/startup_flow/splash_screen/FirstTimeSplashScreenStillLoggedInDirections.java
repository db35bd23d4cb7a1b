/*
 * Creates argument-free navigation directions for one action ID. Nothing is carried between calls,
 * so a caller can use it each time it navigates.
 */
package com.veldalio.radio.app.startup_flow.splash_screen;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

public class FirstTimeSplashScreenStillLoggedInDirections {
  private FirstTimeSplashScreenStillLoggedInDirections() {
  }

  @NonNull
  public static NavDirections actionFirstTimeSplashScreenStillLoggedInToConfirmUserStepsFragment() {
    return new ActionOnlyNavDirections(R.id.action_firstTimeSplashScreenStillLoggedIn_to_confirmUserStepsFragment);
  }
}
