/*
 * Provides a single navigation directions object that carries one action ID and no arguments, for
 * passing to a navigation controller.
 */
package com.veldalio.radio.app.main.search;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.veldalio.radio.app.R;

public class SearchFragmentDirections {
  private SearchFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSearchFragmentToProfileFragment2() {
    return new ActionOnlyNavDirections(R.id.action_searchFragment_to_profileFragment2);
  }
}
