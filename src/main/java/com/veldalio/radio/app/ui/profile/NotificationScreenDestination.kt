/*
 * Shows the notification settings screen. When the user presses back, it turns the toggles stored
 * in SharedPreferences into remote subscriptions. Entering the screen marks it as visited in the
 * view model. The back handler reads the preferences only at press time. It writes the switched-on
 * channel ids, syncs the newsbreak messaging topic, updates podcast subscriptions and stores the
 * poll preference, and only then pops the stack. NotificationView receives the same
 * SharedPreferences, so the handler reads from the store the view is given.
 */
package com.veldalio.radio.app.ui.profile

import android.content.SharedPreferences
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.bars.AppBarWithBackButton
import com.veldalio.radio.app.ui.notification.NotificationView
import com.veldalio.radio.network.model.Channel
import com.veldalio.radio.network.model.SettingsDatabase

class NotificationScreenDestination(
    private val confirmUserStepsViewModel: ConfirmUserStepsViewModel,
    private val channel: Channel,
    private val sites: List<SettingsDatabase>?,
    private val sharedPreferences: SharedPreferences,
    private val navController: NavHostController,
    private val channels: List<Channel>,
    private val mainAppViewModel: MainAppViewModel
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, navBackStackEntry: NavBackStackEntry) {
        // This runs in the composable body, so it repeats on every recomposition of the
        // destination, not just once per visit.
        confirmUserStepsViewModel.setVisited("notificationScreen")
        Scaffold(
            topBar = {
                AppBarWithBackButton(channel.mainColor, "Varsler", channel.channelId) {
                    // Collect the ids of channels whose notifications are switched on
                    val subscribedChannels = ArrayList<String>()
                    // When sites is null, no channel is checked and an empty list is written. Each
                    // site is looked up under "channel_" plus its id with a default of false, so a
                    // channel with id 7 counts only if "channel_7" was stored as true.
                    sites?.forEach {
                        if (sharedPreferences.getBoolean(
                                "channel_" + it.channelId,
                                false
                            )
                        ) subscribedChannels.add(it.channelId.toString())
                    }
                    confirmUserStepsViewModel.firebaseRepository.writeSubscribeChannels(subscribedChannels)
                    // All three toggles default to true, so a preference that was never stored
                    // counts as switched on.
                    val newsbreakIsOn = sharedPreferences.getBoolean("news_preference", true)
                    val podcastIsOn = sharedPreferences.getBoolean("podcast_preference", true)
                    val questionIsOn = sharedPreferences.getBoolean("question_preference", true)

                    // The newsbreak topic is subscribed or unsubscribed on every back press. This
                    // keeps the Firebase Cloud Messaging topic in line with the stored toggle even
                    // if it was changed elsewhere.
                    if (newsbreakIsOn) {
                        Firebase.messaging.subscribeToTopic("newsbreak")
                    } else {
                        Firebase.messaging.unsubscribeFromTopic("newsbreak")
                    }

                    // With podcasts off, all podcast subscriptions are dropped. With podcasts on,
                    // the repository call is handed a ProfileEventPodcastParser built around this
                    // same view model.
                    if (!podcastIsOn) {
                        confirmUserStepsViewModel.eventPodcast.unSubscribeAll()
                    } else {
                        confirmUserStepsViewModel.firebaseRepository.singleChangeFavoritePodcast(
                            subscribedCallback = ProfileEventPodcastParser(confirmUserStepsViewModel)
                        )
                    }
                    confirmUserStepsViewModel.firebaseRepository.setPollHelpToBeBetter(questionIsOn)
                    // Leaving the screen comes last, after every preference write has been issued.
                    navController.popBackStack()
                }
            },
            content = {
                NotificationView(
                    channel = channel,
                    sites = sites,
                    channels = channels,
                    sharedPreferences = sharedPreferences,
                    paddingBottom = it.calculateBottomPadding(),
                    mainAppViewModel = mainAppViewModel
                )
            }
        )
    }
}
