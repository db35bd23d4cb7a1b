/*
 * Renders the ad preferences body as a callable object that passes the channel colour, the given
 * ad categories and both view models on to InterestView.
 */
package com.veldalio.radio.app.ui.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel
import com.veldalio.radio.app.startup_flow.main_application.MainAppViewModel
import com.veldalio.radio.app.ui.interest.InterestView
import com.veldalio.radio.network.model.AdCategoryInterestResponse
import com.veldalio.radio.network.model.Channel

class AdPreferencesContent(
    private val channel: Channel,
    private val adCategories: List<AdCategoryInterestResponse>,
    private val confirmUserStepsViewModel: ConfirmUserStepsViewModel,
    private val mainAppViewModel: MainAppViewModel
) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        // The ConfirmUserStepsViewModel given here is of the same type AdPreferencesAppBar reads
        // the pending interest from. Both objects should receive the same instance for the back
        // button to see this screen's state.
        return InterestView(
            mainColor = channel.mainColor,
            interestCategoriesList = adCategories,
            viewModel = confirmUserStepsViewModel,
            buttonBarHeight = 0.dp,
            mainAppViewModel = mainAppViewModel,
        )
    }
}
