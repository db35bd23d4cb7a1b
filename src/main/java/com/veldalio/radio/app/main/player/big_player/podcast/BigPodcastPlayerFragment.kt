/*
 * Shows a full-screen player for podcast episodes and clips, sending play, pause, seek, skip and
 * speed commands through the shared music service connection's transport controls and mirroring
 * what the service reports back. onCreateView inflates the binding and registers LiveData
 * observers for now-playing metadata, playback state and the active media id, plus click and seek
 * bar listeners; onViewCreated adds an observer for the maximum position. While playing, a
 * main-thread handler reposts a runnable every 500 ms that calls updateTimer, which reads the
 * service's current time in milliseconds and writes the seek bar and the elapsed and remaining
 * labels. onStart restarts that loop if playback is already running and onStop removes it.
 * Dragging the seek bar clears a flag in PlayerViewModel so timer ticks stop overwriting the
 * labels until the thumb is released.
 */
package com.veldalio.radio.app.main.player.big_player.podcast

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.palette.graphics.Palette
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.cast.framework.CastButtonFactory
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.databinding.FragmentBigPodcastPlayerBinding
import com.veldalio.radio.app.main.player.PlayerDataViewModel
import com.veldalio.radio.app.main.player.PlayerViewModel
import com.veldalio.radio.app.main.player.listener.OnBigPlayerDownClickListener
import com.veldalio.radio.app.main.podcast.fromSecondsToFormattedString
import com.veldalio.radio.player.source.ClipPlayableMetadata
import com.veldalio.radio.player.source.EpisodePlayableMetadata
import com.veldalio.radio.player.source.PlayableMetadata
import com.veldalio.radio.player.source.UnWiredPlayableMetadata

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

/**
 * Needs a MainActivity host and shares both view models with it through Koin's sharedViewModel, so
 * the state it shows is the same state other player screens see.
 */
class BigPodcastPlayerFragment : Fragment() {
    /**
     * Stays null until setBigDownButtonListener is called, and until then the down button click
     * does nothing.
     */
    private var bigPlayerDownClickListener: OnBigPlayerDownClickListener? = null

    private lateinit var mainActivity: MainActivity

    private val viewModel: PlayerViewModel by sharedViewModel()

    private val viewModelData: PlayerDataViewModel by sharedViewModel()

    private lateinit var binding: FragmentBigPodcastPlayerBinding

    /**
     * Bound to the main looper, so the runnable's view updates run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    // Refreshes the timer every 500 ms while the user is not dragging the seek bar
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if(viewModel.onTouchSeekBar.value == true){
                    // podcastCurrentMaxPosition holds milliseconds, and div(1000) turns it into
                    // whole seconds, e.g. 125400 becomes 125.
                    val seconds = viewModel.podcastCurrentMaxPosition.value?.div(1000)
                    seconds?.let{
                        updateTimer(seconds)
                    }
                }
                // Reposting also happens while the flag is false, so the loop keeps going during a
                // drag and resumes updating as soon as the flag is set back to true.
                handler.postDelayed(this, 500)
            } catch (e: Exception) {
                // Any exception skips the repost above, so the loop ends here and the bar is reset
                // to 0 until something posts the runnable again.
                binding.progressBar.progress = 0
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_big_podcast_player,
            container,
            false
        )

        // The cast throws if the fragment is hosted by any other activity.
        mainActivity = activity as MainActivity
        binding.connectButton.showDialog()
        CastButtonFactory.setUpMediaRouteButton(mainActivity, binding.connectButton)
        // Seeds the duration from the last played item before the service has sent metadata; only
        // UnWiredPlayableMetadata items are used here.
        val item = viewModelData.lastPlayedItem()
        if (item is UnWiredPlayableMetadata) {
            viewModel.setCurrentPodcastDuration(item.duration.toLong())
        }

        viewModel.musicServiceConnection.nowPlaying.observe(viewLifecycleOwner) {
            // Metadata updates without a duration key leave the stored duration unchanged.
            if (it.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)) {
                viewModel.setCurrentPodcastDuration(it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
                Timber.tag("BigPodcastPlayerMetadataChanged").i(it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).toString())
            }
        }

        viewModel.musicServiceConnection.playbackState.observe(viewLifecycleOwner) { playbackState ->
            if (playbackState?.state == PlaybackStateCompat.STATE_PAUSED ||
                playbackState?.state == PlaybackStateCompat.STATE_NONE
            ) {
                // A paused or idle player has no running timer loop, so the labels are refreshed
                // once here to show the final position.
                val seconds = viewModel.podcastCurrentMaxPosition.value?.div(1000)
                seconds?.let {
                    updateTimer(seconds)
                }
            }

            val speed = playbackState?.playbackSpeed
            // The label is parsed up to "x", so "1.5x" becomes 1.5. The label takes the reported
            // speed only when it is positive and differs from the one shown. Clicking does not
            // change the text directly.
            if (speed != null && speed > 0f && speed != binding.bigSpeedTxt.text.split("x")[0].toFloat()) {
                binding.bigSpeedTxt.text = speed.toString() + "x"
            }
        }

        binding.bigDownButton.setOnClickListener {
            bigPlayerDownClickListener?.itemClick()
        }
        binding.bigForwardButton.setOnClickListener {
            viewModel.musicServiceConnection.transportControls?.fastForward()
        }
        binding.bigReplayButton.setOnClickListener {
            viewModel.musicServiceConnection.transportControls?.rewind()
        }
        binding.bigSpeedTxt.setOnClickListener {
            val speed = getNextSpeed((it as TextView).text.toString())
            viewModel.musicServiceConnection.transportControls?.setPlaybackSpeed(
                speed
            )
        }
        binding.bigPlayButton.setOnClickListener {
            // Reads the state kept in PlayerDataViewModel, not the service's playbackState; in any
            // state other than the four checked below, a click does nothing.
            val function = viewModelData.currentPlaybackState.value?.state
            if (function == PlaybackStateCompat.STATE_PAUSED || function == PlaybackStateCompat.STATE_NONE) {
                viewModel.musicServiceConnection.transportControls?.play()
            } else {
                if (function == PlaybackStateCompat.STATE_PLAYING || function == PlaybackStateCompat.STATE_BUFFERING) {
                    viewModel.musicServiceConnection.transportControls?.pause()
                }
            }
        }


        // Created and started once, then reused for every buffering state so the spinner keeps
        // animating.
        val circularProgressDrawable = CircularProgressDrawable(binding.root.context).apply {
            strokeWidth = 5f

            centerRadius = 30f
            setColorSchemeColors(Color.WHITE)
            start()
        }

        viewModelData.currentPlaybackState.observe(viewLifecycleOwner) {
            Timber.tag("BUTTONCLICK").i("$it")
            // There is no else branch, so other states such as stopped or error leave the current
            // button image in place.
            when (it.state) {
                PlaybackStateCompat.STATE_BUFFERING -> Glide.with(binding.root)
                    .load(circularProgressDrawable)
                    .into(binding.bigPlayButton)
                PlaybackStateCompat.STATE_PLAYING -> {
                    Glide.with(binding.root)
                        .load(R.drawable.ic_big_music_player_pause)
                        .into(binding.bigPlayButton)
                    handler.postDelayed(runnable, 500)
                }
                PlaybackStateCompat.STATE_NONE,
                PlaybackStateCompat.STATE_PAUSED -> {
                    Glide.with(binding.root)
                        .load(R.drawable.ic_big_music_player_play)
                        .into(binding.bigPlayButton)
                    handler.removeCallbacks(runnable)
                }
            }
            // Runs after every state change, whichever branch was taken.
            val seconds = viewModel.podcastCurrentMaxPosition.value?.div(1000)
            seconds?.let{
                updateTimer(seconds)
            }
        }

        viewModelData.currentActiveMediaId.observe(viewLifecycleOwner) {
            val metadata = viewModelData.lastPlayedItem()
            if (metadata != null) {
                // Only ids with a prefix before a dash are treated as podcasts: "episode-42"
                // splits to ["episode", "42"] and passes, while an id with no dash gives a single
                // element and is ignored.
                val list = metadata.mediaId.split("-")
                if (list.size > 1 && (list[0] == "episode" || list[0] == "clip")) {
                    updateUi(metadata)
                }
            }
        }

        binding.progressBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Progress is in milliseconds, so 95000 shows 95 seconds; with a max of 300000
                    // the remaining label becomes "-" plus the formatting of 205.
                    binding.countTxt.text = fromSecondsToFormattedString(progress / 1000)
                    Timber.tag("OnSeekingPodcastMax").i(viewModel.podcastCurrentMaxPosition.value.toString() + " && " + progress.toString())
                    viewModel.podcastCurrentMaxPosition.value?.div(1000)?.let {
                        binding.countMaxTxt.text =
                            "-" + fromSecondsToFormattedString((it - (progress / 1000)))
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Clearing the flag keeps the runnable from overwriting the labels the user is
                // scrubbing.
                viewModel.setOnTouchSeekBar(false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Only episodes have their stop position saved; a clip is just sought.
                when (val metadata = viewModelData.lastPlayedItem()) {
                    is EpisodePlayableMetadata -> {
                        viewModelData.updatePodcastStoppedAt(
                            metadata,
                            seekBar.progress
                        )
                    }
                }


                // The progress value is passed as milliseconds, the same unit the bar's max uses.
                viewModel.musicServiceConnection.transportControls?.seekTo(
                    seekBar.progress.toLong()
                )
                // Set again only after the seek is sent, so the next tick reads the new position.
                viewModel.setOnTouchSeekBar(true)
            }
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // A zero value is ignored so the bar's max is not collapsed before a real duration
        // arrives; time is in milliseconds and time / 1000 drops the remainder.
        viewModel.podcastCurrentMaxPosition.observe(viewLifecycleOwner) { time ->
            if (time != 0) {
                binding.progressBar.max = time
                val seconds = time / 1000
                updateTimer(seconds)
            }
        }

    }

    /**
     * Episode durations are in seconds: 1800 gives a bar max of 1800000 ms and a remaining label
     * for 1800 seconds, with elapsed reset to zero.
     */
    private fun updateUi(episodePlayableMetadata: EpisodePlayableMetadata) {
        val circularProgressDrawable =
            CircularProgressDrawable(binding.root.context).apply {
                strokeWidth = 5f
                centerRadius = 30f
                start()
            }

        Glide.with(requireContext())
            .asBitmap()
            .load(episodePlayableMetadata.image + "?h=400&ar=1x1")
            .placeholder(circularProgressDrawable)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.episodeImage.setImageBitmap(resource)
                    // The palette is generated synchronously on the main thread; if it has no
                    // muted swatch, main_color is used as the background.
                    val palette = Palette.from(resource).generate()
                    binding.bigMusicPlayer.setBackgroundColor(
                        palette.getMutedColor(
                            ContextCompat.getColor(
                                mainActivity.applicationContext,
                                R.color.main_color
                            )
                        )
                    )
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        binding.barTitle.text = episodePlayableMetadata.podcastTitle
        binding.bigProgramTitle.text = episodePlayableMetadata.title
        binding.bigProgramSubtitle.text = episodePlayableMetadata.podcastTitle
        binding.progressBar.max = episodePlayableMetadata.duration * 1000
        binding.countMaxTxt.text =
            "-" + fromSecondsToFormattedString(episodePlayableMetadata.duration)
        binding.countTxt.text = fromSecondsToFormattedString(0)
    }

    /**
     * Clip durations are already in milliseconds, so the bar max takes the value as is and only
     * the label divides by 1000, e.g. 90000 shows 90 seconds.
     */
    private fun updateUi(clipPlayableMetadata: ClipPlayableMetadata) {
        val circularProgressDrawable =
            CircularProgressDrawable(binding.root.context).apply {
                strokeWidth = 5f
                centerRadius = 30f
                start()
            }

        Glide.with(requireContext())
            .asBitmap()
            .load(clipPlayableMetadata.image + "?h=400&ar=1x1")
            .placeholder(circularProgressDrawable)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.episodeImage.setImageBitmap(resource)
                    val palette = Palette.from(resource).generate()
                    binding.bigMusicPlayer.setBackgroundColor(
                        palette.getMutedColor(
                            ContextCompat.getColor(
                                mainActivity.applicationContext,
                                R.color.main_color
                            )
                        )
                    )
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        binding.barTitle.text = clipPlayableMetadata.title
        binding.bigProgramTitle.text = clipPlayableMetadata.title
        binding.bigProgramSubtitle.text = clipPlayableMetadata.subtitle
        binding.progressBar.max = clipPlayableMetadata.duration
        binding.countMaxTxt.text =
            "-" + fromSecondsToFormattedString(clipPlayableMetadata.duration / 1000)
        binding.countTxt.text = fromSecondsToFormattedString(0)
    }

    /**
     * The smart cast in each branch selects the typed overload; metadata of any other type leaves
     * the screen unchanged.
     */
    private fun updateUi(playableMetadata: PlayableMetadata) {
        when (playableMetadata) {
            is EpisodePlayableMetadata -> {
                updateUi(playableMetadata)
            }
            is ClipPlayableMetadata -> {
                updateUi(playableMetadata)
            }
        }
    }

    fun setBigDownButtonListener(listener: OnBigPlayerDownClickListener) {
        bigPlayerDownClickListener = listener
    }

    /**
     * podcastDuration is in seconds while currentTime is in milliseconds; with currentTime 65000
     * and a duration of 300, the bar is set to 65000, elapsed shows 65 seconds and remaining shows
     * "-" plus the formatting of 235.
     */
    fun updateTimer(podcastDuration: Int) {
        val currentTime = viewModel.musicServiceConnection.currentTime
        val seconds = currentTime.div(1000)
        Timber.tag("SECONDS").i(currentTime.toString())

        binding.progressBar.progress = currentTime
        binding.countMaxTxt.text =
            "-" + fromSecondsToFormattedString((podcastDuration - (seconds)))
        binding.countTxt.text = fromSecondsToFormattedString(seconds)
    }

    override fun onStart() {
        super.onStart()
        // Restarts the loop that onStop removed, but only when playback is already running;
        // otherwise the playback state observer starts it on the next STATE_PLAYING.
        if (viewModelData.currentPlaybackState.value?.state == PlaybackStateCompat.STATE_PLAYING) {
            handler.postDelayed(runnable, 500)
        }
        val max = viewModel.podcastCurrentMaxPosition.value
        // Brings the bar's max in line with the view model when they differ and a value exists.
        if (binding.progressBar.max != max && max != null) {
            binding.progressBar.max = max
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the timer loop while the fragment is not started, so no ticks update its views in
        // that time.
        handler.removeCallbacks(runnable)
    }
}
