/*
 * Lazily builds a Koin view model factory for ConfirmUserStepsViewModel. The owner is resolved
 * only when invoke runs, and the qualifier, parameters and scope are passed through unchanged.
 */
package com.veldalio.radio.app.startup_flow.login.flow

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ConfirmUserStepsFragmentViewModelFactory(private val owner: () -> Any,
                                               private val qualifier: Qualifier?,
                                               private val parameters: ParametersDefinition?,
                                               private val scope: Scope): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
       return getViewModelFactory(
            owner() as ViewModelStoreOwner,
            ConfirmUserStepsViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
