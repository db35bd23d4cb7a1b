/*
 * Builds the ad preferences top bar as a callable object. Pressing back first saves any pending
 * interest choice through the view model's repository, then pops the navigation stack.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.app.ui.bars.AppBarWithBackButton
import com.veldalio.radio.network.model.Channel

class AdPreferencesAppBar(
    private val channel: Channel,
    private val confirmUserStepsViewModel: ConfirmUserStepsViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        return AppBarWithBackButton(
            mainColor = channel.mainColor,
            title = "Annonsepreferanser",
            channelId = channel.channelId,
            backButtonClick = {
                if (confirmUserStepsViewModel.getPendingInterest().value != null && !confirmUserStepsViewModel.adCategoriesFromServer.value.isNullOrEmpty()) {
                    confirmUserStepsViewModel.firebaseRepository.writeInterest(confirmUserStepsViewModel.getPendingInterest().value!!)
                }
                navController.popBackStack()
            }
        )
    }
}
