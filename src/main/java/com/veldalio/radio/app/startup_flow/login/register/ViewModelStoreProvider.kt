/*
 * Returns the ViewModelStore of the object the owner lambda produces, looked up on each call; a
 * non-owner fails the cast.
 */
package com.veldalio.radio.app.startup_flow.login.register

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) :
        Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
