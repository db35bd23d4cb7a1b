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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.veldalio.radio.app.R;

/**
 * Binding for R.layout.fragment_login_password. Each view with an id is a public final field,
 * assigned once in the constructor and never reassigned. Obtain instances through inflate or bind.
 */
public abstract class FragmentLoginPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout appbarContainer;

  @NonNull
  public final TextView appbarTitle;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final TextView forgotPasswordBtn;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextInputEditText passwordEdittext;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final CoordinatorLayout topBar;

  /**
   * The view arguments are positional and must stay in field order. backBtn and loginBtn are both
   * Button, and appbarTitle, forgotPasswordBtn and title are all TextView. Swapping any of them
   * compiles but binds the wrong view.
   */
  protected FragmentLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ConstraintLayout appbarContainer, TextView appbarTitle, Button backBtn,
      ImageView background, ConstraintLayout bottomBar, TextView forgotPasswordBtn,
      View horizontalDivider, Button loginBtn, TextInputEditText passwordEdittext,
      TextInputLayout passwordLayout, TextView title, CoordinatorLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.appbarContainer = appbarContainer;
    this.appbarTitle = appbarTitle;
    this.backBtn = backBtn;
    this.background = background;
    this.bottomBar = bottomBar;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.horizontalDivider = horizontalDivider;
    this.loginBtn = loginBtn;
    this.passwordEdittext = passwordEdittext;
    this.passwordLayout = passwordLayout;
    this.title = title;
    this.topBar = topBar;
  }

  /**
   * Inflates the view with the given {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater that is used by this data binding instance
   * @return The instance of {@link FragmentLoginPasswordBinding} for the inflated view
   */
  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {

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
   * @return The instance of {@link FragmentLoginPasswordBinding} for the inflated view
   */
  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {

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
   * @return The instance of {@link FragmentLoginPasswordBinding} for the inflated view
   */
  @Deprecated
  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object unused) {

    // Passes a null root and false, so the view is left detached and gets no parent layout params.
    return ViewDataBinding.<FragmentLoginPasswordBinding>inflateInternal(inflater, R.layout.fragment_login_password, null, false, unused);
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
   * @return The instance of {@link FragmentLoginPasswordBinding} for the inflated view
   */
  @Deprecated
  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object unused) {

    // The layout id is fixed, so the result always corresponds to fragment_login_password.
    return ViewDataBinding.<FragmentLoginPasswordBinding>inflateInternal(inflater, R.layout.fragment_login_password, root, attachToRoot, unused);
  }

  /**
   * Binds the given root {@link View} to the data binding inside.
   *
   * @param view The root view to bind to
   * @return The instance of {@link FragmentLoginPasswordBinding} for the given view
   */
  @Nullable
  public static FragmentLoginPasswordBinding bind(@NonNull View view) {

    // Annotated @Nullable, so callers must check the result before using passwordEdittext or
    // loginBtn.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given root {@link View} to the data binding inside.
   *
   * <p>This method is intended for use by generated code only. Use
   * {@link #bind(View)} instead.</p>
   *
   * @param view The root view to bind to
   * @return The instance of {@link FragmentLoginPasswordBinding} for the given view
   */
  @Nullable
  @Deprecated
  public static FragmentLoginPasswordBinding bind(@NonNull View view, @Nullable Object unused) {

    // The cast relies on view being the root of a fragment_login_password layout. The layout id is
    // passed so the matching binding class is chosen.
    return (FragmentLoginPasswordBinding)bind(unused, view, R.layout.fragment_login_password);
  }
}
