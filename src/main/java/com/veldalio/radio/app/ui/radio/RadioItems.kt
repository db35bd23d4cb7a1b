package com.veldalio.radio.app.ui.radio

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.veldalio.radio.app.RadioModel
import com.veldalio.radio.app.main.radio.RadioViewModel

/**
 * The channel rows of the radio screen, one per item with a divider after each; the row's icon
 * sets [rememberIconClick] to open that channel's schedule.
 */
internal fun LazyListScope.radioItems(
    newItems: ArrayList<RadioModel>,
    radioViewModel: RadioViewModel,
    rememberIconClick: MutableState<RadioButtonClickedModel>
) = RadioScreenLazyColumnContent(newItems, radioViewModel, rememberIconClick).invoke(this)
