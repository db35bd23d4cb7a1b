/*
 * Asks the view model's transport controls to play media id "radio-<id>", and does nothing when
 * the controls are null.
 */
package com.veldalio.radio.app.ui.home.content

internal class PlayRadioAction(
    private val id: Int,
    private val viewModel: HomeContentViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.musicServiceConnection.apply {
            transportControls?.playFromMediaId(
                "radio-$id",
                null
            )
        }
    }
}
