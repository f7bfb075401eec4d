/*
 * Dependency injection factory that builds a ContextService from the Context resolved in the given
 * scope and ignores the parameters.
 */
package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder as DefinitionParameters

import android.content.Context

object ServiceFactory3 :
    (DiScope, DefinitionParameters) -> ContextService {
    override fun invoke(scope: DiScope, parameters: DefinitionParameters): ContextService {
        return ContextService(scope.resolve(Context::class, null, null))
    }
}
