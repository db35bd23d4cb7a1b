/*
 * Exposes the views of fragment_big_radio_player as public final fields for the radio player
 * screen. A concrete subclass resolves every view by id and passes them to the protected
 * constructor in a fixed order. The static inflate and bind overloads go through ViewDataBinding,
 * which chooses the concrete class for this layout id. Overloads without a component argument
 * substitute DataBindingUtil.getDefaultComponent(), which stays null unless one was set.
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
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.material.card.MaterialCardView;
import com.veldalio.radio.app.R;
import com.veldalio.radio.app.main.player.layout.AspectRatioImageView;

public abstract class FragmentBigRadioPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  /**
   * Typed as plain View, so only View methods are available here without a further cast.
   */
  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final TextView bigDescription;

  @NonNull
  public final ImageView bigDownButton;

  /**
   * Uses the app's own AspectRatioImageView type, so the layout must declare that class at this id
   * or the cast in the implementation throws ClassCastException.
   */
  @NonNull
  public final AspectRatioImageView bigImage;

  /**
   * A MaterialCardView from the Material components library; bigImage is laid out inside it in the
   * view tree.
   */
  @NonNull
  public final MaterialCardView bigImageContainer;

  @NonNull
  public final ImageView bigListButton;

  /**
   * Receives the root ConstraintLayout of the layout, taken from slot 0 of the implementation's
   * bindings array.
   */
  @NonNull
  public final ConstraintLayout bigMusicPlayer;

  @NonNull
  public final ConstraintLayout bigMusicPlayerView;

  @NonNull
  public final ImageView bigNextButton;

  @NonNull
  public final ImageView bigPlayButton;

  @NonNull
  public final ImageView bigPrevButton;

  @NonNull
  public final TextView bigProgramSubtitle;

  @NonNull
  public final TextView bigProgramTitle;

  @NonNull
  public final ImageView bigSleepButton;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final ConstraintLayout channelBigplayerImage;

  /**
   * Typed as MediaRouteButton; the layout must declare that class at this id for the cast to
   * succeed.
   */
  @NonNull
  public final MediaRouteButton connectButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout programTextContainer;

  @NonNull
  public final ConstraintLayout rectangle;

  /**
   * _localFieldCount counts observable fields the base class watches, and the implementation
   * passes 0. Assignment is purely positional, so exchanging two arguments of one type, such as
   * bigPrevButton and bigNextButton, compiles but connects the wrong buttons.
   */
  protected FragmentBigRadioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, View backgroundGradient, TextView bigDescription,
      ImageView bigDownButton, AspectRatioImageView bigImage, MaterialCardView bigImageContainer,
      ImageView bigListButton, ConstraintLayout bigMusicPlayer, ConstraintLayout bigMusicPlayerView,
      ImageView bigNextButton, ImageView bigPlayButton, ImageView bigPrevButton,
      TextView bigProgramSubtitle, TextView bigProgramTitle, ImageView bigSleepButton,
      TextView bigTitle, ConstraintLayout channelBigplayerImage, MediaRouteButton connectButton,
      ImageView imageView, ConstraintLayout programTextContainer, ConstraintLayout rectangle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.backgroundGradient = backgroundGradient;
    this.bigDescription = bigDescription;
    this.bigDownButton = bigDownButton;
    this.bigImage = bigImage;
    this.bigImageContainer = bigImageContainer;
    this.bigListButton = bigListButton;
    this.bigMusicPlayer = bigMusicPlayer;
    this.bigMusicPlayerView = bigMusicPlayerView;
    this.bigNextButton = bigNextButton;
    this.bigPlayButton = bigPlayButton;
    this.bigPrevButton = bigPrevButton;
    this.bigProgramSubtitle = bigProgramSubtitle;
    this.bigProgramTitle = bigProgramTitle;
    this.bigSleepButton = bigSleepButton;
    this.bigTitle = bigTitle;
    this.channelBigplayerImage = channelBigplayerImage;
    this.connectButton = connectButton;
    this.imageView = imageView;
    this.programTextContainer = programTextContainer;
    this.rectangle = rectangle;
  }

  @NonNull
  public static FragmentBigRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBigRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the layout inflater, which attaches the root to the given
    // parent when it is true.
    return ViewDataBinding.<FragmentBigRadioPlayerBinding>inflateInternal(inflater, R.layout.fragment_big_radio_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBigRadioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBigRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false here mean the root is neither given parent layout params nor attached
    // anywhere.
    return ViewDataBinding.<FragmentBigRadioPlayerBinding>inflateInternal(inflater, R.layout.fragment_big_radio_player, null, false, component);
  }

  /**
   * Binds an existing view that was inflated from this layout; nothing new is inflated.
   */
  public static FragmentBigRadioPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentBigRadioPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a FragmentBigRadioPlayerBinding.
    return (FragmentBigRadioPlayerBinding)bind(component, view, R.layout.fragment_big_radio_player);
  }
}
