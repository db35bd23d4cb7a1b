/*
 * Hosts the podcast screens as Compose content inside a fragment. It takes the activity-scoped
 * PodcastContainerViewModel and waits for its channel LiveData to emit. It then renders
 * PodcastNavigation with the channel's main color and that view model, so other fragments of the
 * same activity see the same navigation state.
 */
package com.veldalio.radio.app.main.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import com.google.accompanist.pager.ExperimentalPagerApi
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.ui.podcast.PodcastNavigation

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PodcastFragment : Fragment() {
    private lateinit var mainActivity: MainActivity
    private val podcastContainerViewModel by sharedViewModel<PodcastContainerViewModel>()

    @OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class, ExperimentalPagerApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This fails with an exception unless the fragment is attached to a MainActivity.
        mainActivity = activity as MainActivity
        return ComposeView(requireContext()).apply {
            setContent {
                // observeAsState starts at null, so nothing renders until the channel first emits,
                // and each later emission recomposes.
                val channelState = podcastContainerViewModel.channel.observeAsState().value
                if (channelState != null) {
                    PodcastNavigation(
                        mainActivity,
                        channelId = 3,
                        mainColor = channelState.mainColor,
                        podcastContainerViewModel
                    )
                }

            }
        }
    }
}
