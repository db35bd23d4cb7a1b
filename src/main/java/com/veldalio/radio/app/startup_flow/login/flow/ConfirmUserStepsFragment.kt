/*
 * Runs a first-launch setup sequence. A Fragment hosts a Compose tree that waits for the shared
 * view model's LiveData to deliver ad categories, channels, the current channel, sites, a
 * connection and default settings. It then builds a chain of steps from SharedPreferences
 * completion flags and the default settings. The steps (notification, interest, new-app banner)
 * live in an inner animated nav host, and each screen receives the route of the step after it.
 * When the chain is empty or the last step finishes, the fragment moves its outer NavController to
 * the spinner loader, and that outer controller must already be set in onViewCreated.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.findNavController
import androidx.window.layout.WindowMetricsCalculator
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.veldalio.radio.app.MainActivity
import com.veldalio.radio.app.ui.bars.AppBar
import com.veldalio.radio.app.ui.bars.BUTTON_BAR_HEIGHT
import com.veldalio.radio.app.ui.bars.ButtonBar
import com.veldalio.radio.app.ui.components.P4BannerExpiringAppDisclaimerBanner
import com.veldalio.radio.app.ui.components.P4BannerNewAppDisclaimerBanner
import com.veldalio.radio.app.ui.components.RESTBannerExpiringAppDisclaimerBanner
import com.veldalio.radio.app.ui.interest.InterestView
import com.veldalio.radio.app.ui.notification.NotificationView
import com.veldalio.radio.database.settings.DefaultSettings
import com.veldalio.radio.network.model.AdCategoryInterestResponse
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.SettingsDatabase
import com.veldalio.radio.settings.utils.observeOnce
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConfirmUserStepsFragment : Fragment() {

    /**
     * Outer navigation controller, taken from this fragment's view; it is lateinit, so it must be
     * assigned in onViewCreated before any composable reads currentDestination or calls navigate
     * on it.
     */
    lateinit var parent: NavController

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so every fragment there
     * that asks for it the same way gets the same instance and the same LiveData.
     */
    val viewModel: ConfirmUserStepsViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView and handed to NotificationView; reading it before that throws
     * because it is lateinit.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Window width in pixels, filled in onCreateView; the transition lambdas below read it each
     * time they run, so they use the value set after this object was constructed.
     */
    private var screenWidth = 0

    val testDefaultSettings =
        DefaultSettings(
            showExpiringAppDisclaimer = false
        )

    /**
     * Slides the leaving screen fully off to the left over 300 ms; the offset lambda reads
     * screenWidth when the animation runs, not at field initialisation, when screenWidth is still
     * 0.
     */
    @ExperimentalAnimationApi
    val exitTransition: ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(
                durationMillis = 300,
                easing = FastOutSlowInEasing
            ),
            targetOffsetX = { -screenWidth }
        )

    /**
     * Forward navigation brings the new screen in from the right edge, mirroring exitTransition so
     * both screens move in the same direction.
     */
    @ExperimentalAnimationApi
    val enterTransition: EnterTransition =
        slideInHorizontally(
            animationSpec = tween(
                durationMillis = 300,
                easing = FastOutSlowInEasing
            ),
            initialOffsetX = { screenWidth }
        )

    /**
     * On back navigation the previous screen returns from the left, the reverse of exitTransition.
     */
    @ExperimentalAnimationApi
    val popEnterTransition: EnterTransition =
        slideInHorizontally(
            animationSpec = tween(
                durationMillis = 300,
                easing = FastOutSlowInEasing
            ),
            initialOffsetX = { -screenWidth }
        )

    /**
     * Paired with popEnterTransition: the popped screen leaves to the right.
     */
    @ExperimentalAnimationApi
    val popExitTransition: ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(
                durationMillis = 300,
                easing = FastOutSlowInEasing
            ),
            targetOffsetX = { screenWidth }
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Measures the host activity's current window bounds; for bounds 1080 px wide, enter
        // offsets start at 1080 and exit targets are -1080.
        val windowInfoTracker = WindowMetricsCalculator.getOrCreate()
        screenWidth = windowInfoTracker.computeCurrentWindowMetrics(this.requireActivity()).bounds.width()
        // The cast throws ClassCastException if the host is not MainActivity; the file name and
        // private mode match those used in routeOfSteps and NewAppBannerScreen, so all three read
        // the same flags.
        sharedPreferences =
            (activity as MainActivity).getSharedPreferences(
                "preferenceForApplication",
                Context.MODE_PRIVATE
            )
        // The ComposeView is the fragment's whole UI; composition begins once the view is
        // attached, which is after onViewCreated has set parent.
        return ComposeView(requireContext()).apply {
            setContent {
                LoadingDataStep(viewModel = viewModel)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Waits for a single delivery of sites, then asks the view model's firebaseRepository for
        // subscribed channels with a callback that ignores the result.
        viewModel.sites.observeOnce(viewLifecycleOwner) {
            viewModel.firebaseRepository.getSubscribedChannels { }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the outer controller that the step screens use to leave this fragment.
        parent = requireView().findNavController()
    }

    /**
     * Acts as a gate before the steps. It observes six LiveData values and shows a centred spinner
     * until every list is non-empty, channel and defaultSettings are non-null, and at least two
     * seconds have passed.
     */
    @Composable
    fun LoadingDataStep(
        viewModel: ConfirmUserStepsViewModel
    ) {

        val adCategories = viewModel.adCategoriesFromServer.observeAsState().value
        val channels = viewModel.channels.observeAsState().value
        val channel = viewModel.channel.observeAsState().value
        val sites = viewModel.sites.observeAsState().value
        val connection = viewModel.connection.observeAsState().value
        val defaultSettings = viewModel.defaultSettings.observeAsState().value

        // Flips once after the fixed delay, so the spinner stays up for a minimum time even when
        // all data is already available.
        var isLoaded by remember {
            mutableStateOf(false)

        }

        // Keyed on Unit, so the delay starts once when this composable enters composition and
        // recompositions do not restart it.
        LaunchedEffect(key1 = Unit) {
            delay(2000)
            isLoaded = true
        }

        // Restarts whenever connection changes; a null connection skips the refresh. adCategories
        // is the value read in the composition that launched the effect, so a later update does
        // not reach an already running refresh.
        LaunchedEffect(key1 = connection) {
            if (connection != null) {
                loadingDataRefresh(connection, adCategories, viewModel)
                delay(300)
            }
        }

        // Every condition must hold at once: if sites arrives as an empty list, the spinner stays
        // even after the two-second delay.
        if (!adCategories.isNullOrEmpty() && !channels.isNullOrEmpty() && !sites.isNullOrEmpty() && isLoaded && channel != null && defaultSettings != null) {
            ConfirmUserStepsContainer(
                viewModel = viewModel,
                adCategories = adCategories,
                channels = channels,
                channel = channel,
                sites = sites,
                defaultSettings = defaultSettings
            )
        } else {
            Surface(
                modifier = Modifier
                    .fillMaxSize(),
                color = Color.White
            ) {
                CircularProgressIndicator(
                    Modifier
                        .fillMaxSize()
                        .wrapContentSize(Alignment.Center)
                )
            }
        }
    }

    /**
     * Builds the inner step graph from routeOfSteps and hosts it in an AnimatedNavHost that starts
     * at the "start" entry; when no step is pending, it hands control back to the outer graph at
     * once.
     */
    @OptIn(ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class)
    @Composable
    fun ConfirmUserStepsContainer(
        viewModel: ConfirmUserStepsViewModel,
        adCategories: List<AdCategoryInterestResponse>,
        channels: List<Channel>,
        channel: Channel,
        sites: List<SettingsDatabase>,
        defaultSettings: DefaultSettings
    ) {

        val navController = rememberAnimatedNavController()
        // The inner controller does not consume system back presses, so back does not step
        // backwards through the setup screens.
        navController.enableOnBackPressed(false)

        val keyboardController = LocalSoftwareKeyboardController.current
        // Hides the soft keyboard on each composition of the container, so a keyboard left open
        // earlier does not cover the steps.
        keyboardController?.hide()

        // Recomputed on every recomposition, so it follows the current preference flags and
        // defaultSettings.
        val routeOfSteps = routeOfSteps(defaultSettings = defaultSettings)

        // The map is empty exactly when no step is pending, and in that case "start" is absent
        // too.
        if (routeOfSteps.isNotEmpty() && routeOfSteps["start"] != null) {

            val start = routeOfSteps["start"]!!

            // All three routes are registered regardless of the chain; which ones appear depends
            // on start and on the nextPath each screen is given.
            AnimatedNavHost(
                navController = navController,
                startDestination = start
            ) {

                composable(
                    route = NOTIFICATION,
                    enterTransition = { enterTransition },
                    exitTransition = { exitTransition },
                    popEnterTransition = { popEnterTransition },
                    popExitTransition = { popExitTransition }
                ) {
                    // routeOfSteps[NOTIFICATION] is null when this step is not in the chain;
                    // otherwise it is the next route or "parent".
                    NotificationScreen(
                        navController,
                        channels = channels,
                        channel = channel,
                        routeOfSteps[NOTIFICATION],
                        sites = sites
                    )
                }

                composable(
                    route = INTEREST,
                    enterTransition = { enterTransition },
                    exitTransition = { exitTransition },
                    popEnterTransition = { popEnterTransition },
                    popExitTransition = { popExitTransition }
                ) {
                    InterestScreen(
                        channel = channel,
                        navHostController = navController,
                        nextPath = routeOfSteps[INTEREST],
                        viewModel = viewModel,
                        adCategories = adCategories
                    )
                }

                composable(
                    route = NEW_APP_BANNER,
                    enterTransition = { enterTransition },
                    exitTransition = { exitTransition },
                    popEnterTransition = { popEnterTransition },
                    popExitTransition = { popExitTransition }
                ) {
                    NewAppBannerScreen(
                        navHostController = navController,
                        nextPath = routeOfSteps[NEW_APP_BANNER],
                        channel = channel,
                        channels = channels, sites = sites, defaultSettings = defaultSettings
                    )
                }
            }
        } else {

            // The navigate action is defined from this fragment, so the label check skips it once
            // the outer graph has moved on, for example when recomposition reaches this branch a
            // second time.
            if (parent.currentDestination?.label == "ConfirmUserStepsFragment") {
                parent.navigate(
                    ConfirmUserStepsFragmentDirections.actionConfirmUserStepsFragmentToSpinnerLoaderFragment()
                )
            }
        }
    }

    // key is a step, value is the step that follows it;
    // the last step points to the parent fragment
    private fun routeOfSteps(defaultSettings: DefaultSettings): LinkedHashMap<String, String> {
        // Steps are collected in a fixed order (notification, interest, then the banner); a step
        // is dropped as soon as its done key exists, whatever value is stored, because only
        // contains is checked.
        val sharedPreference =
            activity?.getSharedPreferences("preferenceForApplication", Context.MODE_PRIVATE)

        val listOfSteps = mutableListOf<String>()
        val routeOfSteps = linkedMapOf<String, String>()

        if (!sharedPreference!!.contains(NOTIFICATION_DONE_KEY)) {
            listOfSteps.add(NOTIFICATION)
        }
        if (!sharedPreference.contains(INTEREST_DONE_KEY)) {
            listOfSteps.add(INTEREST)
        }

        // if showExpiringAppDisclaimer is true, it should be shown even if it's seen before.
        // if showNewAppDisclaimer is true, we check whether it's seen before.
        if (defaultSettings.showExpiringAppDisclaimer == true) {
            listOfSteps.add(NEW_APP_BANNER)
        } else if (defaultSettings.showNewAppDisclaimer == true) {
            if (!sharedPreference.contains(NEW_APP_BANNER_DONE_KEY)) {
                listOfSteps.add(NEW_APP_BANNER)
            }
        }

        // Consent form shows
        val consentRepo = viewModel.oneTrustRepository
        // Called each time routeOfSteps runs, which happens on every composition of
        // ConfirmUserStepsContainer, and always before the map is built.
        consentRepo.showBanner(activity as MainActivity, 0)
        //If stpesList is not empty we set the first position of stepsList as START node
        //and we set the last node differently,  and which is pointing to PARENT fragment
        if (listOfSteps.isNotEmpty()) {
            routeOfSteps[START_NODE_KEY] = listOfSteps.first()
            // With no done flags and showExpiringAppDisclaimer true, the list is [notification,
            // interest, newappbanner] and the map becomes start→notification,
            // notification→interest, interest→newappbanner, newappbanner→parent; a single step
            // gives start→that step and that step→parent.
            for ((pos, item) in listOfSteps.withIndex()) {
                if (listOfSteps.size > pos + 1) {
                    routeOfSteps[item] = listOfSteps[pos + 1]
                } else {
                    routeOfSteps[item] = LAST_NODE_KEY
                }
            }
        }
        // Insertion order keeps "start" first; each step is a key at most once because it is added
        // to the list at most once.
        return routeOfSteps
    }

    /**
     * Lays out a Scaffold with an app bar in the channel's colour and NotificationView as content,
     * padded by the button bar height. The bottom bar is built by
     * ConfirmUserStepsFragmentNotificationScreen2 from nextPath, the channel, this fragment and
     * the inner controller, and the composable it returns is then invoked.
     */
    @ExperimentalComposeUiApi
    @Composable
    fun NotificationScreen(
        navHostController: NavHostController? = null,
        channels: List<Channel>,
        channel: Channel,
        nextPath: String?,
        sites: List<SettingsDatabase>
    ) {
        Scaffold(
            topBar = {
                AppBar(
                    mainColor = channel.mainColor,
                    title = "Varsler",
                    channelId = channel.channelId
                )
            },
            bottomBar = { ConfirmUserStepsFragmentNotificationScreen2(nextPath, channel, this, navHostController)() },
            content = {
                NotificationView(
                    channel = channel,
                    sites = sites,
                    channels = channels,
                    sharedPreferences = sharedPreferences,
                    paddingBottom = BUTTON_BAR_HEIGHT
                )
            }
        )
    }

    /**
     * Uses the same shape for ad interests: InterestView works against the shared view model with
     * the server's ad categories, and InterestScreenButtonBar supplies the bottom bar from
     * nextPath and the inner controller.
     */
    @Composable
    fun InterestScreen(
        channel: Channel,
        navHostController: NavHostController?,
        nextPath: String?,
        viewModel: ConfirmUserStepsViewModel,
        adCategories: List<AdCategoryInterestResponse>
    ) {
        Scaffold(
            topBar = {
                AppBar(
                    mainColor = channel.mainColor,
                    title = "Annonsepreferanser",
                    channelId = channel.channelId
                )
            },
            bottomBar = { InterestScreenButtonBar(nextPath, channel, viewModel, navHostController, this)() },
            content = {
                InterestView(
                    mainColor = channel.mainColor,
                    interestCategoriesList = adCategories,
                    viewModel = viewModel,
                    buttonBarHeight = BUTTON_BAR_HEIGHT
                )
            }
        )
    }

    /**
     * Shows the expiring-app or new-app disclaimer over an optional full-screen background image.
     * The branch is chosen from the two DefaultSettings flags and whether channelId is 1.
     * Finishing moves either to nextPath in the inner graph or, for "parent", to the spinner
     * loader in the outer graph.
     */
    @Composable
    fun NewAppBannerScreen(
        navHostController: NavHostController?,
        nextPath: String?, channel: Channel,
        channels: List<Channel>,
        sites: List<SettingsDatabase>,
        defaultSettings: DefaultSettings
    ) {
        val sharedPreference =
            activity?.getSharedPreferences("preferenceForApplication", Context.MODE_PRIVATE)
        val isNewApp = defaultSettings.showNewAppDisclaimer
        val isExpiringInSeven = defaultSettings.showExpiringAppDisclaimer

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Because && binds tighter than ||, the image appears for the new-app case only on
            // channel 1, but for the expiring case on every channel.
            if ((isNewApp == true)
                && (channel.channelId == 1)
                || ((isExpiringInSeven) == true)
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(com.veldalio.radio.app.R.drawable.lyden_av_norge_bakgrunn_mobil)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier
                        .fillMaxSize()
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Column(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Content uses 80 percent of the scroll column's size, 40 dp below the top.
                    Column(
                        modifier = Modifier
                            .fillMaxSize(fraction = 0.8f)
                            .padding(top = 40.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The expiring flag wins when both flags are true, matching the order
                        // routeOfSteps uses when it adds this step.
                        if (isExpiringInSeven == true) {

                            if (channel.channelId == 1) {
                                // This banner receives no callback, so nothing in this screen
                                // navigates away in that case.
                                P4BannerExpiringAppDisclaimerBanner()
                            } else {
                                RESTBannerExpiringAppDisclaimerBanner {
                                    // Any value other than "parent" is treated as an inner route;
                                    // without an inner controller the click has no effect.
                                    if (nextPath != LAST_NODE_KEY) {
                                        if (navHostController != null) {
                                            navHostController.navigate(route = nextPath.toString())
                                        }
                                    } else {
                                        if (parent.currentDestination?.label == "ConfirmUserStepsFragment") {
                                            parent.navigate(
                                                ConfirmUserStepsFragmentDirections.actionConfirmUserStepsFragmentToSpinnerLoaderFragment()
                                            )
                                        }
                                    }
                                }
                            }
                        } else if (isNewApp == true) {

                            if (channel.channelId == 1) {
                                // The click stores the done flag first, so routeOfSteps drops this
                                // step on later runs unless the expiring flag is set.
                                P4BannerNewAppDisclaimerBanner {
                                    sharedPreference?.edit()
                                        ?.putBoolean(NEW_APP_BANNER_DONE_KEY, true)
                                        ?.apply()
                                    if (nextPath == LAST_NODE_KEY) {
                                        if (parent.currentDestination?.label == "ConfirmUserStepsFragment") {
                                            parent.navigate(
                                                ConfirmUserStepsFragmentDirections.actionConfirmUserStepsFragmentToSpinnerLoaderFragment()
                                            )
                                        }
                                    } else {
                                        navHostController?.navigate(route = nextPath.toString())
                                    }
                                }
                            } else {
                                // On other channels no banner is drawn for the new-app case.
                                // During composition the screen goes straight on to nextPath, or
                                // to the spinner loader for "parent", without writing the done
                                // flag; a null nextPath does nothing.
                                if (nextPath != null && nextPath != LAST_NODE_KEY) {
                                    if (navHostController != null) {
                                        navHostController.navigate(route = nextPath)
                                    }
                                } else if (nextPath == LAST_NODE_KEY) {
                                    if (parent.currentDestination?.label == "ConfirmUserStepsFragment") {
                                        parent.navigate(
                                            ConfirmUserStepsFragmentDirections.actionConfirmUserStepsFragmentToSpinnerLoaderFragment()
                                        )
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Renders a ButtonBar with fixed text, a grey hex colour, a shadow and an empty click handler.
     */
    @Composable
    fun ButtonBarPreview() {
        ButtonBar(
            buttonText = "FORTSETT",
            buttonColor = "#434343",
            enableShadow = true
        ) {
        }
    }

    /**
     * The three *_DONE_KEY names are public preference keys whose presence marks a step finished;
     * the rest are route names and the two map markers used by routeOfSteps.
     */
    companion object {
        const val NOTIFICATION_DONE_KEY = "notification_startup_done"
        const val INTEREST_DONE_KEY = "interest_startup_done"
        const val NEW_APP_BANNER_DONE_KEY = "new_app_banner_done"
        private const val NOTIFICATION = "notification"
        private const val INTEREST = "interest"
        private const val NEW_APP_BANNER = "newappbanner"
        private const val START_NODE_KEY = "start"
        /**
         * As a next-step value it means: leave the inner graph and navigate the outer one to the
         * spinner loader.
         */
        private const val LAST_NODE_KEY = "parent"
    }
}
