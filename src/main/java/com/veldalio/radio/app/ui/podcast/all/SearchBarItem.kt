/*
 * Composable grid item that draws the search bar and sends its callbacks to
 * PodcastCategoriesViewModel. Typing posts the text and calls autoSearch on every change. Wiping
 * clears the text, and completing runs a full search and hides the keyboard. searchState is the
 * value captured at construction and serves only to skip posting a state that is already current.
 */
package com.veldalio.radio.app.ui.podcast.all

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.veldalio.radio.app.ui.bars.SearchBar
import com.veldalio.radio.app.ui.podcast.PodcastCategoriesViewModel

class SearchBarItem(
    private val searchBarText: String?,
    private val viewModel: PodcastCategoriesViewModel,
    private val searchState: SearchState?,
    private val navHostController: NavHostController,
    private val keyboardController: SoftwareKeyboardController?
) {
    @Composable
    operator fun invoke() {
        SearchBar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = searchBarText ?: "",
            hint = "Søk...",
            onSearch = { it: String ->
                viewModel.postSearchText(it)
                viewModel.autoSearch(it)
                if (it.length > 1) {
                    // Reached only when the text is longer than one character, for example "ab".
                    // Input such as "a" or an empty string goes to the NONE branch below.
                    if (searchState != SearchState.AUTOSEARCH) {
                        viewModel.postSearchState(SearchState.AUTOSEARCH)
                    }
                } else if (searchState != SearchState.NONE) {
                    viewModel.postSearchState(SearchState.NONE)
                }
            },
            onWipe = {
                viewModel.postSearchText("")
                if (searchState != SearchState.NONE) {
                    viewModel.postSearchState(SearchState.NONE)
                }
            },
            onCompleteSearch = { it: String ->
                viewModel.search(it, navHostController)
                if (searchState != SearchState.SEARCH) {
                    viewModel.postSearchState(SearchState.SEARCH)
                }
                keyboardController?.hide()
            }
        )
    }
}
