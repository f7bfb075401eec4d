package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import kotlin.jvm.functions.Function2

/**
 * Definition that hands out the shared, lazily created form response error adapter.
 */
object FormResponseErrorAdapterProvider : Lambda(2), Function2<Scope, ParametersHolder, TypeAdapterFactory> {
    /**
     * Scope and parameters are ignored, so the result depends only on formResponseErrorAdapter.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): TypeAdapterFactory = formResponseErrorAdapter
}
