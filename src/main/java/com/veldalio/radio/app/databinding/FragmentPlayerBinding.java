/*
 * Holds direct references to the views of the fragment_player layout and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Every factory ends
 * in a ViewDataBinding call keyed by R.layout.fragment_player. The library returns the concrete
 * subclass, whose constructor hands the located views to the protected constructor here. The short
 * overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the overloads that take
 * the component as an Object, so each operation has a single code path.
 */
package com.veldalio.radio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.veldalio.radio.app.R;
import com.veldalio.radio.app.main.player.layout.PlayerScreenMotionLayout;

public abstract class FragmentPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView bigMusicPlayer;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final ConstraintLayout playerBackground;

  @NonNull
  public final View playerDivider;

  @NonNull
  public final ImageView radioPlayer;

  @NonNull
  public final PlayerScreenMotionLayout rootLayout;

  @NonNull
  public final TextView smallDescription;

  @NonNull
  public final TextView smallTitle;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ConstraintLayout topFrameLayout;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. Several share a type (two ImageViews, two Views, two TextViews, two
   * ConstraintLayouts), so a subclass that swaps two of them still compiles but wires the wrong
   * view to a field.
   */
  protected FragmentPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView bigMusicPlayer, ImageView channelImage,
      ConstraintLayout playerBackground, View playerDivider, ImageView radioPlayer,
      PlayerScreenMotionLayout rootLayout, TextView smallDescription, TextView smallTitle,
      View topDivider, ConstraintLayout topFrameLayout) {
    // The base class uses _localFieldCount to size its tracking of observed fields; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bigMusicPlayer = bigMusicPlayer;
    this.channelImage = channelImage;
    this.playerBackground = playerBackground;
    this.playerDivider = playerDivider;
    this.radioPlayer = radioPlayer;
    this.rootLayout = rootLayout;
    this.smallDescription = smallDescription;
    this.smallTitle = smallTitle;
    this.topDivider = topDivider;
    this.topFrameLayout = topFrameLayout;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, following the usual LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayerBinding>inflateInternal(inflater, R.layout.fragment_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a container.
    return ViewDataBinding.<FragmentPlayerBinding>inflateInternal(inflater, R.layout.fragment_player, null, false, component);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_player tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding the library returns for this view is of
    // another type.
    return (FragmentPlayerBinding)bind(component, view, R.layout.fragment_player);
  }
}
