/*
 * Renders the interest screen body as a composable that takes scaffold padding, showing the given
 * ad categories through InterestView in the channel colour.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.veldalio.radio.app.ui.bars.BUTTON_BAR_HEIGHT
import com.veldalio.radio.app.ui.interest.InterestView
import com.veldalio.radio.network.model.AdCategoryInterestResponse
import com.veldalio.radio.network.model.Channel

class InterestScreenContent(
  private val channel: Channel,
  private val adCategories: List<AdCategoryInterestResponse>,
  private val viewModel: ConfirmUserStepsViewModel
) : @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(it: PaddingValues) {
    // The view model goes straight to InterestView, along with BUTTON_BAR_HEIGHT from the shared
    // bars package.
    InterestView(
      mainColor = channel.mainColor,
      interestCategoriesList = adCategories,
      viewModel = viewModel,
      buttonBarHeight = BUTTON_BAR_HEIGHT
    )
  }
}
