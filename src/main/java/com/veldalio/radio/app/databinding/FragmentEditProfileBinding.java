package com.veldalio.radio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldalio.radio.app.R;

/**
 * Binding for R.layout.fragment_edit_profile. Each view with an id in that layout is a public
 * final field. The fields are set once in the constructor and never reassigned, so they stay valid
 * for the life of this binding. Get an instance through inflate or bind, not the constructor.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText addressEdittext;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout appbarContainer;

  @NonNull
  public final TextView appbarTitle;

  @NonNull
  public final ConstraintLayout arrowBackBtn;

  @NonNull
  public final ImageView arrowBackImg;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText dateOfBirthEdittext;

  @NonNull
  public final TextInputLayout dateOfBirthLayout;

  @NonNull
  public final TextInputEditText firstnameEdittext;

  @NonNull
  public final TextInputLayout firstnameLayout;

  @NonNull
  public final AutoCompleteTextView genderDropdown;

  @NonNull
  public final TextInputLayout genderLayout;

  @NonNull
  public final Guideline guidelineHalf;

  @NonNull
  public final TextInputEditText lastnameEdittext;

  @NonNull
  public final TextInputLayout lastnameLayout;

  @NonNull
  public final TextInputEditText locationEdittext;

  @NonNull
  public final TextInputLayout locationLayout;

  @NonNull
  public final TextInputEditText phoneNumberEdittext;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final TextInputEditText postCodeEdittext;

  @NonNull
  public final TextInputLayout postCodeLayout;

  @NonNull
  public final MaterialButton saveProfileBtn;

  /**
   * The view arguments follow field order, not layout order, and the caller passes them by
   * position. Several neighbours share a type, for example addressEdittext and dateOfBirthEdittext
   * are both TextInputEditText. Swapping two of them still compiles but binds the wrong view.
   * _localFieldCount is the number of observable fields this binding tracks.
   */
  protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText addressEdittext, TextInputLayout addressLayout, AppBarLayout appbar,
      ConstraintLayout appbarContainer, TextView appbarTitle, ConstraintLayout arrowBackBtn,
      ImageView arrowBackImg, ImageView background, ConstraintLayout container,
      TextInputEditText dateOfBirthEdittext, TextInputLayout dateOfBirthLayout,
      TextInputEditText firstnameEdittext, TextInputLayout firstnameLayout,
      AutoCompleteTextView genderDropdown, TextInputLayout genderLayout, Guideline guidelineHalf,
      TextInputEditText lastnameEdittext, TextInputLayout lastnameLayout,
      TextInputEditText locationEdittext, TextInputLayout locationLayout,
      TextInputEditText phoneNumberEdittext, TextInputLayout phoneNumberLayout,
      TextInputEditText postCodeEdittext, TextInputLayout postCodeLayout,
      MaterialButton saveProfileBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEdittext = addressEdittext;
    this.addressLayout = addressLayout;
    this.appbar = appbar;
    this.appbarContainer = appbarContainer;
    this.appbarTitle = appbarTitle;
    this.arrowBackBtn = arrowBackBtn;
    this.arrowBackImg = arrowBackImg;
    this.background = background;
    this.container = container;
    this.dateOfBirthEdittext = dateOfBirthEdittext;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.firstnameEdittext = firstnameEdittext;
    this.firstnameLayout = firstnameLayout;
    this.genderDropdown = genderDropdown;
    this.genderLayout = genderLayout;
    this.guidelineHalf = guidelineHalf;
    this.lastnameEdittext = lastnameEdittext;
    this.lastnameLayout = lastnameLayout;
    this.locationEdittext = locationEdittext;
    this.locationLayout = locationLayout;
    this.phoneNumberEdittext = phoneNumberEdittext;
    this.phoneNumberLayout = phoneNumberLayout;
    this.postCodeEdittext = postCodeEdittext;
    this.postCodeLayout = postCodeLayout;
    this.saveProfileBtn = saveProfileBtn;
  }

  /**
   * Inflates the view with the given {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater that is used by this data binding instance
   * @return The instance of {@link FragmentEditProfileBinding} for the inflated view
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {

    // Uses the component installed through DataBindingUtil. It may be null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view with the given {@link LayoutInflater} and {@link ViewGroup}.
   *
   * @param inflater The LayoutInflater that is used by this data binding instance
   * @param root The {@link ViewGroup} that the inflated view will be attached to if attachToRoot is
   *     true.
   * @param attachToRoot Whether to attach the inflated view to the given root {@param root} or not
   * @return The instance of {@link FragmentEditProfileBinding} for the inflated view
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {

    // With attachToRoot false, root still supplies layout params for the inflated view but does
    // not become its parent. With a null root, no layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view with the given {@link LayoutInflater}.
   *
   * <p>This method is intended for use by generated code only. Use
   * {@link #inflate(LayoutInflater)} instead.</p>
   *
   * @param inflater The LayoutInflater that is used by this data binding instance
   * @return The instance of {@link FragmentEditProfileBinding} for the inflated view
   */
  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object unused) {

    // Passes a null root and false, so the inflated view has no parent and gets no layout params
    // from one.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, unused);
  }

  /**
   * Inflates the view with the given {@link LayoutInflater} and {@link ViewGroup}.
   *
   * <p>This method is intended for use by generated code only. Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.</p>
   *
   * @param inflater The LayoutInflater that is used by this data binding instance
   * @param root The {@link ViewGroup} that the inflated view will be attached to if attachToRoot is
   *     true.
   * @param attachToRoot Whether to attach the inflated view to the given root {@param root} or not
   * @return The instance of {@link FragmentEditProfileBinding} for the inflated view
   */
  @Deprecated
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object unused) {

    // The layout id is fixed here, so the result always corresponds to fragment_edit_profile
    // whatever inflater is passed.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, unused);
  }

  /**
   * Binds the given root {@link View} to the data binding inside.
   *
   * @param view The root view to bind to
   * @return The instance of {@link FragmentEditProfileBinding} for the given view
   */
  @Nullable
  public static FragmentEditProfileBinding bind(@NonNull View view) {

    // Annotated @Nullable, so callers must check the result before using it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given root {@link View} to the data binding inside.
   *
   * <p>This method is intended for use by generated code only. Use
   * {@link #bind(View)} instead.</p>
   *
   * @param view The root view to bind to
   * @return The instance of {@link FragmentEditProfileBinding} for the given view
   */
  @Nullable
  @Deprecated
  public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable Object unused) {

    // The cast relies on view being the root of a fragment_edit_profile layout. The layout id is
    // passed so the matching binding class is chosen.
    return (FragmentEditProfileBinding)bind(unused, view, R.layout.fragment_edit_profile);
  }
}
