/*
 * Exposes the splash layout's image and its two buttons as final fields. They are set once in the
 * constructor, which the Impl subclass calls with views that are already found. The inflate and
 * bind helpers resolve R.layout.login_register_design through ViewDataBinding, and the short
 * overloads supply DataBindingUtil's default component. The fields stay fixed for the binding's
 * life, so callers can hold them safely across rebinding passes.
 */
package com.veldalio.radio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldalio.radio.app.R;

/**
 * Binding for R.layout.login_register_design, the signed-out splash with its login and register buttons.
 */
public abstract class LoginRegisterDesignBinding extends ViewDataBinding {
  /**
   * Filled from the view with id R.id.button.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final ImageView splashScreenImage;

  /**
   * Each view is stored as passed and nothing is looked up here. The subclass passes views that
   * mapBindings has already found in the inflated tree.
   */
  protected LoginRegisterDesignBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, Button registerBtn, ImageView splashScreenImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.registerBtn = registerBtn;
    this.splashScreenImage = splashScreenImage;
  }

  @NonNull
  public static LoginRegisterDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginRegisterDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the splash layout. With attachToRoot true the result is also added to root.
    return ViewDataBinding.<LoginRegisterDesignBinding>inflateInternal(inflater, R.layout.login_register_design, root, attachToRoot, component);
  }

  @NonNull
  public static LoginRegisterDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginRegisterDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginRegisterDesignBinding>inflateInternal(inflater, R.layout.login_register_design, null, false, component);
  }

  public static LoginRegisterDesignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginRegisterDesignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from the splash layout.
    return (LoginRegisterDesignBinding)bind(component, view, R.layout.login_register_design);
  }
}
