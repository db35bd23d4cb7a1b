/*
 * Offers four argument-free navigation directions, one per action ID, so the code that picks the
 * next startup step can hand the matching one to a navigation controller.
 */
package com.veldalio.radio.app.startup_flow.loading;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

public class LoadingFragmentDirections {
  /**
   * Private, so the class serves only as a holder of static factory methods.
   */
  private LoadingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoadingFragmentToSplashScreenFragment() {
    return new ActionOnlyNavDirections(R.id.action_loadingFragment_to_splashScreenFragment);
  }

  @NonNull
  public static NavDirections actionLoadingFragmentToFirstTimeSplashScreenStillLoggedIn() {
    return new ActionOnlyNavDirections(R.id.action_loadingFragment_to_firstTimeSplashScreenStillLoggedIn);
  }

  @NonNull
  public static NavDirections actionLoadingFragmentToConfirmUserStepsFragment() {
    return new ActionOnlyNavDirections(R.id.action_loadingFragment_to_confirmUserStepsFragment);
  }

  /**
   * Like the others, each call builds a new object with an empty argument set.
   */
  @NonNull
  public static NavDirections actionLoadingFragmentToGenericErrorFragment() {
    return new ActionOnlyNavDirections(R.id.action_loadingFragment_to_genericErrorFragment);
  }
}
