/*
 * Wraps a dismiss callback as a function object; invoking it simply forwards.
 */
package com.veldalio.radio.app.ui.schedule

internal class ScheduleTopDismissAction(
  private val dismiss: () -> kotlin.Unit
) : () -> kotlin.Unit {
  override operator fun invoke() = dismiss()
}
