package com.belretec.messenger.support

import org.koin.core.scope.Scope as KoinScopeRegistry
import org.koin.core.parameter.ParametersHolder as DefinitionParameters

import android.app.Application
import android.content.Context

/**
 * Mode 0 makes the cast to Application, which throws if the context given is not an Application.
 */
class ContextProvider(private val context: Context, private val mode: Int) : (KoinScopeRegistry, DefinitionParameters) -> Any {

    override fun invoke(scope: KoinScopeRegistry, parameters: DefinitionParameters): Any {
        // Mode 0 provides the context as an Application, any other mode provides it as it is.
        return when (mode) {
            0 -> context as Application
            else -> context
        }
    }
}
