/*
 * Back callback that pops the top navigation destination, and does nothing if the NavController is
 * null.
 */
package com.veldalio.radio.app.ui.profile

import androidx.navigation.NavController

internal class LicensesScreenBack(private val navController: NavController?) : () -> Unit {
    override fun invoke() {
        navController?.popBackStack()
    }
}
