/*
 * Holds only the repository, which the splash fragments read channels from directly.
 */
package com.veldalio.radio.app.startup_flow.splash_screen

import androidx.lifecycle.ViewModel
import com.veldalio.radio.database.app.AppRepository

class SplashScreenViewModel(val appRepository: AppRepository) : ViewModel()
