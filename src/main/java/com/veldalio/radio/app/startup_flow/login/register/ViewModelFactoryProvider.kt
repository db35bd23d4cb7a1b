/*
 * Builds a Koin ViewModelProvider.Factory for RegisterUserViewModel from the stored qualifier,
 * parameters and scope. Each invoke calls the owner lambda again and casts its result to
 * ViewModelStoreOwner, which throws if the result is not one.
 */
package com.veldalio.radio.app.startup_flow.login.register

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ViewModelFactoryProvider(
    private val owner: () -> Any,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return getViewModelFactory(owner() as ViewModelStoreOwner, RegisterUserViewModel::class, qualifier,parameters, null, scope)
    }
}
