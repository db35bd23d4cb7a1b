/*
 * Composable body for one lazy-list item that draws the radio row for the item at `index`,
 * followed by a padded divider.
 */
package com.veldalio.radio.app.ui.radio

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.veldalio.radio.app.RadioModel
import com.veldalio.radio.app.main.radio.RadioViewModel

internal class RadioScreenItemContent(
        private val items: List<RadioModel>,
        private val radioViewModel: RadioViewModel,
        private val rememberIconClick: MutableState<RadioButtonClickedModel>
) :
        (@Composable (LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // An index outside `items` throws, so the list's item count must equal `items.size`.
        val item = items[index]
        // Each row gets a click handler bound to its own item, so a click records that item's
        // channel in the shared state.
        RadioRow(
                item = item,
                model = radioViewModel,
                onClick = RadioScreenIconClick(
                        rememberIconClick,
                        item
                )
        )
        // The divider comes after every row, including the last one.
        Divider(
                modifier = Modifier.padding(5.dp)
        )
    }


}
