/*
 * Hosts the main screen: it inflates a data-bound layout, ties the bottom menu to a nested
 * navigation host and acts on extras of the launching activity's intent. onCreateView sets up
 * navigation first, then registers observers on the activity-scoped view models, then calls
 * navigate, so a podcast deeplink can switch the menu tab after the menu is bound to the
 * controller. The motion-layout callbacks and resetToLogin are invoked from outside and work
 * through binding, which exists only after onCreateView.
 */
package com.veldalio.radio.app.startup_flow.main_application

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.R
import com.veldalio.radio.app.databinding.FragmentMainAppBinding
import com.veldalio.radio.app.main.podcast.PodcastContainerViewModel
import com.veldalio.radio.settings.utils.observeOnce
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class MainAppFragment : Fragment() {

    /**
     * Koin's sharedViewModel resolves this from the activity scope, so other fragments of the same
     * activity see the same instance.
     */
    private val viewModel: MainAppViewModel by sharedViewModel()
    internal val podcastContainerViewModel: PodcastContainerViewModel by sharedViewModel()

    internal lateinit var binding: FragmentMainAppBinding
    private lateinit var mainActivity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_main_app,
            container,
            false
        )

        // Throws ClassCastException if the host activity is not MainActivity.
        mainActivity = activity as MainActivity
        //region Deeplink
        val intent = mainActivity.intent
        // Despite its name, this "px-url" value is passed to navigate as the url that opens the
        // web-view popup.
        val id = intent?.getStringExtra("px-url")

        val type = intent.getStringExtra("px-type")
        val deeplinkId = intent.getStringExtra("px-id")
        val title = intent.getStringExtra("px-title")
        // Runs before navigate so that setting selectedItemId later goes through the listener
        // installed by setupWithNavController.
        setUpNavigation()
        Timber.tag("MainAppFragment").i(type ?: "")
        //performance and audiences:
        viewModel.audiences.observe(viewLifecycleOwner) {
            viewModel.eventAudiences.parse(it)
        }
        //endregion

        // Observer for checking which podcasts the user has selected as favorites
        viewModel.favoritePodcasts.observe(viewLifecycleOwner) {
            val pref = mainActivity.getSharedPreferences(
                "preferenceForApplication",
                Context.MODE_PRIVATE
            )
            // Audiences are forwarded only when "podcast_preference" was stored as true; a missing
            // key counts as false.
            if (pref.getBoolean("podcast_preference", false)) {
                viewModel.eventPodcast.parse(it)
            }
        }

        // Handle the deeplink extras of the launching intent
        navigate(deeplinkId, type, id, title)

        // Color of bottom navigation bar and icons
        binding.bottomMenu.setBackgroundColor(Color.parseColor("#F8F8F8"))
        // Color.parseColor throws IllegalArgumentException if the channel's mainColor is not a
        // parsable color string.
        observeOnce(viewModel.channel, viewLifecycleOwner) {
            val colors = intArrayOf(
                Color.parseColor(it.mainColor),
                Color.parseColor("#999999")
            )
            // States and colors pair by index, and the first matching state wins: a checked item
            // takes the channel color, every other item takes #999999.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)
            )
            binding.bottomMenu.itemIconTintList = ColorStateList(states, colors)
            binding.bottomMenu.itemTextColor = ColorStateList(states, colors)
        }

        // Send ScrollTop event if user presses the current fragment in the bottom menu
        binding.bottomMenu.setOnItemReselectedListener {
            viewModel.setScrollTop(true)
        }

        return binding.root
    }

    /**
     * The popup call runs whatever the type is. For example, type "podcast" with id "42" first
     * loads podcast 42, while a null type only opens the popup.
     */
    fun navigate(id: String?, type: String?, url: String?, title: String?) {

        if (type != null) {
            if (type == "podcast" && id != null) {
                navigateToPodcast(id)
            }
        }
        mainActivity.openWebViewPopup(url, title)
    }

    // Navigates to the correct podcast depending on the given id
    private fun navigateToPodcast(id: String) {
        try {
            // The catch covers only exceptions thrown synchronously by loadPodcastById, not
            // failures inside the callback's coroutine. MainScope runs the view updates on the
            // main thread.
            viewModel.loadPodcastById(id) { c ->
                MainScope().launch {
                    podcastContainerViewModel.navigateToPodcast(c)
                    binding.bottomMenu.selectedItemId = R.id.podcast
                }
            }
        } catch (e: Exception) {
            Timber.tag("MainAppFragment").i(e.stackTraceToString())
        }
    }

    private fun setUpNavigation() {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        binding.bottomMenu.setupWithNavController(navController)
        // This listener fires on every destination change. Because lastNavigatedPage still holds
        // the previous label here, subscriptions are written when navigation leaves
        // NotificationSettingsContainerFragment.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            Timber.tag("DESTINATIONCHANGE").i(destination.toString())
            if (viewModel.lastNavigatedPage == "NotificationSettingsContainerFragment") {
                val pref = mainActivity.getSharedPreferences(
                    "preferenceForApplication",
                    Context.MODE_PRIVATE
                )
                observeOnce(viewModel.appRepository.sites(), viewLifecycleOwner) {
                    val subscribeChannels = mutableListOf<String>()
                    // Keeps each site whose "channel_<id>" flag is true. For example, sites 3 and
                    // 7 with only channel_7 set yield ["7"].
                    it.forEach { c ->
                        if (pref?.getBoolean("channel_" + c.channelId, false) == true) {
                            subscribeChannels.add(c.channelId.toString())
                        }
                    }
                    viewModel.firebaseRepository.writeSubscribeChannels(subscribeChannels)
                }
            }

            // Must run after the check above; a null label is stored as the string "null".
            viewModel.lastNavigatedPage = destination.label.toString()
        }
    }

    // Function which handles the animation in the bottom navigation bar with the motion layout
    fun onTransitionChange(progress: Float) {
        if (::binding.isInitialized)
            binding.bottomNavigation.progress = progress
    }

    // Contains checks for the bottom navigation bar changes
    fun onTransitionCompleted(parent: MotionLayout?) {
        parent?.let { mL ->
            if (::binding.isInitialized) {
                // Progress below 0.7 snaps back to the start and anything from 0.7 up snaps to the
                // end; 0.65 goes to start. The parent and the bottom bar move together.
                if (mL.progress < 0.7) {
                    binding.bottomNavigation.transitionToStart()
                    mL.transitionToStart()
                } else {
                    binding.bottomNavigation.transitionToEnd()
                    mL.transitionToEnd()
                }
            }
        }
    }

    // Reset the app to initial screen
    fun resetToLogin() {
        // With inclusive false, loadingFragment stays on top. The controller found from the root
        // view is the one hosting this fragment, not the nested one from setUpNavigation.
        binding.root.findNavController()
            .popBackStack(R.id.loadingFragment, false)
    }
}
