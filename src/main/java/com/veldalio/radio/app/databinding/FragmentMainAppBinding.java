/*
 * Typed handle for the main app screen. Static inflate and bind overloads resolve a binding
 * component and pass R.layout.fragment_main_app to ViewDataBinding. A subclass supplies the four
 * views through the protected constructor. The overloads without a component use DataBindingUtil's
 * default.
 */
package com.veldalio.radio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veldalio.radio.app.R;

/**
 * Binding for R.layout.fragment_main_app: the inner NavHost and the bottom menu inside its MotionLayout.
 */
public abstract class FragmentMainAppBinding extends ViewDataBinding {
  /**
   * This is the BottomNavigationView; the similarly named bottomNavigation field is the
   * MotionLayout, not the menu.
   */
  @NonNull
  public final BottomNavigationView bottomMenu;

  @NonNull
  public final MotionLayout bottomNavigation;

  /**
   * Both this and playerFragment are FragmentContainerView fields, so fragments are placed in two
   * separate containers.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final FragmentContainerView playerFragment;

  /**
   * Parameters are in field-name order: bottomMenu, bottomNavigation, navHostFragment,
   * playerFragment.
   */
  protected FragmentMainAppBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bottomMenu, MotionLayout bottomNavigation, FragmentContainerView navHostFragment, FragmentContainerView playerFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenu = bottomMenu;
    this.bottomNavigation = bottomNavigation;
    this.navHostFragment = navHostFragment;
    this.playerFragment = playerFragment;
  }

  @NonNull
  public static FragmentMainAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the view is attached; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentMainAppBinding>inflateInternal(inflater, R.layout.fragment_main_app, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentMainAppBinding>inflateInternal(inflater, R.layout.fragment_main_app, null, false, component);
  }

  public static FragmentMainAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, narrowing the result by cast.
    return (FragmentMainAppBinding)bind(component, view, R.layout.fragment_main_app);
  }
}
