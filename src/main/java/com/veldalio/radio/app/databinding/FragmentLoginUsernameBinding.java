/*
 * Typed handle for the email-first step. Callers inflate or bind through the static overloads,
 * each of which resolves a binding component and passes R.layout.fragment_login_username to
 * ViewDataBinding. A subclass supplies the five views through the protected constructor. The
 * overloads without a component use DataBindingUtil's default one.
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
 * Binding for R.layout.fragment_login_username, the email-first step. Each view with an id is a public final field.
 */
public abstract class FragmentLoginUsernameBinding extends ViewDataBinding {
  @NonNull
  public final TextView appbarTitle;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button loginBtn;

  /**
   * The text field itself is not a field of this class, so its input is reached through this
   * layout.
   */
  @NonNull
  public final TextInputLayout usernameLayout;

  /**
   * Parameters come in field-name order, and FragmentLoginUsernameBindingImpl fills them from
   * slots 2, 4, 1, 5 and 3.
   */
  protected FragmentLoginUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appbarTitle, Button backBtn, ImageView background, Button loginBtn, TextInputLayout usernameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarTitle = appbarTitle;
    this.backBtn = backBtn;
    this.background = background;
    this.loginBtn = loginBtn;
    this.usernameLayout = usernameLayout;
  }

  @NonNull
  public static FragmentLoginUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout parameters for the new view.
    return ViewDataBinding.<FragmentLoginUsernameBinding>inflateInternal(inflater, R.layout.fragment_login_username, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentLoginUsernameBinding>inflateInternal(inflater, R.layout.fragment_login_username, null, false, component);
  }

  public static FragmentLoginUsernameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginUsernameBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from this layout and narrows the returned binding by cast.
    return (FragmentLoginUsernameBinding)bind(component, view, R.layout.fragment_login_username);
  }
}
