package com.veldalio.radio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.veldalio.radio.app.R;

/**
 * Binding for R.layout.fragment_loading. The only view with an id is the progress spinner, exposed
 * as loadingSpinner and set once in the constructor.
 */
public abstract class FragmentLoadingBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator loadingSpinner;

  /**
   * _localFieldCount is the number of observable fields this binding tracks. loadingSpinner must
   * be the spinner view from this layout.
   */
  protected FragmentLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator loadingSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingSpinner = loadingSpinner;
  }

  /**
   * Inflates the view with the given {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater that is used by this data binding instance
   * @return The instance of {@link FragmentLoadingBinding} for the inflated view
   */
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {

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
   * @return The instance of {@link FragmentLoadingBinding} for the inflated view
   */
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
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
   * @return The instance of {@link FragmentLoadingBinding} for the inflated view
   */
  @Deprecated
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object unused) {

    // Passes a null root and false, so the spinner's layout is left detached and gets no parent
    // layout params.
    return ViewDataBinding.<FragmentLoadingBinding>inflateInternal(inflater, R.layout.fragment_loading, null, false, unused);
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
   * @return The instance of {@link FragmentLoadingBinding} for the inflated view
   */
  @Deprecated
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object unused) {

    // The layout id is fixed, so the result always corresponds to fragment_loading whatever
    // inflater is passed.
    return ViewDataBinding.<FragmentLoadingBinding>inflateInternal(inflater, R.layout.fragment_loading, root, attachToRoot, unused);
  }

  /**
   * Binds the given root {@link View} to the data binding inside.
   *
   * @param view The root view to bind to
   * @return The instance of {@link FragmentLoadingBinding} for the given view
   */
  @Nullable
  public static FragmentLoadingBinding bind(@NonNull View view) {

    // Annotated @Nullable, so callers must check the result before touching loadingSpinner.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given root {@link View} to the data binding inside.
   *
   * <p>This method is intended for use by generated code only. Use
   * {@link #bind(View)} instead.</p>
   *
   * @param view The root view to bind to
   * @return The instance of {@link FragmentLoadingBinding} for the given view
   */
  @Nullable
  @Deprecated
  public static FragmentLoadingBinding bind(@NonNull View view, @Nullable Object unused) {

    // The cast relies on view being the root of a fragment_loading layout. The layout id is passed
    // so the matching binding class is chosen.
    return (FragmentLoadingBinding)bind(unused, view, R.layout.fragment_loading);
  }
}
