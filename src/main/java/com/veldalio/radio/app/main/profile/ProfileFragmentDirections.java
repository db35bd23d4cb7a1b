/*
 * Supplies argument-free navigation directions for two action IDs. A caller passes the returned
 * object to a navigation controller, which looks the action up in its navigation graph.
 */
package com.veldalio.radio.app.main.profile;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

public class ProfileFragmentDirections {
  private ProfileFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionProfileToNavigationLogin() {
    return new ActionOnlyNavDirections(R.id.action_profile_to_navigation_login);
  }

  @NonNull
  public static NavDirections actionProfileToEditProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_profile_to_editProfileFragment);
  }
}
