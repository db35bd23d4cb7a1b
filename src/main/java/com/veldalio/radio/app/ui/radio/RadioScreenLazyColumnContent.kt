/*
 * Fills a lazy column with one entry per radio model. Every content type is null, and each entry
 * is drawn by a per-item content object that shares the view model and the click state.
 */
package com.veldalio.radio.app.ui.radio

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.veldalio.radio.app.RadioModel
import com.veldalio.radio.app.main.radio.RadioViewModel

internal class RadioScreenLazyColumnContent(
        private val newItems: ArrayList<RadioModel>,
        private val radioViewModel: RadioViewModel,
        private val rememberIconClick: MutableState<RadioButtonClickedModel>
) : ((LazyListScope) -> Unit) {
    override fun invoke(lazyColumn: LazyListScope) {
        // With `key = null`, items are identified by position, so inserting or removing entries
        // shifts their saved state to whichever items now sit at those positions.
        lazyColumn.items(
                newItems.size,
                key = null,
                contentType = RadioScreenContentTypeLookup(
                        RadioScreenNullContentType,
                        newItems
                ),
                // A class can't stand for a composable lambda (the compiler gives it no bridge), so it is called from one
                itemContent = { RadioScreenItemContent(
                        newItems,
                        radioViewModel,
                        rememberIconClick
                ).invoke(this, it) }
        )
    }


}
