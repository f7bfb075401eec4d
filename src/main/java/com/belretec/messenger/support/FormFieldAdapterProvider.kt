package com.belretec.messenger.support

object FormFieldAdapterProvider : LambdaBase(2), Function2<KoinScopeRegistry, ParametersHolder, TypeAdapterFactory> {

    override fun invoke(scope: KoinScopeRegistry, parameters: ParametersHolder): TypeAdapterFactory {
        // Every resolution returns the one lazily created factory, whatever the scope or
        // parameters.
        val value = FormFieldAdapters.adapterLazy.value
        return value as TypeAdapterFactory
    }
}
