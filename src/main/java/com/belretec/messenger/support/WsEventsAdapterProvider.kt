package com.belretec.messenger.support

import org.koin.core.scope.Scope as KoinScopeRegistry
import org.koin.core.parameter.ParametersHolder as DefinitionParameters

/**
 * Koin definition that ignores scope and parameters and always returns the wsEventsAdapter value.
 */
object WsEventsAdapterProvider : (KoinScopeRegistry, DefinitionParameters) -> WsEventsAdapter {

    override fun invoke(scope: KoinScopeRegistry, parameters: DefinitionParameters): WsEventsAdapter {
        return wsEventsAdapter
    }
}
