/*
 * A ViewModel subclass that holds no state and adds no behaviour.
 */
package com.veldalio.radio.app.ui.radio

import androidx.lifecycle.ViewModel

class RadioUiViewModel : ViewModel()
