/*
 * Koin definition that resolves a Context and a JsonMapper from the calling scope and builds a new
 * ContextJsonService from both on every invocation. The definition parameters are ignored.
 */
package com.belretec.messenger.support

import org.koin.core.scope.Scope as KoinScopeRegistry
import org.koin.core.parameter.ParametersHolder as DefinitionParams

import android.content.Context

/**
 * Definition that builds a [ContextJsonService] from the scope's context and JSON mapper.
 */
class ServiceFactory2(arity: Int) : ArityLambda(arity),
    Function2<KoinScopeRegistry, DefinitionParams, ContextJsonService> {

    override fun invoke(scope: KoinScopeRegistry, params: DefinitionParams): ContextJsonService {
        val reflection = KoinModules.reflection
        return ContextJsonService(
            scope.get(reflection.kotlinClass(Context::class.java), null, null) as Context,
            scope.get(reflection.kotlinClass(JsonMapper::class.java), null, null) as JsonMapper
        )
    }

    companion object {
        /**
         * Shared stateless instance created with arity 2, matching the two parameters of invoke.
         */
        @JvmField
        val INSTANCE = ServiceFactory2(2)
    }
}
