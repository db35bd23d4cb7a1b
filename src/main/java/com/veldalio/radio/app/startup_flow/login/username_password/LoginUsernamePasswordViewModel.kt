/*
 * Holds the channel repository and logger that the login screen reads and writes through.
 */
package com.veldalio.radio.app.startup_flow.login.username_password

import androidx.lifecycle.ViewModel
import com.veldalio.radio.database.app.AppRepository
import com.veldalio.radio.logging.proxy.LoggerProxy

class LoginUsernamePasswordViewModel(val appRepository: AppRepository, val iLogger : LoggerProxy) : ViewModel() {




}
