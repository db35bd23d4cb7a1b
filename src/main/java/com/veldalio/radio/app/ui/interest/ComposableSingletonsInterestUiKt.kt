@file:Suppress("ALL")

package com.veldalio.radio.app.ui.interest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsInterestUiKt {
  @JvmField
  val lambda1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(451414523, false) { _: LazyItemScope, composer: Composer, _: Int ->
    InterestContentDescription(composer, 0)
  } as Function3<LazyItemScope, Composer, Int, Unit>
}
