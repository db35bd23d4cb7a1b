package com.veldalio.radio.app.startup_flow.login.flow

import com.veldalio.radio.network.model.AdCategoryInterestResponse
import com.veldalio.radio.network.state.NetworkState

/**
 * Refreshes the ad categories when the network is available and none are loaded yet.
 */
suspend fun loadingDataRefresh(
  connection: NetworkState,
  adCategories: List<AdCategoryInterestResponse>?,
  viewModel: ConfirmUserStepsViewModel
) {
  // Null and empty both count as not loaded. Without an AVAILABLE network, nothing is refreshed.
  if (connection == NetworkState.AVAILABLE) {
    if (adCategories.isNullOrEmpty()) viewModel.refreshAd()
  }
}
