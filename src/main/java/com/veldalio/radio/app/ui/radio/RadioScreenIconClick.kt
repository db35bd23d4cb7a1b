/*
 * Click handler that writes a new clicked model for this item's channel, flagged `true`, into the
 * shared state. Composables reading that state then recompose.
 */
package com.veldalio.radio.app.ui.radio

import androidx.compose.runtime.MutableState
import com.veldalio.radio.app.RadioModel

internal class RadioScreenIconClick(
        private val rememberIconClick: MutableState<RadioButtonClickedModel>,
        private val item: RadioModel
) : (() -> Unit) {
    override fun invoke() {
        rememberIconClick.value = RadioButtonClickedModel(item.channelId, true)
    }
}
