/*
 * Typed handle for the email and password sign-in. The static overloads resolve a binding
 * component and pass R.layout.fragment_login_username_password to ViewDataBinding. A subclass
 * fills the six view fields through the protected constructor. The overloads that take no
 * component use DataBindingUtil's default.
 */
package com.veldalio.radio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.veldalio.radio.app.R;

/**
 * Binding for R.layout.fragment_login_username_password, the email and password sign-in. Each view with an id is a public final field.
 */
public abstract class FragmentLoginUsernamePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView forgotPasswordBtn;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Each TextInputLayout wraps its own input field; those inner fields are not exposed here, so
   * input is reached through these layouts.
   */
  @NonNull
  public final TextInputLayout usernameLayout;

  /**
   * Parameters are in alphabetical order by field name, and the concrete binding fills them from
   * slots 5, 1, 4, 6, 3 and 2.
   */
  protected FragmentLoginUsernamePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backBtn, ImageView background, TextView forgotPasswordBtn, Button loginBtn, TextInputLayout passwordLayout, TextInputLayout usernameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.background = background;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.loginBtn = loginBtn;
    this.passwordLayout = passwordLayout;
    this.usernameLayout = usernameLayout;
  }

  @NonNull
  public static FragmentLoginUsernamePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, as do the other overloads without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginUsernamePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the view is added to root; otherwise root only
    // shapes the layout parameters.
    return ViewDataBinding.<FragmentLoginUsernamePasswordBinding>inflateInternal(inflater, R.layout.fragment_login_username_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginUsernamePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginUsernamePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentLoginUsernamePasswordBinding>inflateInternal(inflater, R.layout.fragment_login_username_password, null, false, component);
  }

  public static FragmentLoginUsernamePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginUsernamePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view from this layout, and the cast narrows the general result.
    return (FragmentLoginUsernamePasswordBinding)bind(component, view, R.layout.fragment_login_username_password);
  }
}
