/*
 * Exposes the views of fragment_big_podcast_player as public final fields for the podcast player
 * screen. The protected constructor is fed by a concrete subclass that has already looked each
 * view up by id. Every static inflate and bind overload goes through ViewDataBinding, which picks
 * the concrete class for the layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). Callers reach the views only through these fields and
 * call no setup methods of their own.
 */
package com.veldalio.radio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import com.veldalio.radio.app.R;

public abstract class FragmentBigPodcastPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView bigDownButton;

  @NonNull
  public final ImageView bigForwardButton;

  /**
   * Receives the layout's root ConstraintLayout, which the implementation takes from slot 0 of its
   * bindings array.
   */
  @NonNull
  public final ConstraintLayout bigMusicPlayer;

  @NonNull
  public final ConstraintLayout bigMusicPlayerView;

  @NonNull
  public final ImageView bigPlayButton;

  @NonNull
  public final TextView bigProgramSubtitle;

  @NonNull
  public final TextView bigProgramTitle;

  @NonNull
  public final ImageView bigReplayButton;

  @NonNull
  public final ImageView bigSleepButton;

  @NonNull
  public final TextView bigSpeedTxt;

  /**
   * Typed as MediaRouteButton, so the layout must declare that class at this id or the cast in the
   * implementation fails.
   */
  @NonNull
  public final MediaRouteButton connectButton;

  @NonNull
  public final ConstraintLayout containerProgresbar;

  @NonNull
  public final TextView countMaxTxt;

  @NonNull
  public final TextView countTxt;

  @NonNull
  public final ImageView episodeImage;

  /**
   * Guidelines appear here only as views with ids; the fields hold the instances so their
   * positions can be read or changed.
   */
  @NonNull
  public final Guideline guidelineTextEnd;

  @NonNull
  public final Guideline guidelineTextStart;

  @NonNull
  public final ConstraintLayout programContainer;

  @NonNull
  public final SeekBar progressBar;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the implementation
   * passes 0. Arguments are assigned by position, so swapping two of the same type, such as
   * countTxt and countMaxTxt, still compiles but wires the wrong views.
   */
  protected FragmentBigPodcastPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView barTitle, ImageView bigDownButton, ImageView bigForwardButton,
      ConstraintLayout bigMusicPlayer, ConstraintLayout bigMusicPlayerView, ImageView bigPlayButton,
      TextView bigProgramSubtitle, TextView bigProgramTitle, ImageView bigReplayButton,
      ImageView bigSleepButton, TextView bigSpeedTxt, MediaRouteButton connectButton,
      ConstraintLayout containerProgresbar, TextView countMaxTxt, TextView countTxt,
      ImageView episodeImage, Guideline guidelineTextEnd, Guideline guidelineTextStart,
      ConstraintLayout programContainer, SeekBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barTitle = barTitle;
    this.bigDownButton = bigDownButton;
    this.bigForwardButton = bigForwardButton;
    this.bigMusicPlayer = bigMusicPlayer;
    this.bigMusicPlayerView = bigMusicPlayerView;
    this.bigPlayButton = bigPlayButton;
    this.bigProgramSubtitle = bigProgramSubtitle;
    this.bigProgramTitle = bigProgramTitle;
    this.bigReplayButton = bigReplayButton;
    this.bigSleepButton = bigSleepButton;
    this.bigSpeedTxt = bigSpeedTxt;
    this.connectButton = connectButton;
    this.containerProgresbar = containerProgresbar;
    this.countMaxTxt = countMaxTxt;
    this.countTxt = countTxt;
    this.episodeImage = episodeImage;
    this.guidelineTextEnd = guidelineTextEnd;
    this.guidelineTextStart = guidelineTextStart;
    this.programContainer = programContainer;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentBigPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBigPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain ViewBinding classes, attachToRoot is passed straight to the inflater here,
    // so the layout inflater performs the attach.
    return ViewDataBinding.<FragmentBigPodcastPlayerBinding>inflateInternal(inflater, R.layout.fragment_big_podcast_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBigPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBigPodcastPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBigPodcastPlayerBinding>inflateInternal(inflater, R.layout.fragment_big_podcast_player, null, false, component);
  }

  /**
   * Expects a view that is already inflated from this layout; it does not inflate anything.
   */
  public static FragmentBigPodcastPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentBigPodcastPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding looked up for this layout id is a
    // FragmentBigPodcastPlayerBinding.
    return (FragmentBigPodcastPlayerBinding)bind(component, view, R.layout.fragment_big_podcast_player);
  }
}
