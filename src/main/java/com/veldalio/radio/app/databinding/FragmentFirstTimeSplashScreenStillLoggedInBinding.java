package com.veldalio.radio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldalio.radio.app.R;

/**
 * Binding for R.layout.fragment_first_time_splash_screen_still_logged_in. Each view with an id in
 * that layout is a public final field, assigned once in the constructor. Obtain instances through
 * inflate or bind.
 */
public abstract class FragmentFirstTimeSplashScreenStillLoggedInBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView checkmark1Img;

  @NonNull
  public final ImageView checkmark2Img;

  @NonNull
  public final ImageView checkmark3Img;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView headlineContentTxt;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView splashScreenImage;

  @NonNull
  public final ConstraintLayout textContainer;

  @NonNull
  public final TextView textbox1;

  @NonNull
  public final TextView textbox2;

  @NonNull
  public final TextView textbox3;

  /**
   * The view arguments are positional and must stay in field order. checkmark1Img, checkmark2Img
   * and checkmark3Img share a type, and so do the three textbox fields, so swapping any of them
   * compiles but binds the wrong view.
   */
  protected FragmentFirstTimeSplashScreenStillLoggedInBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomBar, ImageView checkmark1Img,
      ImageView checkmark2Img, ImageView checkmark3Img, ConstraintLayout contentContainer,
      Button continueBtn, TextView headlineContentTxt, View horizontalDivider,
      ImageView splashScreenImage, ConstraintLayout textContainer, TextView textbox1,
      TextView textbox2, TextView textbox3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.checkmark1Img = checkmark1Img;
    this.checkmark2Img = checkmark2Img;
    this.checkmark3Img = checkmark3Img;
    this.contentContainer = contentContainer;
    this.continueBtn = continueBtn;
    this.headlineContentTxt = headlineContentTxt;
    this.horizontalDivider = horizontalDivider;
    this.splashScreenImage = splashScreenImage;
    this.textContainer = textContainer;
    this.textbox1 = textbox1;
    this.textbox2 = textbox2;
    this.textbox3 = textbox3;
  }

  /**
   * Inflates the view with the given {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater that is used by this data binding instance
   * @return The instance of {@link FragmentFirstTimeSplashScreenStillLoggedInBinding} for the
   *     inflated view
   */
  @NonNull
  public static FragmentFirstTimeSplashScreenStillLoggedInBinding inflate(
      @NonNull LayoutInflater inflater) {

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
   * @return The instance of {@link FragmentFirstTimeSplashScreenStillLoggedInBinding} for the
   *     inflated view
   */
  @NonNull
  public static FragmentFirstTimeSplashScreenStillLoggedInBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

    // With attachToRoot false, root still supplies layout params but does not become the parent. A
    // null root gives no layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view with the given {@link LayoutInflater}.
   *
   * <p>This method is intended for use by generated code only. Use
   * {@link #inflate(LayoutInflater)} instead.</p>
   *
   * @param inflater The LayoutInflater that is used by this data binding instance
   * @return The instance of {@link FragmentFirstTimeSplashScreenStillLoggedInBinding} for the
   *     inflated view
   */
  @Deprecated
  @NonNull
  public static FragmentFirstTimeSplashScreenStillLoggedInBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object unused) {

    // Passes a null root and false, so the view is left detached and gets no parent layout params.
    return ViewDataBinding.<FragmentFirstTimeSplashScreenStillLoggedInBinding>inflateInternal(inflater, R.layout.fragment_first_time_splash_screen_still_logged_in, null, false, unused);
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
   * @return The instance of {@link FragmentFirstTimeSplashScreenStillLoggedInBinding} for the
   *     inflated view
   */
  @Deprecated
  @NonNull
  public static FragmentFirstTimeSplashScreenStillLoggedInBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object unused) {

    // The layout id is fixed, so the binding always corresponds to this splash layout.
    return ViewDataBinding.<FragmentFirstTimeSplashScreenStillLoggedInBinding>inflateInternal(inflater, R.layout.fragment_first_time_splash_screen_still_logged_in, root, attachToRoot, unused);
  }

  /**
   * Binds the given root {@link View} to the data binding inside.
   *
   * @param view The root view to bind to
   * @return The instance of {@link FragmentFirstTimeSplashScreenStillLoggedInBinding} for the given
   *     view
   */
  @Nullable
  public static FragmentFirstTimeSplashScreenStillLoggedInBinding bind(@NonNull View view) {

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
   * @return The instance of {@link FragmentFirstTimeSplashScreenStillLoggedInBinding} for the given
   *     view
   */
  @Nullable
  @Deprecated
  public static FragmentFirstTimeSplashScreenStillLoggedInBinding bind(@NonNull View view,
      @Nullable Object unused) {

    // The cast relies on view being the root of the splash screen layout. Any other root does not
    // yield this binding type.
    return (FragmentFirstTimeSplashScreenStillLoggedInBinding)bind(unused, view, R.layout.fragment_first_time_splash_screen_still_logged_in);
  }
}
