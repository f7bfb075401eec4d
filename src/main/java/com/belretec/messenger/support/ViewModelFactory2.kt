/*
 * Builds view models by resolving them from a Koin scope with the stored class descriptor and
 * qualifier. Parameters are made from the optional initializer together with the creation extras.
 * The class-only create always throws, and the descriptor-based create hands off to
 * FactoryDefaults.
 */
package com.belretec.messenger.support

import org.koin.core.scope.Scope as KoinScopeRegistry

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ViewModelFactory2(
    @JvmField val kClass: ClassDescriptor,
    @JvmField val scope: KoinScopeRegistry,
    @JvmField val qualifier: Qualifier? = null,
    @JvmField val initializer: (() -> ParametersHolder)? = null
) : ViewModelFactory {

    override fun create(modelClass: Class<*>, extras: CreationExtras): BaseViewModel {
        val extraParams = ExtrasParametersHolder(initializer, extras)
        val parametersSupplier = ValueSupplier(extraParams, 15)
        // The resolved instance is cast to BaseViewModel, so a definition of another type fails
        // here with ClassCastException.
        val viewModel = scope.get(kClass, qualifier, parametersSupplier)
        return viewModel as BaseViewModel
    }

    override fun create(modelClass: Class<*>): BaseViewModel {
        throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
    }

    override fun create(kClass: ClassDescriptor, extras: CreationExtras): BaseViewModel = FactoryDefaults.create(this, kClass, extras)
}
