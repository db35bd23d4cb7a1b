/*
 * Wraps a single action ID in navigation directions without arguments, for a caller to hand to a
 * navigation controller when moving on.
 */
package com.veldalio.radio.app.utils.spinner_loading;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

public class SpinnerLoaderFragmentDirections {
  private SpinnerLoaderFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSpinnerLoaderFragmentToMainAppFragment2() {
    return new ActionOnlyNavDirections(R.id.action_spinnerLoaderFragment_to_mainAppFragment2);
  }
}
