/*
 * Serves as a Koin factory lambda that ignores its scope and parameters and returns the adapter
 * held by FormFieldAdapters.adapterLazy, cast to TypeAdapterFactory.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope as KoinScopeRegistry

import org.koin.core.parameter.ParametersHolder

object FormFieldAdapterProvider : Lambda<Any?>(2), Function2<KoinScopeRegistry, ParametersHolder, TypeAdapterFactory> {

    override fun invoke(scope: KoinScopeRegistry, parameters: ParametersHolder): TypeAdapterFactory {
        val value = FormFieldAdapters.adapterLazy.value
        return value as TypeAdapterFactory
    }
}
