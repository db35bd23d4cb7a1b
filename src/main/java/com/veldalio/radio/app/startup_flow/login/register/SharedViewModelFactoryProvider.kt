/*
 * Builds a Koin ViewModelProvider.Factory for LoginViewModel from the owner, qualifier, parameters
 * and scope given at construction. Each invoke calls the owner lambda again and casts the result
 * to ViewModelStoreOwner, so an owner of any other type throws ClassCastException.
 */
package com.veldalio.radio.app.startup_flow.login.register

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.veldalio.radio.app.startup_flow.login.LoginViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SharedViewModelFactoryProvider(
    private val owner: () -> Any,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return getViewModelFactory(owner() as ViewModelStoreOwner, LoginViewModel::class, qualifier,parameters, null, scope)
    }
}
