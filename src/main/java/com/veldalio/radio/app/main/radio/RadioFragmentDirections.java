/*
 * Wraps one action ID in an argument-free navigation directions object, which a caller hands to a
 * navigation controller to make the move.
 */
package com.veldalio.radio.app.main.radio;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

public class RadioFragmentDirections {
  private RadioFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRadioFragmentToPodcastFragment2() {
    return new ActionOnlyNavDirections(R.id.action_radioFragment_to_podcastFragment2);
  }
}
