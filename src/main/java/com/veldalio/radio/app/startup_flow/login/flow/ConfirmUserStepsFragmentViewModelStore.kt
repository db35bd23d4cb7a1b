/*
 * Returns the view model store of whatever ownerProducer yields, evaluating the producer again on
 * each call.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ConfirmUserStepsFragmentViewModelStore(private val ownerProducer: () -> Any): () -> ViewModelStore {
    /**
     * The cast throws if the producer returns something that is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore

}
