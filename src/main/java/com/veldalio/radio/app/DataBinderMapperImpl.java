/*
 * Turns a layout resource id plus an inflated view into the matching generated binding object, and
 * translates tag strings and numeric ids back the other way. getDataBinder first maps the resource
 * id through INTERNAL_LAYOUT_ID_LOOKUP to a small local code, then requires the view's tag to
 * equal the one expected string for that layout before constructing the binding. getLayoutId runs
 * the reverse path, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All three tables are filled once in static initializers
 * and nothing else in this class writes to them, so the two layout tables must list the same
 * sixteen layouts with the same tag strings.
 */
package com.veldalio.radio.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldalio.radio.app.databinding.ActivityMainBindingImpl;
import com.veldalio.radio.app.databinding.FragmentBigPodcastPlayerBindingImpl;
import com.veldalio.radio.app.databinding.FragmentBigRadioPlayerBindingImpl;
import com.veldalio.radio.app.databinding.FragmentEditProfileBindingImpl;
import com.veldalio.radio.app.databinding.FragmentFirstTimeSplashScreenStillLoggedInBindingImpl;
import com.veldalio.radio.app.databinding.FragmentLoadingBindingImpl;
import com.veldalio.radio.app.databinding.FragmentLoginPasswordBindingImpl;
import com.veldalio.radio.app.databinding.FragmentLoginUsernameBindingImpl;
import com.veldalio.radio.app.databinding.FragmentLoginUsernamePasswordBindingImpl;
import com.veldalio.radio.app.databinding.FragmentMainAppBindingImpl;
import com.veldalio.radio.app.databinding.FragmentPlayerBindingImpl;
import com.veldalio.radio.app.databinding.FragmentRegisterFormBindingImpl;
import com.veldalio.radio.app.databinding.FragmentRegisterUserBindingImpl;
import com.veldalio.radio.app.databinding.FragmentSearchBindingImpl;
import com.veldalio.radio.app.databinding.ItemLoadingBindingImpl;
import com.veldalio.radio.app.databinding.LoginRegisterDesignBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 16 and must stay positive and distinct, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder treats 0 as a layout this mapper does not
   * handle.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTBIGPODCASTPLAYER = 2;

  private static final int LAYOUT_FRAGMENTBIGRADIOPLAYER = 3;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 4;

  private static final int LAYOUT_FRAGMENTFIRSTTIMESPLASHSCREENSTILLLOGGEDIN = 5;

  private static final int LAYOUT_FRAGMENTLOADING = 6;

  private static final int LAYOUT_FRAGMENTLOGINPASSWORD = 7;

  private static final int LAYOUT_FRAGMENTLOGINUSERNAME = 8;

  private static final int LAYOUT_FRAGMENTLOGINUSERNAMEPASSWORD = 9;

  private static final int LAYOUT_FRAGMENTMAINAPP = 10;

  private static final int LAYOUT_FRAGMENTPLAYER = 11;

  private static final int LAYOUT_FRAGMENTREGISTERFORM = 12;

  private static final int LAYOUT_FRAGMENTREGISTERUSER = 13;

  private static final int LAYOUT_FRAGMENTSEARCH = 14;

  private static final int LAYOUT_ITEMLOADING = 15;

  private static final int LAYOUT_LOGINREGISTERDESIGN = 16;

  /**
   * Keys are R.layout resource ids and values are the local codes above; the initial capacity of
   * 16 matches the sixteen entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Runs once when the class is initialized, so the table is full before either getDataBinder
    // overload can read it; adding a layout needs an entry here, a case in the switch, and a tag
    // entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_big_podcast_player, LAYOUT_FRAGMENTBIGPODCASTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_big_radio_player, LAYOUT_FRAGMENTBIGRADIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_first_time_splash_screen_still_logged_in, LAYOUT_FRAGMENTFIRSTTIMESPLASHSCREENSTILLLOGGEDIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_loading, LAYOUT_FRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_login_password, LAYOUT_FRAGMENTLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_login_username, LAYOUT_FRAGMENTLOGINUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_login_username_password, LAYOUT_FRAGMENTLOGINUSERNAMEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_main_app, LAYOUT_FRAGMENTMAINAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_register_form, LAYOUT_FRAGMENTREGISTERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_register_user, LAYOUT_FRAGMENTREGISTERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.item_loading, LAYOUT_ITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.veldalio.radio.app.R.layout.login_register_design, LAYOUT_LOGINREGISTERDESIGN);
  }

  /**
   * Resolves the binding for one root view: an unknown layoutId gives null, a known one with a
   * null tag throws RuntimeException, a known one with the wrong tag throws
   * IllegalArgumentException, and otherwise a new binding is built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id missing from the table this yields 0, so the whole branch is skipped and
    // the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed here, so views of unlisted
      // layouts never need a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the string layout/ followed by the layout name and _0;
      // there is no default, so a code present in the lookup but lacking a case here would fall
      // out of the switch and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Calling equals on the string constant rather than on tag keeps the comparison valid
          // for any Object tag; a non-String tag simply compares unequal and leads to the throw
          // below.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message carries the received tag, so a mismatch such as layout/activity_main_1
          // shows up directly in the exception text.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIGPODCASTPLAYER: {
          if ("layout/fragment_big_podcast_player_0".equals(tag)) {
            return new FragmentBigPodcastPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_big_podcast_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIGRADIOPLAYER: {
          if ("layout/fragment_big_radio_player_0".equals(tag)) {
            return new FragmentBigRadioPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_big_radio_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTTIMESPLASHSCREENSTILLLOGGEDIN: {
          if ("layout/fragment_first_time_splash_screen_still_logged_in_0".equals(tag)) {
            return new FragmentFirstTimeSplashScreenStillLoggedInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_time_splash_screen_still_logged_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADING: {
          if ("layout/fragment_loading_0".equals(tag)) {
            return new FragmentLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINPASSWORD: {
          if ("layout/fragment_login_password_0".equals(tag)) {
            return new FragmentLoginPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINUSERNAME: {
          if ("layout/fragment_login_username_0".equals(tag)) {
            return new FragmentLoginUsernameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_username is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINUSERNAMEPASSWORD: {
          if ("layout/fragment_login_username_password_0".equals(tag)) {
            return new FragmentLoginUsernamePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_username_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINAPP: {
          if ("layout/fragment_main_app_0".equals(tag)) {
            return new FragmentMainAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYER: {
          if ("layout/fragment_player_0".equals(tag)) {
            return new FragmentPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERFORM: {
          if ("layout/fragment_register_form_0".equals(tag)) {
            return new FragmentRegisterFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERUSER: {
          if ("layout/fragment_register_user_0".equals(tag)) {
            return new FragmentRegisterUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADING: {
          if ("layout/item_loading_0".equals(tag)) {
            return new ItemLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINREGISTERDESIGN: {
          if ("layout/login_register_design_0".equals(tag)) {
            return new LoginRegisterDesignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_register_design is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every listed code
    // either returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout that yields several root views; only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout code has a case here, so once the tag check passes the method returns null for
      // every listed layout as well as for unlisted ones.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check above: a tag string becomes its R.layout id, for example
   * layout/fragment_search_0 becomes R.layout.fragment_search, while null or any unlisted tag
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first initializes InnerLayoutIdLookup, so its table is built only
    // when a tag lookup is actually made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check has to come before unboxing, since returning a null Integer as an int would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is mapped, to the string _all, which matches the value of BR._all; SparseArray.get
   * returns null for every other id, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh one-element list on each call, holding a new instance of the data binding
   * library's base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so the table is created on first access to sKeys rather than when
   * DataBinderMapperImpl itself is initialized.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Its sixteen tag strings must equal the ones compared in getDataBinder, or getLayoutId and
   * getDataBinder would disagree about which tag belongs to which layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_main_0", com.veldalio.radio.app.R.layout.activity_main);
      sKeys.put("layout/fragment_big_podcast_player_0", com.veldalio.radio.app.R.layout.fragment_big_podcast_player);
      sKeys.put("layout/fragment_big_radio_player_0", com.veldalio.radio.app.R.layout.fragment_big_radio_player);
      sKeys.put("layout/fragment_edit_profile_0", com.veldalio.radio.app.R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_first_time_splash_screen_still_logged_in_0", com.veldalio.radio.app.R.layout.fragment_first_time_splash_screen_still_logged_in);
      sKeys.put("layout/fragment_loading_0", com.veldalio.radio.app.R.layout.fragment_loading);
      sKeys.put("layout/fragment_login_password_0", com.veldalio.radio.app.R.layout.fragment_login_password);
      sKeys.put("layout/fragment_login_username_0", com.veldalio.radio.app.R.layout.fragment_login_username);
      sKeys.put("layout/fragment_login_username_password_0", com.veldalio.radio.app.R.layout.fragment_login_username_password);
      sKeys.put("layout/fragment_main_app_0", com.veldalio.radio.app.R.layout.fragment_main_app);
      sKeys.put("layout/fragment_player_0", com.veldalio.radio.app.R.layout.fragment_player);
      sKeys.put("layout/fragment_register_form_0", com.veldalio.radio.app.R.layout.fragment_register_form);
      sKeys.put("layout/fragment_register_user_0", com.veldalio.radio.app.R.layout.fragment_register_user);
      sKeys.put("layout/fragment_search_0", com.veldalio.radio.app.R.layout.fragment_search);
      sKeys.put("layout/item_loading_0", com.veldalio.radio.app.R.layout.item_loading);
      sKeys.put("layout/login_register_design_0", com.veldalio.radio.app.R.layout.login_register_design);
    }
  }
}
