/*
 * Drives the full-screen radio player. It fills in titles, images and a per-channel background
 * from the shared PlayerDataViewModel, and it swaps the play button image as the playback state
 * changes. Play, pause and skip presses go to the music service connection's transport controls.
 * Both view models come from Koin's sharedViewModel, so they are scoped to the activity and their
 * LiveData is shared with other screens. The channel id is taken from the active media id for
 * images and from the last played item on first view; channel 13 gets a color tint instead of a
 * background image.
 */
package com.veldalio.radio.app.main.player.big_player.radio

import android.graphics.Color
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.window.layout.WindowMetricsCalculator
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastButtonFactory
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.databinding.FragmentBigRadioPlayerBinding
import com.veldalio.radio.app.main.player.PlayerDataViewModel
import com.veldalio.radio.app.main.player.PlayerViewModel
import com.veldalio.radio.app.main.player.RadioPlayerGuiData
import com.veldalio.radio.app.main.player.listener.OnBigPlayerDownClickListener
import com.veldalio.radio.app.main.player.listener.TransitionChangeListener
import com.veldalio.radio.player.source.RadioPlayableMetadata
import com.veldalio.radio.settings.utils.observeOnce
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BigRadioPlayerFragment : Fragment() {
  
  private val viewModel: PlayerViewModel by sharedViewModel()
  private val viewModelData: PlayerDataViewModel by sharedViewModel()
  
  private lateinit var binding: FragmentBigRadioPlayerBinding
  private lateinit var mainActivity: MainActivity
  
  /**
   * Both skip buttons share this one timestamp, so a press on either blocks both for a second:
   * previous at 5000 ms, next at 5800 ms is ignored, next at 6001 ms goes through.
   */
  private var lastPressedSkip = 0L
  private var screenSize = 0
  
  private var transitionChangeListener: TransitionChangeListener? = null
  private var bigPlayerDownClickListener: OnBigPlayerDownClickListener? = null
  
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_big_radio_player, container, false)
    
    mainActivity = activity as MainActivity
    binding.connectButton.showDialog()
    CastButtonFactory.setUpMediaRouteButton(mainActivity, binding.connectButton)
    
    val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity())
    screenSize = windowMetrics.bounds.width()
    
    viewModelData.currentDataMiniPlayer.observe(viewLifecycleOwner) {
      // Null or non-radio GUI data leaves the current display unchanged.
      if (it == null || it !is RadioPlayerGuiData) return@observe
      
      with(binding) {
        bigProgramTitle.text = it.title
        bigProgramSubtitle.text = it.subtitle
        bigTitle.text = it.name
        // A blank program title does not overwrite the description, so text set by the schedule
        // observer stays.
        if (!it.programTitle.isBlank()) {
          binding.bigDescription.text = it.programTitle
        }
        
        Glide.with(this@BigRadioPlayerFragment)
          .load(it.image)
          .into(bigImage)
        
        Glide.with(this@BigRadioPlayerFragment)
          .load(it.icon)
          .into(imageView)
        
        // The second dash-separated part of the media id is the channel id, so "a-5" gives 5 and
        // channel_5_background. If that part is missing or not numeric, 0 is used, getBackground
        // returns 0, and the background is left alone.
        viewModelData.currentActiveMediaId.value?.split("-")?.let {
          val channelId = it.getOrNull(1)?.toIntOrNull()
          val background = getBackground(channelId ?: 0)
          if (background != 0) {
            // Channel 13 is tinted with its main color instead of showing the background image
            if (channelId == 13) {
              val channelsMap = viewModel.channels.value?.associateBy { it.channelId }
              // The tint is applied only when channel 13 is in the loaded channel list, because
              // setColorOnBackground dereferences its color with !!.
              if (channelsMap != null && channelsMap.containsKey(13)) {
                setColorOnBackground()
              }
            } else {
              Glide.with(this@BigRadioPlayerFragment)
                .load(background)
                .into(binding.background)
              // Clearing the filter removes a tint left over from showing channel 13.
              binding.background.colorFilter = null
            }
          }
        }
      }
    }
    
    // The schedule map is keyed by channel id and ids starting with "clip" are skipped. The
    // schedule title only fills an empty description, so a program title from the GUI data takes
    // precedence.
    viewModelData.scheduleData.observe(viewLifecycleOwner) { data ->
      viewModelData.currentActiveMediaId.value?.split("-")?.let { mediaId ->
        if (mediaId[0] != "clip" && mediaId.size > 1) {
          val description = data[mediaId[1].toInt()]
          if (binding.bigDescription.text.isBlank() && description != null) {
            binding.bigDescription.text = description.title
          }
        }
      }
    }
    
    // One animated spinner is built per view and reused every time the state becomes buffering.
    val circularProgressDrawable = CircularProgressDrawable(binding.root.context).apply {
      strokeWidth = 5f
      centerRadius = 30f
      setColorSchemeColors(Color.WHITE)
      start()
    }
    
    viewModelData.currentPlaybackState.observe(viewLifecycleOwner) {
      // Any other state leaves the button showing its previous image.
      when (it.state) {
        PlaybackStateCompat.STATE_PAUSED,
        PlaybackStateCompat.STATE_NONE -> {
          Glide.with(binding.root)
            .load(R.drawable.ic_big_music_player_play)
            .into(binding.bigPlayButton)
        }
        PlaybackStateCompat.STATE_PLAYING -> {
          Glide.with(binding.root)
            .load(R.drawable.ic_big_music_player_pause)
            .into(binding.bigPlayButton)
        }
        PlaybackStateCompat.STATE_BUFFERING -> {
          Glide.with(binding.root)
            .load(circularProgressDrawable)
            .into(binding.bigPlayButton)
        }
      }
    }
    
    // Skip presses within a second of the previous one are ignored
    binding.bigPrevButton.setOnClickListener {
      val clickTime = System.currentTimeMillis()
      if (clickTime > lastPressedSkip + 1000) {
        lastPressedSkip = clickTime
        viewModel.musicServiceConnection.transportControls?.skipToPrevious()
      }
    }
    
    binding.bigNextButton.setOnClickListener {
      val clickTime = System.currentTimeMillis()
      if (clickTime > lastPressedSkip + 1000) {
        lastPressedSkip = clickTime
        viewModel.musicServiceConnection.transportControls?.skipToNext()
      }
    }
    
    binding.bigDownButton.setOnClickListener { bigPlayerDownClickListener?.itemClick() }
    
    // Paused or none sends play, and playing or buffering sends pause. A null state or any other
    // state does nothing, and a null transportControls makes the call a no-op.
    binding.bigPlayButton.setOnClickListener {
      val state = viewModelData.currentPlaybackState.value?.state
      
      val skipToPlay = (state == PlaybackStateCompat.STATE_PAUSED
        || state == PlaybackStateCompat.STATE_NONE)
      
      val skipToPause = (state == PlaybackStateCompat.STATE_PLAYING
        || state == PlaybackStateCompat.STATE_BUFFERING)
      
      if (skipToPlay) {
        viewModel.musicServiceConnection.transportControls?.play()
      } else if (skipToPause) {
        viewModel.musicServiceConnection.transportControls?.pause()
      }
    }
    
    return binding.root
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // When the channel list arrives, the background is set from the last played item rather than
    // the active media id: channel 13 is tinted, and any other radio channel has its tint cleared.
    viewModel.channels.observeOnce(viewLifecycleOwner) {
      val playableMetadata = viewModelData.lastPlayedItem()
      if (playableMetadata is RadioPlayableMetadata) {
        val channelId = playableMetadata.channelId
        if (channelId == 13) {
          if (viewModel.channels.value?.any { c -> c.channelId == 13 } == true) {
            setColorOnBackground()
          }
        } else {
          binding.background.colorFilter = null
        }
      }
    }
  }
  
  /**
   * Channel 13's mainColor is run through Color.parseColor, which accepts strings such as
   * "#RRGGBB", and the result is set as a color filter over the background image.
   */
  private fun setColorOnBackground() {
    val channelsMap = viewModel.channels.value?.associateBy { it.channelId }
    val color = channelsMap?.get(13)?.mainColor
    binding.background.setColorFilter(Color.parseColor(color!!))
  }
  
  fun setTransitionChangeListener(listener: TransitionChangeListener) {
    transitionChangeListener = listener
  }
  
  /**
   * The listener is held nullable, so down-button clicks before it is set are ignored.
   */
  fun setBigDownButtonListener(click: OnBigPlayerDownClickListener) {
    bigPlayerDownClickListener = click
  }
  
  
  companion object {
    /**
     * Maps a channel id to its background drawable, with 0 meaning none; callers skip loading when
     * they get 0. Ids 8 and 13 reuse channel 2's drawable, and for 13 the non-zero value only lets
     * the tint branch run.
     */
    fun getBackground(channelId: Int): Int {
      return when (channelId) {
        1 -> R.drawable.channel_1_background
        2 -> R.drawable.channel_2_background
        3 -> R.drawable.channel_3_background
        5 -> R.drawable.channel_5_background
        15 -> R.drawable.channel_15_background
        6 -> R.drawable.channel_6_background
        12 -> R.drawable.channel_12_background
        14 -> R.drawable.channel_14_background
        8 -> R.drawable.channel_2_background
        13 -> R.drawable.channel_2_background
        else -> 0
      }
    }
  }
}
