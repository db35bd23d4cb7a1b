/*
 * Exposes the thirty-seven named views of the fragment_register_user layout. They include an app
 * bar with its container, title and back button, a background image, headline and description
 * texts, and a divider. The form has the same name, gender, date-of-birth, post-code, location and
 * password inputs as the register form binding, plus a phone-number pair. A checkbox with its own
 * text, a privacy text, an error message text, a bottom bar and a finish button complete it.
 * Static factories resolve the default component and reach ViewDataBinding calls keyed by
 * R.layout.fragment_register_user, and the library's concrete subclass passes the found views to
 * the protected constructor.
 */
package com.veldalio.radio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldalio.radio.app.R;

public abstract class FragmentRegisterUserBinding extends ViewDataBinding {
  /**
   * The app bar group: the Material AppBarLayout, the ConstraintLayout named as its container, and
   * the title and back button that follow.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout appbarContainer;

  @NonNull
  public final TextView appbarTitle;

  /**
   * backBtn and finishBtn are plain Buttons; their click handling is not part of this binding.
   */
  @NonNull
  public final Button backBtn;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout bottomBar;

  /**
   * The checkbox and its label are separate views, so tapping constantCheckboxText toggles nothing
   * unless a listener is added elsewhere.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView constantCheckboxText;

  @NonNull
  public final TextInputEditText dateOfBirthEdittext;

  @NonNull
  public final TextInputLayout dateOfBirthLayout;

  @NonNull
  public final TextView descriptionLoginText;

  /**
   * A TextView for messages, separate from the per-field TextInputLayouts that can show their own
   * error text.
   */
  @NonNull
  public final TextView errorMsgText;

  @NonNull
  public final Button finishBtn;

  /**
   * The input fields from here on keep the same names and types as FragmentRegisterFormBinding, so
   * code written against one form can be mirrored on the other.
   */
  @NonNull
  public final TextInputEditText firstnameEdittext;

  @NonNull
  public final TextInputLayout firstnameLayout;

  @NonNull
  public final AutoCompleteTextView genderDropdown;

  @NonNull
  public final TextInputLayout genderLayout;

  /**
   * Three guidelines position other views and draw nothing.
   */
  @NonNull
  public final Guideline guidelineHalf;

  @NonNull
  public final Guideline guidelineIconEnd;

  @NonNull
  public final Guideline guidelineIconStart;

  @NonNull
  public final TextView headlineDescription;

  @NonNull
  public final TextView headlineSecondDescription;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextInputEditText lastnameEdittext;

  @NonNull
  public final TextInputLayout lastnameLayout;

  @NonNull
  public final TextInputEditText locationEdittext;

  @NonNull
  public final TextInputLayout locationLayout;

  @NonNull
  public final TextInputEditText passwordEdittext;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * The phone-number pair exists only in this binding, not in the register form binding.
   */
  @NonNull
  public final TextInputEditText phoneNumberEdittext;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final TextInputEditText postCodeEdittext;

  @NonNull
  public final TextInputLayout postCodeLayout;

  /**
   * Typed as a plain TextView, so any link behaviour must be set up by the caller.
   */
  @NonNull
  public final TextView privacyTextLink;

  @NonNull
  public final TextInputEditText repeatPasswordEdittext;

  @NonNull
  public final TextInputLayout repeatPasswordLayout;

  /**
   * After the three base arguments come the thirty-seven views in alphabetical order of field
   * name. Many share a type (TextInputLayout, TextInputEditText, TextView, Guideline), so a swap
   * in a subclass compiles and wires the wrong view.
   */
  protected FragmentRegisterUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, ConstraintLayout appbarContainer,
      TextView appbarTitle, Button backBtn, ImageView background, ConstraintLayout bottomBar,
      CheckBox checkBox, TextView constantCheckboxText, TextInputEditText dateOfBirthEdittext,
      TextInputLayout dateOfBirthLayout, TextView descriptionLoginText, TextView errorMsgText,
      Button finishBtn, TextInputEditText firstnameEdittext, TextInputLayout firstnameLayout,
      AutoCompleteTextView genderDropdown, TextInputLayout genderLayout, Guideline guidelineHalf,
      Guideline guidelineIconEnd, Guideline guidelineIconStart, TextView headlineDescription,
      TextView headlineSecondDescription, TextView headlineText, View horizontalDivider,
      TextInputEditText lastnameEdittext, TextInputLayout lastnameLayout,
      TextInputEditText locationEdittext, TextInputLayout locationLayout,
      TextInputEditText passwordEdittext, TextInputLayout passwordLayout,
      TextInputEditText phoneNumberEdittext, TextInputLayout phoneNumberLayout,
      TextInputEditText postCodeEdittext, TextInputLayout postCodeLayout, TextView privacyTextLink,
      TextInputEditText repeatPasswordEdittext, TextInputLayout repeatPasswordLayout) {
    // _localFieldCount sizes the base class's tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.appbarContainer = appbarContainer;
    this.appbarTitle = appbarTitle;
    this.backBtn = backBtn;
    this.background = background;
    this.bottomBar = bottomBar;
    this.checkBox = checkBox;
    this.constantCheckboxText = constantCheckboxText;
    this.dateOfBirthEdittext = dateOfBirthEdittext;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.descriptionLoginText = descriptionLoginText;
    this.errorMsgText = errorMsgText;
    this.finishBtn = finishBtn;
    this.firstnameEdittext = firstnameEdittext;
    this.firstnameLayout = firstnameLayout;
    this.genderDropdown = genderDropdown;
    this.genderLayout = genderLayout;
    this.guidelineHalf = guidelineHalf;
    this.guidelineIconEnd = guidelineIconEnd;
    this.guidelineIconStart = guidelineIconStart;
    this.headlineDescription = headlineDescription;
    this.headlineSecondDescription = headlineSecondDescription;
    this.headlineText = headlineText;
    this.horizontalDivider = horizontalDivider;
    this.lastnameEdittext = lastnameEdittext;
    this.lastnameLayout = lastnameLayout;
    this.locationEdittext = locationEdittext;
    this.locationLayout = locationLayout;
    this.passwordEdittext = passwordEdittext;
    this.passwordLayout = passwordLayout;
    this.phoneNumberEdittext = phoneNumberEdittext;
    this.phoneNumberLayout = phoneNumberLayout;
    this.postCodeEdittext = postCodeEdittext;
    this.postCodeLayout = postCodeLayout;
    this.privacyTextLink = privacyTextLink;
    this.repeatPasswordEdittext = repeatPasswordEdittext;
    this.repeatPasswordLayout = repeatPasswordLayout;
  }

  @NonNull
  public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the screen is added to root at once; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterUserBinding>inflateInternal(inflater, R.layout.fragment_register_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<FragmentRegisterUserBinding>inflateInternal(inflater, R.layout.fragment_register_user, null, false, component);
  }

  @NonNull
  public static FragmentRegisterUserBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from fragment_register_user.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentRegisterUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding the library finds for the view is of
    // another type.
    return (FragmentRegisterUserBinding)bind(component, view, R.layout.fragment_register_user);
  }
}
