/*
 * Opens the login alert dialog chosen from the profile's email, as a no-argument callback.
 */
package com.veldalio.radio.app.ui.profile

import android.content.Context

import com.veldalio.radio.app.startup_flow.login.alert_dialog.AlertDialogUtilForLogin
import com.veldalio.radio.firebase.model.Profile

internal class ProfileNavOpenEmailDialog(private val profile: Profile?, private val context: Context) : () -> Unit {
    override fun invoke() = dispatch(profile, context)

    private fun dispatch(profile: Profile?, context: Context) {
        // If there is no profile, the call does nothing and no dialog opens.
        profile?.let {
            AlertDialogUtilForLogin.openDialogBasedOnEmail(
                context,
                it.email
            )
        }
    }
}
