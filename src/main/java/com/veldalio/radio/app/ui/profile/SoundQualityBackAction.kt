/*
 * Pops one back-stack entry; a null controller makes it a no-op.
 */
package com.veldalio.radio.app.ui.profile

import androidx.navigation.NavController

class SoundQualityBackAction(private val navController: NavController?) : () -> Unit {
    override fun invoke() {
        navController?.popBackStack()
    }
}
