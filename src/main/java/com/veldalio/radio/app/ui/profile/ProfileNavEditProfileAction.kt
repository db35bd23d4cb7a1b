/*
 * When invoked, moves the parent controller from the profile fragment to the edit-profile
 * fragment, so the object works directly as a click callback.
 */
package com.veldalio.radio.app.ui.profile

import androidx.navigation.NavController

import com.veldalio.radio.app.main.profile.ProfileFragmentDirections

internal class ProfileNavEditProfileAction(private val parentNavController: NavController) : () -> Unit {
    override fun invoke() = dispatch(parentNavController)

    private fun dispatch(parentNavController: NavController) {
        // Uses the Safe Args direction generated for the profile fragment's nav graph.
        val action = ProfileFragmentDirections.actionProfileToEditProfileFragment()
        parentNavController.navigate(action)
    }
}
