/*
 * Callback that forwards a list of setting strings to the eventPodcast parser on
 * ConfirmUserStepsViewModel. It keeps no state of its own, so its effects live entirely in that
 * view model.
 */
package com.veldalio.radio.app.ui.profile

import com.veldalio.radio.app.startup_flow.login.flow.ConfirmUserStepsViewModel

internal class ProfileEventPodcastParser(
    private val confirmUserStepsViewModel: ConfirmUserStepsViewModel
) : (List<String>) -> Unit {

    override fun invoke(settings: List<String>) {
        confirmUserStepsViewModel.eventPodcast.parse(settings)
    }

}
