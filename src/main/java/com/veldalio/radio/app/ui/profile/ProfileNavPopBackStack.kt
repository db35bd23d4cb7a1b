/*
 * Pops the local nav host's back stack when invoked; this serves as the back-press callback.
 */
package com.veldalio.radio.app.ui.profile

import androidx.navigation.NavHostController

internal class ProfileNavPopBackStack(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = dispatch(navController)

    private fun dispatch(navController: NavHostController) {
        navController.popBackStack()
    }
}
