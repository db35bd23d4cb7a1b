/*
 * Shows a discovery screen as Compose content inside a fragment, and wires each item's clicks
 * either to the media session's transport controls or to navigation in the host MainActivity.
 * onCreateView measures the window width once. It then observes the search view model's LiveData
 * and hands the combined values to RenderDiscoveryScreen, which lays out one container per content
 * entry. The shared MainAppViewModel supplies the metered-network check used to choose a stream.
 * It also holds a scroll-to-top flag that this screen consumes and resets.
 */
package com.veldalio.radio.app.main.search

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.window.layout.WindowMetricsCalculator
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.main.player.addFromItemToBundle
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.bars.AppBar
import com.veldalio.radio.app.ui.home.content.ContainerLayout
import com.veldalio.radio.network.model.HomeContentModel
import com.veldalio.radio.player.StreamType
import com.veldalio.radio.player.findStreamFromSettings
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchFragment: Fragment() {

    /**
     * Koin scopes this view model to the host activity rather than the fragment, so the
     * scrollToTop flag and the network repository are the same instances other screens of that
     * activity see.
     */
    private val mainAppViewModel: MainAppViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mainActivity: MainActivity

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        mainActivity = activity as MainActivity
        val windowMetricsCalculator: WindowMetricsCalculator = WindowMetricsCalculator.getOrCreate()
        // Pixel width of the current window bounds, read once per view creation and passed
        // unchanged to every ContainerLayout.
        val screenWidth: Int = windowMetricsCalculator
            .computeCurrentWindowMetrics(
                requireActivity()
            )
            .bounds
            .width()
        return ComposeView(requireContext()).apply {
            setContent {
                // Koin's fragment extension resolves this view model inside composition,
                // separately from the activity-shared one above.
                val viewModel: SearchViewModel = getViewModel()
                val discoveryContentResponse = viewModel.discoveryContent.observeAsState()
                val channel = viewModel.channel.observeAsState()
                val currentPlayingItem = viewModel.lastPlayedElement.observeAsState()
                val playbackState = viewModel.musicServiceConnection.playbackState.observeAsState()
                // Nothing is drawn until discovery content, channel and playback state have all
                // emitted a non-null value; the last played element may still be null.
                discoveryContentResponse.value?.let { discoveryContent ->
                    channel.value?.let { channel ->
                        playbackState.value?.let { playbackState ->
                            Scaffold(topBar = { AppBar(channel.mainColor, "Oppdag", channel.channelId) }) {
                                val sharedPreferences =
                                    context.getSharedPreferences(
                                        "preferenceForApplication",
                                        Context.MODE_PRIVATE
                                    )
                                // The stream quality comes from whether the current network is
                                // metered combined with the preference stored in this private
                                // preferences file.
                                val stream =
                                    findStreamFromSettings(
                                        mainAppViewModel.networkStateRepository.isMetered(),
                                        sharedPreferences
                                    )
                                // activeStream prefers the last played element's stream. With
                                // nothing played yet and a HIGH setting it falls back to
                                // channel.highStream; any other setting gives
                                // channel.normalStream.
                                RenderDiscoveryScreen(
                                    content = discoveryContent.content,
                                    screenWidth = screenWidth,
                                    color = viewModel.channel.value!!.mainColor,
                                    activeStream = currentPlayingItem.value?.stream
                                        ?: if (stream == StreamType.HIGH) channel.highStream else channel.normalStream,
                                    playingState = playbackState.state,
                                    viewModel = viewModel,
                                    mainAppViewModel = mainAppViewModel
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders the containers in a scrollable list and turns item clicks into play, pause or
     * navigation calls using the playingState captured at composition time. It also reacts to the
     * shared scroll-to-top request.
     */
    @Composable
    fun RenderDiscoveryScreen(
        content: List<HomeContentModel>,
        screenWidth: Int,
        color: String,
        activeStream: String,
        playingState: Int,
        viewModel: SearchViewModel,
        mainAppViewModel: MainAppViewModel
    ) {
        val lazyListState = rememberLazyListState()
        val scrollTop = mainAppViewModel.scrollToTop.observeAsState()
        // The effect restarts whenever the observed flag changes. A true value scrolls to the
        // first item at offset 0 and then resets the flag, so a later true triggers again; the
        // relaunch caused by false does nothing.
        LaunchedEffect(scrollTop.value) {
            if (scrollTop.value == true) {
                lazyListState.animateScrollToItem(0, 0)
                mainAppViewModel.setScrollTop(false)
            }
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState
        ) {
            // One list entry per content container, looked up by index.
            items(content.size) { array ->
                val containerObject = content[array]
                ContainerLayout(
                    content = containerObject,
                    screenWidth = screenWidth,
                    color = color,
                    createWebViewPopup = { url ->
                        (activity as MainActivity).openWebViewPopup(
                            url,
                            containerObject.title
                        )
                    },
                    navigateToPodcast = { podcastId, navigateFrom ->
                        if (podcastId != null) {
                            (activity as MainActivity).navigateToPodcast(
                                podcastId,
                                navigateFrom
                            )
                        }
                    },
                    // A different item than the one last played starts playing; otherwise playback is toggled
                    selectFromCarousel = { clickedItem, _ ->
                        val parentItem = viewModel.lastPlayedElement.value
                        if (parentItem != null && parentItem.stream.contains(clickedItem.audio!![0].url!!).not()) {
                            // Reached only when something was played before and its stream does
                            // not contain the clicked item's first audio URL. When nothing was
                            // played, parentItem is null and the toggle branch below runs, which
                            // starts playback from STATE_NONE. The clip is requested by the first
                            // audio entry's id with a "clip-" prefix.
                            val bundle = addFromItemToBundle(clickedItem, "clip")
                            clickedItem.audio?.let {
                                viewModel.musicServiceConnection.transportControls?.playFromMediaId(
                                    "clip-" + it[0].id,
                                    bundle
                                )
                            }
                        } else {
                            // Paused or idle starts this clip, and playing pauses it. Other states
                            // such as buffering or stopped are not matched, so the click has no
                            // effect.
                            when (playingState) {
                                PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_NONE -> {
                                    val bundle = addFromItemToBundle(clickedItem, "clip")
                                    viewModel.musicServiceConnection.transportControls?.playFromMediaId(
                                        "clip-" + clickedItem.audio?.get(0)?.id,
                                        bundle
                                    )
                                }
                                PlaybackStateCompat.STATE_PLAYING -> {
                                    viewModel.musicServiceConnection.transportControls?.pause()
                                }
                            }
                        }
                    },
                    selectNewss = { clickedItem, _ ->
                        val parentItem = viewModel.lastPlayedElement.value
                        if (parentItem != null && parentItem.stream.contains(clickedItem.audio!![0].url!!).not()) {
                            // News items are requested by the item's own id rather than its audio
                            // id, and are tagged "news" in the extras bundle.
                            val bundle = addFromItemToBundle(clickedItem, "news")
                            viewModel.musicServiceConnection.transportControls?.playFromMediaId(
                                "clip-" + clickedItem.id,
                                bundle
                            )
                        } else {
                            // Same toggle rule as the carousel: paused or idle plays, playing
                            // pauses, and any other state is ignored.
                            when (playingState) {
                                PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_NONE -> {
                                    val bundle = addFromItemToBundle(clickedItem, "news")
                                    viewModel.musicServiceConnection.transportControls?.playFromMediaId(
                                        "clip-" + clickedItem.id,
                                        bundle
                                    )
                                }
                                PlaybackStateCompat.STATE_PLAYING -> {
                                    viewModel.musicServiceConnection.transportControls?.pause()
                                }
                            }
                        }
                    },
                    activeStream = activeStream,
                    playingState = playingState,
                    selectFromList = { mediaItem,_,_,_,_, _ ->
                        val parentItem = viewModel.lastPlayedElement.value
                        if (parentItem != null && parentItem.stream.contains(mediaItem.url!!).not()) {
                            // Episodes are compared by mediaItem.url and started with an
                            // "episode-" prefix and no extras bundle.
                            viewModel.musicServiceConnection.transportControls?.playFromMediaId("episode-" + mediaItem.id, null)
                        } else {
                            // Same toggle as above with the branches in reverse order; unmatched
                            // states again leave playback unchanged.
                            when (playingState) {
                                PlaybackStateCompat.STATE_PLAYING -> {
                                    viewModel.musicServiceConnection.transportControls?.pause()
                                }
                                PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_NONE -> {
                                    viewModel.musicServiceConnection.transportControls?.playFromMediaId(
                                        "episode-" + mediaItem.id,
                                        null
                                    )
                                }
                            }
                        }
                    },
                )
            }
        }
    }
}
