/*
 * Composes the profile destination. It first records the visit, then gives ProfileScreen the
 * channel's colour and id, the profile, the shared dependencies and a set of callbacks. The
 * callbacks compose an email, navigate to the privacy, MyProfileScreen and licenses routes, and
 * clear downloaded podcasts. All collaborators are fixed at construction, and the visibility scope
 * and back-stack entry are not read.
 */
package com.veldalio.radio.app.ui.profile

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.firebase.model.Profile
import com.veldalio.radio.network.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ProfileRouteContent(
    private val confirmUserStepsViewModel: ConfirmUserStepsViewModel,
    private val channel: Channel,
    private val profile: Profile,
    private val sharedPreferences: SharedPreferences,
    private val navController: NavHostController,
    private val viewModel: ProfilePreferenceViewModel,
    private val mainAppViewModel: MainAppViewModel,
    private val oTPublishersHeadlessSDKClick: () -> Unit,
    private val context: Context,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(
        visibilityScope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // This runs on every composition of the destination, so the same key is passed again on
        // each recomposition.
        confirmUserStepsViewModel.setVisited("profileScreen")
        ProfileScreen(
            channel.mainColor,
            channel.channelId,
            profile,
            sharedPreferences,
            navController,
            viewModel,
            mainAppViewModel,
            oTPublishersHeadlessSDKClick,
            { composeEmail(context, confirmUserStepsViewModel.firebaseAuthenticator) },
            { navController.navigate("privacyScreen") },
            { navController.navigate("MyProfileScreen") },
            { navController.navigate("LicensesScreen") },
            {
                mainAppViewModel.podcastManager.clearAllPodcastFiles() // sletter episodene lokalt
                // The file deletion above runs synchronously on the calling thread. The repository
                // cleanup is launched on the IO dispatcher, so the callback returns before the
                // episodes are removed.
                scope.launch(Dispatchers.IO) {
                    mainAppViewModel.appRepository
                        .removeAllEpisodes()
                }
            },
        )
    }
}
