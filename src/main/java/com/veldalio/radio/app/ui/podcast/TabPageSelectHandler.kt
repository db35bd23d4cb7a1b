/*
 * Tab selection handler that drops focus, then animates the pager to the selected tab's page.
 */
package com.veldalio.radio.app.ui.podcast

import androidx.compose.ui.focus.FocusManager
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabPageSelectHandler(
  private val focusManager: FocusManager,
  private val scope: CoroutineScope,
  private val pagerState: PagerState,
) : (TabPage) -> Unit {

  override fun invoke(tabPage: TabPage) {
    focusManager.clearFocus()
    scope.launch {
      // The page index is the enum ordinal, so TabPage declaration order must match pager page
      // order.
      pagerState.animateScrollToPage(tabPage.ordinal)
    }
  }
}
