/*
 * Callback that always throws a RuntimeException, so invoking it deliberately crashes the app.
 */
package com.veldalio.radio.app.ui.profile

internal object DeveloperCrashAction : () -> Unit {
    override fun invoke() {
        throw RuntimeException("Forced crash to configure crashlytics")
    }
}
