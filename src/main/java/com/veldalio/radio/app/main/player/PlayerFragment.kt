/*
 * Shows a collapsed mini player inside a MotionLayout and hosts an expandable big player as a
 * child fragment in the big_music_player container. Three LiveData streams from the shared
 * PlayerDataViewModel drive it. Mini-player data fills the title, subtitle and image. The playback
 * state swaps the play button's image. The current player type swaps the child fragment between
 * the radio and podcast screens. MotionLayout progress and completion are passed on to a
 * MainAppFragment parent, and the big player's down button collapses the same layout.
 */
package com.veldalio.radio.app.main.player

import android.graphics.Color
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.window.layout.WindowMetricsCalculator

import com.bumptech.glide.Glide
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.databinding.FragmentPlayerBinding
import com.veldalio.radio.app.main.player.big_player.podcast.BigPodcastPlayerFragment
import com.veldalio.radio.app.main.player.big_player.radio.BigRadioPlayerFragment
import com.veldalio.radio.app.main.player.listener.OnBigPlayerDownClickListener
import com.veldalio.radio.app.main.player.listener.TransitionChangeListener
import com.veldalio.radio.app.startup_flow.main_application.MainAppFragment
import com.veldalio.radio.player.source.RadioPlayableMetadata

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

class PlayerFragment : Fragment() {
    /**
     * Koin's sharedViewModel scopes both view models to the activity, so other fragments of that
     * activity see the same instances and LiveData.
     */
    private val viewModel by sharedViewModel<PlayerViewModel>()
    private val viewModelData by sharedViewModel<PlayerDataViewModel>()

    /**
     * Radio big player built once in onCreateView; setUpBigPlayer adds this instance, while
     * changeBigPlayer always creates fresh ones.
     */
    private lateinit var player: BigRadioPlayerFragment
    private lateinit var binding: FragmentPlayerBinding
    private lateinit var transitionChangeListener: TransitionChangeListener
    private lateinit var mainActivity: MainActivity
    private lateinit var bigPlayerDownClickListener: OnBigPlayerDownClickListener

    private var screenSize = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_player, container, false)

        mainActivity = activity as MainActivity

        // Window bounds width in pixels for the hosting activity.
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity())
        screenSize = metrics.bounds.width()

        val motionLayout = binding.rootLayout
        // Wraps this fragment's MotionLayout so radio big players can drive the same transition;
        // podcast players never receive it.
        transitionChangeListener = TransitionChangeListener(motionLayout)

        viewModelData.currentDataMiniPlayer.observe(viewLifecycleOwner) { data ->
            binding.smallTitle.text = data.title
            binding.smallDescription.text = data.subtitle

            // Radio items supply a ready icon URL. Any other item loads its image URL with a fixed
            // query appended, so "a.jpg" becomes "a.jpg?h=120&ar=1x1".
            if (data is RadioPlayerGuiData)
                Glide.with(this).load((data).icon).into(binding.channelImage)
            else
                Glide.with(this).load(data.image + "?h=120&ar=1x1").into(binding.channelImage)
        }

        // Each emitted player type replaces the hosted big player with a new fragment.
        viewModelData.currentPlayer.observe(viewLifecycleOwner) {
            changeBigPlayer(it)
        }

        binding.playerBackground.setBackgroundColor(Color.parseColor("#F8F8F8"))

        // Spinner drawable started once here and reused for every buffering state instead of a
        // static icon.
        val circularProgressDrawable = CircularProgressDrawable(binding.root.context).apply {
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }

        viewModelData.currentPlaybackState.observe(viewLifecycleOwner) {
            Timber.tag("BUTTONCLICK").i(it.toString())
            // Any state outside these three branches, such as stopped or error, leaves the
            // button's current image unchanged.
            when (it.state) {
                PlaybackStateCompat.STATE_PLAYING -> {
                    Glide.with(binding.root).load(R.drawable.musicplayer_pause).into(binding.radioPlayer)
                }
                PlaybackStateCompat.STATE_BUFFERING -> {
                    Glide.with(binding.root).load(circularProgressDrawable).into(binding.radioPlayer)
                }
                PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_PAUSED -> {
                    Glide.with(binding.root).load(R.drawable.musicplayer_play).into(binding.radioPlayer)
                }
            }
        }

        // Shared by every big player created here; the down button animates the layout back to its
        // start constraint set, the collapsed mini player. It must exist before setUpBigPlayer and
        // changeBigPlayer read this lateinit field.
        bigPlayerDownClickListener = object : OnBigPlayerDownClickListener {
            override fun itemClick() {
                binding.rootLayout.transitionToStart()
            }
        }

        player = BigRadioPlayerFragment().apply {
            this.setBigDownButtonListener(bigPlayerDownClickListener)
            this.setTransitionChangeListener(transitionChangeListener)
        }

        setUpBigPlayer()

        binding.radioPlayer.setOnClickListener {
            // Taps only act while the layout is at most 10% of the way toward its end state. For
            // example, progress 0.05 toggles playback, while 0.5 ignores the tap.
            if (binding.rootLayout.progress <= 0.1f) {
                // A null playback state matches no branch, so the tap does nothing;
                // transportControls may also be null, in which case the call is skipped.
                when (viewModelData.currentPlaybackState.value?.state) {
                    PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_NONE -> viewModel.musicServiceConnection.transportControls?.play()
                    PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING -> viewModel.musicServiceConnection.transportControls?.pause()
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered after the view exists so MotionLayout callbacks reach the parent screen.
        binding.rootLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
                Timber.tag("ONSCROLLCHANGE1").i("STARTED")
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                val mainFragment = parentFragment
                // The is check alone already rules out null; any parent other than MainAppFragment
                // gets no callbacks.
                if (mainFragment != null && mainFragment is MainAppFragment) {
                    mainFragment.onTransitionChange(progress)
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                val mainFragment = parentFragment
                if (mainFragment != null && mainFragment is MainAppFragment) {
                    mainFragment.onTransitionCompleted(motionLayout)
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })
    }

    /**
     * Chooses the first big player from the last played item. Radio metadata, or no item at all,
     * uses the shared player field. Any other non-null item gets a new podcast player wired only
     * to the down listener. The fragment is added, not replaced, so each call stacks another child
     * in the container. Runtime exceptions from the transaction are caught and ignored.
     */
    private fun setUpBigPlayer() {
        val currentData = viewModelData.lastPlayedItem()
        try {
            when (currentData is RadioPlayableMetadata) {
                true -> {
                    val fragmentManager = childFragmentManager.beginTransaction()
                    fragmentManager.add(
                        R.id.big_music_player,
                        player
                    )
                    fragmentManager.commit()
                }
                false -> {
                    if (currentData != null) {
                        val fragmentManager = childFragmentManager.beginTransaction()
                        fragmentManager.add(
                            R.id.big_music_player,
                            BigPodcastPlayerFragment().apply {
                                this.setBigDownButtonListener(bigPlayerDownClickListener)
                            }
                        )
                        fragmentManager.commit()
                    } else {
                        val fragmentManager = childFragmentManager.beginTransaction()
                        fragmentManager.add(
                            R.id.big_music_player,
                            player
                        )
                        fragmentManager.commit()
                    }
                }
            }
        } catch (e: RuntimeException) {

        }
    }

    private fun changeBigPlayer(type: String) {
        // Only the exact string "radio" selects the radio screen; any other value, including an
        // empty string, builds a podcast player.
        when (type == "radio") {
            true -> {
                val newPlayer = BigRadioPlayerFragment().apply {
                    this.setBigDownButtonListener(bigPlayerDownClickListener)
                    this.setTransitionChangeListener(transitionChangeListener)
                }

                val fragmentManager = childFragmentManager.beginTransaction()
                // Replace removes whatever sits in the container, including the instance added by
                // setUpBigPlayer, so only one big player remains after a type change.
                fragmentManager.replace(
                    R.id.big_music_player,
                    newPlayer
                )
                fragmentManager.commit()
            }
            false -> {
                // The podcast player gets only the down listener, so it cannot drive the
                // MotionLayout transition the way the radio player can.
                val newPlayer = BigPodcastPlayerFragment().apply {
                    this.setBigDownButtonListener(bigPlayerDownClickListener)
                }

                val fragmentManager = childFragmentManager.beginTransaction()
                fragmentManager.replace(
                    R.id.big_music_player,
                    newPlayer
                )
                fragmentManager.commit()
            }
        }
    }
}
