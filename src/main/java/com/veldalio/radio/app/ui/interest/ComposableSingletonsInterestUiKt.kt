/*
 * Holds one shared composable lambda that shows InterestContentDescription as an item inside a
 * lazy list.
 */
@file:Suppress("ALL")

package com.veldalio.radio.app.ui.interest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsInterestUiKt {
  @JvmField
  val lambda1: @Composable LazyItemScope.() -> Unit = {
    InterestContentDescription()
  }
}
