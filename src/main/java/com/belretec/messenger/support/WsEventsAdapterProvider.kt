package com.belretec.messenger.support

object WsEventsAdapterProvider : (KoinScopeRegistry, DefinitionParameters) -> WsEventsAdapter {

    override fun invoke(scope: KoinScopeRegistry, parameters: DefinitionParameters): WsEventsAdapter {
        // Parameters are ignored, and every resolution gets the same instance.
        return wsEventsAdapter
    }
}
